/*
 * Builds an RSA PrivateKey from either a PKCS#8 PrivateKeyInfo or a bare PKCS#1 RSAPrivateKey. A
 * bare RSAPrivateKey is first wrapped in a PrivateKeyInfo, and the result goes through a JCE RSA
 * KeyFactory as a PKCS8EncodedKeySpec. The String overload hands on the output of a_2.a, and the
 * single-argument byte overload uses the default provider. Any failure is rethrown as
 * InvalidKeyException with the original cause.
 */
package cn.valnetia.easypki.crypto;

import app.codec.base64.a_2;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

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
        // The result of a_2.a is passed on unchanged to the byte-array overload.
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
            // In RSAPrivateKey, element 1 is the INTEGER modulus, while in PrivateKeyInfo it is
            // the AlgorithmIdentifier SEQUENCE, so an INTEGER there means the input must be
            // wrapped.
            if (ASN1Sequence.getInstance(data).getObjectAt(1) instanceof ASN1Integer) {
                // RSAPrivateKey结构，封装为PrivateKeyInfo
                ASN1EncodableVector v = new ASN1EncodableVector();
                // The wrapper is version 0, then the pkcs1_oid algorithm with NULL parameters,
                // then the original DER bytes inside an OCTET STRING.
                v.add(new ASN1Integer(0L));
                AlgorithmIdentifier algId = new AlgorithmIdentifier(new ASN1ObjectIdentifier(pkcs1_oid), DERNull.INSTANCE);
                v.add(algId);
                DEROctetString keyContext = new DEROctetString(data);
                v.add(keyContext);
                DERSequence privateKeyInfo = new DERSequence(v);
                keyInfoProviderKeyData = privateKeyInfo.getEncoded();
            } else {
                keyInfoProviderKeyData = data;
            }

            //获取密钥
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyInfoProviderKeyData);
            KeyFactory keyFactory;
            // With a null provider name the first registered provider offering RSA is used; a
            // named provider that is not installed makes getInstance throw, which is wrapped
            // below.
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
