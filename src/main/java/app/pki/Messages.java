/*
 * Holds the user-facing result messages shared by the QR parsers, reached as one lazily created
 * instance through getInstance. The holder class is only loaded, and the instance built, on the
 * first getInstance call.
 */
package app.pki;

/**
 * The implicit public constructor still exists, so an instance made with new does not share
 * changes with the one from getInstance.
 */
public class Messages {

    /**
     * The defaults are Chinese texts; only the invalid Base64, unsupported, verify-failed and
     * invalid-QR messages have setters, and a change applies to every result built afterwards
     * through getInstance.
     */
    private String emptyContentMessage = "二维码内容为空";
    private String invalidQrMessage = "不合规的二维码";
    private String invalidBase64Message = "异常的Base64数据";
    private String unsupportedMessage = "不支持当前二维码";
    private String paramErrorMessage = "参数获取失败";
    private String certNotFoundMessage = "没有找到对应证书";
    private String verifyFailedMessage = "二维码验证失败";
    private String noPermissionMessage = "您无权限操作";
    private String successMessage = "解析成功";
    private String timeoutMessage = "网络请求超时";

    public static Messages getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setInvalidBase64Message(String invalidBase64Message) {
        this.invalidBase64Message = invalidBase64Message;
    }

    public void setUnsupportedMessage(String unsupportedMessage) {
        this.unsupportedMessage = unsupportedMessage;
    }

    public String getInvalidBase64Message() {
        return invalidBase64Message;
    }

    public void setVerifyFailedMessage(String verifyFailedMessage) {
        this.verifyFailedMessage = verifyFailedMessage;
    }

    public String getCertNotFoundMessage() {
        return certNotFoundMessage;
    }


    public void setInvalidQrMessage(String invalidQrMessage) {
        this.invalidQrMessage = invalidQrMessage;
    }

    public String getUnsupportedMessage() {
        return unsupportedMessage;
    }

    public String getParamErrorMessage() {
        return paramErrorMessage;
    }

    public String getInvalidQrMessage() {
        return invalidQrMessage;
    }

    public String getEmptyContentMessage() {
        return emptyContentMessage;
    }

    public String getVerifyFailedMessage() {
        return verifyFailedMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }


    public String getTimeoutMessage() {
        return timeoutMessage;
    }

    public String getNoPermissionMessage() {
        return noPermissionMessage;
    }

    /**
     * Initialization-on-demand holder: JVM class initialization creates INSTANCE exactly once
     * without explicit locking.
     */
    private static final class InstanceHolder {
        private static final Messages INSTANCE = new Messages();
    }
}
