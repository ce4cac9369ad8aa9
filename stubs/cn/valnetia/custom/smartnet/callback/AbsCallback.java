// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet): the common base of its
// callbacks. The reply is turned into T on the network thread; every report reaches the callback
// on the Android main thread.
package cn.valnetia.custom.smartnet.callback;

import android.os.Handler;
import android.os.Looper;

import cn.valnetia.custom.smartnet.j.c_2;
import cn.valnetia.custom.smartnet.j.d_2;

public abstract class AbsCallback<T> {
    private static Handler mainHandler;

    /** Reads the body of a successful reply; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void dispatchStart(cn.valnetia.custom.smartnet.k.e.d_2<?, ?> request) {
    }

    public void dispatchProgress(c_2 progress) {
    }

    public abstract void dispatchSuccess(d_2<T> response);

    public abstract void dispatchError(d_2<T> response);

    public static synchronized void runOnMainThread(Runnable task) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    static void logError(cn.valnetia.custom.smartnet.model.Response<?> response) {
        android.util.Log.w("SmartNet", "request failed: " + response.message());
    }
}
