/*
 * Names the padding mode by int code and provides padding to 16-byte blocks, which PKCS5Unpad
 * reverses.
 */
package cn.valnetia.gmcore.data;

import androidx.annotation.NonNull;

import java.util.Arrays;

public enum PaddingType
{
    NoPadding(0),
    PKCS5Padding(1);

    private int mType = 0;

    private PaddingType(int type) { mType = type; }

    public final String toString() {
        return String.valueOf(mType);
    }

    public final int value() { return mType; }

    /**
     * Unknown codes map to NoPadding.
     */
    public static PaddingType get(int type) {
        switch (type) {
            case 1:  return PKCS5Padding;
            default: return NoPadding;
        }
    }

    public static byte[] PKCS5Pad(@NonNull final byte[] input) {
        if (input == null) {
            return null;
        }

        // Padding is always added, and input that is already aligned gets a full extra block: 16
        // bytes give padSize 32 and fill 16, while 5 bytes give padSize 16 and fill 11.
        int padSize = 16 * (input.length / 16 + 1);
        byte[] out = new byte[padSize];

        if (input.length > 0) {
            System.arraycopy(input, 0, out, 0, input.length);
        }

        byte fill = (byte) (padSize - input.length);
        Arrays.fill(out, input.length, padSize, fill);

        return out;
    }

    public static byte[] PKCS5Unpad(@NonNull final byte[] input) {
        // Input that is null, empty or not a multiple of 16 cannot be padded output, so it yields
        // null.
        if (null == input || input.length == 0 || (input.length % 16 != 0)) {
            return null;
        }

        // The pad count comes from the last byte alone, and a count of 0 or above 16 yields null.
        // For example, 32 bytes ending in 16 return the first 16 bytes.
        int fill = input[input.length - 1] & 0xFF;
        if(fill == 0 || fill > 16)
        {
            return null;
        }

        return Arrays.copyOfRange(input, 0, input.length - fill);
    }


}
