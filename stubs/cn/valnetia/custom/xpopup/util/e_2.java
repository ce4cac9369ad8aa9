// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name of
// XPopupUtils as some callers use it (a = rounded background, b and c = screen width).
package cn.valnetia.custom.xpopup.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class e_2 {

    public static Drawable a(int color, float tl, float tr, float br, float bl) {
        return XPopupUtils.createDrawable(color, tl, tr, br, bl);
    }

    public static int b(Context context) {
        return XPopupUtils.c(context);
    }

    public static int c(Context context) {
        return XPopupUtils.c(context);
    }
}
