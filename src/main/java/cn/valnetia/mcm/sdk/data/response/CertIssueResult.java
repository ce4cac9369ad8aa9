package cn.valnetia.mcm.sdk.data.response;

/**
 * Certificates the CA issued for a request: the Base64 signing and encryption certificates and
 * the Base64 enveloped encryption key.
 */
public class CertIssueResult {
    private String signCert;
    private String encCert;
    private String encKey;

    public CertIssueResult() {
    }

    public CertIssueResult(String signCert, String encCert, String encKey) {
        this.signCert = signCert;
        this.encCert = encCert;
        this.encKey = encKey;
    }

    public String getSignCert() {
        return signCert;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getEncKey() {
        return encKey;
    }
}
