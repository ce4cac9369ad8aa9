package cn.valnetia.lib.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversion against the context's current display metrics. */
public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
