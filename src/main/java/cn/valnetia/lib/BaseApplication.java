package cn.valnetia.lib;

import android.app.Application;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.PackageUtil;
import cn.valnetia.lib.utils.ToastUtil;

/**
 * Application base of the library: keeps the running instance for getApplication(), lets
 * ActivityLifecycleManager follow every activity, readies the toast and package helpers, then runs
 * the subclass's init() hook.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        ToastUtil.init(this);
        PackageUtil.getInstance().init(this);
        init();
    }

    /**
     * Runs once at the end of onCreate; subclasses put their start-up work here.
     */
    protected void init() {
    }
}
