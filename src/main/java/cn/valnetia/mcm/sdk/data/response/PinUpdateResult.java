/*
 * Mutable holder of a PIN change outcome, with each field false or null until its setter runs.
 */
package cn.valnetia.mcm.sdk.data.response;

import cn.valnetia.gmcore.data.ResultCode;

/**
 * Outcome of a PIN change.
 */
public class PinUpdateResult {
    private boolean success;
    private String message;
    /**
     * The gmcore library's code for the outcome, kept beside the flag and message; null unless
     * setResultCode is called.
     */
    private ResultCode resultCode;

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

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
