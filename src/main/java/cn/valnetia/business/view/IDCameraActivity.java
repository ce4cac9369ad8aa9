/*
 * Runs an ID-card capture screen: a camera preview under a crop frame sized from the screen width,
 * a shutter, a torch toggle and a confirm/cancel step. A shutter press writes the photo to a file.
 * A worker thread then turns it upright, crops it to where the frame sits over the preview,
 * rewrites the same file and posts compression to the main thread. The compressed file becomes
 * imagePath and is shown for review. Confirm returns image_path and take_type to the caller;
 * cancel goes back to the preview. imagePath and imageFile are shared by the click handler, the
 * background crop and the compression callback.
 */
package cn.valnetia.business.view;

import android.app.Activity;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.liveness.idcamera.CameraUtils;
import cn.valnetia.liveness.idcamera.ScreenUtils;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.utils.BitmapUtils;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.ImageUtils;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.mlkit.camera.image.BaseCameraImageActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Every button wired in initListeners is handled in the single onClick below, told apart by view
 * id.
 */
public class IDCameraActivity extends BaseCameraImageActivity implements View.OnClickListener {

    private PreviewView previewView;
    private ImageView cropImageView;
    private View resultLayout;
    private View optionLayout;
    private AppCompatTextView tipText;
    private AppCompatTextView bottomTipText;
    private ImageView flashButton;
    /**
     * Starts empty, so confirm does nothing before a capture; holds the raw capture path, then the
     * compressed output path, and becomes null on cancel, which makes a pending cropAndSave exit
     * early.
     */
    private String imagePath = "";
    /**
     * Read from the "take_type" extra with default 0; 1 and 2 pick the front or back tip text,
     * other values leave the tip as the layout sets it, and the value is passed back unchanged in
     * the result.
     */
    private int takeType;
    private Handler mainHandler;
    /**
     * Target of the capture, and the file that cropAndSave overwrites with the cropped JPEG.
     */
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set to lay out fullscreen with a transparent status bar before
        // super.onCreate runs.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.BLACK);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initListeners() {
        flashButton.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // Created first because the delayed preview reveal below and the background crop both post
        // through it.
        mainHandler = new Handler(Looper.getMainLooper());
        previewView = findViewById(R.id.camera_preview);
        cropImageView = findViewById(R.id.iv_camera_crop);
        // Must follow the cropImageView lookup, since it replaces that view's layout params.
        layoutCropView();
        flashButton = findViewById(R.id.iv_camera_flash);
        optionLayout = findViewById(R.id.ll_camera_option);
        resultLayout = findViewById(R.id.ll_camera_result);
        bottomTipText = findViewById(R.id.view_camera_bottom_tip);
        tipText = findViewById(R.id.view_tip);
        takeType = getIntent().getIntExtra("take_type", 0);
        switch (takeType) {
            case 1:
                tipText.setText(R.string.string_unitid_mcm_id_front_tip);
                break;
            case 2:
                tipText.setText(R.string.string_unitid_mcm_id_back_tip);
                break;
        }

        // The preview is made visible 500 ms later rather than immediately.
        mainHandler.postDelayed(() -> previewView.setVisibility(View.VISIBLE), 500);

