/*
 * Reads a photo's EXIF orientation tag and turns it into the clockwise degrees needed to show it
 * upright.
 */
package cn.valnetia.liveness.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /** The clockwise rotation (0, 90, 180 or 270) the photo's EXIF orientation asks for; 0 when unknown. */
    public static int decodeImageDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations fall here too, so they report 0 and no flip
                // is expressed.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable or missing file also gives 0, the same result as an upright photo.
            return 0;
        }
    }
}
