/*
 * Decrypts a Base64 string with the SM4 cipher in ECB mode, using a key turned into bytes by
 * StringConverter.toBinary, and returns the plaintext as text, or null when any step fails.
 */
package cn.valnetia.smart.cert.manager.device;

import app.codec.base64.Base64Codec;

import cn.valnetia.easypki.crypto.SM4SymmetricCipher;
import cn.valnetia.mcm.sdk.utils.StringConverter;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

public class Sm4Decryptor {

    public static String decrypt(String data, String key) {
        try {
            SM4SymmetricCipher cipher = new SM4SymmetricCipher("ECB");
            byte[] transferKey = StringConverter.toBinary(key);
            cipher.init(Cipher.DECRYPT_MODE, transferKey);
            byte[] localData = Base64Codec.decode(data);
            cipher.update(localData);
            byte[] tempData = cipher.doFinal();
            // The bytes are decoded with the platform default charset.
            return new String(tempData);
        } catch (InvalidKeyException exception) {
            exception.printStackTrace();
            return null;
        } catch (Throwable throwable) {
            return null;
        }
    }

}
