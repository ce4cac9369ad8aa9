package cn.valnetia.mcm.sdk.listener;

import cn.valnetia.mcm.sdk.data.entity.Certificate;

import java.util.List;

/**
 * Receives the certificates a query found, or why it failed. T only names what the caller asked
 * for; the data always arrives as a list of certificates.
 */
public interface DataListener<T> {

    void onData(List<Certificate> data);

    void onError(String message);
}
