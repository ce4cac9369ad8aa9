/*
 * Owns the one Camera object the app uses, created lazily through a holder-class singleton, and
 * tracks which camera is in use in cameraPosition. openCamera opens and caches the camera,
 * releaseCamera frees it, and switchCamera swaps between back and front cameras. CameraPreview
 * calls all three and uses getOptimalPreviewSize for its fallback size. Callers share one cached
 * camera, so release by one affects every other user.
 */
package cn.valnetia.liveness.idcamera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.List;

public class CameraUtils {

    private static final String TAG = "CameraUtils";

    /**
     * Cached open camera; it is null until openCamera succeeds and after releaseCamera.
     */
    private Camera mCamera;
    private int mCameraCount;

    /**
     * Starts at 1 (CAMERA_FACING_FRONT). openCamera uses the value directly as the camera id, and
     * switchCamera sets it to 0 for back or 1 for front.
     */
    private int cameraPosition = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static final CameraUtils getInstance() {
        return CameraUtilsHelper.INSTANCE;
    }

    private boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        }
        return false;
    }

    public static boolean hasFlash(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Among sizes whose width/height ratio is within 0.1 of width/height, returns the one whose
     * height is closest to the target. If no ratio matches, it returns the closest height overall.
     * For example, a target of 1440x1080 (ratio 1.33) picks 1440x1080 over 1280x720 (ratio 1.78,
     * skipped). A null or empty list gives null.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizeList, int width, int height) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) width / height;
        if (sizeList == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizeList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // A strict comparison means the first size wins when two sizes are equally close.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizeList) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * The holder argument is ignored; the method returns null when no camera is open, since the
     * resulting exception is caught, or when the call fails.
     */
    public List<Camera.Size> getSupportedPreviewSizes(SurfaceHolder holder) {
        try {
            return mCamera.getParameters().getSupportedPreviewSizes();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Returns the cached camera if there is one. Otherwise it opens camera id 1 when
     * cameraPosition is 1 and id 0 for any other value. It returns null when there are no cameras
     * or every attempt fails.
     */
    public Camera openCamera() {

        if (mCamera != null)
            return mCamera;

        try {
            Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
            mCameraCount = Camera.getNumberOfCameras();
            String message = "---当前可用摄像头个数：" + mCameraCount;
            // With no cameras, mCamera is still null here, so null is returned.
            if (mCameraCount < 1) {
                return mCamera;
            }
            try {
                if (cameraPosition == 1) {
                    Camera.getCameraInfo(cameraPosition, mCameraInfo);
                    cameraPosition = 1;
                    mCamera = Camera.open(1);
                    return mCamera;
                } else {
                    // Any value other than 1 is normalised to 0 before it is used as the camera
                    // id.
                    cameraPosition = 0;
                    Camera.getCameraInfo(cameraPosition, mCameraInfo);
                    mCamera = Camera.open(cameraPosition);
                    return mCamera;
                }
            } catch (Exception e) {
                // Reached when reading info for the chosen id, or opening it, throws; the method
                // then tries id 0 and sets cameraPosition from that camera's actual facing.
                if (mCameraCount > 0) {
                    try {
                        // Fall back to the first camera and record which way it faces
                        Camera.getCameraInfo(0, mCameraInfo);
                        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            cameraPosition = 1;
                            mCamera = Camera.open(0);
                        } else {
                            cameraPosition = 0;
                            mCamera = Camera.open(0);
                        }
                        return mCamera;
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception e) {
            String message = "---报异常，摄像头未正常打开" + e;
        }


        return mCamera;
    }

    /**
     * Detaches both preview callbacks and stops preview before releasing the camera.
     */
    public void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCameraPosition(int position) {
        cameraPosition = position;
    }

    /**
     * Looks for the first camera facing the other way from cameraPosition. It releases the current
     * camera, opens the one it found and flips the position. If no such camera exists, nothing
     * changes. An exception from Camera.open reaches the caller after the old camera is already
     * released.
     */
    public void switchCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraPosition == 0) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    releaseCamera();
                    mCamera = Camera.open(camIdx);
                    cameraPosition = 1;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera();
                    mCamera = Camera.open(camIdx);
                    cameraPosition = 0;
                    break;
                }
            }
        }
    }

    private CameraUtils() {
        super();
    }

    /**
     * The instance is created when this class is first used, which happens on the first
     * getInstance call.
     */
    private static final class CameraUtilsHelper {

        private static final CameraUtils INSTANCE = new CameraUtils();

    }
}
