/*
 * Carries a PIN operation outcome: a success flag, message, retry count and ResultCode, each set
 * independently through setters with no checks between them.
 */
package cn.valnetia.mcm.sdk.data.response;

import cn.valnetia.gmcore.data.ResultCode;

import java.io.Serializable;

/**
 * pin码操作返回结果
 */
public class PinResult implements Serializable {

    /**
     * 操作是否成功
     */
    private boolean success;

    /**
     * 操作结果信息
     */
    private String message;

    /**
     * 重试次数
     */
    private int retryNum;

    /**
     * The detailed code behind the outcome; it stays null until setResultCode is called.
     */
    private ResultCode resultCode;

    public String getMessage() {
        return message;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    /**
     * Defaults to 0 when never set, which looks the same as a reported zero.
     */
    public int getRetryNum() {
        return retryNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
