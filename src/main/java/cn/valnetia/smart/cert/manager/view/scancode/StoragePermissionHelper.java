/*
 * Gates QR scanning on the read-storage permission. requestStoragePermission either continues at
 * once when the permission is held or asks Android for it, and onStoragePermissionResult handles
 * the answer once the activity forwards its permission callback.
 */
package cn.valnetia.smart.cert.manager.view.scancode;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {
    private static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    
    static void requestStoragePermission(@NonNull QrCodeScanningActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)){
            activity.hasCameraPermission();
        } else {
            // Request code 6 must match the check in onStoragePermissionResult, or the answer is
            // ignored there.
            ActivityCompat.requestPermissions(activity, storagePermissions, 6);
        }
    }
    
    static void onStoragePermissionResult(@NonNull QrCodeScanningActivity activity,
                                          int requestCode, int[] grantResults) {
        if (requestCode == 6) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.hasCameraPermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.startCamera();
            }
        }
    }
}
