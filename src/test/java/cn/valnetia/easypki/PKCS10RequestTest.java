/*
 * Builds a PKCS#10 certificate request from a fresh SM2 key pair with
 * PKCS10CertificateRequestBuilder. It then parses the DER with Bouncy Castle, checks that the
 * subject comes back equal and that the request's signature verifies.
 */
package cn.valnetia.easypki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valnetia.easypki.pkcs10.PKCS10CertificateRequestBuilder;
import cn.valnetia.easypki.security.SM2BCKeyPair;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Test;

import java.security.PublicKey;

public class PKCS10RequestTest {

    @Test
    public void requestParsesWithBouncyCastleAndItsSignatureChecks() throws Exception {
        SM2BCKeyPair keys = SM2BCKeyPairGenerator.generateKeyPair();
        X500Name subject = new X500Name("CN=zhang san,O=valnetia,C=CN");
        byte[] der = PKCS10CertificateRequestBuilder.buildPKCS10CertificationRequest(
                subject, (PublicKey) keys.getBCECPublicKey(), keys.getBCECPrivateKey()).getEncoded();

        PKCS10CertificationRequest parsed = new PKCS10CertificationRequest(der);
        assertEquals(subject, parsed.getSubject());
        // The verifier is built from the public key inside the request itself, so this passes only
        // if the request was signed by the private key matching the key it carries.
        assertTrue(parsed.isSignatureValid(new JcaContentVerifierProviderBuilder()
                .setProvider(new BouncyCastleProvider()).build(parsed.getSubjectPublicKeyInfo())));
    }
}
