package cn.valnetia.smart.cert.manager.device;

import android.content.Context;

import cn.valnetia.lib.crash.CrashContext;

/**
 * Hands the application context, once per process, to the bundled libraries that keep one of
 * their own (the crash/log reporting library's CrashContext). Apps calls it from init().
 */
public final class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private boolean initialized;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) return;
        CrashContext.init(context.getApplicationContext());
        initialized = true;
    }
}
