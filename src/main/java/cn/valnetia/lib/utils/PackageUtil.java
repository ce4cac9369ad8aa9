package cn.valnetia.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Name and version of the running app; init(context) first (BaseApplication does). */
public final class PackageUtil {

    private static final PackageUtil INSTANCE = new PackageUtil();

    private Context context;

    private PackageUtil() {
    }

    public static PackageUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's label. */
    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The manifest's versionName; "" if the package cannot be read. */
    public String getLocalVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
