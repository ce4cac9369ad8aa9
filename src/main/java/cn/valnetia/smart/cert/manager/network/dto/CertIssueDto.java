/*
 * Holds the result of issuing a certificate as strings: the identifiers, the signature
 * certificate, the encryption certificate with its private key, and the certificate source.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class CertIssueDto extends BaseDto {

    /**
     * Every field starts as an empty string, so the getters return "" rather than null unless a
     * setter is given null.
     */
    private String id = "";
    private String sourceId = "";
    private String signatureCert = "";
    /**
     * The getter returns this string exactly as stored; nothing in the class decodes or checks it.
     */
    private String encryptionPrivateKey = "";
    private String encryptionCert = "";
    private String certSource = "";

    public String getCertSource() {
        return certSource;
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

    public void setCertSource(String certSource) {
        this.certSource = certSource;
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
