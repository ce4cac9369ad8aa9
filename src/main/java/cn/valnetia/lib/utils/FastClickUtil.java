/*
 * Debounces clicks by reporting whether a call comes within 500 ms of the last accepted one.
 */
package cn.valnetia.lib.utils;

public class FastClickUtil {
    private static long lastClickTime;
    private static int INTERVAL = 500;

    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime < INTERVAL){
            return true;
        }
        // Only accepted clicks move the window; rejected ones never extend it.
        lastClickTime = currentTime;
        return false;
    }
}
