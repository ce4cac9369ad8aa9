// Stand-in for the Play services Tasks API (shrunk name, as ML Kit's callers use it): a task that
// ends with a result or an exception; listeners added after the end run at once.
package b.b.a.b.d;

import java.util.ArrayList;
import java.util.List;

public class k {
    private boolean done;
    private Object result;
    private Exception exception;
    private final List<g_2> successListeners = new ArrayList<>();
    private final List<f_2> failureListeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized void setResult(Object value) {
        done = true;
        result = value;
        for (g_2 l : successListeners) {
            l.a(value);
        }
    }

    public synchronized void setException(Exception e) {
        done = true;
        exception = e;
        for (f_2 l : failureListeners) {
            l.a(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized k a(g_2 listener) {
        if (!done) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.a(result);
        }
        return this;
    }

    public synchronized k a(f_2 listener) {
        if (!done) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.a(exception);
        }
        return this;
    }
}
