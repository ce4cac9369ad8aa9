/*
 * Carries a certificate reply: a success flag plus a nested DataBean holding the signature and
 * encryption certificates, the encryption private key, an ID, cn, dn and a PIN error counter.
 * Every field is set only through plain setters and read back unchanged. The counter starts at -1,
 * meaning unknown, so callers must treat -1 differently from a real count of zero.
 */
package cn.valnetia.mcm.sdk.data.response;

public class CertResponse extends BaseResponse{

    /**
     * Null until setData is called; callers should check before reading the nested fields.
     */
    private DataBean data;
    /**
     * Defaults to false, so a response is unsuccessful until it is explicitly set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created without a CertResponse instance.
     */
    public static class DataBean {

        private String encryptionPrivateKey;
        private String encryptionCert;
        private String signatureCert;
        private String certId;
        private String cn;
        private String dn;

        /**
         * PIN错误计数，-1：未知
         */
        private int incorrect = -1;

        public String getEncryptionPrivateKey() {
            return encryptionPrivateKey;
        }

        public String getEncryptionCert() {
            return encryptionCert;
        }

        public String getSignatureCert() {
            return signatureCert;
        }

        public String getCertId() {
            return certId;
        }

        public String getCn() {
            return cn;
        }

        public String getDn() {
            return dn;
        }

        public void setEncryptionPrivateKey(String encryptionPrivateKey) {
            this.encryptionPrivateKey = encryptionPrivateKey;
        }

        public void setEncryptionCert(String encryptionCert) {
            this.encryptionCert = encryptionCert;
        }

        public void setSignatureCert(String signatureCert) {
            this.signatureCert = signatureCert;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        /**
         * Returns -1 unless setIncorrect was called; a returned 0 means a recorded count of zero.
         */
        public int getIncorrect() {
            return incorrect;
        }

        public void setIncorrect(int incorrect) {
            this.incorrect = incorrect;
        }
    }
}
