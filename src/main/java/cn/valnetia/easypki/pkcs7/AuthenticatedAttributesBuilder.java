package cn.valnetia.easypki.pkcs7;

import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.e0;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.j1;
import a.a.h.a.b.a.j3.a_2;
import a.a.h.a.b.a.l1;

import cn.valnetia.easypki.security.sm3.SM3Digest;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class AuthenticatedAttributesBuilder {

    /**
     * 构造签名的认证属性
     *
     * @param digest 签名原文，用于计算消息摘要
     * @param digAlgo 摘要算法
     * @return 签名属性向量
     */
    public static g_2 buildAuthenticatedAttributes(byte[] digest, a_2 digAlgo) {
        g_2 signedAttributes = new g_2();

        //content type
        g_2 contentTypeAttributeValues = new g_2();
        contentTypeAttributeValues.a(j.S);
        g_2 contentDataOid = new g_2();
        contentDataOid.a(j.J);
        contentTypeAttributeValues.a(new l1(contentDataOid));
        j1 contentTypeAttribute = new j1(contentTypeAttributeValues);
        //signing time
        g_2 signingTimeAttributeValues = new g_2();
        signingTimeAttributeValues.a(j.U);
        g_2 v = new g_2();
        v.a(new e0(new Date()));
        signingTimeAttributeValues.a(new l1(v));
        j1 signingTimeAttribute = new j1(signingTimeAttributeValues);
        //message digest
        g_2 messageDigestValues = new g_2();
        messageDigestValues.a(j.T);
        g_2 digestV = new g_2();
        byte[] digestValue = makeDigest(digest, digAlgo.h().l());
        digestV.a(new f1(digestValue));
        messageDigestValues.a(new l1(digestV));
        j1 messageDigestAttribute = new j1(messageDigestValues);

        //收集签名属性
        signedAttributes.a(contentTypeAttribute);
        signedAttributes.a(signingTimeAttribute);
        signedAttributes.a(messageDigestAttribute);
        return signedAttributes;
    }

    public static byte[] makeDigest(byte[] data, String algo) {
        byte[] digestedBytes = null;
        if (algo.equals("") || algo.equals("")) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algo);
                digest.update(data);
                digestedBytes = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return digestedBytes;
        } else if (algo.equals("")) {
            return makeSM3DigestWithoutPublicKey(data);
        } else {
            throw new InvalidParameterException("invalid digest algorithm: " + algo);
        }
    }

    public static byte[] makeSM3DigestWithoutPublicKey(byte[] contentdata) {
        if (contentdata == null)
            throw new InvalidParameterException("data to be verified must be set first");
        SM3Digest digest = new SM3Digest();
        byte[] result = new byte[32];
        digest.update(contentdata, 0, contentdata.length);
        digest.doFinal(result, 0);
        return result;
    }

}
