/*
 * Runs a QR scan screen with a 30-second timeout, taking codes either from the live camera or from
 * a picked image, and routes the decoded result to the next screen. Camera results and decoded
 * images both go to CertPresenter.handleScanResult together with the JUMP_BODY extra. The
 * presenter answers through the CertificateView callbacks, chiefly showCertificateDetail, which
 * maps the result code to a signing screen, another PKI screen or the server settings screen.
 * openScanTarget may first refresh certificates before starting that screen. The timeout is
 * cancelled before each direct picker launch and restarted when decodeImage runs, and most exits
 * finish this activity.
 */
package cn.valnetia.smart.cert.manager.view.scancode;

import app.pki.QrResult;
import app.pki.Messages;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import b.b.a.b.d.f_2;
import b.b.a.b.d.g_2;
import b.b.a.b.d.k;
import b.b.e.b.a.a_2;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.certificate.CertPresenter;
import cn.valnetia.smart.cert.manager.certificate.CertificateView;
import cn.valnetia.smart.cert.manager.certificate.CertificateViewBinder;
import cn.valnetia.smart.cert.manager.databinding.ActivityScan2Binding;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.view.SetServerActivity;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.scancode.base.BaseeScanCodActivity;

import app.crypto.sdk.CertDataSource;

import java.util.List;
import java.util.Map;

