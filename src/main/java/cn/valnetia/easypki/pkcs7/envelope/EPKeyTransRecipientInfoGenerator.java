/*
 * Builds a CMS key-transport recipient info for a certificate. The recipient is identified by
 * issuer and serial from the certificate's encoding, and the content key is wrapped by
 * EPAsymmetricKeyWrapper over the certificate's public key. The protected constructors accept any
 * wrapper together with either a subject key identifier or an issuer-and-serial pair.
 */
package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.KeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.AsymmetricKeyWrapper;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class EPKeyTransRecipientInfoGenerator
        extends KeyTransRecipientInfoGenerator {

    public EPKeyTransRecipientInfoGenerator(X509Certificate recipientCert)
            throws CertificateEncodingException {
        // The identifier built here is Bouncy Castle's ASN.1 type, not this package's class of the
        // same name, and a CertificateEncodingException from the holder propagates to the caller.
        super(new IssuerAndSerialNumber(new JcaX509CertificateHolder(recipientCert).toASN1Structure()), new EPAsymmetricKeyWrapper(recipientCert));
    }

    protected EPKeyTransRecipientInfoGenerator(byte[] subjectKeyIdentifier, AsymmetricKeyWrapper wrapper) {
        super(subjectKeyIdentifier, wrapper);
    }

    protected EPKeyTransRecipientInfoGenerator(IssuerAndSerialNumber recipientIdentifier, AsymmetricKeyWrapper wrapper) {
        super(recipientIdentifier, wrapper);
    }
}
