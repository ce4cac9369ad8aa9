package cn.valnetia.smart.cert.manager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Local image files of the upload screens: showing a picked or photographed image, and removing
 * the image folder when the screen goes.
 */
public final class FileStorage {

    private FileStorage() {
    }

    /** The image at path as a drawable, or null when it cannot be decoded. */
    public static Drawable loadDrawable(Context context, String path) {
        if (path == null) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Deletes a file, or a folder with everything in it; a missing file is no error. */
    public static void deleteFile(File file) {
        if (file == null) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }
}
