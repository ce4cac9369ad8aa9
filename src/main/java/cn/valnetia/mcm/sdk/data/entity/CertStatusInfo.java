/*
 * Holds the result of a certificate status check. It carries an integer status taken from the
 * constants below, the days until expiry, a message and the checked Certificate. Each is filled
 * through a plain setter.
 */
package cn.valnetia.mcm.sdk.data.entity;

public class CertStatusInfo {
    /** 其他错误 */
    public static final int OTHER_ERROR = -1;
    /** 证书被吊销 */
    public static final int CERT_REVOKED = 0;
    /** 证书有效 */
    public static final int CERT_ISSUED = 1;
    /** 证书过期 */
    public static final int CERT_EXPIRED = 2;
    /** 私钥丢失 */
    public static final int CERT_PRIVATE_KEY_LOST = 3;
    /** 密码中间服务器错误 */
    public static final int PWD_MIDDLE_SERVER_ERROR = 4;
    /** 密码中间服务器连接错误 */
    public static final int SSL_ERROR = 5;
    /** 证书不存在 */
    public static final int CERT_NOT_EXIST = -2;
    /** 到期天数 */
    private int expireInDays;
    /** 证书的状态 */
    private int status;
    /** 相关信息 */
    private String message;

    /** 证书对象 */
    private Certificate certificate;

    public Certificate getCertificate() {
        return certificate;
    }

    public int getExpireInDays() {
        return expireInDays;
    }

    public String getMessage() {
        return message;
    }

    /**
     * An unset status reads as 0, which equals CERT_REVOKED, so producers must set it explicitly.
     * The defined codes run from -2 to 5.
     */
    public int getStatus() {
        return status;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public void setExpireInDays(int expireInDays) {
        this.expireInDays = expireInDays;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
