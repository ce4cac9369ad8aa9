/*
 * Shows one reusable, non-cancelable warning dialog that offers to open this app's system settings
 * page. The helper is a lazily created singleton. The dialog is built on the first show, and after
 * that only its message changes until reset drops both the dialog and the instance.
 */
package cn.valnetia.smart.cert.manager.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.valnetia.smart.cert.manager.R;

public class AlertDialogHelper {
    private AlertDialog dialog = null;
    private static AlertDialogHelper instance = null;

    private AlertDialogHelper() {

    }

    public static AlertDialogHelper getInstance() {
        if (instance == null) {
            instance = new AlertDialogHelper();
        }
        return instance;
    }

    /**
     * The title, the buttons and the context used by the settings button all come from the first
     * call; later calls only swap in the new message text.
     */
    public void show(Context context, String tips) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle(R.string.warm);
            dialog.setMessage(tips);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.goto_setting), (dialog, which) -> openAppSettings(context));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {
                // nothing
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setMessage(tips);
        }
        dialog.show();
    }

    /**
     * Opens the details page for this package; if starting that activity throws, it falls back to
     * the general settings screen instead.
     */
    private void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public void reset() {
        dialog = null;
        instance = null;
    }
}
