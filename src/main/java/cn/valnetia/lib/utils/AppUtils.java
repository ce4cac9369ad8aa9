package cn.valnetia.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.valnetia.lib.BaseApplication;

import java.io.File;

/** Facts about and actions on the running app. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether the app is a debuggable build. */
    public static boolean isAppDebug() {
        ApplicationInfo info = BaseApplication.getApplication().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Opens the system installer for an APK file. The file is shared through the app's
     * FileProvider, whose authority is the package name followed by ".fileprovider".
     */
    public static void installApp(File apk) {
        Context context = BaseApplication.getApplication();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
