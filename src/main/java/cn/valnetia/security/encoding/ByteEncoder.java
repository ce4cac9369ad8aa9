/*
 * Static helpers that turn bytes into lowercase hex or single-line Base64. Null input gives an
 * empty string for hex and null for Base64.
 */
package cn.valnetia.security.encoding;

import android.util.Base64;

public final class ByteEncoder {

    public static String toHex(byte[] binaryData, int beginIdx, int endIdx) {
        StringBuilder builder = new StringBuilder("");
        if (binaryData == null) {
            return "";
        } else {
            // endIdx is clamped to the array length; if beginIdx is not below it, the loop runs
            // zero times and "" is returned.
            int realEndIdx = Math.min(endIdx, binaryData.length);

            for (int i = beginIdx; i < realEndIdx; ++i) {
                // Masking with 255 maps a signed byte to 0..255, so -1 gives "ff" and 5 gives "5",
                // which is then padded to "05".
                String hexString = Integer.toHexString(binaryData[i] & 255);
                if (hexString.length() < 2) {
                    builder.append(0);
                }

                hexString = hexString.toLowerCase();
                builder.append(hexString);
            }

            return builder.toString();
        }
    }

    public static String toHexString(byte[] binaryData) {
        return binaryData == null ? "" : toHex(binaryData, 0, binaryData.length);
    }

    public static String toBase64(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return Base64.encodeToString(binaryData, Base64.NO_WRAP);
    }
}
