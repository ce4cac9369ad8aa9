/*
 * Models a certificate list response. Each CertLayout entry describes one certificate's type,
 * status, page type, pending-receipt state and optional seal, and may hold a CloudCert. CloudCert
 * stores its signature and encryption certificates as strings and, on request, parses them into
 * X509Certificate objects wrapped in the SDK Certificate type. The parsing runs again on every
 * getSignCert or getEncCert call; nothing is cached.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.mcm.sdk.business.CertPkiClient;
import cn.valnetia.mcm.sdk.data.entity.Certificate;

import java.security.cert.X509Certificate;
import java.util.List;

public class CertListDto extends BaseDto {

    /**
     * Null until set; the getter hands back the same list reference, so changes made to it change
     * this DTO.
     */
    private List<CertLayout> data;

    public List<CertLayout> getData() {
        return data;
    }

    public void setData(List<CertLayout> data) {
        this.data = data;
    }

    /**
     * Plain holder for one list entry; all fields are set through setters, and no getter derives a
     * value.
     */
    public static class CertLayout {
        /**
         * waitReceiveCert: boolean值,true待领取、false不需要
         * waitReceiveId: 待领取证书id
         */
        public static final String AUTH_CERT = "AUTH_CERT";

        /**
         * Defaults to false when the value is absent.
         */
        private boolean waitReceiveCert;
        private String certType;
        private String status;
        private CloudCert cloudCert;
        /**
         * Seal details reuse the Seal type from SealListDto and stay null until set.
         */
        private SealListDto.Seal sealInfo;
        private String certPageType;
        private String waitReceiveId;
        private String serialNumber;
        private boolean associationOnl;

        public String getCertPageType() {
            return certPageType;
        }

        public String getCertType() {
            return certType;
        }

        public CloudCert getCloudCert() {
            return cloudCert;
        }

        public SealListDto.Seal getSealInfo() {
            return sealInfo;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getWaitReceiveId() {
            return waitReceiveId;
        }

        public boolean isAssociationOnl() {
            return associationOnl;
        }

        public boolean isWaitReceiveCert() {
            return waitReceiveCert;
        }


        public void setAssociationOnl(boolean associationOnl) {
            this.associationOnl = associationOnl;
        }

        public void setCertPageType(String certPageType) {
            this.certPageType = certPageType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setCloudCert(CloudCert cloudCert) {
            this.cloudCert = cloudCert;
        }

        public void setSealInfo(SealListDto.Seal sealInfo) {
            this.sealInfo = sealInfo;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWaitReceiveCert(boolean waitReceiveCert) {
            this.waitReceiveCert = waitReceiveCert;
        }

        public void setWaitReceiveId(String waitReceiveId) {
            this.waitReceiveId = waitReceiveId;
        }


    }

    /**
     * Each certificate is exposed in two forms: getSignatureCert and getEncryptionCert return the
     * raw strings, while getSignCert and getEncCert return the parsed objects.
     */
    public static class CloudCert {
        /**
         * cloudCertId : 云证书ID
         * encryptionCert : 加密证书
         * serialNumber : 证书序号
         * signatureCert : 签名证书
         */

        private final String TAG = CloudCert.class.getSimpleName();
        private boolean certAuth;
        private String cloudCertId;
        private String encryptionCert;
        private String serialNumber;
        private String signatureCert;

        /**
         * Picks the parser by prefix: a string that starts with the PEM certificate header is read
         * as PEM, and anything else as bare Base64. Any exception, including a
         * NullPointerException from a null argument, is logged with its message, and the method
         * returns null instead of throwing.
         */
        private X509Certificate getX509Certificate(String base64Cert) {
            X509Certificate x509Certificate = null;
            try {
                if (!base64Cert.startsWith("-----BEGIN CERTIFICATE-----")) {
                    x509Certificate = CertificateConverter.fromBase64(base64Cert);
                } else {
                    x509Certificate = CertificateConverter.fromPEM(base64Cert);
                }
            } catch (Exception e) {
                LogUtil.tag(TAG).e(e.getMessage());
            }
            return x509Certificate;
        }

        public String getCloudCertId() {
            return cloudCertId;
        }

        /**
         * Returns null only when no encryption certificate string is set; otherwise it builds a
         * fresh Certificate around a CertPkiClient that holds the parsed certificate and a null
         * second argument.
         */
        public Certificate getEncCert() {
            if (encryptionCert == null) {
                return null;
            }
            // If parsing fails, cert is null here and is still passed on to the client.
            X509Certificate cert = getX509Certificate(encryptionCert);
            CertPkiClient client = new CertPkiClient(cert, null);
            return new Certificate(client);
        }

        public String getEncryptionCert() {
            return encryptionCert;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Runs the same steps as getEncCert on the signature certificate string, parsing it again
         * on each call.
         */
        public Certificate getSignCert() {
            if (signatureCert == null) {
                return null;
            }
            X509Certificate cert = getX509Certificate(signatureCert);
            CertPkiClient client = new CertPkiClient(cert, null);
            return new Certificate(client);
        }

        public String getSignatureCert() {
            return signatureCert;
        }

        public boolean isCertAuth() {
            return certAuth;
        }


        public void setCertAuth(boolean certAuth) {
            this.certAuth = certAuth;
        }

        public void setCloudCertId(String cloudCertId) {
            this.cloudCertId = cloudCertId;
        }

        public void setEncryptionCert(String encryptionCert) {
            this.encryptionCert = encryptionCert;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setSignatureCert(String signatureCert) {
            this.signatureCert = signatureCert;
        }


    }

}
