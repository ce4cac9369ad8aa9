/*
 * Mutable holder of the initialisation outcome; success starts false and message null, so a result
 * nobody set reads as failed.
 */
package cn.valnetia.mcm.sdk.data.response;

/**
 * Outcome of the SDK initialisation.
 */
public class InitResult {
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
