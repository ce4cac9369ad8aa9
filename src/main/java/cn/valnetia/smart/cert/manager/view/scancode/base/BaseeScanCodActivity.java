/*
 * Gates a CameraX preview with QR-code detection behind the camera permission. initView either
 * starts the camera at once or requests the permission, and onRequestPermissionsResult then either
 * starts it or finishes the activity. Both paths reach startCamera, which builds the ML Kit
 * scanner, the beeper and the proximity sensor and wires them to one analyzer. Each analysed frame
 * that holds a QR code sets a touch handler on the preview, plays the beep and hands the first
 * barcode to resultCallback. onDestroy releases the scanner, beeper and sensor that startCamera
 * created.
 */
package cn.valnetia.smart.cert.manager.view.scancode.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.mlkit.vision.MlKitAnalyzer;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.device.Beeper;
import cn.valnetia.smart.cert.manager.device.ProximitySensor;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.Collections;
import java.util.List;

/**
 * scan权限控制基类
 */

public abstract class BaseeScanCodActivity<Presenter extends BasePresenter, VB extends ViewBinding> extends BaseActivity<Presenter, VB> {
    /**
     * When null, detections still beep and set the touch handler but are reported to no one.
     */
    protected ResultCallback resultCallback;
    /**
     * hasCameraPermission checks only the first entry, and initView requests this same array.
     */
    private final String[] cameraPermissions = {Manifest.permission.CAMERA};
    protected BarcodeScanner barcodeScanner;
    protected MlKitAnalyzer analyzer;
    private Beeper beeper;
    private ProximitySensor proximitySensor;
    /**
     * Both flags are read only once, in startCamera, so a later change does not reach the beeper
     * or the sensor.
     */
    protected boolean beepEnabled = true;
    protected boolean proximityEnabled = true;
    public interface ResultCallback {
        void onBarcodeResult(PreviewView previewView, LifecycleCameraController cameraController, Barcode barcode);
    }

    /**
     * An empty array counts as granted; otherwise only the CAMERA grant is checked.
     */
    private boolean hasCameraPermission() {
        return cameraPermissions.length <= 0 || ContextCompat.checkSelfPermission(this, cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 初始化相机与条码扫描
     */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void startCamera() {
        LifecycleCameraController cameraController = new LifecycleCameraController(this);
        PreviewView previewView = findViewById(R.id.view_finder);
        // 先构建 BarcodeScannerOptions，再通过 BarcodeScanning.getClient(options) 创建 scanner
        BarcodeScannerOptions.Builder optionsBuilder = new BarcodeScannerOptions.Builder();
        // Only QR codes are decoded, so other symbologies never reach the callback.
        optionsBuilder.setBarcodeFormats(Barcode.FORMAT_QR_CODE);
        BarcodeScannerOptions options = optionsBuilder.build();
        barcodeScanner = BarcodeScanning.getClient(options);
        beeper = new Beeper(this);
        // The beep sound is switched by beepEnabled.
        beeper.setSoundEnabled(beepEnabled);
        proximitySensor = new ProximitySensor(this);
        proximitySensor.startListening();
        // Proximity handling is switched by proximityEnabled. Listening starts before this flag is
        // applied.
        proximitySensor.setEnabled(proximityEnabled);
        // 用分析器创建实例，然后将分析器连接到相机，传递回调方法。
        analyzer = new MlKitAnalyzer(Collections.singletonList(barcodeScanner), ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED, ContextCompat.getMainExecutor(this), result -> {
            // The analyzer calls this on the main executor for every analysed frame, so a new
            // TorchListener bound to this controller is handed to the sensor each time.
            proximitySensor.setListener(new TorchListener(cameraController));
            List<Barcode> barcodes = result.getValue(barcodeScanner);
            // When there is no usable code, the overlay is cleared and the URL touch handler is
            // dropped, so taps on old bounds do nothing.
            if (barcodes == null || barcodes.size() == 0 || barcodes.get(0) == null) {
                previewView.getOverlay().clear();
                previewView.setOnTouchListener((v, event) -> false); //no-op
                return;
            }
            // Only the first barcode is used. COORDINATE_SYSTEM_VIEW_REFERENCED puts its bounding
            // box in preview-view coordinates, so the touch handler can compare it with tap
            // positions directly.
            previewView.setOnTouchListener(new BarcodeTouchHandler(barcodes.get(0)).touchListener);
            // The beep and the callback fire on every frame that contains a code, not once per
            // distinct code.
            beeper.play();
            if (resultCallback != null) {
                resultCallback.onBarcodeResult(previewView, cameraController, barcodes.get(0));
            }
        });
        // Analysis results are delivered on the main executor, so resultCallback runs on the UI
        // thread.
        cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), analyzer);
        //如果用户已经授予权限，则启动相机，以实时显示相机实时数据。
        cameraController.bindToLifecycle(this);
        previewView.setController(cameraController);
    }

    @Override
    protected void initView() {
        //检查权限是否已授予（如果相机已授予）
        if (hasCameraPermission()) {
            startCamera();
        } else {
            //请求摄像机权限
            ActivityCompat.requestPermissions(this, cameraPermissions, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each object is null-checked because only startCamera creates them, and it never runs
        // when the permission was refused.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        if (beeper != null) {
            beeper.close();
        }
        if (proximitySensor != null) {
            proximitySensor.stopListening();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 is the request code passed in initView; results for other codes are left to super
        // alone.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // The activity closes after the toast, so startCamera never runs on this path.
                finish();
            }
        }
    }

    /**
     * 处理条码触摸事件的类，包装指向网址的条码。
     */
    static class BarcodeTouchHandler {

        /**
         * For URL barcodes this holds the link that the touch listener opens.
         */
        private String message = "";
        private Rect bounds;
        public View.OnTouchListener touchListener;

        @SuppressLint("ClickableViewAccessibility")
        BarcodeTouchHandler(Barcode barcode) {
            // A new handler is built for each frame with a code, so these bounds follow the latest
            // detection.
            bounds = barcode.getBoundingBox();

            // The default listener returns false, so touches on non-URL codes keep the preview's
            // normal handling.
            this.touchListener = (v, event) -> false;
            if (barcode.getValueType() != Barcode.TYPE_URL) {
                message = "Unsupported data type: " + barcode.getRawValue();
            } else {
                message = barcode.getUrl().getUrl();
                this.touchListener =
                        (v, event) -> {
                            // Only an ACTION_DOWN inside the code's box opens the link. The
                            // listener returns true for every event, so it consumes all touches
                            // while a URL code is shown.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(message));
                                    try {
                                        v.getContext().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(v.getContext(), "No app can open this link.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            return true;
                        };
            }
        }
    }
}
