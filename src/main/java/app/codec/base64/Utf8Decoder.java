/*
 * Decodes a UTF-8 byte array into UTF-16 chars using two lookup tables built once in the static
 * block. shortTable maps a lead byte's low seven bits to its payload bits and first state.
 * byteTable then advances that state once per continuation byte until the sequence ends or fails.
 * decode copies ASCII bytes straight through, writes a surrogate pair for code points above
 * 0xFFFF, and returns the count of chars written or -1.
 */
package app.codec.base64;

public class Utf8Decoder {

    private static final short[] shortTable;
    private static final byte[] byteTable;

    static {
        // 按首字节低 7 位划分字节类型
        byte[] type = new byte[128];
        fillRange(type, 0x00, 0x0f, (byte) 1);
        fillRange(type, 0x10, 0x1f, (byte) 2);
        fillRange(type, 0x20, 0x3f, (byte) 3);

        fillRange(type, 0x40, 0x41, (byte) 0);
        fillRange(type, 0x42, 0x5f, (byte) 4);

        fillRange(type, 0x60, 0x60, (byte) 5);
        fillRange(type, 0x61, 0x6c, (byte) 6);
        fillRange(type, 0x6d, 0x6d, (byte) 7);
        fillRange(type, 0x6e, 0x6f, (byte) 6);
        fillRange(type, 0x70, 0x70, (byte) 8);
        fillRange(type, 0x71, 0x73, (byte) 9);
        fillRange(type, 0x74, 0x74, (byte) 10);
        fillRange(type, 0x75, 0x7f, (byte) 0);

        // 状态转移表：下标为 状态 + 后续字节高 4 位，-1 表示结束，-2 表示非法
        byteTable = new byte[7 * 16];
        // Every slot starts as -2, so any state and nibble pair not set below stops decoding as
        // invalid. States are multiples of 0x10, each owning one 16-entry row, and the largest
        // index reachable (0x60 plus 15) fits the 112 slots.
        fillRange(byteTable, 0, byteTable.length - 1, (byte) -2);

        fillRange(byteTable, 8, 11, (byte) -1);

        fillRange(byteTable, 24, 27, (byte) 0);

        fillRange(byteTable, 40, 43, (byte) 0x10);

        fillRange(byteTable, 58, 59, (byte) 0);

        fillRange(byteTable, 72, 73, (byte) 0);

        fillRange(byteTable, 89, 91, (byte) 0x10);

        fillRange(byteTable, 104, 104, (byte) 0x10);

        byte[] typeMask = new byte[]{
                0, 0, 0, 0,
                0x1F, 0x0F, 0x0F, 0x0F,
                0x07, 0x07, 0x07
        };
        byte[] typeAdj = new byte[]{
                -2, -2, -2, -2,
                (byte) 0x00,
                (byte) 0x30,
                (byte) 0x10,
                (byte) 0x40,
                (byte) 0x50,
                (byte) 0x20,
                (byte) 0x60
        };
        // 高 8 位为首字节的有效位，低 8 位为初始状态
        shortTable = new short[128];
        for (int i = 0; i < 128; ++i) {
            // An adjustment of -2 sign-extends over the whole short, so those entries become -2
            // and decode rejects such a lead byte before reading more input.
            shortTable[i] = (short) (((i & typeMask[type[i]]) << 8) | typeAdj[type[i]]);
        }
    }

    private static void fillRange(byte[] array, int from, int to, byte value) {
        for (int i = from; i <= to; i++) {
            array[i] = value;
        }
    }

    public static int decode(byte[] source, char[] dest) {
        int sLen = source.length;
        int dI = 0;
        int sI = 0;
        while (sI < sLen) {
            byte v = source[sI++];
            int codePoint;
            if (v >= 0) {
                if (dI >= dest.length) {
                    return -1;
                }
                dest[dI++] = (char) v;
                continue;
            }
            short jaggedTypeMaskValueTuple = shortTable[v & 0x7f];
            // For lead byte 0xC3 the index is 0x43 with mask 0x1F, so the starting payload is 3.
            codePoint = (jaggedTypeMaskValueTuple >>> 8);
            byte state = (byte) (jaggedTypeMaskValueTuple & 0xff);

            while (state >= 0) {
                if (sI >= sLen) {
                    return -1;
                }
                v = source[sI++];
                // Each continuation byte adds six bits: after payload 3, byte 0xA9 gives 3 << 6 |
                // 0x29 = 0xE9.
                codePoint = (codePoint << 6) | (v & 0x3f);
                state = byteTable[state + ((v & 0xff) >>> 4)];
            }

            if (state == -2) {
                return -1;
            }
            if (codePoint <= 0xffff) {
                if (dI >= dest.length) {
                    return -1;
                }
                dest[dI++] = (char) codePoint;
            } else {
                // A supplementary code point needs two free slots; for 0x1F600 this writes 0xD83D
                // then 0xDE00.
                if (dI >= dest.length - 1) {
                    return -1;
                }
                dest[dI++] = (char) (0xd7c0 + (codePoint >>> 10));
                dest[dI++] = (char) (0xdc00 + (codePoint & 0x3ff));
            }

        }
        // A -1 result covers truncated input, invalid sequences and a too-small dest alike, and
        // dest may already be partly filled.
        return dI;
    }
}
