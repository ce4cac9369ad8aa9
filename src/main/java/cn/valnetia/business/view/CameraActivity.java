/*
 * Camera capture screen. initPreview finds the views and reads the lens choice from the intent,
 * and prepareConfig puts cameraPosition into a CameraConfig. The shutter saves a JPEG to the app
 * image directory and compresses it with Luban. The compressed bitmap is then shown in the result
 * state. From there, OK returns the image path to the caller, and cancel clears the cache and goes
 * back to preview. imagePath carries the file path through these steps, and finishWithResult puts
 * it in the result intent.
 */
package cn.valnetia.business.view;

import app.liveness.camera.config.CameraConfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;

import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.mlkit.camera.image.BaseCameraImageActivity;

import java.io.File;

/**
 * 照摄像头页
 */
public class CameraActivity extends BaseCameraImageActivity implements View.OnClickListener {

    /**
     * 预览
     */
    private PreviewView previewView;
    private ImageView pictureView;

    /**
     * 前后置
     */
    private int cameraPosition = 1;
    private Handler mainHandler;

    private ImageView flashButton;
    private View resultLayout;
    private View optionLayout;
    private AppCompatTextView bottomTipView;

    /**
     * 拍摄完照片后存储照片路径
     */
    private String imagePath = "";

    /**
     * pictureView stays visible here as well, which is why the cancel path clears its drawable
     * before calling this.
     */
    private void showPreviewState() {
        pictureView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        bottomTipView.setText(getString(R.string.touch_to_focus));
    }

    /**
     * Hides the live preview and the option bar and shows the OK/cancel bar over the captured
     * picture.
     */
    private void showPictureState() {
        pictureView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        bottomTipView.setText("");
    }

    /**
     * 图片压缩
     */
    public void compressPicture(String path) {
        // The filter skips empty paths and paths ending in .gif (case-insensitive), and output
        // goes to the app image directory. On success, imagePath switches from the raw capture to
        // the compressed file, so that file is what finishWithResult returns.
        Luban.with(this).load(path).ignoreBy(60).setTargetDir(ImagePath.getImagePath(this) + File.separator).filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif"))).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Decode and display sit inside try, so a failed decode only prints the stack
                // trace and leaves the loading dialog hidden.
                try {
                    LogUtils.e("acmeid_insight", "onSuccess");
                    hideLoading();
                    String logDebug = "onSuccess: " + file.getAbsolutePath();
                    imagePath = file.getAbsolutePath();
                    showPicture(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides the dialog and shows an empty-text toast; imagePath still holds the
                // uncompressed capture path.
                hideLoading();
                LogUtils.e("acmeid_insight", "onError");
                ToastUtil.showBottomToast(context, "");
            }
        }).launch();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close ends the screen with code 2 and message "cancel", passing whatever imagePath
        // holds.
        if (viewId == R.id.iv_camera_close) {
            this.finishWithResult(2, "cancel");
        } else if (viewId == R.id.iv_camera_take) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Only proceeds while the camera reports open. Every capture writes to the same file
            // name, acme_signature_ID.jpg, under the image directory.
            if (getCamera().isOpened()) {
                showLoading("");
                imagePath = ImagePath.getImagePath(this) + "/" + "acme_signature_ID.jpg";
                takePicture(new File(imagePath), new BaseCameraImageActivity.PictureCallback() {
                    @Override
                    public void onSaved() {
                        // Compression starts from the saved file. setFlashOn(true) then turns the
                        // torch off and resets the icon, whatever the torch state was before.
                        compressPicture(imagePath);
                        setFlashOn(true);
                    }

                    @Override
                    public void onFailed(@NonNull Exception exception) {
                        // Hides the loading dialog and stays in preview; no result is set.
                        hideLoading();
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(context, "摄像头打开失败", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.iv_camera_flash) {
            // Toggles the torch only when the camera has a flash unit.
            if (getCamera().hasFlashUnit()) {
                setFlashOn(false);
            } else {
                Toast.makeText(this, R.string.no_flash, Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.iv_camera_result_ok) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // After cancel, imagePath is null, and TextUtils.isEmpty treats null as empty, so OK
            // is ignored until a new picture is taken.
            if (!TextUtils.isEmpty(imagePath)) {
                this.finishWithResult(0, "success");
            }
        } else if (viewId == R.id.iv_camera_result_cancel) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Clears cached images, drops the path and the picture, and returns to the preview
            // state.
            ImagePath.cleanCache(this);
            imagePath = null;
            pictureView.setImageDrawable(null);
            showPreviewState();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window styling is applied before super.onCreate, which runs the base setup and inflates
        // the layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //全透明状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.BLACK);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public int getPreviewViewId() {
        return R.id.camera_preview;
    }


    @Override
    public void prepareConfig() {
        // Builds the config from cameraPosition and applies it before the base class prepares its
        // own configuration.
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.setPosition(new CameraConfig.Position(cameraPosition));
        applyCameraConfig(cameraConfig);
        super.prepareConfig();
    }

    @Override
    protected void bindListeners() {
        flashButton.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    @Override
    public void initPreview() {
        // Views are looked up before super.initPreview; the handler makes the preview visible 500
        // ms later on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // A missing extra gives 0, replacing the field's initial value of 1.
        cameraPosition = getIntent().getIntExtra("camera_position", 0);
        previewView = findViewById(R.id.camera_preview);
        pictureView = findViewById(R.id.picture_preview);
        flashButton = findViewById(R.id.iv_camera_flash);
        optionLayout = findViewById(R.id.ll_camera_option);
        resultLayout = findViewById(R.id.ll_camera_result);
        bottomTipView = (AppCompatTextView) findViewById(R.id.view_camera_bottom_tip);
        mainHandler.postDelayed(() -> previewView.setVisibility(View.VISIBLE), 500);
        super.initPreview();
    }


    /**
     * With forceOff true, the torch always goes off. With false, it toggles: a lit torch gets the
     * off icon and is disabled, and an unlit torch gets the on icon and is enabled.
     */
    private void setFlashOn(boolean forceOff) {
        boolean isTorchOn = getCamera().isTorchOn();
        if (forceOff) {
            flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
            getCamera().enableTorch(false);
        } else {
            if (isTorchOn) {
                flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
            } else {
                flashButton.setImageResource(R.mipmap.spider_camera_flash_on);
            }
            getCamera().enableTorch(!isTorchOn);
        }
    }


    /**
     * Always sets result code -1 (RESULT_OK) and carries the outcome in extras: code 0 for
     * success, 2 for cancel, and the image path under image_path.
     */
    public void finishWithResult(int code, String message) {
        Intent intent = new Intent();
        intent.putExtra("image_path", this.imagePath);
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        this.setResult(-1, intent);
        finish();
    }


    /**
     * Switches to the result state, then shows the bitmap centre-cropped.
     */
    public void showPicture(Bitmap bitmap) {
        showPictureState();
        this.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.pictureView.setImageBitmap(bitmap);
    }
}
