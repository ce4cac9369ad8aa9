package cn.valnetia.mcm.sdk.business;

import cn.valnetia.gmcore.cls.ILocalDevice;

import java.security.cert.X509Certificate;

/**
 * The user's signing certificate as a server returned it, read through the same handle as a
 * stored one.
 */
public class UserCert extends CertPkiClient {

    public UserCert(X509Certificate certificate, ILocalDevice device) {
        super(certificate, device);
    }
}
