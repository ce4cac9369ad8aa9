/*
 * Checks SM4SymmetricCipher against the standard ECB test vector, and checks that Sm4Decryptor
 * recovers Base64 ciphertext only with the key used to encrypt it. With any other key it returns
 * null instead of throwing.
 */
package cn.valnetia.easypki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.valnetia.easypki.crypto.SM4SymmetricCipher;
import cn.valnetia.smart.cert.manager.device.Sm4Decryptor;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class SM4Test {
    /**
     * 32 hex digits decode to 16 bytes, the SM4 key size. The first test uses the same value as
     * both key and plaintext.
     */
    private static final String KEY = "0123456789abcdeffedcba9876543210";

    @Test
    public void ecbMatchesTheStandardTestVector() throws Exception {
        // GB/T 32907 example 1: key = plaintext
        SM4SymmetricCipher cipher = new SM4SymmetricCipher("ECB/NoPadding");
        // NoPadding together with a 16-byte input gives exactly one 16-byte output block to
        // compare.
        cipher.init(Cipher.ENCRYPT_MODE, Hex.decode(KEY));
        cipher.update(Hex.decode(KEY));
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(cipher.doFinal()));
    }

    @Test
    public void customerSettingsDecryptWithTheirKeyOnly() throws Exception {
        String settings = "{\"customerId\":\"c-01\"}";
        // The settings text is 21 bytes, which is not a multiple of the 16-byte block, so this
        // mode must pad. Sm4Decryptor must remove the same padding to get the text back.
        SM4SymmetricCipher cipher = new SM4SymmetricCipher("ECB");
        cipher.init(Cipher.ENCRYPT_MODE, Hex.decode(KEY));
        cipher.update(settings.getBytes(StandardCharsets.UTF_8));
        String data = Base64.toBase64String(cipher.doFinal());

        assertEquals(settings, Sm4Decryptor.decrypt(data, KEY));
        // A wrong key gives null rather than an exception or garbage text.
        assertNull(Sm4Decryptor.decrypt(data, "00112233445566778899aabbccddeeff"));
    }
}
