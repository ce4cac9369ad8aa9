package app.codec.base64;

import org.bouncycastle.util.encoders.Hex;

/**
 * Hexadecimal text and bytes.
 */
public class f_2 {

    /** Decodes hex text (upper or lower case). */
    public static byte[] a(String hex) {
        return Hex.decode(hex);
    }

    /** Encodes bytes as lower-case hex text. */
    public static String b(byte[] data) {
        return Hex.toHexString(data);
    }
}
