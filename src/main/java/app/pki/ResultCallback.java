/*
 * Callback through which a finished QrResult is handed to its receiver.
 */
package app.pki;

/**
 * 结果回调接口
 */
public interface ResultCallback {

    void onResult(QrResult qrResult);

}
