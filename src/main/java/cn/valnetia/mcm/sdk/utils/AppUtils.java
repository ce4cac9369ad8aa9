package cn.valnetia.mcm.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /** Whether the app is built debuggable. */
    public static boolean isAppDebug(Context context) {
        // Masks the manifest flags with FLAG_DEBUGGABLE; any nonzero bit means a debuggable build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
