// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): screen width helper
// under the name one caller uses.
package cn.valnetia.custom.xpopup.util;

import android.content.Context;

public class PopupUtils {

    public static int getScreenWidth(Context context) {
        return XPopupUtils.c(context);
    }
}
