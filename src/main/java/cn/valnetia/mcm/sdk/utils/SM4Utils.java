/*
 * Encrypts strings and decrypts text or raw bytes back to strings with the SM4 block cipher from
 * SM4SymmetricCipher, in ECB mode (key only) or CBC mode (key plus IV). Each method builds a fresh
 * cipher for the call, then runs init, a single update with the whole input, and doFinal, so calls
 * share no state in this class. Keys and IVs arrive as strings and are turned into bytes by
 * StringConverter.toBinary. Every method catches Throwable and returns null instead of throwing,
 * so callers must test the result.
 */
package cn.valnetia.mcm.sdk.utils;

import app.codec.base64.Base64Codec;

import cn.valnetia.easypki.crypto.CipherException;
import cn.valnetia.easypki.crypto.SM4SymmetricCipher;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

public class SM4Utils {
    /**
     * Encrypts the bytes of plainText in the platform default charset and returns doFinal's output
     * rendered by StringConverter.toHexadecimal; decryption must decode with the same charset to
     * get the same text back.
     */
    public static String encryptWithECBMode(
            String plainText, String key
    ) {
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("ECB");
            // SM4 is defined for a 128-bit key and 16-byte blocks, so key is expected to convert
            // to 16 bytes.
            sM4SymmetricCipherinstance.init(Cipher.ENCRYPT_MODE, StringConverter.toBinary(key));
            sM4SymmetricCipherinstance.update(plainText.getBytes());
            // update's return value is ignored and the whole ciphertext is taken from doFinal.
            return StringConverter.toHexadecimal(sM4SymmetricCipherinstance.doFinal());
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (CipherException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after a caught failure, which has been printed.
        return null;
    }

    /**
     * Same steps as encryptWithECBMode plus an IV; the same key and IV must later be passed to a
     * CBC decrypt method to reverse it.
     */
    public static String encryptWithCBCMode(
            String plainText, String key, String iv
    ) {
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("CBC");
            sM4SymmetricCipherinstance.init(Cipher.ENCRYPT_MODE, StringConverter.toBinary(key),
                    StringConverter.toBinary(iv));
            sM4SymmetricCipherinstance.update(plainText.getBytes());
            return StringConverter.toHexadecimal(sM4SymmetricCipherinstance.doFinal());
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (CipherException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        // Throwables other than the two named exceptions arrive here without being printed.
        return null;
    }

    /**
     * Reverses encryptWithECBMode: cipherText goes through StringConverter.toBinary, the same
     * converter used for the key, and the plaintext bytes are decoded with the platform default
     * charset.
     */
    public static String decryptWithECBMode(
            String cipherText, String key
    ) {

        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("ECB");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key));
            sM4SymmetricCipherinstance.update(StringConverter.toBinary(cipherText)) ;
            byte[] bytesplain = sM4SymmetricCipherinstance.doFinal();
            return new String(bytesplain);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the ciphertext as raw bytes with no text conversion; reassigning cipherData to the
     * plaintext changes only the parameter variable, not the caller's array.
     */
    public static String decryptWithECBMode2(
            byte[] cipherData, String key
    ) {
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("ECB");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key));
            sM4SymmetricCipherinstance.update(cipherData);
            cipherData = sM4SymmetricCipherinstance.doFinal();
            return new String(cipherData);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Variant for Base64 ciphertext: cipherText is decoded by Base64Codec first, and a decoding
     * failure is swallowed and gives null.
     */
    public static String decryptWithECBMode3(
            String cipherText, String key
    ) {

        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("ECB");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key));
            sM4SymmetricCipherinstance.update(Base64Codec.decode(cipherText)) ;
            byte[] bytesplain = sM4SymmetricCipherinstance.doFinal();
            return new String(bytesplain);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * CBC counterpart of decryptWithECBMode; key and IV must match the ones used to encrypt, since
     * in CBC the IV feeds into decryption of the first 16-byte block.
     */
    public static String decryptWithCBCMode(
            String cipherText, String key, String iv
    ) {
        String plainText = null;
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("CBC");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key),
                    StringConverter.toBinary(iv));

            sM4SymmetricCipherinstance.update(StringConverter.toBinary(cipherText)) ;
            byte[] bytesplain = sM4SymmetricCipherinstance.doFinal();

            plainText = new String(bytesplain);
            return plainText;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Raw-byte CBC variant; as in decryptWithECBMode2, the reassignment of cipherData stays local.
     */
    public static String decryptWithCBCMode2(
            byte[] cipherData, String key, String iv
    ) {
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("CBC");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key),
                    StringConverter.toBinary(iv));
            sM4SymmetricCipherinstance.update(cipherData);
            cipherData = sM4SymmetricCipherinstance.doFinal();
            return new String(cipherData);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Base64 CBC variant matching decryptWithECBMode3; failures are not printed and give null.
     */
    public static String decryptWithCBCMode3(
            String cipherText, String key, String iv
    ) {
        try {
            SM4SymmetricCipher sM4SymmetricCipherinstance = new SM4SymmetricCipher("CBC");
            sM4SymmetricCipherinstance.init(Cipher.DECRYPT_MODE, StringConverter.toBinary(key),
                    StringConverter.toBinary(iv));
            sM4SymmetricCipherinstance.update(Base64Codec.decode(cipherText));
            byte[] plainBytes = sM4SymmetricCipherinstance.doFinal();
            return new String(plainBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return null;
    }
}
