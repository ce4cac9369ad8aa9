/*
 * Runtime-permission gate for the step-four screen. Each request method goes straight to the
 * activity's action when the permission is already held; otherwise it asks with request code 2 for
 * CAMERA or 3 for READ_EXTERNAL_STORAGE. handlePermissionResult, fed from the activity's
 * onRequestPermissionsResult, then resumes the action or reports the denial for those codes.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateEnterpriseStep4Permissions {

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestCameraPermission(@NonNull CreateEnterpriseStep4Activity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.openCamera();
            return;
        }
        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 2);
    }

    static void requestStoragePermission(@NonNull CreateEnterpriseStep4Activity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.pickFromGallery();
            return;
        }
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 3);
    }

    static void handlePermissionResult(@NonNull CreateEnterpriseStep4Activity activity,
                                       int requestCode,
                                       int[] grantResults) {
        // On denial the dialog appears only when the system would no longer show a rationale, as
        // after the user chose not to be asked again. A plain first denial stays silent.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openCamera();
                return;
            }
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                activity.showCameraPermissionDenied();
            }
            return;
        }
        // Any code other than 2 or 3 passes through with no effect.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.pickFromGallery();
                return;
            }
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showStoragePermissionDenied();
            }
        }
    }
}
