package app.codec.base64;

import org.bouncycastle.util.encoders.Base64;

/**
 * Base64 decoding of text from QR codes and settings (whitespace is skipped).
 */
public class Base64Codec {

    public static byte[] decode(String base64) {
        return Base64.decode(base64);
    }
}
