/*
 * Handles runtime permissions for MainActivity. requestStoragePermission calls reloadHome at once
 * when write-storage access is already held; otherwise it asks the system using request code 5.
 * The activity later passes the outcome to handleRequestPermissionsResult. That method dispatches
 * on the request code: 4 for camera and 5 for storage.
 */
package cn.valnetia.smart.cert.manager.view;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissions {

    private static final String[] cameraPermissions = {"android.permission.CAMERA"};

    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(@NonNull MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.reloadHome();
        } else {
            // Code 5 must stay equal to the storage case in handleRequestPermissionsResult, or the
            // grant will never reach reloadHome.
            ActivityCompat.requestPermissions(target, storagePermissions, 5);
        }
    }

    static void handleRequestPermissionsResult(@NonNull MainActivity target, int requestCode, int[] grantResults) {
        // 4: 相机权限，5: 存储权限
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCertAndScan();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                    // A denial leads to showNetworkError only when the system says no rationale
                    // should be shown; a denial that still allows a rationale does nothing.
                    target.showNetworkError();
                }
                break;
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.reloadHome();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    // The storage case works like the camera one: only a denial with no rationale
                    // to show reaches showLoadFailure.
                    target.showLoadFailure();
                }
                break;
            default:
                break;
        }
    }
}
