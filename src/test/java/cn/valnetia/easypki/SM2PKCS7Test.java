/*
 * Builds PKCS#7 signed data with SM2Q7Signature. The signature is made separately by SM2Signature
 * over the raw content and wrapped in a SignerInfo. The test then checks that EPPKCS7Signature
 * verifies the Base64 form and returns the embedded content. Flipping one bit inside the embedded
 * content makes a fresh verifier refuse it. indexOf finds where the content sits in the DER bytes.
 */
package cn.valnetia.easypki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.valnetia.easypki.pkcs7.EPPKCS7Signature;
import cn.valnetia.easypki.pkcs7.SM2Q7Signature;
import cn.valnetia.easypki.security.SM2Signature;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class SM2PKCS7Test {

    @Test
    public void q7SignedDataVerifiesAndTamperingIsRefused() throws Exception {
        Sm2TestCert signer = new Sm2TestCert();
        byte[] content = "{\"order\":\"QR-4711\"}".getBytes(StandardCharsets.UTF_8);
        SM2Signature sm2 = new SM2Signature();
        sm2.initSign(signer.keys.getBCECPrivateKey(), (ECPublicKey) signer.cert.getPublicKey());
        sm2.update(content);
        // a signer over the content itself (no signed attributes)
        SignerInfo info = new SignerInfo(
                new SignerIdentifier(new IssuerAndSerialNumber(new JcaX509CertificateHolder(signer.cert).toASN1Structure())),
                new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401")), (ASN1Set) null,
                new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1")),
                new DEROctetString(sm2.sign()), (ASN1Set) null);
        SM2Q7Signature q7 = new SM2Q7Signature();
        q7.addSigner(signer.cert);
        q7.update(content);
        // q7 is given the same signer certificate and content, so the content is embedded next to
        // the prebuilt SignerInfo.
        byte[] p7 = q7.buildCMSSignedData(info).getEncoded();

        EPPKCS7Signature verifier = new EPPKCS7Signature();
        assertTrue(verifier.verify(Base64.toBase64String(p7)));
        // getPrimaryContent returns the embedded bytes once verify has run.
        assertArrayEquals(content, verifier.getPrimaryContent());

        int at = indexOf(p7, content);
        // The DER stores the content bytes unchanged, so flipping a bit there keeps every length
        // valid and only the signature check can fail. Offset two is the 'o' of the JSON, which
        // becomes 'n'.
        p7[at + 2] ^= 1;
        // A new verifier is used so that no state from the first verify carries over.
        assertFalse(new EPPKCS7Signature().verify(Base64.toBase64String(p7)));
    }

    /**
     * A plain first-match search. The outer bound length minus needle length keeps i + j inside
     * the array. If the content is not found, the error makes the test fail, for example when
     * signed data does not embed its content.
     */
    private static int indexOf(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new AssertionError("content not embedded");
    }
}
