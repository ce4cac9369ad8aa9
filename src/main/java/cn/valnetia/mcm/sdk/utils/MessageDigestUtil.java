package cn.valnetia.mcm.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtil {

    /** Digest of the data with the named JCA algorithm (for example "SHA-1"). */
    public static byte[] digestToBinary(byte[] data, String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }
}
