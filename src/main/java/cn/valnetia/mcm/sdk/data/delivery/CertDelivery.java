/*
 * Plain mutable holder: each of its three fields has a getter and setter, and they start as false,
 * null and null until set.
 */
package cn.valnetia.mcm.sdk.data.delivery;

import cn.valnetia.mcm.sdk.data.entity.Certificate;

import java.util.List;

/**
 * Certificates found by a background query, handed from the worker to the listener.
 */
public class CertDelivery {
    private boolean success;
    private String message;
    private List<Certificate> certificates;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Certificate> getCertificates() {
        return certificates;
    }

    /**
     * Keeps the list reference as given, without copying it, so later changes to the caller's list
     * show through getCertificates.
     */
    public void setCertificates(List<Certificate> certificates) {
        this.certificates = certificates;
    }
}
