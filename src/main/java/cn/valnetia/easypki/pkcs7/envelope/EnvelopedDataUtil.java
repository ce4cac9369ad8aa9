package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * JCE objects for a content-encryption algorithm named by its OID, from BouncyCastle. SM4
 * (1.2.156.10197.1.104, CBC unless the OID ends in .1 for ECB) goes by its name, since BouncyCastle
 * knows no alias for that OID; any other OID is passed as it is.
 */
public class EnvelopedDataUtil {

    private static final Provider PROVIDER = new BouncyCastleProvider();
    private static final String SM4 = "1.2.156.10197.1.104";

    private static String name(ASN1ObjectIdentifier algorithm, boolean cipher) {
        String id = algorithm.getId();
        if (!id.startsWith(SM4)) {
            return id;
        }
        return cipher ? (id.equals(SM4 + ".1") ? "SM4/ECB/PKCS5Padding" : "SM4/CBC/PKCS5Padding") : "SM4";
    }

    public static KeyGenerator createKeyGenerator(ASN1ObjectIdentifier algorithm) throws CMSException {
        try {
            return KeyGenerator.getInstance(name(algorithm, false), PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new CMSException("cannot create key generator: " + e.getMessage(), e);
        }
    }

    public static Cipher createCipher(ASN1ObjectIdentifier algorithm) throws CMSException {
        try {
            return Cipher.getInstance(name(algorithm, true), PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new CMSException("cannot create cipher: " + e.getMessage(), e);
        }
    }

    /**
     * Fresh parameters (an IV) for the algorithm, or null when BouncyCastle makes none for it; the
     * cipher then creates its own during init.
     */
    public static AlgorithmParameters generateParameters(ASN1ObjectIdentifier algorithm, SecretKey key, SecureRandom random) {
        try {
            AlgorithmParameterGenerator generator = AlgorithmParameterGenerator.getInstance(name(algorithm, false), PROVIDER);
            generator.init(128, random);
            return generator.generateParameters();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
