package cn.valnetia.easypki.crypto;

import a.a.h.a.b.a.c1;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.j1;
import a.a.h.a.b.a.n;
import a.a.h.a.b.a.q;
import a.a.h.a.b.a.w;
import app.codec.base64.a_2;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAPrivateKeyGenerator {

    private static final String pkcs1_oid = "1.2.840.113549.1.1.1";

    /**
     * 通过Base64编码的私钥构造RSA私钥
     */
    public static PrivateKey buildPrivateKey(String privateKey) throws InvalidKeyException {
        return buildPrivateKey(a_2.a(privateKey));
    }

    /**
     *
     * 通过PrivateKeyInfo或RSAPrivateKey构造RSA私钥
     *
     * @param data PrivateKeyInfo或RSAPrivateKey
     * @param providerName 为空时使用默认提供者
     */
    public static PrivateKey buildPrivateKey(byte[] data, String providerName) throws InvalidKeyException {
        try {
            byte[] keyInfoProviderKeyData = null;
            if (w.getInstance(data).c(1) instanceof n) {
                // RSAPrivateKey结构，封装为PrivateKeyInfo
                g_2 v = new g_2();
                v.a(new n(0L));
                a.a.h.a.b.a.j3.a_2 algId = new a.a.h.a.b.a.j3.a_2(new q(pkcs1_oid), c1.r);
                v.a(algId);
                f1 keyContext = new f1(data);
                v.a(keyContext);
                j1 privateKeyInfo = new j1(v);
                keyInfoProviderKeyData = privateKeyInfo.getEncoded();
            } else {
                keyInfoProviderKeyData = data;
            }

            //获取密钥
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyInfoProviderKeyData);
            KeyFactory keyFactory;
            if (providerName == null) {
                keyFactory = KeyFactory.getInstance("RSA");
            } else {
                keyFactory = KeyFactory.getInstance("RSA", providerName);
            }
            return keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        } catch (Exception e) {
            throw new InvalidKeyException("failed to generate private key,cause: " + e.getMessage(), e);
        }
    }

    /**
     * 通过PrivateKeyInfo或RSAPrivateKey构造RSA私钥
     */
    public static PrivateKey buildPrivateKey(byte[] data) throws InvalidKeyException {
        return buildPrivateKey(data, null);
    }
}
