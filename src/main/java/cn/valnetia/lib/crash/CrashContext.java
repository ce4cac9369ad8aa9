/*
 * Supplies a process-wide Context for the crash library. A context passed to init is stored in a
 * static field. If none was given, getInstance finds the running Application through reflection on
 * ActivityThread and caches it. When neither works, callers get a NullPointerException.
 */
package cn.valnetia.lib.crash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class CrashContext {

    /**
     * Shared by every caller; set by init or filled lazily by getInstance.
     */
    private static Context application;

    private CrashContext() {
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    private static Application getApplicationByReflect() {
        try {
            // ActivityThread is not part of the public SDK, so the lint check is suppressed for
            // this lookup.
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke gets a null receiver.
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after any reflection failure, so every failure path ends in the same exception.
        throw new NullPointerException("u should init first");
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Context getInstance() {
        if (application == null) {
            application = getApplicationByReflect();
        }
        return application;
    }

    public static void init(Context context) {
        application = context;
    }
}
