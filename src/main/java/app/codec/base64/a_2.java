package app.codec.base64;

import org.bouncycastle.util.encoders.Base64;

/**
 * Base64 text and bytes (whitespace in the input is skipped).
 */
public class a_2 {

    /** Decodes Base64 text. */
    public static byte[] a(String base64) {
        return Base64.decode(base64);
    }

    /** Decodes Base64 given as ASCII bytes. */
    public static byte[] a(byte[] base64) {
        return Base64.decode(base64);
    }

    /** Encodes bytes as Base64 text. */
    public static String c(byte[] data) {
        return Base64.toBase64String(data);
    }
}
