/*
 * Holds one pair registered by CertDataSource: the sign and encryption certificates, each both as
 * the received string and as a parsed Certificate. register fills all four before storing a
 * record.
 */
package app.crypto.sdk;

import cn.valnetia.mcm.sdk.data.entity.Certificate;

public class CertificateRecord {

    private String encCertPem;
    private String signCertPem;
    private Certificate encCertificate;
    private Certificate signCertificate;

    public String getEncCertPem() {
        return encCertPem;
    }

    public void setEncCertPem(String encCertPem) {
        this.encCertPem = encCertPem;
    }

    public String getSignCertPem() {
        return signCertPem;
    }

    public Certificate getSignCertificate() {
        return signCertificate;
    }

    public void setEncCertificate(Certificate encCertificate) {
        this.encCertificate = encCertificate;
    }

    public void setSignCertificate(Certificate signCertificate) {
        this.signCertificate = signCertificate;
    }

    public void setSignCertPem(String signCertPem) {
        this.signCertPem = signCertPem;
    }

    public Certificate getEncCertificate() {
        return encCertificate;
    }

    public void onPemReceived(String certId) {

    }
    /** The sign certificate as received (PEM or Base64). */
    public String getSignCert() {
        return signCertPem;
    }

    /**
     * This method and getSignCert both return the sign certificate string; getEncCert returns the
     * encryption one.
     */
    public String getCertData() {
        return signCertPem;
    }

    public String getEncCert() {
        return encCertPem;
    }
}
