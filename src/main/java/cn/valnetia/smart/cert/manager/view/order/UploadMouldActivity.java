/*
 * Collects two document images for an order, uploads each one, and then submits them for real-name
 * confirmation or verification. Tapping a document slot records which slot is pending and opens a
 * source popup. The camera or gallery result comes back through onActivityResult and goes to
 * presenter.uploadImage. The presenter answers through showUploadResult, which fills the pending
 * slot with the value it returns. Submitting uses one of two presenter routes, chosen by whether a
 * company id was passed, and the company route first goes through UploadMouldPermissionHelper. The
 * presenter callbacks showVerifyToken, startLiveness and showSubmitSuccess then start SDK
 * verification, open OrderPayActivity, or post an order refresh and close.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valnetia.custom.xpopup.a_2;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.IdentityVerificationSdk;
import cn.valnetia.liveness.SpiderIdSdkManager;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.listener.IInitCallback;
import cn.valnetia.liveness.utils.FileUtils;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.config.AppConfig;
import cn.valnetia.smart.cert.manager.databinding.ActivityUploadMouldBinding;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.mvp.presenter.RealNamePresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.RealNameView;
import cn.valnetia.smart.cert.manager.utils.FileStorage;

import java.io.File;

public class UploadMouldActivity extends BaseActivity<RealNamePresenter, ActivityUploadMouldBinding> implements View.OnClickListener, RealNameView {
    /**
     * Holds the value returned by the upload for the first document, not the local file path; it
     * stays empty until an upload lands in this slot, and submit refuses while it is empty.
     */
    private String doc1Path = "";
    private String doc2Path = "";
    /**
     * Null when the intent has no COMPANY_ID extra; a null value selects confirmRealName instead
     * of the permission-gated submitRealName route.
     */
    private String companyId = "";
    private String orderFlowId = "";
    private BottomListPopupView bottomPopup;
    /**
     * Last permission results the activity received, kept so showStorageDenied can read them when
     * the helper calls back.
     */
    private int[] grantResults;
    /**
     * Id of the slot the next upload result belongs to; it is set when the popup opens and reset
     * to 0 once a result is applied, and 0 matches neither slot.
     */
    private int pendingViewId;

    @Override
    protected void bindPresenter() {
        presenter = new RealNamePresenter();
        presenter.attachView(this);
        presenter.attachContext(this);
    }

    @Override
    protected void initData() {
        companyId = getIntent().getStringExtra("COMPANY_ID");
        orderFlowId = getIntent().getStringExtra("ORDER_FLOW_ID");
        // Without a flow id nothing can be submitted, so the screen closes; finish does not end
        // this method, but nothing follows it.
        if (orderFlowId == null) {
            ToastUtil.showBottom(2131755778);
            finish();
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.llDoc1.setOnClickListener(this);
        vBinding.llDoc2.setOnClickListener(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(Color.WHITE);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 4097 returns an int "code" extra: only code 0 goes on to
        // presenter.startLiveness, and the loading shown just before is hidden for any other code;
        // a cancelled or data-less result does nothing.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showLoading("");
                int code = data.getIntExtra("code", -1);
                if (code == 0){
                    presenter.startLiveness();
                }else {
                    hideLoading();
                }
            }
        }else {
            // Every other request code, including the gallery's 4, is handled as an image result.
            if (data != null) {
                String imagePath = data.getStringExtra("image_path");
                Uri photoUri = data.getData();
                // An explicit image_path extra takes priority; otherwise the content Uri is
                // resolved to a file path, and with neither the method returns before reaching
                // super.onActivityResult.
                if (imagePath == null || imagePath.isEmpty()) {
                    if (photoUri != null) {
                        imagePath = FileUtils.getFilePathByUri(this, photoUri);
                    } else {
                        return;
                    }
                }
                presenter.uploadImage(imagePath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so one burst of taps cannot open two popups or submit twice.
        if (FastClickUtil.isFastClick())
            return;

        if (v.getId() == R.id.btn_submit){
            // The slots are checked in order, so when both are empty only the first slot's toast
            // appears.
            if (doc1Path.isEmpty()){
                ToastUtil.showBottom(2131755732);
                return;
            }
            if (doc2Path.isEmpty()){
                ToastUtil.showBottom(2131755733);
                return;
            }
            // With a company id the submit first waits on camera permission, and on some versions
            // storage too; without one it goes straight to confirmRealName.
            if (companyId != null){
                submitWithPermission(orderFlowId, companyId, doc1Path, doc2Path);
            }else {
                presenter.confirmRealName(orderFlowId, doc1Path, doc2Path);
            }
        }else if (v.getId() == R.id.ll_doc1){
            showImageSourceDialog(R.id.ll_doc1);
        }else if (v.getId() == R.id.ll_doc2){
            showImageSourceDialog(R.id.ll_doc2);
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the image directory on every destroy, before super, so captured files are
        // removed when the screen goes away.
        String directoryPath = ImagePath.getImagePath(this);
        File directory = new File(directoryPath);
        FileStorage.deleteFile(directory);
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick())
            return;
        finish();
    }

    private void showImageSourceDialog(int id) {
        // Recorded before the popup opens because only this call knows which slot was tapped;
        // showUploadResult reads it later.
        pendingViewId = id;
        a_2.a_3 builder = new a_2.a_3(this);
        Boolean disabled = false;
        builder.b(disabled);
        builder.c(disabled);
        builder.b(true);
        builder.c(getResources().getColor(2131034150));
        builder.a(0);
        bottomPopup = builder.a("", new String[]{"拍照", "从相册选取"}, null, -1,
                (position, data) -> {
                    if (position == 0) {
                        UploadMouldPermissionHelper.requestCamera(this);
                    } else {
                        pickImage();
                    }
                }, 2131427343, 2131427330);
        // This callback clears pendingViewId, so an upload that finishes after it has run fills
        // neither slot.
        bottomPopup.a((view) -> {
            bottomPopup.g();
            pendingViewId = 0;
        });
        bottomPopup.y();
    }

    @Override
    public void showUploadResult(String imagePath, String responseData) {
        // The preview is loaded from the local file, while the value stored for submit is the
        // upload's responseData.
        Drawable drawable = FileStorage.loadDrawable(this, imagePath);
        if (pendingViewId == R.id.ll_doc1) {
            doc1Path = responseData;
            vBinding.tvDoc1Tit.setVisibility(View.GONE);
            vBinding.tvDoc1Desc.setVisibility(View.GONE);
            vBinding.ivDoc1.setVisibility(View.VISIBLE);
            vBinding.ivDoc1.setImageDrawable(drawable);
        } else if (pendingViewId == R.id.ll_doc2) {
            doc2Path = responseData;
            vBinding.tvDoc2Tit.setVisibility(View.GONE);
            vBinding.tvDoc2Desc.setVisibility(View.GONE);
            vBinding.ivDoc2.setVisibility(View.VISIBLE);
            vBinding.ivDoc2.setImageDrawable(drawable);
        }
        // Reset so that a later result, with no new slot chosen, is ignored instead of overwriting
        // a filled slot.
        pendingViewId = 0;
    }

    @Override
    public void showSubmitSuccess() {
        // Posts true on ORDER_REFRESH before closing, so anything observing that channel can
        // reload.
        LiveDataBus.get()
                .with("ORDER_REFRESH")
                .postValue(true);
        finish();
    }

    @Override
    public void startLiveness(String flowId) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        // Marks the order as not personal and passes on the flow id the presenter supplied, then
        // closes this screen.
        intent.putExtra("ORDER_IS_PERSON", false);
        intent.putExtra("ORDER_FLOW_ID", flowId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saved before delegating because the helper may call showStorageDenied, which reads these
        // results.
        this.grantResults = grantResults;
        UploadMouldPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /** 直接打开相机（已授权时调用） */
    public void openCamera() {
        CameraHelper.openCamera(this, false);
    }

    /** 直接从相册选取（已授权时调用） */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 4 routes the picked image into onActivityResult's image branch.
        startActivityForResult(intent, 4);
    }

    /** 相机权限被拒绝的回调 */
    public void showCameraDenied() {
        AlertDialogHelper.getInstance().show(this, getString(2131755761));
    }

    /** 相机或存储权限被拒绝的回调 */
    public void showStorageDenied() {
        // Indexes follow the order of the requested permissions; for the combined request, index 0
        // is camera and 1 is storage, giving one message when both are denied and a separate
        // message for each one alone.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
            AlertDialogHelper.getInstance().show(this, getString(2131755762));
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            //如果用户勾选了不再询问，进行提示
            AlertDialogHelper.getInstance().show(this, getString(2131755763));
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            //如果用户勾选了不再询问，进行提示
            AlertDialogHelper.getInstance().show(this, getString(2131755764));
        }
    }

    /** 显示存储权限说明的回调 */
    public void showStorageRationale() {
        AlertDialogHelper.getInstance().show(this, getString(2131755769));
    }

    public void pickImage() {
        // Android 13+ uses the system photo picker and Android 10–12 a plain pick, neither asking
        // for storage first; Android 6–9 asks for storage through the helper, which then calls
        // pickFromGallery; below 6 the pick starts directly. Every branch uses request code 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 4);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UploadMouldPermissionHelper.requestStorage(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 4);
        }
    }

    public void submitWithPermission(String orderFlowId, String companyId, String doc1Path, String doc2Path) {
        // Android 10+ and versions below 6 need only camera before submitting, while 6–9 also need
        // storage; either helper path ends in presenter.submitRealName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UploadMouldPermissionHelper.requestCameraSubmit(this,
                    orderFlowId, companyId, doc1Path, doc2Path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UploadMouldPermissionHelper.requestCameraStorageSubmit(this,
                    orderFlowId, companyId, doc1Path, doc2Path);
        } else {
            UploadMouldPermissionHelper.requestCameraSubmit(this,
                    orderFlowId, companyId, doc1Path, doc2Path);
        }
    }

    /** 提交认证（由权限 Helper 在相机及存储授权通过后调用） */
    public void submitInfo(String orderFlowId, String companyId, String doc1Path, String doc2Path) {
        // Makes the same presenter call as submitDirect; the two differ only in which permission
        // path reaches them.
        presenter.submitRealName(orderFlowId, companyId, doc1Path, doc2Path);
    }

    /** 直接提交（由权限 Helper 在授权通过后调用） */
    public void submitDirect(String orderFlowId, String companyId, String doc1Path, String doc2Path) {
        presenter.submitRealName(orderFlowId, companyId, doc1Path, doc2Path);
    }

    @Override
    public void showVerifyToken(String token) {
        // If the SDK is already initialised, verification starts at once; otherwise it is
        // initialised with the app key and licence and verification starts from initSuccess, so a
        // failed init only logs and toasts the error.
        if (FaceSDKManager.getInstance().getInitFlag()) {
            SpiderIdSdkManager.verifyInfo(this, token);
        } else {
            IdentityVerificationSdk.initializeSDK(this,
                    AppConfig.appKey, AppConfig.licenseName, new IInitCallback() {
                @Override
                public void initSuccess() {
                    SpiderIdSdkManager.verifyInfo(UploadMouldActivity.this, token);
                    LogUtil.tag(TAG).i(getString(2131755729));
                }

                @Override
                public void initFailure(int errCode, String errMsg) {
                    LogUtil.tag(TAG).e(getString(2131755728) + errMsg);
                    ToastUtil.showBottom(getString(2131755728) + errMsg);
                }
            });
        }
    }

    @Override
    public String getName() {
        return this.getString(2131755639);
    }
}
