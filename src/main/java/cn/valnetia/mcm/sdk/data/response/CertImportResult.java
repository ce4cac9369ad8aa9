package cn.valnetia.mcm.sdk.data.response;

/**
 * Outcome of importing issued certificates (and the enveloped encryption key) into the store.
 */
public class CertImportResult {
    private boolean success;
    private String message;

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
}
