package cn.valnetia.liveness.utils;

import android.util.Log;

/**
 * The liveness library's log calls, handed to android.util.Log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
