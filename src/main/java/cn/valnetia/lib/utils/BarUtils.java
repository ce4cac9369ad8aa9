package cn.valnetia.lib.utils;

import android.content.Context;
import android.content.res.Resources;

/** Sizes of the system bars. */
public final class BarUtils {

    private BarUtils() {
    }

    /** Height of the status bar in px, from the platform's status_bar_height; 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
