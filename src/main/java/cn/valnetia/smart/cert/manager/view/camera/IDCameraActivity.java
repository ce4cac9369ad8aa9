/*
 * ID-card capture screen that photographs one side of a card, crops it to the on-screen frame and
 * returns the file path with the requested side. initView sizes the frame view, reads "take_type"
 * (1 front, 2 back) to set the title, and reveals the preview after 500 ms. A capture saves to a
 * fixed file. cropAndSave then decodes it on a pool thread, rotates it upright, crops it to the
 * frame and overwrites the file. Next it posts compressImage to the main thread, and compressImage
 * swaps in the compressed path and shows the result state. Receipt returns the path and type;
 * again restores the frame and camera state.
 */
package cn.valnetia.smart.cert.manager.view.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.liveness.idcamera.CameraUtils;
import cn.valnetia.liveness.idcamera.ScreenUtils;
import cn.valnetia.liveness.utils.BitmapUtils;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.ImageUtils;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.liveness.utils.ThreadPool;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.mlkit.camera.image.BaseCameraImageActivity;
import cn.valnetia.smart.cert.manager.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class IDCameraActivity extends BaseCameraImageActivity implements View.OnClickListener {

    private PreviewView previewView;
    private ImageView resultImage;
    private ImageView flashButton;
    private View cameraControls, resultControls;
    private AppCompatTextView hintText, titleText;
    private Handler mainHandler;
    /**
     * Same file as imagePath at capture time; the cropped JPEG is written back over it.
     */
    private File outputFile; // 输出文件

    private void showCameraState() {
        resultImage.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        cameraControls.setVisibility(View.VISIBLE);
        resultControls.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        hintText.setText(getString(R.string.unitid_hint));
    }

    private void showResultState() {
        resultImage.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);
        cameraControls.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        resultControls.setVisibility(View.VISIBLE);
        hintText.setText("");
    }

    /**
     * Read from the "take_type" extra in initView and echoed back unchanged in returnResult.
     */
    private int takeType; // 拍摄类型

    /**
     * Empty until a capture, then the capture path, then the compressed file's path; null after a
     * retake.
     */
    private String imagePath = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancel finishes without calling setResult, unlike returnResult.
            finish();
        } else if (id == R.id.btn_take) {
            // 拍照
            if (FastClickUtil.isFastClick()) return;
            if (getCameraHelper().isCameraAvailable()) {
                showLoading("请稍等...");
                // The fixed name means every capture overwrites the previous file.
                imagePath = ImagePath.getImagePath(this) + "/unitid_signature_ID.jpg";
                outputFile = new File(imagePath);
                takePicture(outputFile, new ImageSavedCallback() {
                    @Override
                    public void onImageSaved() {
                        // 裁剪和保存图片
                        cropAndSave();
                        setTorch(true);
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        hideLoading();
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(context, "摄像头打开失败", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_flash) {
            // 开关闪光灯
            if (CameraUtils.hasFlash(this)) {
                boolean isTorchOn = getCameraHelper().isTorchOn();
                if (isTorchOn) {
                    flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_close);
                } else {
                    flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_open);
                }
                getCameraHelper().enableTorch(!isTorchOn);
            } else {
                Toast.makeText(this, R.string.unitid_msg_camera_framework_bug, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_receipt) {
            // 回执
            if (FastClickUtil.isFastClick()) return;
            if (!TextUtils.isEmpty(imagePath)) {
                returnResult();
            }
        } else if (id == R.id.btn_again) {
            // 再识别
            if (FastClickUtil.isFastClick()) return;
            // The frame layout is reapplied before returning to the camera state, because
            // cropAndSave reads this view's bounds.
            layoutResultImage();
            ImagePath.cleanCache(this);
            imagePath = null;
            resultImage.setImageDrawable(null);
            // The icon is reset to closed without changing the torch itself.
            flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_close);
            showCameraState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with the compressed path and the take type the caller sent.
     */
    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("image_path", imagePath);
        intent.putExtra("take_type", takeType);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cropAndSave() {
        ThreadPool.getInstance().execute(() -> {
            // imagePath is null after a retake, which would make decodeFile fail.
            if (imagePath == null) return;
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath);
            // Rotating by the EXIF angle first means the crop fractions apply to the image as it
            // appears on screen.
            int rotateAngle = BitmapUtils.decodeImageDegree(imagePath);
            if (rotateAngle != 0) {
                sourceBitmap = ImageUtils.rotateBitmap(rotateAngle, sourceBitmap);
            }
            try {
                // 按取景框相对预览的位置裁剪图片
                float left = resultImage.getLeft();
                float top = resultImage.getTop();
                float right = resultImage.getRight();
                float bottom = resultImage.getBottom();
                float relativeLeft = left / previewView.getWidth();
                float relativeTop = top / previewView.getHeight();
                float relativeRight = right / previewView.getWidth();
                float relativeBottom = bottom / previewView.getHeight();
                int realLeft = (int) (sourceBitmap.getWidth() * relativeLeft);
                int realTop = (int) (sourceBitmap.getHeight() * relativeTop);
                int realWidth = (int) ((relativeRight - relativeLeft) * sourceBitmap.getWidth());
                int realHeight = (int) ((relativeBottom - relativeTop) * sourceBitmap.getHeight());
                // createBitmap throws if the rectangle runs past the bitmap; the catch below then
                // compresses the uncropped file.
                Bitmap croppedBitmap = Bitmap.createBitmap(sourceBitmap, realLeft, realTop, realWidth, realHeight);
                if (outputFile == null) {
                    return;
                }
                // The crop is saved at JPEG quality 100 over the capture, so later compression
                // starts from the cropped image.
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Posted to the main handler because compressImage's callbacks update views.
                mainHandler.post(() -> {
                    compressImage(imagePath);
                });
            } catch (Exception e) {
                // On any failure the saved file is still compressed, so the user still reaches the
                // result screen, with the uncropped image.
                mainHandler.post(() -> {
                    compressImage(imagePath);
                });
                e.printStackTrace();
            }
        });
    }

    /**
     * The frame spans the parent width minus 20 dp on each side, is centred, and is 60% of the
     * screen width tall; a 1080 px screen gives a 648 px frame.
     */
    private void layoutResultImage() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) * 0.6);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftMargin = dpToPx(20);
        layoutParams.rightMargin = dpToPx(20);
        resultImage.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.unitid_activity_id_camera;
    }

    /**
     * 要返回的原图的预览控件
     *
     * @return 控件ID
     */
    @Override
    public int getPreviewViewId() {
        return R.id.preview;
    }


    @Override
    protected void initListener() {
        flashButton.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_take).setOnClickListener(this);
        findViewById(R.id.btn_receipt).setOnClickListener(this);
        findViewById(R.id.btn_again).setOnClickListener(this);
    }

    @Override
    public void initView() {
        mainHandler = new Handler(Looper.getMainLooper());
        previewView = findViewById(R.id.preview);
        resultImage = findViewById(R.id.crop_image);
        // Sized here, before any capture, because the crop reads these bounds.
        layoutResultImage();
        flashButton = findViewById(R.id.btn_flash);
        cameraControls = findViewById(R.id.rl_camera);
        resultControls = findViewById(R.id.rl_opt);
        hintText = findViewById(R.id.tv_msg_box);
        titleText = findViewById(R.id.tv_titlebar_title);
        Intent intent = getIntent();
        takeType = intent.getIntExtra("take_type", 0);
        // Any other type leaves the layout's default title.
        switch (takeType) {
            case 1:
                titleText.setText(R.string.unitid_id_front_take);
                break;
            case 2:
                titleText.setText(R.string.unitid_id_back_take);
                break;
        }
        // The preview is revealed 500 ms later, on the main looper.
        mainHandler.postDelayed(() -> previewView.setVisibility(View.VISIBLE), 500);
        super.initView();
    }

    /**
     * In this class it is only called with true, after a capture, to force the torch off.
     */
    private void setTorch(boolean isFinish) {
        boolean isTorchOn = getCameraHelper().isTorchOn();
        if (isFinish) {
            // 拍照完成，关闭闪光灯
            flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_close);
            getCameraHelper().enableTorch(false);
        } else {
            if (isTorchOn) {
                flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_close);
            } else {
                flashButton.setImageResource(R.drawable.unitid_gear_btn_flash_open);
            }
            getCameraHelper().enableTorch(!isTorchOn);
        }
    }

    public void showResultBitmap(Bitmap bitmap) {
        showResultState();
        resultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        resultImage.setImageBitmap(bitmap);
    }

    /**
     * Adds 0.5 before truncating to round: 20 dp at density 2.75 gives 55.5, so 55 px.
     */
    private int dpToPx(float dp) {
        float densityDpi = getResources().getDisplayMetrics().density;
        return (int) (dp * densityDpi + 0.5f);
    }

    /**
     * Same pipeline as in CameraActivity: empty and .gif paths are skipped, output goes to the
     * image directory, and success replaces imagePath with the compressed file's path.
     */
    public void compressImage(String imagePath) {
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(60)
                .setTargetDir(ImagePath.getImagePath(this) + File.separator)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            hideLoading();
                            IDCameraActivity.this.imagePath = file.getAbsolutePath();
                            showResultBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        LogUtils.e("spiderid_insight", "onError");
                        ToastUtil.showBottomToast(context, "图片处理失败，请重新尝试");
                    }
                }).launch();
    }
}
