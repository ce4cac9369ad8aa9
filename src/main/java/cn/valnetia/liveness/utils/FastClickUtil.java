package cn.valnetia.liveness.utils;

/**
 * The liveness library's own tap debounce. It keeps its own clock, apart from the app's
 * cn.valnetia.lib.utils.FastClickUtil: the app's submit tap and the verifyInfo call that its
 * network reply leads to fall in one window, and a shared clock would drop that call.
 */
public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True when the last accepted call was less than 500 ms ago; an accepted call restarts the window. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
