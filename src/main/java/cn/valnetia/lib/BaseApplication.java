package cn.valnetia.lib;

import android.app.Application;
import android.content.Intent;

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
     * Started from the application itself (outside any activity, e.g. the forced re-login), a
     * screen needs a task of its own.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    /**
     * Runs once at the end of onCreate; subclasses put their start-up work here.
     */
    protected void init() {
    }
}
