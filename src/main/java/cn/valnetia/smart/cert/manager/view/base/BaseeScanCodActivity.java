/*
 * Base activity that scans QR codes from the camera preview and reports each hit to a subclass
 * through ScanResultListener. initView starts the camera at once if camera permission is granted,
 * and otherwise requests it with code 10; onRequestPermissionsResult then either starts the camera
 * or shows a toast and finishes. startCamera creates the ML Kit scanner, beep and feedback
 * helpers, and an MlKitAnalyzer, then binds a LifecycleCameraController to this activity. For each
 * result the analyzer takes the first barcode, installs a touch handler, beeps and calls the
 * listener. onDestroy releases whichever helpers were created.
 */
package cn.valnetia.smart.cert.manager.view.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.scan.ScanFeedback;
import cn.valnetia.smart.cert.manager.scan.BeepManager;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.Collections;
import java.util.List;

public abstract class BaseeScanCodActivity<Presenter extends BasePresenter, VB extends ViewBinding> extends BaseActivity<Presenter, VB> {

    /** ---------------------------------------- 参数 start ---------------------------------------- **/

    private final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Created in startCamera, so it stays null if permission is never granted; onDestroy checks
     * for that.
     */
    protected BarcodeScanner barcodeScanner;
    private BeepManager beepManager;
    private ScanFeedback scanFeedback;
    /**
     * Both flags are read once, in startCamera, so a subclass must set them before initView runs;
     * later changes never reach the helpers.
     */
    protected boolean beepEnabled = true;
    protected boolean vibrateEnabled = true;
    protected MlKitAnalyzer mlKitAnalyzer;
    /**
     * Called on the main executor with the first barcode of every non-empty result; while null,
     * hits only beep and get a touch handler.
     */
    protected ScanResultListener resultListener;

    /** ---------------------------------------- 参数 end ---------------------------------------- **/

    private boolean hasCameraPermission() {
        // Only the first entry is checked. An empty array would count as granted.
        return requiredPermissions.length <= 0 || ContextCompat.checkSelfPermission(this, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 matches the request code used in initView; results for other codes are ignored.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // Scanning cannot run without the camera, so the screen closes instead of waiting.
                finish();
            }
        }
    }

    @Override
    protected void initView(Context context, View view) {
        if (hasCameraPermission()) {
            // 获取到权限了
            startCamera();
        } else {
            // 需要申请权限
            ActivityCompat.requestPermissions(this, requiredPermissions, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the path where permission was refused and startCamera never ran.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        if (beepManager != null) {
            beepManager.close();
        }
        if (scanFeedback != null) {
            scanFeedback.stop();
        }
    }

    /** ---------------------------------------- 业务 start ---------------------------------------- **/

    private void startCamera() {
        LifecycleCameraController controller = new LifecycleCameraController(this);
        PreviewView previewView = findViewById(R.id.previewView);

        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        barcodeScanner = BarcodeScanning.getClient(options);
        beepManager = new BeepManager(this);
        beepManager.setBeepEnabled(beepEnabled);
        scanFeedback = new ScanFeedback(this);
        scanFeedback.start();
        scanFeedback.setVibrateEnabled(vibrateEnabled);

        // View-referenced coordinates put barcode bounding boxes in PreviewView pixels, which
        // BarcodeTouchHandler compares directly against touch positions.
        mlKitAnalyzer = new MlKitAnalyzer(
                Collections.singletonList(barcodeScanner),
                ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(this), result -> {
            // Passes scanFeedback a task that reinstalls this same analyzer on the controller;
            // ScanFeedback decides when it runs.
            scanFeedback.schedule(() -> controller.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), mlKitAnalyzer));
            // 处理结果
            List<Barcode> barcodes = result.getValue(barcodeScanner);
            // With no usable barcode, the overlay is cleared and a listener returning false lets
            // touches pass through to the preview.
            if ((barcodes == null) || (barcodes.size() == 0) || (barcodes.get(0) == null)) {
                previewView.getOverlay().clear();
                previewView.setOnTouchListener((v, event) -> false); //是否拦截事件
                return;
            }
            // Prepare the android UI to prepare the barcode content
            previewView.setOnTouchListener(new BarcodeTouchHandler(barcodes.get(0)).touchListener);
            beepManager.playBeep();
            if (resultListener != null) {
                resultListener.onBarcodeResult(previewView, controller, barcodes.get(0));
            }
        });

        // The analyzer is set before binding to the lifecycle, and the controller is attached to
        // the preview last.
        controller.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), mlKitAnalyzer);
        controller.bindToLifecycle(this);
        previewView.setController(controller);
    }

    /**
     * Contains the logic to prepare the android UI for a supported data type found in the barcode
     */
    static class BarcodeTouchHandler {

        /**
         * View-space box of the barcode; the URL listener uses it to tell taps on the code from
         * taps elsewhere.
         */
        private Rect bounds;
        private String message = "";
        public View.OnTouchListener touchListener;

        @SuppressLint("ClickableViewAccessibility")
        BarcodeTouchHandler(Barcode barcode) {
            bounds = barcode.getBoundingBox();

            // Default touchListener to be used if the data type is not supported
            touchListener = (v, event) -> false;

            // Only URL barcodes get an active listener. For any other type the message keeps the
            // raw value, and touches pass through.
            if (barcode.getValueType() == Barcode.TYPE_URL) {
                message = barcode.getUrl().getUrl();
                touchListener = (v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touch coordinates are truncated to int before the containment test, so a
                        // tap at (10.9, 5.2) is tested as (10, 5).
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
                    // Returning true consumes every touch event while a URL code is shown,
                    // including touches outside the box.
                    return true;
                };
            } else {
                message = "Unsupported data type: " + barcode.getRawValue();
            }
        }

    }

    public interface ScanResultListener {
        /**
         * barcode result callback
         *
         * @param previewView preview view
         * @param controller preview controller
         * @param barcode result
         */
        void onBarcodeResult(PreviewView previewView, LifecycleCameraController controller, Barcode barcode);
    }

    /** ---------------------------------------- 业务 end ---------------------------------------- **/

}
