package cn.valnetia.lib.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time from any thread: a new one replaces the one on screen. With a layout
 * set through setView, the text goes into its android:id/message view.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static int layoutId;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application application) {
        ToastUtils.application = application;
    }

    /** Layout of the toast; it must hold a TextView with the id android:id/message. */
    public static void setView(int layoutId) {
        ToastUtils.layoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void show(int resId) {
        show(application.getText(resId));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        // Gravity is read now, so a later setGravity does not move this toast.
        final int g = gravity, x = xOffset, y = yOffset;
        runOnMain(() -> {
            cancelCurrent();
            Toast toast;
            if (layoutId != 0) {
                View view = LayoutInflater.from(application).inflate(layoutId, null);
                ((TextView) view.findViewById(android.R.id.message)).setText(text);
                toast = new Toast(application);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            }
            if (g != 0) {
                toast.setGravity(g, x, y);
            }
            current = toast;
            toast.show();
        });
    }

    public static void cancel() {
        runOnMain(ToastUtils::cancelCurrent);
    }

    private static void cancelCurrent() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
