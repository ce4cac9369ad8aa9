/*
 * Holds one static method taking a callback, an error code and a message.
 */
package cn.valnetia.smart.cert.manager.callback;

public final class CallbackHelper {

    public static void notifyError(Callback callback, Integer code, String message) {
    }
}