        super.initViews();
    }

    @Override
    public int getPreviewId() {
        return R.id.camera_preview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_id_camera;
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 20 dp gives 52.5 + 0.5 = 53.0, so 53 px.
     */
    private int dp2px(float value) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    private void layoutCropView() {
        ConstraintLayout.LayoutParams layoutParams = new
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        // The frame spans the width minus 20 dp margins each side, with height 0.6 of screen width
        // (1080 px wide gives 648 px), and is centred by constraints on all four parent edges.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) * 0.6);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftMargin = dp2px(20);
        layoutParams.rightMargin = dp2px(20);
        cropImageView.setLayoutParams(layoutParams);
    }

    /**
     * With close true the torch is forced off and the icon reset; with false the torch state is
     * toggled and the icon follows it.
     */
    private void updateFlashState(boolean close) {
        boolean flashOn = getCameraController().isTorchEnabled();
        if (close) {
            flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
            getCameraController().enableTorch(false);
        } else {
            if (flashOn) {
                flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
            } else {
                flashButton.setImageResource(R.mipmap.spider_camera_flash_on);
            }
            getCameraController().enableTorch(!flashOn);
        }
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.iv_camera_close) {
            finish();
        } else if (clickId == R.id.iv_camera_take) {
            // Debounces repeated shutter taps so only one capture starts.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (getCameraController().isCameraOpened()) {
                showLoading("请稍等...");
                // A fixed file name, so each capture overwrites the previous one in the same
                // directory.
                imagePath = ImagePath.getImagePath(this) + "/sample_signature_ID.jpg";
                // imageFile is assigned inline so cropAndSave later writes the cropped image to
                // this same file.
                takePicture(imageFile = new File(imagePath), new BaseCameraImageActivity.OnTakePictureCallback() {
                    @Override
                    public void onSuccess() {
                        // cropAndSave only queues work, so the torch is switched off right away,
                        // before cropping finishes.
                        cropAndSave();
                        updateFlashState(true);
                    }

                    @Override
                    public void onError(@NonNull Exception exception) {
                        hideLoading();
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(context, "摄像头打开失败", Toast.LENGTH_SHORT).show();
            }
        } else if (clickId == R.id.iv_camera_flash) {
            // Same toggle as updateFlashState(false), guarded by a flash-hardware check.
            if (CameraUtils.hasFlash(this)) {
                boolean flashOn = getCameraController().isTorchEnabled();
                if (flashOn) {
                    flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
                } else {
                    flashButton.setImageResource(R.mipmap.spider_camera_flash_on);
                }
                getCameraController().enableTorch(!flashOn);
            } else {
                Toast.makeText(this, R.string.no_flash, Toast.LENGTH_SHORT).show();
            }
        } else if (clickId == R.id.iv_camera_result_ok) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Nothing is returned while imagePath is empty (no capture yet) or null (after
            // cancel).
            if (!TextUtils.isEmpty(imagePath)) {
                returnResult();
            }
        } else if (clickId == R.id.iv_camera_result_cancel) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Cancel restores the frame layout, clears cached images and the shown bitmap, and
            // resets the flash icon; the torch was already turned off after capture.
            layoutCropView();
            ImagePath.cleanCache(this);
            imagePath = null;
            cropImageView.setImageDrawable(null);
            flashButton.setImageResource(R.mipmap.spider_camera_flash_off);
            showCameraState();
        }
    }

    /**
     * Review mode: the preview and controls hide, and the frame view now shows the result.
     */
    private void showResultState() {
        cropImageView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        bottomTipText.setText("");
    }

    /**
     * Preview mode, the reverse of showResultState, with the touch-to-focus hint restored.
     */
    private void showCameraState() {
        cropImageView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        bottomTipText.setText(getString(R.string.touch_to_focus));
    }

    private void cropAndSave() {
        ThreadPool.getInstance().execute(() -> {
            // Skips work if cancel has already cleared the path.
            if (imagePath == null) {
                return;
            }
            Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
            int degree = BitmapUtils.decodeImageDegree(imagePath);
            // Rotates by the stored orientation first, so the crop ratios apply to the upright
            // image.
            if (degree != 0) {
                originBitmap = ImageUtils.rotateBitmap(degree, originBitmap);
            }
            try {
                //处理裁剪
                float left = cropImageView.getLeft();
                float top = cropImageView.getTop();
                float right = cropImageView.getRight();
                float bottom = cropImageView.getBottom();


                // The frame's edges as fractions of the preview size. With a 1080x2340 preview and
                // frame 55,846,1025,1494, a 3000x4000 photo is cropped at x=152, y=1446, width
                // 2694, height 1107. This treats the photo as covering exactly the preview's area.
                float rl = left / (float) previewView.getWidth();
                float rt = top / (float) previewView.getHeight();
                float rr = right / (float) previewView.getWidth();
                float rb = bottom / (float) previewView.getHeight();


                //依照比例进行裁剪
                Bitmap finalBitmap = Bitmap.createBitmap(originBitmap, (int) (originBitmap.getWidth() * rl), (int) (originBitmap.getHeight() * rt),
                        (int) (originBitmap.getWidth() * (rr - rl)), (int) (originBitmap.getHeight() * (rb - rt)));
                if (imageFile == null) {
                    return;
                }
                BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
                // Written at JPEG quality 100 over the capture file; size reduction is left to
                // compressImage.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Compression is started from the main thread; when any step above throws, the
                // catch below still compresses the file in whatever state it is in.
                mainHandler.post(() -> compressImage(imagePath));
            } catch (Exception e) {
                mainHandler.post(() -> compressImage(imagePath));
                e.printStackTrace();
            }
        });
    }

    public void showCroppedBitmap(Bitmap bitmap) {
        showResultState();
        // CENTER_CROP fills the frame, trimming overflow instead of letterboxing.
        cropImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cropImageView.setImageBitmap(bitmap);
    }


    public void returnResult() {
        Intent intent = new Intent();
        // By now this is the compressed file's path, set in the compression callback.
        intent.putExtra("image_path", imagePath);
        intent.putExtra("take_type", takeType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public void compressImage(String filePath) {
        // Output goes into the same image directory as the capture; the filter rejects empty paths
        // and paths ending in .gif, checked case-insensitively.
        Luban.with(this)
                .load(filePath)
                .ignoreBy(60)
                .setTargetDir(ImagePath.getImagePath(this) + File.separator)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The loading dialog is hidden before decoding, so a decode failure only
                        // logs and leaves the screen in preview mode.
                        try {
                            hideLoading();
                            imagePath = file.getAbsolutePath();
                            showCroppedBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure imagePath still points at the uncompressed capture, but the
                        // review state is never shown, so the user must shoot again.
                        hideLoading();
                        LogUtils.e("spiderid_insight", "onError");
                        ToastUtil.showBottomToast(context, "图片处理失败，请重新尝试");
                    }
                }).launch();
    }
}
