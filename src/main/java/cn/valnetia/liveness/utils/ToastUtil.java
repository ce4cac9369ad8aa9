/*
 * Shows short toasts placed bottom-centre; the resource overload resolves its string and passes it
 * to the text overload.
 */
package cn.valnetia.liveness.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts near the bottom of the screen. */
public class ToastUtil {

    public static void showBottomToast(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // The offset lifts the toast an eighth of the screen height above the bottom edge, e.g.
        // 300 px on a 2400 px tall display.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                context.getResources().getDisplayMetrics().heightPixels / 8);
        toast.show();
    }

    public static void showBottomToast(Context context, int resId) {
        showBottomToast(context, context.getString(resId));
    }
}
