/*
 * Gates SetServerActivity's QR scanner on camera permission. The scanner opens at once if the
 * permission is held. Otherwise it opens after handleCameraPermissionResult sees a grant under
 * request code 7.
 */
package cn.valnetia.smart.cert.manager.view;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SetServerPermissions {

    private static final String[] cameraPermissions = {"android.permission.CAMERA"};

    static void requestCameraPermission(@NonNull SetServerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.openQrScanner();
        } else {
            // Code 7 has to match the check in handleCameraPermissionResult.
            ActivityCompat.requestPermissions(target, cameraPermissions, 7);
        }
    }

    static void handleCameraPermissionResult(@NonNull SetServerActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 7) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openQrScanner();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                // The permission dialog appears only when the request is denied and the system
                // reports no rationale to show; any other denial stays silent.
                target.showPermissionDialog();
            }
        }
    }
}
