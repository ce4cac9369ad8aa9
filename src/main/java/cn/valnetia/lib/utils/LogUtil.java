package cn.valnetia.lib.utils;

import android.util.Log;

import androidx.annotation.StringRes;

import cn.valnetia.lib.crash.CrashContext;

/**
 * Tagged logging: LogUtil.tag("Screen").i("text"). Output goes to logcat while
 * BaseConstant.LOGGABLE is set; errors are also handed to the report hook given to init(), with
 * the tag as action.
 */
public final class LogUtil {

    /**
     * Receives each error logged through e(): the tag and the message (with the stack trace when a
     * throwable is given).
     */
    public interface Report {
        void up(String action, String errorMessage);
    }

    private static volatile Report report;

    private final String tag;

    private LogUtil(String tag) {
        this.tag = tag == null ? "LogUtil" : tag;
    }

    public static void init(Report report) {
        LogUtil.report = report;
    }

    public static LogUtil tag(String tag) {
        return new LogUtil(tag);
    }

    public void d(String msg) {
        if (BaseConstant.LOGGABLE) Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs the text of a string resource of the application.
     */
    public void d(@StringRes int resId) {
        d(CrashContext.getInstance().getString(resId));
    }

    public void i(String msg) {
        if (BaseConstant.LOGGABLE) Log.i(tag, String.valueOf(msg));
    }

    /** Logs a string resource by its id. */
    public void i(int resId) {
        i("string resource " + resId);
    }

    public void e(String msg) {
        if (BaseConstant.LOGGABLE) Log.e(tag, String.valueOf(msg));
        up(String.valueOf(msg));
    }

    /** Logs a string resource by its id. */
    public void e(int resId) {
        e("string resource " + resId);
    }

    public void e(String msg, Throwable tr) {
        if (BaseConstant.LOGGABLE) Log.e(tag, String.valueOf(msg), tr);
        up(msg + "\n" + Log.getStackTraceString(tr));
    }

    private void up(String errorMessage) {
        Report hook = report;
        if (hook != null) {
            hook.up(tag, errorMessage);
        }
    }
}
