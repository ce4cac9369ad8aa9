/*
 * Runs a multi-step identity check screen (SMS code, ID card photos or name-and-number entry, face
 * liveness and a result page), picking which steps appear from ProcessHelper's process list. The
 * activity is the view for a VerifyPresenter it creates in initData. Clicks and returned activity
 * results go to the presenter, which calls back through IdentityVerifyView methods such as
 * initStepLayout, showImageBitmap, fillNameAndId, startLiveness and showVerifyResult. Card images
 * come from an ID camera or the system gallery through startActivityForResult, and the frontSide
 * field records which card side the pending image belongs to. System back, title-bar back and the
 * finish button all exit through applyStatusBarPadding, which turns presenter state and
 * verifyFailed into a result code and then clears ProcessHelper.
 */
package cn.valnetia.business.view;

import app.liveness.verify.IdentityVerifyView;
import app.liveness.verify.VerifyPresenter;
import app.sdk.popup.SystemBarHelper;
import app.sdk.popup.callback.ConfirmCallback;
import app.sdk.popup.callback.ItemSelectListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.FileUtils;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.xpopup.impl.BottomListPopupView;

/**
 * Implements IdentityVerifyView so the presenter can drive the screen, and ItemSelectListener so
 * the photo source popup reports the chosen row to onItemSelected.
 */
public class IdentifyVerifyActivity extends BaseActivity<VerifyPresenter> implements IdentityVerifyView, ItemSelectListener {
    private EditText nameEt;
    private EditText idNumberEt;
    private Button submitBtn;
    private EditText phoneEt;
    private AppCompatTextView smsCodeTv;
    private EditText smsEt;
    private View smsVerifyLayout;
    private AppCompatTextView smsVerifyTv;
    private AppCompatTextView uploadIdTv;
    private AppCompatTextView livenessTv;
    private AppCompatTextView verifyResultTv;
    private View uploadPoint;
    private View livenessPoint;
    private View resultPoint;
    private View smsPoint;

    /**
     * Connector lines of the step axis: line1 goes with the SMS step, line2 with the ID step, and
     * line3 is highlighted for both the liveness and the result steps.
     */
    private View line1;
    private View line2;
    private View line3;
    private View identityTakePictureLayout;
    private AppCompatTextView titleTv;
    private ImageView idFrontImg;
    private ImageView idBackImg;
    /**
     * Built on the first picker request and reused after that, so its items and listener are fixed
     * when it is first created.
     */
    private BottomListPopupView pickPopup;
    private Button nextBtn;
    /**
     * Card side the next image belongs to. showPicker sets it, and it is read later when a gallery
     * result, a shown bitmap or a scale reset arrives, so it must not change between launching a
     * source and getting its result.
     */
    private boolean frontSide = true;

    private ImageView frontDelete;
    private ImageView backDelete;
    private View frontImageLayout;
    private View backImageLayout;
    /**
     * Guards the one-time upload tip: the first picker request shows the tip instead of the
     * picker, and later requests open the picker.
     */
    private boolean tipShown = false;
    private View livenessLayout;
    private Button livenessBtn;
    private View verifyResultLayout;
    private AppCompatTextView lastVerifyResultTv;
    private AppCompatTextView resultTipTv;
    private Button reVerifyBtn;
    private Button manualVerifyBtn;
    private Button finishBtn;
    private View stepAxisLayout;
    /**
     * Copied from the failure flag of the last showVerifyResult call; applyStatusBarPadding reads
     * it to choose result code -1.
     */
    private boolean verifyFailed;
    /**
     * Mobile number preset in ProcessHelper; when non-empty it fills the phone field and locks it.
     */
    private String mobile;

