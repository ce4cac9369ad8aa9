/*
 * Shows the camera preview on a SurfaceView and drives the Camera that the CameraUtils singleton
 * owns. The surface callbacks control the camera's life: surfaceCreated opens it, sets orientation
 * and preview size, and starts preview and focus, while surfaceDestroyed clears the cached size
 * and releases it. The host calls onStart and onStop to run the sensor controller, whose focus
 * events call focus(). switchCamera asks CameraUtils to swap to the other facing camera and then
 * repeats the surfaceCreated setup on the current holder.
 */
package cn.valnetia.liveness.idcamera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * A reference to the camera CameraUtils holds; it is null before the surface exists and after
     * release or a failed setup, and then focus, startPreview, switchFlashLight and takePhoto do
     * nothing.
     */
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Attached to the camera only inside surfaceCreated, so it must be set before the surface is
     * created to take effect.
     */
    private Camera.PreviewCallback previewCallback;
    private static String TAG = CameraPreview.class.getName();
    private AutoFocusManager mAutoFocusManager;
    private SensorController mSensorController;

    /**
     * Preview size cached by getCameraPreviewSize; it is reset on surface destruction and on
     * camera switch so that the size is chosen again for the new camera.
     */
    private Camera.Size size;

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this: it registers the view for surface events, keeps the screen on
     * while the view is shown, and takes the sensor controller from the application context.
     */
    private void init(Context context) {
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSensorController = SensorController.getInstance(context.getApplicationContext());
    }

    public void addCallback() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.addCallback(this);
        }
    }

    public void focus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(null);
            } catch (Exception e) {
                String message = "takePhoto " + e;
            }
        }
    }

    /**
     * Falls back to the shared camera without storing it in mCamera.
     */
    public Camera getCamera() {
        return mCamera != null ? mCamera : CameraUtils.getInstance().openCamera();
    }

    /**
     * Picks a preview size once and caches it; it also stores the shared camera in mCamera,
     * opening it if it is not open yet.
     */
    public Camera.Size getCameraPreviewSize() {
        if (size != null) return size;

        mCamera = CameraUtils.getInstance().openCamera();
        List<Camera.Size> sizeList = mCamera.getParameters().getSupportedPreviewSizes();
        List<Camera.Size> newList = new ArrayList<>(5);
        Camera.Size targetSize = null;

        // Collects up to five 4:3 sizes in list order and stops early at the first size that is
        // not 4:3 and is under 720 pixels high. For example, 1440x1080, 1280x960 and 1024x768 are
        // all kept.
        for (Camera.Size item : sizeList) {
            if (item.width * 3 == item.height * 4) {
                newList.add(item);
                if (newList.size() == 5) {
                    break;
                }
            } else if (item.height < 720) {
                break;
            }
        }


        // Uses the last size collected, which is 1024x768 in the example above.
        if (newList.size() > 0) {
            targetSize = newList.get(newList.size() - 1);
        } else {

            // Same scan for 16:9 sizes, such as 1920x1080 or 1280x720, used only when no 4:3 size
            // was found.
            for (Camera.Size item : sizeList) {
                if (item.width * 9 == item.height * 16) {
                    newList.add(item);
                    if (newList.size() == 5) {
                        break;
                    }
                } else if (item.height < 720) {
                    break;
                }
            }
            if (newList.size() > 0) {
                targetSize = newList.get(newList.size() - 1);
            }
        }

        // Last resort: a 4:3 target sized from the screen width. A width of 1080 gives a height of
        // 1440, so the target ratio passed on is 1080/1440 = 0.75.
        if (targetSize == null) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int screenHeight = screenWidth * 4 / 3;
            targetSize = CameraUtils.getInstance().getOptimalPreviewSize(sizeList, screenWidth, screenHeight);
        }

        size = targetSize;

        return targetSize;
    }

    /**
     * Adds the surface callback again, because surfaceDestroyed removes it, then sends the
     * sensor's focus events to autofocus.
     */
    public void onStart() {
        addCallback();
        if (mSensorController != null) {
            mSensorController.onStart();
            mSensorController.setCameraFocusListener(new SensorController.CameraFocusListener() {
                @Override
                public void onFocus() {
                    CameraPreview.this.focus();
                }
            });
        }
    }

    public void onStop() {
        if (mSensorController != null) {
            mSensorController.onStop();
        }
    }

    /**
     * Releases the camera shared through CameraUtils, so any other holder of that singleton loses
     * it as well.
     */
    public void release() {
        CameraUtils.getInstance().releaseCamera();
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
            mAutoFocusManager = null;
        }
        mCamera = null;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void startPreview() {
        if (mCamera != null)
            mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Opens the camera (or reuses the open one), attaches the preview callback and display, and
     * applies orientation and the chosen size before preview starts.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = CameraUtils.getInstance().openCamera();
        if (mCamera != null) {
            mCamera.setPreviewCallback(previewCallback);
            try {
                mCamera.setPreviewDisplay(holder);
                Camera.Parameters parameters = mCamera.getParameters();
                // In portrait, both the on-screen preview and the picture's rotation are turned 90
                // degrees; in landscape, 0.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mCamera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    mCamera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }
                // This call can also assign mCamera; it returns the same open camera because
                // CameraUtils caches it.
                Camera.Size size = getCameraPreviewSize();
                parameters.setPreviewSize(size.width, size.height);
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                focus();
            } catch (Exception e) {
                // Retries setup without setting a preview size, so the camera's default size is
                // used.
                String message = "Error setting mCamera preview: " + e.getMessage();
                try {
                    Camera.Parameters parameters = mCamera.getParameters();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mCamera.setDisplayOrientation(90);
                        parameters.setRotation(90);
                    } else {
                        mCamera.setDisplayOrientation(0);
                        parameters.setRotation(0);
                    }
                    mCamera.setParameters(parameters);
                    mCamera.startPreview();
                    focus();
                } catch (Exception ex) {
                    e.printStackTrace();
                    // If the retry also fails, this view drops its camera reference.
                    mCamera = null;
                }
            }
        }
    }

    /**
     * Clears the cached size and removes this callback before releasing the camera; onStart adds
     * the callback again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        size = null;
        holder.removeCallback(this);
        release();
    }

    /**
     * Switches the shared camera first, so that surfaceCreated's openCamera returns the new one;
     * the size is cleared so that it is chosen again for that camera.
     */
    public void switchCamera() {
        CameraUtils.getInstance().switchCamera();
        size = null;
        surfaceCreated(getHolder());
        startPreview();
    }

    /**
     * Toggles between torch and off, and returns true only when the torch was just turned on. It
     * returns false when the light was switched off, when the camera reports no flash mode, or
     * when no camera is open.
     */
    public boolean switchFlashLight() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getFlashMode() == null) {
                return false;
            }
            if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) { // 关闭状态
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
                return true;
            } else { // 开启状态
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        }
        return false;
    }

    @TargetApi(21)
    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * The picture reaches the caller only through the JPEG callback; shutter and raw callbacks are
     * not used.
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera != null) {
            try {
                mCamera.takePicture(null, null, callback);
            } catch (Exception e) {
                String message = "takePhoto " + e;
            }
        }
    }

}
