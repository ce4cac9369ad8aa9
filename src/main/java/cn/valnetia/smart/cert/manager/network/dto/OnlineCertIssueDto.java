/*
 * Carries the result of issuing a certificate. Its DataBean holds the certificate id, the
 * sourceId, and base64 text for the signature certificate, the encryption certificate and the
 * encryption private key. getData may return null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

// 签发证书
public class OnlineCertIssueDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fields start as "", so a missing value reads as an empty string rather than null, and
     * base64-decoding it yields zero bytes.
     */
    public static class DataBean {

        private String id = "";//证书id
        private String sourceId = "";//证书编号，作为以后操作证书的凭证
        private String signatureCert = "";//base64签名证书
        private String encryptionPrivateKey = "";//base64加密私钥
        private String encryptionCert = "";//base64加密证书

        /**
         * The code is held as a String, so comparisons must use "0" or "1", not integers.
         */
        private String certSource="";//0 通行证，1经办人

        public String getCertSource() {
            return certSource;
        }

        public void setCertSource(String certSource) {
            this.certSource = certSource;
        }

        public String getEncryptionCert() {
            return encryptionCert;
        }

        public String getEncryptionPrivateKey() {
            return encryptionPrivateKey;
        }

        public String getId() {
            return id;
        }

        public String getSignatureCert() {
            return signatureCert;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setEncryptionCert(String encryptionCert) {
            this.encryptionCert = encryptionCert;
        }

        public void setEncryptionPrivateKey(String encryptionPrivateKey) {
            this.encryptionPrivateKey = encryptionPrivateKey;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSignatureCert(String signatureCert) {
            this.signatureCert = signatureCert;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
