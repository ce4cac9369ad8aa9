/*
 * Checked exception that carries an integer error code alongside its message. The code defaults to
 * OTHER_ERROR unless the two-argument constructor or setCode sets it. The message is kept in its
 * own field, so setMessage changes what getMessage returns.
 */
package cn.valnetia.mcm.sdk.exception;

public class CmSdkException extends Exception {
    private int code = OTHER_ERROR;

    public static final int OTHER_ERROR = -1;

    /**
     * PIN码错误
     */
    public static final int PIN_ERROR = 1;

    /**
     * PIN码锁
     */
    public static final int PIN_LOCKED = 2;

    public static final int CO_SIGN_ERROR = 3;
    /**
     * SDK未初始化
     */
    public static final int SDK_NOT_INIT = 4;
    /**
     * 证书不存在
     */
    public static final int CERT_NOT_EXIST = 5;

    /**
     * Shadows the superclass message; getMessage reads only this field, never super.getMessage().
     */
    private String message;

    public CmSdkException(String message) {
        super(message);
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CmSdkException(int code, String message) {
        super(message);
        this.message = message;
        this.code = code;
    }
}
