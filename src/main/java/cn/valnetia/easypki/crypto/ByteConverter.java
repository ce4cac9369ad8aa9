package cn.valnetia.easypki.crypto;

import java.math.BigInteger;

public class ByteConverter {

    /**
     * Big-endian unsigned value in exactly 32 bytes: a leading sign byte is dropped and shorter
     * values are padded with zeros on the left.
     */
    public static byte[] convertTo32Bytes(BigInteger value) {
        byte[] src = value.toByteArray();
        if (src.length == 32) {
            return src;
        }
        byte[] result = new byte[32];
        if (src.length > 32) {
            System.arraycopy(src, src.length - 32, result, 0, 32);
        } else {
            System.arraycopy(src, 0, result, 32 - src.length, src.length);
        }
        return result;
    }
}
