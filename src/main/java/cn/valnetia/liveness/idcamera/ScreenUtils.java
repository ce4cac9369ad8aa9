package cn.valnetia.liveness.idcamera;

import android.content.Context;

public class ScreenUtils {

    /** The display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
