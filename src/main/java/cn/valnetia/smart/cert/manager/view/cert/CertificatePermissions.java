/*
 * Gates two identity-check actions of CertificateActivity behind runtime permissions: the camera
 * alone, or the camera together with external-storage reads. When the permissions are already
 * held, the activity method runs at once. Otherwise a pending request is parked in a static field
 * and the system is asked, using request code 0 or 1. The activity must forward its permission
 * result to onRequestPermissionsResult here. That method runs the parked request on a full grant,
 * or tells the activity about the denial, and then clears the field. Parked requests hold the
 * activity only weakly.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.GrantableRequest;

final class CertificatePermissions {
    /**
     * Used with request code 0, which routes the result to case 0 below.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Both CAMERA and READ_EXTERNAL_STORAGE must be granted for the retry path (request code 1).
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Only one camera request can be parked; a second requestCamera call before the result arrives
     * replaces the first, so only the newest certId is resumed.
     */
    private static GrantableRequest pendingCameraRequest;

    private static GrantableRequest pendingStorageRequest;

    /**
     * The grant check runs first, so an already-permitted user never sees a dialog and
     * startIdentityCheck runs synchronously.
     */
    static void requestCamera(@NonNull CertificateActivity target, String certId) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.startIdentityCheck(certId);
        } else {
            pendingCameraRequest = new CameraPermissionRequest(target, certId);
            // Request code 0 here must stay in step with the case labels in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 0);
        }
    }

    static void requestCameraAndStorage(@NonNull CertificateActivity target, String certId) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.startIdentityCheckRetry(certId);
        } else {
            pendingStorageRequest = new CameraStoragePermissionRequest(target, certId);
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, 1);
        }
    }

    /**
     * Request codes other than 0 and 1 fall through the switch untouched, leaving both pending
     * fields as they are.
     */
    static void onRequestPermissionsResult(@NonNull CertificateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // verifyPermissions requires every entry of grantResults to be granted, so one
                // refused permission counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCameraRequest != null) {
                        pendingCameraRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.showCameraDenied();
                }
                // Cleared on every outcome, so a late or duplicate result cannot start the
                // identity check twice.
                pendingCameraRequest = null;
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingStorageRequest != null) {
                        pendingStorageRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.showPermissionDenied();
                }
                pendingStorageRequest = null;
                break;
        }
    }

    private static final class CameraPermissionRequest implements GrantableRequest {
        /**
         * A weak reference lets the activity be collected while the system dialog is open; grant
         * then becomes a no-op.
         */
        private final WeakReference<CertificateActivity> activityRef;
        private final String certId;

        private CameraPermissionRequest(@NonNull CertificateActivity target, String certId) {
            activityRef = new WeakReference<>(target);
            this.certId = certId;
        }

        // No rationale is shown first, so nothing resumes or cancels a parked request.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            CertificateActivity target = activityRef.get();
            // The activity may already be gone by the time the user answers, so the check is
            // skipped silently.
            if (target == null) return;
            target.startIdentityCheck(certId);
        }
    }

    private static final class CameraStoragePermissionRequest implements GrantableRequest {
        private final WeakReference<CertificateActivity> activityRef;
        private final String certId;

        private CameraStoragePermissionRequest(@NonNull CertificateActivity target, String certId) {
            activityRef = new WeakReference<>(target);
            this.certId = certId;
        }

        // No rationale is shown first, so nothing resumes or cancels a parked request.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            // Same rule as the camera request: a collected activity means the retry is dropped
            // without notice.
            CertificateActivity target = activityRef.get();
            if (target == null) return;
            target.startIdentityCheckRetry(certId);
        }
    }
}
