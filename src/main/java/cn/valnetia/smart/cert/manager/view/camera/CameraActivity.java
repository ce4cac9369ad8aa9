/*
 * Photo capture screen that takes one picture, compresses it and hands its path back to the
 * caller. initView reads the lens from the "camera_position" extra and binds the views; initCamera
 * turns that lens into CameraOptions. The take button saves to a fixed file and compresses it with
 * Luban. On success the compressed file's path replaces imagePath, and the screen switches to the
 * result state. From there, receipt returns the path with code 0, again clears the cache and
 * reopens the camera, and cancel returns code 2.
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
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;

import camera.base.config.options.CameraOptions;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.mlkit.camera.image.BaseCameraImageActivity;
import cn.valnetia.smart.cert.manager.R;

import java.io.File;

public class CameraActivity extends BaseCameraImageActivity implements View.OnClickListener {

    /**
     * Overwritten in initView by the "camera_position" extra, whose default 0 is CameraX's
     * LENS_FACING_FRONT, so an intent without the extra opens the front camera.
     */
    private int cameraPosition = CameraSelector.LENS_FACING_BACK;
    /**
     * Empty until a capture, then the raw capture path, then the compressed file's path; null
     * after a retake, which TextUtils.isEmpty also treats as empty.
     */
    private String imagePath = "";
    private PreviewView previewView;
    private ImageView resultImage;
    private ImageView flashButton;
    private View cameraControls, resultControls;
    private AppCompatTextView hintText;
    private Handler mainHandler;

    /**
     * The result image stays visible in both states; only the preview and the two control groups
     * swap.
     */
    private void showCameraState() {
        resultImage.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        cameraControls.setVisibility(View.VISIBLE);
        resultControls.setVisibility(View.GONE);
        hintText.setText(getString(R.string.unitid_hint));
    }

    private void showResultState() {
        resultImage.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);
        cameraControls.setVisibility(View.GONE);
        resultControls.setVisibility(View.VISIBLE);
        hintText.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancel still reports RESULT_OK; the caller tells it apart by code 2, and imagePath
            // goes back as it stands.
            finishWithResult(2, "cancel");
        } else if (id == R.id.btn_take) {
            // 拍照
            if (FastClickUtil.isFastClick()) return;
            if (getCameraHelper().isCameraAvailable()) {
                showLoading("请稍等...");
                // Every capture writes the same file name, so a new shot overwrites the previous
                // one.
                imagePath = ImagePath.getImagePath(this) + "/unitid_signature_ID.jpg";
                takePicture(new File(imagePath), new ImageSavedCallback() {
                    @Override
                    public void onImageSaved() {
                        // Compression starts once the JPEG is on disk. setTorch(true) then forces
                        // the torch off whether or not it was on.
                        compressImage(imagePath);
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
            if (getCameraHelper().hasFlashUnit()) {
                // false makes setTorch toggle the torch rather than force it off.
                setTorch(false);
            } else {
                Toast.makeText(this, R.string.unitid_msg_camera_framework_bug, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_receipt) {
            // 回执
            if (FastClickUtil.isFastClick()) return;
            // Receipt does nothing until a compressed or captured path exists, so it cannot return
            // an empty result after a retake.
            if (!TextUtils.isEmpty(imagePath)) {
                finishWithResult(0, "success");
            }
        } else if (id == R.id.btn_again) {
            // 再识别
            if (FastClickUtil.isFastClick()) return;
            // The cache is cleared and the path dropped together, so a later receipt needs a fresh
            // capture.
            ImagePath.cleanCache(this);
            imagePath = null;
            resultImage.setImageDrawable(null);
            showCameraState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate, because
        // requestWindowFeature must come before the content view is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public void compressImage(String imagePath) {
        // Output goes to the same image directory. The filter skips empty paths and any path
        // ending in .gif in any letter case.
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
                            LogUtils.e("spiderid_insight", "onSuccess");
                            hideLoading();
                            // The compressed file's path replaces the raw capture path, so receipt
                            // returns the compressed image.
                            CameraActivity.this.imagePath = file.getAbsolutePath();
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

    @Override
    public int getLayoutId() {
        return R.layout.unitid_activity_camera;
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
    public void initCamera() {
        CameraOptions options = new CameraOptions();
        // Uses whatever cameraPosition holds at the moment this runs.
        options.setLensFacing(new CameraOptions.LensFacing(cameraPosition));
        setCameraOptions(options);
        super.initCamera();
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
        Intent intent = getIntent();
        cameraPosition = intent.getIntExtra("camera_position", 0);
        previewView = findViewById(R.id.preview);
        resultImage = findViewById(R.id.result_image);
        flashButton = findViewById(R.id.btn_flash);
        cameraControls = findViewById(R.id.rl_camera);
        resultControls = findViewById(R.id.rl_opt);
        hintText = findViewById(R.id.tv_msg_box);
        // The preview is made visible 500 ms after initView, on the main looper.
        mainHandler.postDelayed(() -> previewView.setVisibility(View.VISIBLE), 500);
        super.initView();
    }

    /**
     * isFinish true always turns the torch off and shows the closed icon. false toggles the torch,
     * with the icon chosen from the state before the toggle: if the torch was on, it shows the
     * closed icon and is switched off.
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

    /**
     * The activity result is always RESULT_OK; the outcome is carried in "code" (0 success, 2
     * cancel) together with "message" and "image_path".
     */
    public void finishWithResult(int code, String message) {
        Intent intent = new Intent();
        intent.putExtra("image_path", imagePath);
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * If BitmapFactory.decodeFile returns null, the result state is still shown, with an empty
     * image.
     */
    public void showResultBitmap(Bitmap bitmap) {
        showResultState();
        resultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        resultImage.setImageBitmap(bitmap);
    }
}
