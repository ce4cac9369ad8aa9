package cn.valnetia.smart.cert.manager.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps files it fetches. */
public final class FileStorage {

    private FileStorage() {
    }

    /**
     * The app's own download directory on shared storage (no permission needed to write it), or a
     * folder in its internal files when no external storage is mounted. The app's FileProvider
     * shares both (res/xml/provider_paths).
     */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}
