/*
 * Maps handle kinds to the int codes 1 to 5, and toString returns the code as text.
 */
package cn.valnetia.gmcore.data;

public enum HandleType {

    SESSION(1),
    MAC(2),
    AGREEMENT(3),
    HASH(4),
    SEALPDF(5);

    private int mType = 0;

    private HandleType(int type) { mType = type; }

    public final String toString() {
        return String.valueOf(mType);
    }

    public final int value() { return mType; }

    /**
     * Any code without its own case, including 2 and values such as 0 or 9, falls back to MAC.
     */
    public static HandleType get(int type) {
        switch (type) {
            case 1:  return SESSION;
            case 3:  return AGREEMENT;
            case 4:  return HASH;
            case 5:  return SEALPDF;
            default: return MAC;
        }
    }
}
