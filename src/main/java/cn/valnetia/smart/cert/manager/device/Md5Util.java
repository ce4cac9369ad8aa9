/*
 * Computes an MD5 digest of a stream, returned either as raw bytes or as the string that f_2.b
 * produces from those bytes. AppUpdater compares that string with the server-provided package
 * checksum.
 */
package cn.valnetia.smart.cert.manager.device;

import app.codec.base64.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Reads in chunks of up to 1024 bytes until read returns -1, then finishes the digest. The
     * stream is left open for the caller to close.
     */
    private static byte[] digestStream(MessageDigest md, InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        while (true) {
            int len = in.read(buf, 0, 1024);
            if (len <= -1) {
                return md.digest();
            }
            md.update(buf, 0, len);
        }
    }

    public static String computeMd5Hex(InputStream in) throws IOException {
        return f_2.b(computeMd5Bytes(in));
    }

    /**
     * A missing algorithm is rethrown unchecked, so callers do not have to declare
     * NoSuchAlgorithmException.
     */
    static MessageDigest getDigest(String name) {
        try {
            return MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest newMd5Digest() {
        return getDigest("MD5");
    }

    public static byte[] computeMd5Bytes(InputStream in) throws IOException {
        return digestStream(newMd5Digest(), in);
    }
}
