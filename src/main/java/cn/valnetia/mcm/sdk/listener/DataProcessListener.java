package cn.valnetia.mcm.sdk.listener;

/**
 * Result of a background key operation (sign, decrypt, envelope), or that it was cancelled.
 */
public interface DataProcessListener<T> {

    void onResult(T result);

    void onCancel();
}
