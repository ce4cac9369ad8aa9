/*
 * Makes a 16-byte key from a shared SecureRandom and returns it as a string: type 0 passes the
 * bytes to a_2.c, type 1 to f_2.b, and any other type throws IllegalArgumentException.
 */
package cn.valnetia.easypki.security;

import app.codec.base64.a_2;
import app.codec.base64.f_2;

import java.security.SecureRandom;

public class SM4KeyGenerator {
    private static SecureRandom random = new SecureRandom();

    public static String generate(int type) {
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        if (0 == type) {
            return a_2.c(seed);
        } else if (1 == type) {
            return f_2.b(seed);
        } else {
            throw new IllegalArgumentException("不支持的类型：" + type);
        }
    }
}
