/*
 * Checks SM2Signature. A signature verifies with the same key pair and fails after one bit of the
 * data changes. A signature made with no user ID given also verifies with Bouncy Castle's
 * SM3withSM2, so the library hashes Z with the same default ID as Bouncy Castle.
 */
package cn.valnetia.easypki;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.valnetia.easypki.security.SM2BCKeyPair;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;
import cn.valnetia.easypki.security.SM2Signature;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

public class SM2SignatureTest {

    /**
     * Each call uses a new verifier initialised with only the public key, so verifying never
     * shares state with signing.
     */
    private static boolean verify(SM2BCKeyPair keys, byte[] data, byte[] signature) throws Exception {
        SM2Signature verifier = new SM2Signature();
        verifier.initVerify(keys.getBCECPublicKey());
        verifier.update(data);
        return verifier.verify(signature);
    }

    @Test
    public void signatureVerifiesAndFailsAfterOneChangedByte() throws Exception {
        SM2BCKeyPair keys = SM2BCKeyPairGenerator.generateKeyPair();
        byte[] data = "sign this QR request".getBytes(StandardCharsets.UTF_8);
        SM2Signature signer = new SM2Signature();
        signer.initSign(keys.getBCECPrivateKey());
        signer.update(data);
        byte[] signature = signer.sign();

        assertTrue(verify(keys, data, signature));
        // Flips the low bit of the fourth byte, the 'n' of "sign", which becomes 'o'. The
        // signature is left as it was.
        data[3] ^= 1;
        assertFalse(verify(keys, data, signature));
    }

    @Test
    public void signatureIsStandardSm3WithSm2() throws Exception {
        // Z (user ID and key) must be hashed as GB/T 32918 says, or other SM2 verifiers refuse it
        SM2BCKeyPair keys = SM2BCKeyPairGenerator.generateKeyPair();
        byte[] data = "interop".getBytes(StandardCharsets.UTF_8);
        SM2Signature signer = new SM2Signature();
        signer.initSign(keys.getBCECPrivateKey());
        signer.update(data);
        // This verifier is given no user ID, so it uses Bouncy Castle's default. SM2Signature,
        // signed above with no ID either, must match that default to pass.
        Signature bc = Signature.getInstance("SM3withSM2", new BouncyCastleProvider());
        bc.initVerify(keys.getBCECPublicKey());
        bc.update(data);
        assertTrue(bc.verify(signer.sign()));
    }
}
