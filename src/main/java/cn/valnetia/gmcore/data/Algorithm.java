package cn.valnetia.gmcore.data;

/**
 * Algorithm identifiers handed to the native library, with the values of GM/T 0006.
 */
public enum Algorithm {
    SGD_SM4_ECB(0x00000401),
    SGD_SM2(0x00020100);

    private final int mValue;

    Algorithm(int value) {
        mValue = value;
    }

    public final int value() {
        return mValue;
    }

    /**
     * Null for a value that no constant has.
     */
    public static Algorithm get(int value) {
        for (Algorithm a : values()) {
            if (a.mValue == value) {
                return a;
            }
        }
        return null;
    }
}
