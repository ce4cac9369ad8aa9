package cn.valnetia.mcm.sdk.business;

import cn.valnetia.gmcore.cls.ILocalDevice;

import java.security.cert.X509Certificate;

/**
 * A certificate held outside the local store (e.g. a cloud certificate), shown through the same
 * handle as a stored one.
 */
public class CertificateInfo extends CertPkiClient {

    public CertificateInfo(X509Certificate certificate, ILocalDevice device) {
        super(certificate, device);
    }
}
