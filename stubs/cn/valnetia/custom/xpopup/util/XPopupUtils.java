// Stand-in for the XPopup popup library's XPopupUtils (renamed cn.valnetia.custom.xpopup), written
// from this app's calls: dp to px, screen width, and a rounded solid background.
package cn.valnetia.custom.xpopup.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class XPopupUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in px. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A solid colour with the four corner radii (px) top-left, top-right, bottom-right, bottom-left. */
    public static Drawable createDrawable(int color, float tl, float tr, float br, float bl) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
