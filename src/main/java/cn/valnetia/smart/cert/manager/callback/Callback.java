/*
 * Receives a request's outcome: a result, a coded error or a plain message.
 */
package cn.valnetia.smart.cert.manager.callback;

public interface Callback<T> {
    void onSuccess(T t);

    void onErrorCode(Integer code, String message);

    void onError(String message);

}
