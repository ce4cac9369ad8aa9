/*
 * Checks SM2 envelopes. Data sealed by EnvelopedDataGenerator for a certificate opens with that
 * certificate's private key. A ciphertext from SM2AsymmetricCipher in binary C1C3C2 mode decrypts
 * with Bouncy Castle's own SM2Engine, which shows the library's format matches another
 * implementation.
 */
package cn.valnetia.easypki;

import static org.junit.Assert.assertArrayEquals;

import cn.valnetia.easypki.crypto.SM2AsymmetricCipher;
import cn.valnetia.easypki.pkcs7.EnvelopedDataGenerator;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class EnvelopeTest {

    @Test
    public void envelopeForAKeyPairOpensWithThatKey() throws Exception {
        Sm2TestCert recipient = new Sm2TestCert();
        byte[] secret = "customer settings".getBytes(StandardCharsets.UTF_8);
        // Sealing needs only the recipient's certificate.
        byte[] envelope = new EnvelopedDataGenerator().envelopeSeal(secret, recipient.cert);

        // A separate generator opens the envelope, so nothing carries over from sealing.
        // initRecipient must be called before envelopeOpen.
        EnvelopedDataGenerator opener = new EnvelopedDataGenerator();
        opener.initRecipient(recipient.cert, recipient.keys.getBCECPrivateKey());
        assertArrayEquals(secret, opener.envelopeOpen(envelope));
    }

    @Test
    public void sm2CiphertextIsStandardC1C3C2() throws Exception {
        // the key in an envelope must open with any SM2 implementation (GB/T 32918.4 KDF and C3)
        Sm2TestCert recipient = new Sm2TestCert();
        // A 16-byte value, the size of an SM4 key, like the key an envelope carries.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        SM2AsymmetricCipher cipher = new SM2AsymmetricCipher(SM2AsymmetricCipher.MODE_C1C3C2_BINARY);
        cipher.init(SM2AsymmetricCipher.ENCRYPT_MODE, recipient.cert.getPublicKey());
        cipher.update(key);
        byte[] c1c3c2 = cipher.doFinal();

        // The first init argument, false, selects decryption. The domain parameters come from the
        // library's helper and must describe the curve the test key was made on.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(recipient.keys.getBCECPrivateKey().getD(),
                cn.valnetia.easypki.security.ec.ECDomainParametersHelper.getECDomainParameters()));
        assertArrayEquals(key, engine.processBlock(c1c3c2, 0, c1c3c2.length));
    }
}