    /**
     * On the first call only the tip dialog appears, and its confirm button calls back here with
     * the same side. From then on the side is stored and the popup is shown. Example: tapping the
     * back image first runs showUploadTip(false), and confirming runs showPicker(false), which
     * sets frontSide to false and opens the picker.
     */
    private void showPicker(boolean frontSide) {
        if (!tipShown) {
            tipShown = true;
            showUploadTip(frontSide);
            return;
        }
        this.frontSide = frontSide;
        if (pickPopup == null) {
            // Item order matters: onItemSelected maps index 0 to the camera, 1 to the gallery, and
            // the cancel row at 2 to nothing.
            pickPopup = new SystemBarHelper.DialogBuilder(this).setItems(getString(R.string.string_unitid_mcm_choose), new String[]{getString(R.string.string_unitid_mcm_take_photo), getString(R.string.string_unitid_mcm_choose_photo),
                    getString(R.string.unitid_mcm_cancel)}, this);
        }
        pickPopup.show();
    }

    /**
     * The gallery returns under request code 4112. The camera gets the side as 1 for front and 2
     * for back, the same values that case 3 of onActivityResult reads from take_type.
     */
    private void launchImageSource(boolean gallery) {
        if (gallery) {
            // From API 33 (TIRAMISU) the system photo picker action is used; older releases use
            // ACTION_PICK on external image content. Both use the same request code, so one case
            // handles them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent intentToPickPic = new Intent(MediaStore.ACTION_PICK_IMAGES);
                intentToPickPic.setType("image/*");
                startActivityForResult(intentToPickPic, 4112);
            } else {
                Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentToPickPic, 4112);
            }
        } else {
            if (frontSide) {
                CameraHelper.openIDCamera(this, 1);
            } else {
                CameraHelper.openIDCamera(this, 2);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press the acknowledge button, which is what
     * calls showPicker again after the first request.
     */
    private void showUploadTip(boolean frontSide) {
        SystemBarHelper.DialogBuilder builder = new SystemBarHelper.DialogBuilder(this);
        builder.setCancelable(false);
        builder.setDialogContent(
                        getString(R.string.string_unitid_mcm_id_upload_tip),
                        null,
                        null,
                        getString(R.string.string_unitid_mcn_know),
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                        showPicker(frontSide);
                            }
                        },
                        null,
                        true
                )
                .setLayout(R.layout.spider_view_identity_upload_dialog_tip)
                .show();
    }

    /**
     * Chooses the result in priority order: liveness passed gives 0, manual verification 1, a
     * recorded failure -1, and anything else 2 as a cancel. For example, if manual review was
     * submitted, back gives code 1 even when verifyFailed is also true, because that check comes
     * later.
     */
    private void applyStatusBarPadding() {
        if (presenter.isLivenessPassed()) {
            setResultAndFinish(0, "success");
        } else if (presenter.isManualVerified()) {
            setResultAndFinish(1, getString(R.string.spiderid_submit_manual_verify));
        } else if (verifyFailed) {
            setResultAndFinish(-1, "核验失败");
        } else {
            setResultAndFinish(2, "cancel");
        }
    }

    /**
     * Before a real photo is set, switches the image view for the side in frontSide to centre crop
     * with view bounds no longer adjusted, so the photo fills the frame.
     */
    private void resetImageScale() {
        if (frontSide) {
            idFrontImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            idFrontImg.setAdjustViewBounds(false);
        } else {
            idBackImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            idBackImg.setAdjustViewBounds(false);
        }
    }

    /**
     * The face SDK is configured before the liveness screen opens; its answer comes back under
     * request code 4097.
     */
    @Override
    public void startLiveness() {
        presenter.configureFaceSdk();
        startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), 4097);
    }

    /**
     * Creates and attaches the presenter first, because a later branch calls
     * presenter.openService. The phone field is locked only when ProcessHelper already holds a
     * number. With a null or empty process list the method stops there, leaving visible the SMS
     * layout that initView showed.
     */
    @Override
    public void initData() {
        presenter = new VerifyPresenter();
        presenter.attachView(this);

        mobile = ProcessHelper.getInstance().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            phoneEt.setEnabled(false);
            phoneEt.setText(mobile);
        } else {
            phoneEt.setEnabled(true);
        }
        if (ProcessHelper.getInstance().getProcessList() == null
                || ProcessHelper.getInstance().getProcessList().isEmpty()) {
            return;
        }
        // A MOBILE_VERIFY step puts SMS first and highlights its point, its label and line1.
        if (ProcessHelper.getInstance().getProcessList().contains("MOBILE_VERIFY")) {
            smsVerifyLayout.setVisibility(View.VISIBLE);
            smsVerifyTv.setVisibility(View.VISIBLE);
            setBackgroundColorRes(line1, R.color.unitid_spiderid_light_green_color);
            setTextColorRes(smsVerifyTv, R.color.unitid_spiderid_light_green_color);
            setBackgroundResourceRes(smsPoint, R.drawable.spiderid_point_selected);
        } else {
            smsVerifyLayout.setVisibility(View.GONE);
            // A list holding only LIVENESS_VERIFY skips every form: the step axis is hidden and
            // the presenter starts the service at once. With two entries, such as OCR_VERIFY and
            // LIVENESS_VERIFY, this check fails and the OCR branch below runs.
            if (ProcessHelper.getInstance().getProcessList().size() == 1 && ProcessHelper.getInstance().getProcessList().contains("LIVENESS_VERIFY")) {
                stepAxisLayout.setVisibility(View.GONE);
                presenter.openService();
                return;
            }
            // OCR without name-and-ID entry shows the photo section and stops the user from typing
            // the ID number; code can still fill the field through fillNameAndId.
            if (ProcessHelper.getInstance().getProcessList().contains("OCR_VERIFY") && !ProcessHelper.getInstance().getProcessList().contains("NAME_IDCARD_VERIFY")) {
                identityTakePictureLayout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                smsPoint.setVisibility(View.GONE);
                smsVerifyTv.setVisibility(View.GONE);
                uploadIdTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                setBackgroundColorRes(line2, R.color.unitid_spiderid_light_green_color);
                setTextColorRes(uploadIdTv, R.color.unitid_spiderid_light_green_color);
                setBackgroundResourceRes(uploadPoint, R.drawable.spiderid_point_selected);
                idNumberEt.setEnabled(false);
            } else if (ProcessHelper.getInstance().getProcessList().contains("NAME_IDCARD_VERIFY") && !ProcessHelper.getInstance().getProcessList().contains("OCR_VERIFY")) {
                idNumberEt.setEnabled(true);
                identityTakePictureLayout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                smsPoint.setVisibility(View.GONE);
                smsVerifyTv.setVisibility(View.GONE);
                uploadIdTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                titleTv.setVisibility(View.GONE);
                frontImageLayout.setVisibility(View.GONE);
                backImageLayout.setVisibility(View.GONE);
                setBackgroundColorRes(line2, R.color.unitid_spiderid_light_green_color);
                setTextColorRes(uploadIdTv, R.color.unitid_spiderid_light_green_color);
                setBackgroundResourceRes(uploadPoint, R.drawable.spiderid_point_selected);
            }
        }
    }

    /**
     * Binds every view and sets the starting visibility: the SMS layout is shown and the ID,
     * liveness and result layouts are hidden. initData and the listeners use these fields, so they
     * must be bound before those run.
     */
    @Override
    public void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.unitid_spiderid_navigation_bar_color));
        stepAxisLayout = findViewById(R.id.step_axis_layout);
        nameEt = findViewById(R.id.name_et);
        idNumberEt = findViewById(R.id.id_number_et);
        phoneEt = findViewById(R.id.et_phone);
        smsEt = findViewById(R.id.et_sms);
        smsCodeTv = findViewById(R.id.sms_code_tv);
        submitBtn = findViewById(R.id.submit_btn);
        smsVerifyLayout = findViewById(R.id.sms_verify_layout);
        smsVerifyLayout.setVisibility(View.VISIBLE);
        smsVerifyTv = findViewById(R.id.sms_verify_tv);
        uploadIdTv = findViewById(R.id.upload_id_tv);
        livenessTv = findViewById(R.id.liveness_tv);
        verifyResultTv = findViewById(R.id.verify_result_tv);
        uploadPoint = findViewById(R.id.upload_point);
        resultPoint = findViewById(R.id.result_point);
        livenessPoint = findViewById(R.id.liveness_point);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);

        setTextColorRes(smsVerifyTv, R.color.unitid_spiderid_light_green_color);

        bindTitleBar(R.id.title_layout);
        setTitle(getString(R.string.spiderid_userinfo_verify));

        frontImageLayout = findViewById(R.id.front_image_layout);
        backImageLayout = findViewById(R.id.back_image_layout);
        titleTv = findViewById(R.id.title_tv);
        idFrontImg = findViewById(R.id.id_front_img);
        idBackImg = findViewById(R.id.id_back_img);
        frontDelete = findViewById(R.id.front_delete);
        backDelete = findViewById(R.id.back_delete);
        nextBtn = findViewById(R.id.next_btn);
        identityTakePictureLayout = findViewById(R.id.identity_take_picture_layout);
        identityTakePictureLayout.setVisibility(View.GONE);
        smsPoint = findViewById(R.id.sms_point);
        uploadPoint = findViewById(R.id.upload_point);
        livenessPoint = findViewById(R.id.liveness_point);
        resultPoint = findViewById(R.id.result_point);

        livenessLayout = findViewById(R.id.liveness_layout);
        livenessLayout.setVisibility(View.GONE);
        livenessBtn = findViewById(R.id.liveness_btn);
        verifyResultLayout = findViewById(R.id.verify_result_layout);
        verifyResultLayout.setVisibility(View.GONE);
        lastVerifyResultTv = findViewById(R.id.last_verify_result_tv);
        resultTipTv = findViewById(R.id.result_tip_tv);
        reVerifyBtn = findViewById(R.id.re_verify_btn);
        finishBtn = findViewById(R.id.finish_btn);
        manualVerifyBtn = findViewById(R.id.manual_verify_btn);
        SystemBarHelper.setStatusBarColor(getResources().getColor(R.color.unitid_spiderid_blue_color));
    }

    /**
     * Lays out the screen for the first entry of the process list and hides SMS. get(0) needs the
     * list to be non-null and non-empty. The ID number field is enabled first, and only the OCR
     * step disables it again.
     */
    @Override
    public void initStepLayout() {
        smsVerifyLayout.setVisibility(View.GONE);
        String step = ProcessHelper.getInstance().getProcessList().get(0);
        idNumberEt.setEnabled(true);
        if ("OCR_VERIFY".equals(step)) {
            identityTakePictureLayout.setVisibility(View.VISIBLE);
            uploadIdTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setBackgroundColorRes(line2, R.color.unitid_spiderid_light_green_color);
            setTextColorRes(uploadIdTv, R.color.unitid_spiderid_light_green_color);
            setBackgroundResourceRes(uploadPoint, R.drawable.spiderid_point_selected);
            idNumberEt.setEnabled(false);
        } else if ("NAME_IDCARD_VERIFY".equals(step)) {
            identityTakePictureLayout.setVisibility(View.VISIBLE);
            uploadIdTv.setText(R.string.string_verify);
            uploadIdTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleTv.setVisibility(View.GONE);
            frontImageLayout.setVisibility(View.GONE);
            backImageLayout.setVisibility(View.GONE);
            setBackgroundColorRes(line2, R.color.unitid_spiderid_light_green_color);
            setTextColorRes(uploadIdTv, R.color.unitid_spiderid_light_green_color);
            setBackgroundResourceRes(uploadPoint, R.drawable.spiderid_point_selected);

        } else if ("LIVENESS_VERIFY".equals(step)) {
            livenessLayout.setVisibility(View.VISIBLE);
            identityTakePictureLayout.setVisibility(View.GONE);
            smsVerifyLayout.setVisibility(View.GONE);
            verifyResultLayout.setVisibility(View.GONE);
            livenessTv.setGravity(Gravity.CENTER);
            setBackgroundColorRes(line3, R.color.unitid_spiderid_light_green_color);
            setTextColorRes(livenessTv, R.color.unitid_spiderid_light_green_color);
            setBackgroundResourceRes(livenessPoint, R.drawable.spiderid_point_selected);
        }
    }


    /**
     * Handling needs a non-null data intent. resultCode is not checked, so each branch acts only
     * on its own extras. super is called last in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            switch (requestCode) {
                // 身份证拍照
                case 3:
                    String imagePath = data.getStringExtra("image_path");
                    int type = data.getIntExtra("take_type", 0);
                    // A missing image_path drops the result. A take_type other than 1 or 2,
                    // including the default 0, decodes the image but stores nothing.
                    if (imagePath != null) {
                        Bitmap bitmap = presenter.decodeImage(imagePath);
                        if (1 == type) {
                            presenter.setFrontBitmap(bitmap);
                            presenter.uploadOcr(presenter.getFrontImageBase64(), true);
                        } else if (2 == type) {
                            presenter.setBackBitmap(bitmap);
                            presenter.uploadOcr(presenter.getBackImageBase64(), false);
                        }
                    }
                    break;
                // 相册选图
                case 4112:
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        String realPath = FileUtils.getFilePathByUri(getApplicationContext(), imageUri);
                        presenter.compressImage(realPath, frontSide);
                    }
                    break;
                // 活体检测
                case 4097:
                    // On liveness failure this reuses the result page for a result that is neither
                    // success nor hard failure; in the FULL scene that page would offer manual
                    // review. The code then hides that button and replaces the tip, so only
                    // re-verify is left.
                    boolean success = data.getBooleanExtra("success", false);
                    if (success) {
                        String liveImageBase64 = data.getStringExtra("data");
                        // 活体检测成功
                        presenter.verifyFace(liveImageBase64);
                    }else{
                        showVerifyResult(false, false, false, data.getStringExtra("message"));
                        manualVerifyBtn.setVisibility(View.GONE);
                        resultTipTv.setText(R.string.string_operate_failure);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before anything else runs, including the base click
        // handling.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        if (R.id.sms_code_tv == v.getId()) {
            // Reads the text in the field rather than the mobile field, so a number the user typed
            // is used when none was preset.
            String mobile = phoneEt.getText().toString().trim();
            presenter.sendSmsCode(mobile);
        } else if (R.id.submit_btn == v.getId()) {
            String mobile = phoneEt.getText().toString().trim();
            String smsCode = smsEt.getText().toString().trim();
            presenter.checkSmsCode(mobile, smsCode);
        } else if (R.id.id_front_img == v.getId()) {
            // Once OCR has passed, the front frame no longer opens the picker; the front delete
            // icon clears that flag again.
            if (presenter.isOcrPassed()) {
                return;
            }
            showPicker(true);
        } else if (R.id.id_back_img == v.getId()) {
            if (presenter.isEmblemUploaded()) {
                return;
            }
            showPicker(false);
        } else if (R.id.next_btn == v.getId()) {
            String name = nameEt.getText().toString().trim();
            String idNumber = idNumberEt.getText().toString().trim();
            // The step comes from the list's first entry, as in initStepLayout; for any other step
            // this button does nothing.
            String step = ProcessHelper.getInstance().getProcessList().get(0);
            if ("OCR_VERIFY".equals(step)) {
                // Both card sides must be done before the entered name and number go to
                // verifyOcrInput; the front is checked first, so its toast wins when both are
                // missing. The image cache is cleaned right after that call.
                if (!presenter.isOcrPassed()) {
                    ToastUtil.showBottomToast(this, R.string.spiderid_upload_id_avatar_page);
                    return;
                }
                if (!presenter.isEmblemUploaded()) {
                    ToastUtil.showBottomToast(this, R.string.spiderid_upload_id_national_page);
                    return;
                }
                presenter.verifyOcrInput(name, idNumber);
                ImagePath.cleanCache(this);
            } else if ("NAME_IDCARD_VERIFY".equals(step)) {
                presenter.verifyNameAndId(name, idNumber);
            }
        } else if (R.id.front_delete == v.getId()) {
            // Deleting a side clears its image in the presenter, resets its pass flag so the frame
            // opens the picker again, restores the placeholder and hides the delete icon.
            presenter.clearFrontImage();
            presenter.setOcrPassed(false);
            idFrontImg.setImageResource(R.drawable.unitid_img_id_front);
            frontDelete.setVisibility(View.GONE);
        } else if (R.id.back_delete == v.getId()) {
            presenter.clearBackImage();
            presenter.setEmblemUploaded(false);
            idBackImg.setImageResource(R.drawable.unitid_img_id_back);
            backDelete.setVisibility(View.GONE);
        } else if (R.id.liveness_btn == v.getId() || R.id.re_verify_btn == v.getId()) {
            presenter.openService();
        } else if (R.id.manual_verify_btn == v.getId()) {
            presenter.submitManualVerify();
        } else if (R.id.finish_btn == v.getId()) {
            // The finish button uses the same exit as back.
            applyStatusBarPadding();
        }
    }

    @Override
    public AppCompatTextView getSmsCodeView() {
        return smsCodeTv;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_identity_verify;
    }


    /**
     * Title-bar back and system back share this fast-click guard and exit path.
     */
    @Override
    public void onBackClicked() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        applyStatusBarPadding();
    }

    /**
     * Every listed button sends its clicks to onClick, which tells them apart by view id.
     */
    @Override
    public void bindListeners() {
        submitBtn.setOnClickListener(this);
        smsCodeTv.setOnClickListener(this);
        idFrontImg.setOnClickListener(this);
        idBackImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        frontDelete.setOnClickListener(this);
        backDelete.setOnClickListener(this);
        livenessBtn.setOnClickListener(this);
        reVerifyBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        manualVerifyBtn.setOnClickListener(this);
    }

    /**
     * The index follows the item array in showPicker; index 2 (cancel) and any other index fall to
     * default and do nothing.
     */
    @Override
    public void onItemSelected(int index, String text) {
        switch (index) {
            case 0:
                launchImageSource(false);
                break;
            case 1:
                launchImageSource(true);
                break;
            default:
                break;
        }
    }

    /**
     * Null views are skipped, and the same guard is in the two helpers below, so a view missing
     * from the layout does not crash the step colouring.
     */
    private void setBackgroundColorRes(View view, int colorRes){
        if(view == null){
            return;
        }
        view.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * Stores failure for applyStatusBarPadding, replaces every step section with the result page
     * and highlights the result step. success is checked before manualVerify, and both are checked
     * before the failure branches.
     */
    @Override
    public void showVerifyResult(boolean success, boolean manualVerify, boolean failure, String message) {
        this.verifyFailed = failure;
        smsVerifyLayout.setVisibility(View.GONE);
        identityTakePictureLayout.setVisibility(View.GONE);
        livenessLayout.setVisibility(View.GONE);
        verifyResultLayout.setVisibility(View.VISIBLE);
        setBackgroundColorRes(line3, R.color.unitid_spiderid_light_green_color);
        setTextColorRes(verifyResultTv, R.color.unitid_spiderid_light_green_color);
        setBackgroundResourceRes(resultPoint, R.drawable.spiderid_point_selected);
        if (success) {
            lastVerifyResultTv.setText(R.string.string_verify_success);
            resultTipTv.setText(R.string.spiderid_verify_success);
            setTopDrawable(lastVerifyResultTv, R.drawable.icon_spiderid_success);
            finishBtn.setVisibility(View.VISIBLE);
            reVerifyBtn.setVisibility(View.GONE);
            manualVerifyBtn.setVisibility(View.GONE);
        } else if (manualVerify) {
            lastVerifyResultTv.setText(R.string.spiderid_submit_manual_verify_success);
            // The tip gets the contact number added only when ProcessHelper has a non-empty one;
            // the line_h divider is hidden in this branch.
            String contactPhone = ProcessHelper.getInstance().getContactPhone();
            if (contactPhone == null || contactPhone.isEmpty()){
                resultTipTv.setText("审核结果将在24小时内短信通知您，请耐心等待");
            }else{
                resultTipTv.setText("审核结果将在24小时内短信通知您，请耐心等待" +
                        "，如有疑问，您可以联系在线客服：" + contactPhone);
            }
            finishBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.line_h).setVisibility(View.GONE);
            setTopDrawable(lastVerifyResultTv, R.drawable.icon_spiderid_success);
            reVerifyBtn.setVisibility(View.GONE);
            manualVerifyBtn.setVisibility(View.GONE);
        } else {
            // Any other outcome shows the message with the failure icon and hides finish. A hard
            // failure then shows finish again as a close button and hides both retry paths.
            lastVerifyResultTv.setText(message);
            setTopDrawable(lastVerifyResultTv, R.drawable.icon_spiderid_failure);
            finishBtn.setVisibility(View.GONE);
            if (failure) {
                manualVerifyBtn.setVisibility(View.GONE);
                reVerifyBtn.setVisibility(View.GONE);
                finishBtn.setVisibility(View.VISIBLE);
                finishBtn.setText(R.string.spider_close);
                resultTipTv.setText(R.string.spiderid_verify_failure);
                return;
            }
            // 仅全量核验场景显示转人工
            if ("FULL".equalsIgnoreCase(ProcessHelper.getInstance().getAuthScene())){
                manualVerifyBtn.setVisibility(View.VISIBLE);
                resultTipTv.setText(R.string.spiderid_retry);
            }else{
                manualVerifyBtn.setVisibility(View.GONE);
                resultTipTv.setText(R.string.string_operate_failure);
            }
            reVerifyBtn.setVisibility(View.VISIBLE);
        }
    }


    private void setTextColorRes(AppCompatTextView textView, int colorRes){
        if(textView == null){
            return;
        }
        textView.setTextColor(getResources().getColor(colorRes));
    }

    private void setBackgroundResourceRes(View view, int resourceId){
        if(view == null){
            return;
        }
        view.setBackgroundResource(resourceId);
    }



    /**
     * Null bitmaps are ignored. The image and delete icon go to the frame named by frontSide when
     * this is called, not to the side the image was taken for.
     */
    @Override
    public void showImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        resetImageScale();
        if (frontSide) {
            idFrontImg.setImageBitmap(bitmap);
            frontDelete.setVisibility(View.VISIBLE);
        } else {
            backDelete.setVisibility(View.VISIBLE);
            idBackImg.setImageBitmap(bitmap);
        }
    }

    /**
     * The activity result is RESULT_OK in every case, and callers tell outcomes apart by the code
     * and message extras. finish() only schedules the close, so clearing ProcessHelper afterwards
     * still runs within this call.
     */
    public void setResultAndFinish(int resultCode, String message) {
        Intent intent = new Intent();
        intent.putExtra("code", resultCode);
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        finish();
        ProcessHelper.getInstance().clear();
    }


    /**
     * Null values are written as empty text.
     */
    @Override
    public void fillNameAndId(String name, String idNumber) {
        nameEt.setText(name == null ? "" : name);
        idNumberEt.setText(idNumber == null ? "" : idNumber);
    }

    /**
     * setCompoundDrawables draws using the bounds already set on the drawable, so they are first
     * set to its minimum size. The drawable goes in the top slot, and the other three slots are
     * cleared.
     */
    private void setTopDrawable(AppCompatTextView textView, int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

}
