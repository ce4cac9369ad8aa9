package cn.valnetia.easypki.pkcs7.envelope;

import a.a.h.a.b.a.q2.m;
import a.a.h.a.b.b.f.b_2;
import a.a.h.a.b.c.l0;
import a.a.h.a.b.h.c_2;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * Builds recipient info for a certificate, choosing RSA or SM2 key wrapping from the certificate's
 * public key.
 */
public class EPKeyTransRecipientInfoGenerator
        extends l0 {

    public EPKeyTransRecipientInfoGenerator(X509Certificate recipientCert)
            throws CertificateEncodingException {
        // Reading the certificate can throw CertificateEncodingException.
        super(new m(new b_2(recipientCert).c()), new EPAsymmetricKeyWrapper(recipientCert));
    }

    protected EPKeyTransRecipientInfoGenerator(byte[] subjectKeyIdentifier, c_2 wrapper) {
        super(subjectKeyIdentifier, wrapper);
    }

    protected EPKeyTransRecipientInfoGenerator(m recipientIdentifier, c_2 wrapper) {
        super(recipientIdentifier, wrapper);
    }
}
