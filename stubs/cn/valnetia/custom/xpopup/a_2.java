// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name of
// the XPopup class. a(color) sets the accent colour lists use for the checked row, c() reads it;
// a_3 is the builder (XPopup.Builder).
package cn.valnetia.custom.xpopup;

import android.content.Context;
import android.graphics.Color;

public class a_2 {
    private static int primaryColor = Color.parseColor("#1E88E5");

    public static void a(int color) {
        primaryColor = color;
    }

    public static int c() {
        return primaryColor;
    }

    public static class a_3 extends XPopup.Builder {
        public a_3(Context context) {
            super(context);
        }
    }
}
