/*
 * Last step of enterprise creation: the user attaches one image through a camera-or-gallery bottom
 * sheet, and its path goes to EnterpriseUploadPresenter.uploadLicense. The file id handed back to
 * showUploadResult enables submit, which sends the enterprise id and that file id to
 * payEnterprise. The ENTERPRISE_ID extra is required, and the screen closes without it. Camera
 * access and gallery access on older Android run through CreateEnterpriseStep4Permissions, which
 * calls back into openCamera, pickFromGallery or the denial dialogs. Every image source returns
 * through onActivityResult.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.liveness.utils.FileUtils;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise4Binding;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseUploadPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseView;
import cn.valnetia.smart.cert.manager.utils.FileStorage;

import java.io.File;

public class CreateEnterpriseStep4Activity extends BaseActivity<EnterpriseUploadPresenter, ActivityCreateEnterprise4Binding>
        implements View.OnClickListener, EnterpriseView {

    /**
     * Set once in initData and sent unchanged with every submit.
     */
    private String enterpriseId;
    /**
     * Starts empty so isEmpty works before any upload. Each new upload overwrites it, so only the
     * latest image is submitted.
     */
    private String uploadedImageId = "";
    private BottomListPopupView enterprisePopup;

    @Override protected void bindPresenter() {
        presenter = new EnterpriseUploadPresenter();
        presenter.attachView(this);
        presenter.attachContext(this);
    }

    @Override protected int getTitleBarLayoutId() { return 2131231620; }
    @Override protected boolean isStatusBarTextDark() { return true; }
    @Override public String getName() { return getString(2131755916); }

    @Override
    protected void initData() {
        this.enterpriseId = getIntent().getStringExtra("ENTERPRISE_ID");
        // Null and empty ids are handled alike: a toast, then finish.
        if (null == enterpriseId || enterpriseId.isEmpty()) {
            ToastUtil.showBottom(getString(2131755520));
            this.finish();
        }
    }

    @Override protected void initListener() {
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.llEnterpriseId.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034197));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper acts only on request codes 2 and 3.
        CreateEnterpriseStep4Permissions.handlePermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void showEnterpriseDetail(Object enterprise) {

    }

    @Override
    public void showUploadResult(String filePath, String fileId) {
        Drawable drawable = FileStorage.loadDrawable(this, filePath);
        // The id must be stored before updateSubmitButton reads it; a null fileId would make
        // isEmpty throw there.
        this.uploadedImageId = fileId;
        vBinding.ivEnterpriseId.setImageDrawable(drawable);
        updateSubmitButton();
    }

    @Override
    public void showEnterpriseId(String id) {
        // The id argument is not passed on, and the result page only gets the success flag.
        // Calling finish drops this step from the back stack.
        Intent intent = new Intent(this, EnterpriseResultActivity.class);
        intent.putExtra("PAY_RESULT_IS_SUCCESS",true);
        startActivity(intent);
        finish();
    }

    /**
     * Only called after an upload, so until then the button keeps the enabled state from the
     * layout.
     */
    public void updateSubmitButton() {
        vBinding.btnSubmit.setEnabled(!this.uploadedImageId.isEmpty());
    }

    @Override public void onClick(View v) {
        // Taps within FastClickUtil's window are dropped, so a double tap does not submit twice.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.btnSubmit) {
            presenter.payEnterprise(enterpriseId, uploadedImageId);
        } else if (v.getId() == R.id.llEnterpriseId) {
            showImagePicker();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result carrying data is taken as an image, whatever the request or result code. An
        // image_path extra wins; otherwise FileUtils resolves the data Uri to a path, and with
        // neither nothing is uploaded.
        if (null != data) {
            String path = data.getStringExtra("image_path");
            Uri uri = data.getData();
            if (null == path || path.isEmpty()) {
                if (null == uri) return;
                path = FileUtils.getFilePathByUri(this, uri);
            }
            presenter.uploadLicense(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showImagePicker() {
        XPopup.Builder builder = new XPopup.Builder(this);
        // 配置Popup样式（装箱的 Boolean 选择 Boolean 参数的重载）
        Boolean disabled = false;
        builder.b(disabled);
        builder.c(disabled);
        builder.b(true);
        builder.a(false);
        builder.c(getResources().getColor(2131034715));
        // 创建菜单项
        enterprisePopup = builder.asBottomList(
                "", new String[]{"拍照", "从相册选取"}, null, -1,
                (position, text) -> {
                    if (position == 0) { // 拍照
                        CreateEnterpriseStep4Permissions.requestCameraPermission(this);
                    } else { // 从相册选取
                        pickImage();
                    }
                }, 2131427343, 2131427330);
        enterprisePopup.a(view -> enterprisePopup.g());
        // 显示Popup
        enterprisePopup.y();
    }

    /**
     * Called by CreateEnterpriseStep4Permissions once the camera permission is held.
     */
    public void openCamera() {
        CameraHelper.openCamera(this, false);
    }

    /**
     * Used on Android 6 to 9 after the storage permission is granted; request code 4 matches the
     * other pick paths.
     */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 4);
    }

    public void showCameraPermissionDenied() {
        AlertDialogHelper.getInstance().show(this,
                getString(2131755761));
    }

    public void showStoragePermissionDenied() {
        AlertDialogHelper.getInstance().show(this,
                getString(2131755769));
    }

    /**
     * API 33 and up use the system photo picker, which needs no storage permission, and API 29 to
     * 32 pick directly. API 23 to 28 first obtain READ_EXTERNAL_STORAGE through the helper, which
     * then calls pickFromGallery. Below 23 the install-time grant allows a direct pick; for
     * example, API 30 takes the second branch.
     */
    public void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 4);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CreateEnterpriseStep4Permissions.requestStoragePermission(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image at ImagePath's path for this activity is deleted along with the screen.
        String s = ImagePath.getImagePath(this);
        FileStorage.deleteFile(new File(s));
    }
}
