/*
 * Writes a log string to a named file on external storage and returns whether the write succeeded.
 * It checks that storage is mounted and creates the directory if needed. It then overwrites the
 * file with the log and lets an optional callback add more before the file is closed.
 */
package cn.valnetia.lib.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 文件保存控制类
 */
public class LogFileSaver {

    public interface OnGetPrintWriterCallback {
        void onGetPrintWriter(PrintWriter printWriter);
    }

    /**
     * 保存文件到指定目录
     */
    public static boolean saveLogFile(String sdCardDir,
                               String fileName,
                               String log,
                               OnGetPrintWriterCallback onGetPrintWriterCallback) {


        // 判断SD卡是否存在，并且是否具有读写权限
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        // 确保目录存在，然后创建文件
        File dir = new File(sdCardDir);
        // If a plain file already sits at that path, mkdirs fails and nothing is written.
        if (dir.isDirectory() || dir.mkdirs()) {
            File file = new File(sdCardDir + File.separator + fileName);
            FileWriter fw = null;
            try {
                // Without the append flag, any existing file is truncated.
                fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                PrintWriter pw = new PrintWriter(bw);
                pw.println(log);
                if (onGetPrintWriterCallback != null) {
                    onGetPrintWriterCallback.onGetPrintWriter(pw);
                }
                pw.close();
                // PrintWriter swallows IOExceptions, so write or close failures show up only
                // through checkError.
                return !pw.checkError();
            } catch (IOException e) {
                e.printStackTrace();
                return false;

            }
        } else {
            return false;
        }
    }

    public static boolean saveLogFile(String sdCardDir, String fileName, String log) {
        return saveLogFile(sdCardDir, fileName, log, null);
    }
}
