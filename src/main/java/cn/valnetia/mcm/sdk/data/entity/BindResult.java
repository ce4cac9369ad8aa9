package cn.valnetia.mcm.sdk.data.entity;

/**
 * Outcome of binding an account to the SDK: status 0 means bound.
 */
public class BindResult {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
