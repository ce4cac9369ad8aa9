// Stand-in for CameraX's LifecycleCameraController (androidx.camera:camera-view, not served by the
// registries this build uses). The camera is a device: this stand-in camera opens while the bound
// lifecycle is started, has no flash unit (so the torch stays off), and a picture it takes is a
// placeholder: a grey 640x480 JPEG written to the requested file.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.TorchState;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class LifecycleCameraController {
    private static final CameraInfo NO_FLASH_CAMERA = () -> false;

    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private LifecycleOwner owner;
    private boolean open;
    private ImageAnalysis.Analyzer analyzer;

    private final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner o) {
            open = true;
        }

        @Override
        public void onStop(LifecycleOwner o) {
            open = false;
        }

        @Override
        public void onDestroy(LifecycleOwner o) {
            o.getLifecycle().removeObserver(this);
            owner = null;
        }
    };

    public LifecycleCameraController(Context context) {
    }

    public void setCameraSelector(CameraSelector selector) {
        cameraSelector = selector;
    }

    /** Opens the camera while the owner is started, closes it when stopped. */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        if (owner != null) {
            owner.getLifecycle().removeObserver(observer);
        }
        owner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(observer);
    }

    /** The open camera, or null when none is open. */
    public CameraInfo getCameraInfo() {
        return open ? NO_FLASH_CAMERA : null;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    /** Turns the torch on or off; a camera without a flash unit keeps it off. */
    public void enableTorch(boolean on) {
        CameraInfo info = getCameraInfo();
        torchState.setValue(on && info != null && info.hasFlashUnit() ? TorchState.ON : TorchState.OFF);
    }

    /** Frames of this stand-in camera would go to the analyzer; it delivers none. */
    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void clearImageAnalysisAnalyzer() {
        analyzer = null;
    }

    /** The torch control of the open camera, or null when none is open. */
    public CameraControl getCameraControl() {
        return open ? this::enableTorch : null;
    }

    /** Takes a picture into the options' file; the callback runs on the executor. */
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        if (!open) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCapture.ERROR_CAMERA_CLOSED, "camera is not open", null)));
            return;
        }
        File file = options.getFile();
        new Thread(() -> {
            try {
                Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
                try (OutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    picture.recycle();
                }
                executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(file)));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCapture.ERROR_FILE_IO, "cannot write " + file, e)));
            }
        }, "camera-capture").start();
    }
}
