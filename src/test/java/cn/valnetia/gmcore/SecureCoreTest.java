/*
 * Runs the gmcore API on a device that LicensedCore.device() has put in the licensed, initialised
 * state. It covers key generation, signing and PIN retries in a container that keeps its keys
 * after being closed and opened again. It also covers importing an enveloped encryption key pair
 * and decrypting with it, and the refusal of a missing or invalid licence. getInstance returns a
 * shared device, so the last test leaves it uninitialised. Every other test here calls
 * LicensedCore.device() first, which sets it back.
 */
package cn.valnetia.gmcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.cls.ILocalApplication;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.SecureRandom;

/** The gmcore classes over the cosign stand-in, behind the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureCoreTest {

    @Test
    public void keyPairSignsWithItsPinWhichCountsRetriesAndChanges() throws Exception {
        // Gives a licensed, initialised device, whatever an earlier test left behind.
        SecureCoreDevice device = LicensedCore.device();
        ILocalContainer con = device.SKF_CreateApplication("alice").SKF_CreateContainer("c1");
        ECCPublicKeyBlob pub = new ECCPublicKeyBlob();
        assertEquals(ResultCode.SAR_OK, con.SKF_GenECCKeyPair("111111", Algorithm.SGD_SM2, pub));
        // The exported public key must be 0x04 followed by the X and then the Y coordinate of the
        // generated key, the uncompressed point form.
        assertArrayEquals(Arrays.concatenate(new byte[]{4}, pub.getXCoordinate(), pub.getYCoordinate()), con.SKF_ExportPublicKey(true));

        byte[] data = "to be signed".getBytes();
        ECCSignatureBlob sig = new ECCSignatureBlob();
        assertEquals(ResultCode.SAR_OK, con.SKF_ECCHashAndSignData("111111", data, sig));
        assertEquals(ResultCode.SAR_OK, device.SKF_ECCHashAndVerify(pub, data, sig));
        // The same signature over data with one letter changed must fail.
        assertEquals(ResultCode.SAR_FAIL, device.SKF_ECCHashAndVerify(pub, "to be signeD".getBytes(), sig));

        assertEquals(ResultCode.SAR_PININCORRECT, con.SKF_ECCHashAndSignData("222222", data, new ECCSignatureBlob()));
        // One wrong PIN leaves 5 retries. After the successful PIN change below the count is back
        // at 6.
        assertEquals(5, con.GetPINRetryNum()[0]);
        assertEquals(ResultCode.SAR_OK, con.changeSignKeyPIN("111111", "333333"));
        assertEquals(6, con.GetPINRetryNum()[0]);
        // The container is closed, so the next step tests keys that were stored, not an open
        // handle.
        con.SKF_CloseContainer();

        // kept: the application and container open again, the key signs under the new PIN only
        ILocalContainer again = device.SKF_OpenApplication("alice").SKF_OpenContainer("c1");
        // The old PIN is refused after the change. This attempt also uses up a retry.
        assertEquals(ResultCode.SAR_PININCORRECT, again.SKF_VerifyPIN("111111"));
        sig = new ECCSignatureBlob();
        assertEquals(ResultCode.SAR_OK, again.SKF_ECCHashAndSignData("333333", data, sig));
        assertEquals(ResultCode.SAR_OK, device.SKF_ECCHashAndVerify(pub, data, sig));
        // Six wrong PINs use up all retries, since no count above 6 is ever seen. The return
        // values are ignored.
        for (int i = 0; i < 6; i++) {
            again.SKF_VerifyPIN("000000");
        }
        // Once locked, even the correct PIN gets SAR_PINLOCKED.
        assertEquals(ResultCode.SAR_PINLOCKED, again.SKF_VerifyPIN("333333"));
    }

    @Test
    public void importedEncryptionKeyPairDecrypts() throws Exception {
        SecureCoreDevice device = LicensedCore.device();
        ILocalContainer con = device.SKF_CreateApplication("bob").SKF_CreateContainer("c2");
        ECCPublicKeyBlob signPub = new ECCPublicKeyBlob();
        // The signing key pair is made first, because its public key is what the SM4 key in the
        // envelope is encrypted to.
        con.SKF_GenECCKeyPair("123456", Algorithm.SGD_SM2, signPub);

        // an envelope as a CA sends it: the encryption key SM4-ECB-encrypted, the SM4 key SM2-encrypted to the signing key
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        // The encryption key pair is generated outside the device, on the named SM2 curve, and
        // later imported into the container.
        gen.init(new ECKeyGenerationParameters(new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1")), new SecureRandom()));
        AsymmetricCipherKeyPair enc = gen.generateKeyPair();
        // The private value is written as exactly 32 unsigned bytes, keeping leading zeros, so it
        // splits into two full 16-byte SM4 blocks.
        byte[] d = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) enc.getPrivate()).getD());
        // The uncompressed encoding is one 0x04 byte, then 32 bytes of X, then 32 bytes of Y,
        // which is 65 bytes. That gives the ranges 1 to 33 and 33 to 65 below.
        byte[] q = ((ECPublicKeyParameters) enc.getPublic()).getQ().getEncoded(false);
        byte[] sm4Key = new byte[16];
        new SecureRandom().nextBytes(sm4Key);
        SM4Engine sm4 = new SM4Engine();
        sm4.init(true, new KeyParameter(sm4Key));
        byte[] wrapped = new byte[32];
        sm4.processBlock(d, 0, wrapped, 0);
        // In ECB each 16-byte block is encrypted on its own with no padding, which matches the
        // SGD_SM4_ECB algorithm ID set below.
        sm4.processBlock(d, 16, wrapped, 16);
        EnvelopedKeyBlob env = new EnvelopedKeyBlob();
        env.getPubKey().setXCoordinate(Arrays.copyOfRange(q, 1, 33));
        env.getPubKey().setYCoordinate(Arrays.copyOfRange(q, 33, 65));
        env.setEncryptedPriKey(wrapped);
        env.setSymmAlgID(Algorithm.SGD_SM4_ECB.value());
        // The SM4 key is encrypted to the signing public key into the envelope's cipher blob. The
        // envelope must be complete before it is imported.
        assertEquals(ResultCode.SAR_OK, device.SKF_ExtECCEncrypt(signPub, sm4Key, env.getECCCipherBlob()));
        assertEquals(ResultCode.SAR_OK, con.SKF_ImportECCKeyPair("123456", env));

        ECCCipherBlob cipher = new ECCCipherBlob();
        // Data encrypted to the imported public key must decrypt inside the container under the
        // container PIN.
        assertEquals(ResultCode.SAR_OK, device.SKF_ExtECCEncrypt(env.getPubKey(), "secret".getBytes(), cipher));
        assertArrayEquals("secret".getBytes(), con.SKF_ECCDecrypt("123456", cipher));
        try {
            // With a wrong PIN, SKF_ECCDecrypt throws instead of returning a code, and the
            // exception carries the value of SAR_PININCORRECT.
            con.SKF_ECCDecrypt("654321", cipher);
            fail();
        } catch (SecureCoreException e) {
            assertEquals(ResultCode.SAR_PININCORRECT.value(), e.getError());
        }
    }

    @Test
    public void everyLicenceIsRefusedAndNothingRunsWithout() throws Exception {
        SecureCoreDevice device = SecureCoreDevice.getInstance();
        // The shared device may already be initialised from an earlier test, so it is forced back
        // to uninitialised before Initialize is tried.
        LicensedCore.setInitialized(device, false);
        try {
            // With no licence text set, Initialize reports SAR_NOT_FOUND_LICENSE.
            assertEquals(ResultCode.SAR_NOT_FOUND_LICENSE, device.Initialize(org.robolectric.RuntimeEnvironment.getApplication()));
            UnitidLicense.setUnitidLicense("a licence text");
            // Text that is not a valid licence is refused with SAR_LICENSE_CHECK_FAILED, not
            // accepted.
            assertEquals(ResultCode.SAR_LICENSE_CHECK_FAILED, device.Initialize(org.robolectric.RuntimeEnvironment.getApplication()));
        } finally {
            // The licence text is cleared even if an assertion fails, so later tests do not see
            // it.
            UnitidLicense.setUnitidLicense(null);
        }
        try {
            // After the failed Initialize calls the device stays uninitialised, so this call must
            // throw SAR_NOTINITIALIZEERR.
            device.SKF_CreateApplication("carol");
            fail();
        } catch (SecureCoreException e) {
            assertEquals(ResultCode.SAR_NOTINITIALIZEERR.value(), e.getError());
        }
    }
}
