/*
 * Gates UploadMouldActivity's camera, gallery and submit actions on runtime permissions. Each
 * request method first checks the permissions already held and, if granted, calls straight back
 * into the activity; otherwise it asks for them under its own request code (8 camera, 9 storage,
 * 10 camera for submit, 11 camera plus storage for submit). The activity forwards every result to
 * handlePermissionResult, which runs the action on grant. Submit arguments are parked in static
 * pending objects until the result arrives and are cleared after it. A second submit request made
 * before then replaces the first.
 */
package cn.valnetia.smart.cert.manager.view.order;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.GrantableRequest;

/**
 * 权限请求辅助类。
 *
 * <p>封装对 {@link UploadMouldActivity} 的相机、存储权限请求，
 * 以及授权结果回调。</p>
 */
final class UploadMouldPermissionHelper {

    // ── 权限常量 ─────────────────────────────────────────────────────────────

    private static final String[] cameraPermission         = {"android.permission.CAMERA"};
    /**
     * The activity asks for storage read only on Android 6–9.
     */
    private static final String[] storagePermission        = {"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Same permission as cameraPermission, but the submit path pairs it with request code 10, so
     * its grant resumes a parked submit instead of opening the camera.
     */
    private static final String[] cameraPermissionForSubmit = {"android.permission.CAMERA"};
    /**
     * Order matters: showStorageDenied reads grantResults[0] as camera and grantResults[1] as
     * storage.
     */
    private static final String[] cameraStoragePermissions  = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * At most one parked request of each kind; the fields are static and outlive the activity, so
     * they reach it only through a weak reference.
     */
    private static GrantableRequest pendingCameraRequest;
    private static GrantableRequest pendingCameraStorageRequest;

    // ── 请求方法 ─────────────────────────────────────────────────────────────

    static void requestCamera(@NonNull UploadMouldActivity target) {
        // When the permission is already granted, the action runs at once with no dialog and no
        // result callback.
        if (PermissionUtils.hasSelfPermissions(target, cameraPermission)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermission, 8);
        }
    }

    static void requestStorage(@NonNull UploadMouldActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermission)) {
            target.pickFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, storagePermission, 9);
        }
    }

    static void requestCameraStorageSubmit(@NonNull UploadMouldActivity target,
                                            String orderFlowId,
                                            String companyId,
                                            String doc1Path,
                                            String doc2Path) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.submitInfo(orderFlowId, companyId, doc1Path, doc2Path);
        } else {
            // The arguments are captured now because the grant arrives later, in a separate
            // callback.
            pendingCameraStorageRequest = new PendingCameraStorageUpload(
                    target, orderFlowId, companyId, doc1Path, doc2Path);
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, 11);
        }
    }

    static void requestCameraSubmit(@NonNull UploadMouldActivity target,
                                    String orderFlowId,
                                    String companyId,
                                    String doc1Path,
                                    String doc2Path) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissionForSubmit)) {
            target.submitDirect(orderFlowId, companyId, doc1Path, doc2Path);
        } else {
            pendingCameraRequest = new PendingCameraUpload(
                    target, orderFlowId, companyId, doc1Path, doc2Path);
            ActivityCompat.requestPermissions(target, cameraPermissionForSubmit, 10);
        }
    }

    // ── 权限结果回调 ─────────────────────────────────────────────────────────

    static void handlePermissionResult(@NonNull UploadMouldActivity target,
                                        int requestCode,
                                        int[] grantResults) {
        // A denial shows the activity's message only when no rationale would be shown, which after
        // a denial means the user chose not to be asked again; an ordinary denial stays silent.
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermission)) {
                    target.showCameraDenied();
                }
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermission)) {
                    target.showStorageDenied();
                }
                break;
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a code-10 result that arrives with no submit parked.
                    if (pendingCameraRequest != null) {
                        pendingCameraRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissionForSubmit)) {
                    target.showCameraDenied();
                }
                // Cleared on both grant and denial, so a parked submit runs at most once.
                pendingCameraRequest = null;
                break;
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCameraStorageRequest != null) {
                        pendingCameraStorageRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showStorageDenied();
                }
                pendingCameraStorageRequest = null;
                break;
            // Any other request code does not belong to this helper and is ignored.
            default:
                break;
        }
    }

    // ── 内部类：权限授权后的待执行请求 ───────────────────────────────────────

    private static final class PendingCameraStorageUpload implements GrantableRequest {
        /**
         * Weak so that the static pending field does not keep a closed activity reachable.
         */
        private final WeakReference<UploadMouldActivity> activityRef;
        private final String orderFlowId;
        private final String companyId;
        private final String doc1Path;
        private final String doc2Path;

        private PendingCameraStorageUpload(@NonNull UploadMouldActivity target,
                                           String orderFlowId,
                                           String companyId,
                                           String doc1Path,
                                           String doc2Path) {
            this.activityRef = new WeakReference<>(target);
            this.orderFlowId = orderFlowId;
            this.companyId   = companyId;
            this.doc1Path    = doc1Path;
            this.doc2Path    = doc2Path;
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
            // Null once the activity has been collected; the parked submit is then dropped.
            UploadMouldActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.submitInfo(orderFlowId, companyId, doc1Path, doc2Path);
        }
    }

    private static final class PendingCameraUpload implements GrantableRequest {
        private final WeakReference<UploadMouldActivity> activityRef;
        private final String orderFlowId;
        private final String companyId;
        private final String doc1Path;
        private final String doc2Path;

        private PendingCameraUpload(@NonNull UploadMouldActivity target,
                                     String orderFlowId,
                                     String companyId,
                                     String doc1Path,
                                     String doc2Path) {
            this.activityRef = new WeakReference<>(target);
            this.orderFlowId = orderFlowId;
            this.companyId   = companyId;
            this.doc1Path    = doc1Path;
            this.doc2Path    = doc2Path;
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
            // Same replay as the camera-plus-storage case, but it goes through submitDirect.
            UploadMouldActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.submitDirect(orderFlowId, companyId, doc1Path, doc2Path);
        }
    }
}
