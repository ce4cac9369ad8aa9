/*
 * Manual-review step. The user picks a province and city and supplies three images: an enterprise
 * licence and the front and rear of a faren ID card. These are then sent with enterpriseId to
 * presenter.artificialAudit. The address picker is built in showData from the division list that
 * initData requests. Tapping an image slot records its view id in pendingPhotoViewId and hands off
 * to PhotoPickerHelper. onActivityResult sends the chosen file path to presenter.getUploadToken,
 * and onImageSelected later stores the upload path and preview for the recorded slot. The submit
 * button is enabled only while updateSubmitState finds the province non-null and all three paths
 * non-empty.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.liveness.utils.FileUtils;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.AddressInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise4Binding;
import cn.valnetia.smart.cert.manager.helper.LoadingManager;
import cn.valnetia.smart.cert.manager.network.dto.AddresstDto;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterprisePresenter;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterpriseView;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CreateEnterprise4Activity extends BaseActivity<CreateEnterprisePresenter, ActivityCreateEnterprise4Binding> implements View.OnClickListener, CreateEnterpriseView {

    private BottomListPopupView photoPopup;
    private OptionsPickerView<AddressInfo> addressPicker;
    private String enterpriseId;
    /**
     * The three upload paths start as empty strings; updateSubmitState treats empty as "not
     * uploaded yet".
     */
    private String enterpriseLicensePath = "";
    private String frontIdPath = "";
    private String rearIdPath = "";
    /**
     * Stays null until the address picker reports a selection; province starts as "" so
     * updateSubmitState does not see it as null.
     */
    private String city;
    private String province = "";
    /**
     * Grant results from the latest permission callback, read by checkPhotosUploaded; null until
     * that callback first runs.
     */
    private int[] permissionResults;
    /**
     * R.id of the image slot waiting for a result; 0 means no slot is pending.
     */
    private int pendingPhotoViewId;

    @Override
    protected void initListener() {
        vBinding.btnSubmit.setOnClickListener(this);
        // One watcher is shared by four inputs and re-runs updateSubmitState after every edit,
        // although the rule it applies looks only at the province and the image paths.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        };
        vBinding.etEnterpriseName.addTextChangedListener(textWatcher);
        vBinding.etEnterpriseId.addTextChangedListener(textWatcher);
        vBinding.etCardId.addTextChangedListener(textWatcher);
        vBinding.etFarenName.addTextChangedListener(textWatcher);
        vBinding.llFarenIdRear.setOnClickListener(this);
        vBinding.llFarenIdFornt.setOnClickListener(this);
        vBinding.llEnterpriseId.setOnClickListener(this);
        vBinding.etAddress.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.hideTitleBottomDiver();
    }

    @Override
    protected void initData() {
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom("企业认证业务异常");
            finish();
        }
        presenter.getDivisionNode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result without data is ignored for upload, but super still runs. The "image_path"
        // extra takes priority; otherwise the content Uri is resolved to a file path, and with
        // neither nothing is uploaded. requestCode is not read here: which slot gets the image is
        // decided later from pendingPhotoViewId.
        if (data != null) {
            String path = data.getStringExtra("image_path");
            Uri uri = data.getData();
            if (path == null || path.isEmpty()) {
                if (uri == null) {
                    return;
                } else {
                    path = FileUtils.getFilePathByUri(this, uri);
                }
            }
            presenter.getUploadToken(path);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_submit) {
            // Sends whatever is stored at this moment; the button's enabled state from
            // updateSubmitState is what gates this call.
            presenter.artificialAudit(enterpriseId, province, city, enterpriseLicensePath, frontIdPath, rearIdPath);
        } else if (v.getId() == R.id.ll_enterprise_id) {
            showPhotoSourceDialog(R.id.ll_enterprise_id);
        } else if (v.getId() == R.id.ll_faren_id_fornt) {
            showPhotoSourceDialog(R.id.ll_faren_id_fornt);
        } else if (v.getId() == R.id.ll_faren_id_rear) {
            showPhotoSourceDialog(R.id.ll_faren_id_rear);
        } else if (v.getId() == R.id.et_address) {
            // The picker exists only after showData has received a non-empty division list; before
            // that, the tap does nothing.
            if (addressPicker != null) {
                addressPicker.j();
            }
        }
    }

    private void showPhotoSourceDialog(int viewId) {
        // Recorded before the dialog opens, so onImageSelected can tell which slot the later image
        // belongs to.
        pendingPhotoViewId = viewId;
        photoPopup = new XPopup.Builder(this)
                .c(Boolean.FALSE)
                .d(Boolean.FALSE)
                .b(false)
                .a(false)
                .asBottomList("", new String[]{"拍照", "从相册选取"}, null, -1, false, (position, text) -> {
                    // Position 0 is the first entry (take a photo); any other position picks from
                    // the album.
                    if (position == 0) {
                        PhotoPickerHelper.takePhoto(this, viewId);
                    } else {
                        PhotoPickerHelper.pickFromAlbum(this, viewId);
                    }
                }, 2131427341, 2131427329);
        photoPopup.a(v -> {
            // Clears the pending slot so that a later result is not applied to the slot that was
            // last tapped.
            pendingPhotoViewId = 0;
            photoPopup.g();
        });
        photoPopup.x();
    }

    public void openCamera(int viewId) {
        // The licence uses a plain camera; the two ID sides use the ID camera, with 1 for the
        // front and 2 for the rear.
        if (viewId == R.id.ll_enterprise_id) {
            CameraHelper.openCamera(this, false);
        } else if (viewId == R.id.ll_faren_id_fornt) {
            CameraHelper.openIDCamera(this, 1);
        } else if (viewId == R.id.ll_faren_id_rear) {
            CameraHelper.openIDCamera(this, 2);
        }
    }

    public void pickImage(int viewId) {
        // One ACTION_PICK intent serves all three slots, with request code 4 for the licence, 1
        // for the front and 2 for the rear. An unrecognised viewId starts nothing.
        Intent countryCodeImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (viewId == R.id.ll_enterprise_id) {
            startActivityForResult(countryCodeImageIntent, 4);
        } else if (viewId == R.id.ll_faren_id_fornt) {
            startActivityForResult(countryCodeImageIntent, 1);
        } else if (viewId == R.id.ll_faren_id_rear) {
            startActivityForResult(countryCodeImageIntent, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the whole directory from ImagePath.getImagePath is removed, which
        // clears the image files kept for this flow.
        File file = new File(ImagePath.getImagePath(this));
        deleteRecursively(file);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Kept for checkPhotosUploaded before PhotoPickerHelper acts on the same results.
        permissionResults = grantResults;
        PhotoPickerHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void updateSubmitState() {
        // For example, with the licence and front uploaded but rear still "", the button stays
        // disabled.
        if (province == null || enterpriseLicensePath.isEmpty() || frontIdPath.isEmpty() || rearIdPath.isEmpty()) {
            vBinding.btnSubmit.setEnabled(false);
        } else {
            vBinding.btnSubmit.setEnabled(true);
        }
    }

    public void checkPhotosUploaded() {
        // -1 is PackageManager.PERMISSION_DENIED. Denial of both entries, of only entry 0, or of
        // only entry 1 each shows a different loading message; indexes 0 and 1 are read directly.
        if (permissionResults[0] == -1 && permissionResults[1] == -1) {
            LoadingManager.with(this).show(getString(2131755579));
        } else if (permissionResults[0] == -1) {
            LoadingManager.with(this).show(getString(2131755580));
        } else if (permissionResults[1] == -1) {
            LoadingManager.with(this).show(getString(2131755588));
        }
    }

    public void showPhotoError() {
        LoadingManager.with(this).show(getString(2131755588));
    }

    /**
     * 根据 {@link #pendingPhotoViewId}（由 {@link #showPhotoSourceDialog} 记入）区分三处图片。
     */
    @Override
    public void onImageSelected(String displayPath, String uploadPath) {
        // The drawable is decoded before branching; for an empty path or a missing file it is
        // null, which clears the slot's image.
        Drawable drawable = loadBitmapDrawable(CreateEnterprise4Activity.this, displayPath);
        int viewId = pendingPhotoViewId;
        if (viewId == R.id.ll_enterprise_id) {
            enterpriseLicensePath = uploadPath;
            vBinding.ivEnterpriseId.setImageDrawable(drawable);
        } else if (viewId == R.id.ll_faren_id_fornt) {
            frontIdPath = uploadPath;
            vBinding.ivFarenIdFornt.setImageDrawable(drawable);
        } else if (viewId == R.id.ll_faren_id_rear) {
            rearIdPath = uploadPath;
            vBinding.ivFarenIdRear.setImageDrawable(drawable);
        }
        // Reset so that a result arriving without a fresh slot selection matches no branch and
        // changes nothing.
        pendingPhotoViewId = 0;
        updateSubmitState();
    }

    /**
     * Returns null when the path is null or empty, or when the file is not found (the stack trace
     * is printed).
     */
    public static Drawable loadBitmapDrawable(Context context, String path) {
        Drawable drawable = null;
        if (path == null || path.isEmpty()) {
            return drawable;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private void deleteRecursively(File file) {
        // Depth-first: each file is deleted, each subdirectory is recursed into, and then the
        // directory itself is deleted. Any exception is printed and swallowed.
        try {
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (File f : files) {
                        if (f.isFile()) {
                            f.delete();
                        } else if (f.isDirectory()) {
                            deleteRecursively(f);
                        }
                    }
                    file.delete(); // 删除根目录
                }
            } else {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openNextStep(String enterpriseId) {
        // The result screen receives isSuccess = true; the enterpriseId parameter is not passed
        // on.
        Intent intent = new Intent(this, EnterpriseResultActivity.class);
        intent.putExtra("isSuccess", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showData(Object address) {
        AddresstDto addresstDto = (AddresstDto) address;
        // cityList.get(i) holds the children of the i-th province, so the picker's options1 and
        // options2 index the same two lists the callback reads.
        List<List<AddressInfo>> cityList = new ArrayList<>();
        if (addresstDto.getList() != null && addresstDto.getList().size() > 0) {
            for (AddressInfo info : addresstDto.getList()) {
                cityList.add(info.getChildren());
            }
            addressPicker = new OptionsPickerBuilder(CreateEnterprise4Activity.this,
                    (options1, options2, options3, v) -> {
                        // For example, options1 = 0 and options2 = 3 give the first province and
                        // its fourth child. When the two names are equal the name is shown once;
                        // otherwise they are joined with no separator.
                        province = addresstDto.getList().get(options1).getName();
                        city = cityList.get(options1).get(options2).getName();
                        if (province.equals(city)) {
                            vBinding.etAddress.setText(province);
                            return;
                        }
                        vBinding.etAddress.setText(province + city);
                    }).a();
            addressPicker.setPicker(addresstDto.getList(), cityList);
        }
    }

    @Override
    public String getName() {
        return "创建企业";
    }

    @Override
    public int getToolBarId() {
        return R.id.header_detail;
    }
}