public class QrCodeScanningActivity extends BaseeScanCodActivity<CertPresenter, ActivityScan2Binding> implements View.OnClickListener, CertificateView {
    /**
     * Scan timeout. Only its expiry matters, because onTick is empty. CountDownTimer.start re-arms
     * it from the full 30 seconds, which decodeImage relies on after a picker returns.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from the JUMP_BODY extra in initData, and 0 when the extra is absent. It is passed
     * unchanged with both camera and picked-image results to the presenter.
     */
    private int jumpBody = 0;
    /**
     * Set in initListener. It opens the document picker with image and plain-text MIME types and
     * hands the chosen Uri, or null on cancel, to decodeImage.
     */
    private ActivityResultLauncher<String[]> imagePickerLauncher;
    @Override
    protected void bindPresenter() {
        // The presenter is attached with this activity as its view, so its answers come back
        // through the CertificateView methods below.
        presenter = new CertPresenter();
        ((CertPresenter) presenter).attachView(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.title_bar;
    }

    @Override
    public String getName() {
        return getString(R.string.activity_scan_title);
    }

    @Override
    protected void initData() {
        jumpBody =getIntent().getIntExtra("JUMP_BODY", 0);
        // 30 s in total with 1 s ticks. When it runs out, the screen closes and the timeout tip is
        // shown.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
                ToastUtil.showCenter(getString(R.string.tips_scan_qr_timeout));
            }
        };
        // The count starts as soon as initData runs.
        countDownTimer.start();
    }

    @Override
    protected void initListener() {
        vBinding.selectIv.setOnClickListener(this);

        // Invoked with each camera scan result. Clearing the analyzer first stops later frames
        // from being analysed, so one scan reaches the presenter instead of a stream of repeats.
        resultCallback = (previewView, cameraController, scanResult) -> {
            cameraController.clearImageAnalysisAnalyzer();
            ((CertPresenter)presenter).handleScanResult(scanResult, jumpBody);
        };

        // 注册文件选择结果回调
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::decodeImage);

    }

    /** The picked image's codes, from the document picker or the photo picker (request code 4). */
    private void decodeImage(Uri uri) {
            // The picker has returned, so the scan timeout runs again.
            countDownTimer.start();
            // uri is null when the picker is cancelled, and then nothing else happens.
            if (uri != null) {
                // Anything thrown while building the source from the Uri or starting the task ends
                // in the same parse-error toast as an empty result.
                try {
                    a_2 imageSource = a_2.a(this, uri);
                    k task = barcodeScanner.a(imageSource);
                    // Only the first element of the returned list is used, so an image holding
                    // several codes is handled by whichever comes first. An empty list logs and
                    // shows the parse-error message instead.
                    task.a((g_2<List>) barcodes -> {
                        if (barcodes.size() > 0) {
                            ((CertPresenter) presenter).handleScanResult((com.google.mlkit.vision.barcode.d.a_2) barcodes.get(0), jumpBody);
                            LogUtil.tag(TAG).i(((com.google.mlkit.vision.barcode.d.a_2) barcodes.get(0)).c());
                        } else {
                            LogUtil.tag(TAG).i(R.string.file_parse_error);
                            ToastUtil.showBottom(R.string.file_parse_error);
                        }
                    });
                    // The second callback registered on the task reports the same parse-error
                    // message as the empty-list case.
                    task.a((f_2) e -> {
                        LogUtil.tag(TAG).i(R.string.file_parse_error);
                        ToastUtil.showBottom(R.string.file_parse_error);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.tag(TAG).e(e.getMessage());
                    ToastUtil.showBottom(R.string.file_parse_error);
                }
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4, the photo-picker launch in pickImageFromGallery, is handled here. A
        // cancelled pick or a missing Intent becomes null, so decodeImage just restarts the
        // timeout without decoding anything.
        if (requestCode == 4) {
            decodeImage(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets content lay out behind the system bars and hides the navigation bar. The title bar
        // is then recoloured to black with a white title and a white left icon.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        titleBar.setBackgroundColor(getResources().getColor(R.color.black));
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        // 设置左侧图标颜色为白色
        titleBar.setLeftIconTint(getResources().getColor(R.color.white));
    }
    /**
     * Opens the certificate screen in place of this scanner, which then finishes.
     */
    @Override
    public void showEmptyState() {
        // 跳转到证书页面
        startActivity(new Intent(this, CertificateActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil treats as too soon after the previous one are ignored, so a
        // double tap cannot open two pickers.
        if (FastClickUtil.isFastClick()){
            return;
        }
        if (v.getId() == R.id.select_iv){

            pickImageFromGallery();

        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared AlertDialogHelper instance that startCamera uses. The timer is
        // cancelled so that onFinish cannot call finish or show a toast after destruction.
        AlertDialogHelper.getInstance().reset();
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        finish();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 使用公共类处理权限结果
        StoragePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Cancels the timeout, then opens the document picker for images and plain text through
     * imagePickerLauncher. decodeImage restarts the timeout when the picker returns.
     */
    public void hasCameraPermission() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // 支持图片和文档
        countDownTimer.cancel();
        imagePickerLauncher.launch(new String[]{"image/*", "text/plain"});
    }

    public void startCamera(){
        // Shows the no-certificate message through the shared AlertDialogHelper, which onDestroy
        // resets.
        AlertDialogHelper.getInstance().show(this, getString(R.string.err_no_ca));
    }

    /**
     * The picker path depends on the SDK level. 33 and later use the system photo picker through
     * startActivityForResult with request code 4; that result comes through onActivityResult, not
     * imagePickerLauncher. 29–32 and levels below 23 open the document picker for images and plain
     * text. 23–28 first request storage permission through StoragePermissionHelper.
     */
    public void pickImageFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用新的Photo Picker
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            // The timer is cancelled before launching, so the 30 s timeout cannot close the screen
            // while the user is picking. decodeImage, reached through onActivityResult, starts it
            // again.
            countDownTimer.cancel();
            startActivityForResult(intent, 4);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用SAF
            countDownTimer.cancel();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            imagePickerLauncher.launch(new String[]{"image/*", "text/plain"});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0+ 需要检查权限（仅对Android 9及以下）
            StoragePermissionHelper.requestStoragePermission(this);
        } else {
            // Android 6.0 以下直接使用
            countDownTimer.cancel();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            imagePickerLauncher.launch(new String[]{"image/*", "text/plain"});
        }
    }

    @Override
    public void showCertificateInfo(Map<String,Object> certInfo) {
        CertificateViewBinder.bindCertificateMap(this,certInfo);
    }

    @Override
    public void showCertificateList(List<CertificateInfo> certificates) {
        CertificateViewBinder.bindCertificateList(this, certificates);
    }

    @Override
    public void showCertificateDetail(QrResult result, int jumpType, boolean jumpSign) {
        // Posted with runOnUiThread, so starting activities and showing toasts happen on the main
        // thread whatever thread calls this method.
        runOnUiThread(() -> {
            // Codes 0–7 go to handleScanResult. Code 999 passes the message as the CUSTOMER_URL
            // extra to SetServerActivity. Any other code shows the unsupported message and closes
            // the screen.
            switch (result.getCode()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    handleScanResult(result,jumpType,jumpSign);
                    break;
                case 999:
                    Intent intent1 = new Intent(this, SetServerActivity.class);
                    intent1.putExtra("CUSTOMER_URL",result.getMessage());
                    startActivity(intent1);
                    finish();
                    break;
                default:
                    ToastUtil.showBottom(Messages.getInstance().getUnsupportedMessage());
                    LogUtil.tag(TAG).i(Messages.getInstance().getUnsupportedMessage());
                    finish();
                    break;
            }
        });
    }


    @Override
    public void clearCertificates() {
        finish();
    }
    /**
     * jumpType 0 opens a PKI screen chosen by code: 1, 2, 5 and 6 go to ScanCodePkiSignActivity,
     * and 0, 3, 4 and 7 go to ScanCodePkiOtherActivity. For example, code 5 builds a sign intent
     * carrying the payload as QR_CODE. showCertificateDetail calls this only for codes 0–7, so on
     * that path the intent is never null. jumpType 1 asks for login, 4 asks for a rescan and logs
     * the result source, and any other value reports an unknown code; each of these closes the
     * screen.
     */
    private void handleScanResult(QrResult result, int jumpType, boolean enablePreview) {
        Intent intent = null;
        if(jumpType == 0){
            if (result.getCode() == 0){
                intent = new Intent(this, ScanCodePkiOtherActivity.class);
            } else if (result.getCode() == 1) {
                intent = new Intent(this, ScanCodePkiSignActivity.class);
            }else if (result.getCode() == 2) {
                intent = new Intent(this, ScanCodePkiSignActivity.class);
            }else if (result.getCode() == 3) {
                intent = new Intent(this, ScanCodePkiOtherActivity.class);
            }else if (result.getCode() == 4) {
                intent = new Intent(this, ScanCodePkiOtherActivity.class);
            }else if (result.getCode() == 5) {
                intent = new Intent(this, ScanCodePkiSignActivity.class);
            }else if (result.getCode() == 6) {
                intent = new Intent(this, ScanCodePkiSignActivity.class);
            } else if (result.getCode() == 7) {
                intent = new Intent(this, ScanCodePkiOtherActivity.class);
            }
            if (intent !=null){
                intent.putExtra("QR_CODE", result.getPayload());
                openScanTarget(result, enablePreview, intent);
            }
        }else if (jumpType == 1){
            ToastUtil.showBottom(R.string.high_risk_needlogin);
            LogUtil.tag(TAG).i(R.string.high_risk_needlogin);
            finish();
        }else if (jumpType == 4){
            ToastUtil.showBottom(getString(R.string.high_risk_rescan));
            LogUtil.tag(TAG).e(getString(R.string.high_risk_rescan) + result.getSource());
            finish();
        }else {
            ToastUtil.showBottom(getString(R.string.err_unkonw_qrcode));
            LogUtil.tag(TAG).i(getString(R.string.err_unkonw_qrcode));
            finish();
        }
    }

    /**
     * Cert type 0 starts the target at once. Types 1 and 2 first refresh certificates, from the
     * configured container through SignManager or from CertDataSource, and start the target only
     * on success. The returned list itself is not read. On error they show the sync error and
     * finish. Any other cert type starts nothing.
     */
    private void openScanTarget(QrResult result, boolean scanJump, Intent intent) {
        if (result.getPayload().getCertType() == 0) {
            startActivity(intent);
        } else if (result.getPayload().getCertType() == 1) {
            SignManager.getInstance().queryContainer(StoreAccess.getCustomConfig().getContainerId(), new DataListener<List<Certificate>>() {
                @Override
                public void onData(List<Certificate> certificateList) {
                    startActivity(intent);
                }

                @Override
                public void onError(String errMsg) {
                    ToastUtil.showBottom(R.string.err_sync_ca);
                    LogUtil.tag(TAG).i(R.string.err_sync_ca);
                    finish();
                }
            });
        } else if (result.getPayload().getCertType() == 2) {
            CertDataSource.getInstance().loadCertificates(new DataListener<List<Certificate>>() {
                @Override
                public void onData(List<Certificate> certificateList) {
                    startActivity(intent);
                }

                @Override
                public void onError(String errMsg) {
                    ToastUtil.showBottom(R.string.err_sync_ca);
                    LogUtil.tag(TAG).i(R.string.err_sync_ca);
                    finish();
                }
            });
        }
        // Runs for every cert type right after the branch, outside the callbacks, so this scanner
        // finishes without waiting for the refresh of types 1 and 2.
        finish();
    }
}
