/*
 * Both methods resolve the same disk cache directory through FileUtils, and cleanCache deletes
 * that whole directory.
 */
package cn.valnetia.liveness.compress;

import android.content.Context;

import cn.valnetia.liveness.utils.FileUtils;

public class ImagePath {

    // 清除压缩图片的本地目录
    public static void cleanCache(Context context) {
        FileUtils.deleteDir(getImagePath(context));
    }

    public static String getImagePath(Context context) {
        return FileUtils.getDiskCacheDir(context);
    }


}
