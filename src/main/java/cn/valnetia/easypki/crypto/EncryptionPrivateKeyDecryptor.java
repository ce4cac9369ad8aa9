/*
 * Unwraps a digital envelope holding an encrypted private key and returns the recovered key. The
 * algorithm of the recipient's public key picks the envelope format, SM2 blob or RSA blob. The
 * recipient's private key decrypts the wrapped symmetric key, and an SM4 cipher then decrypts the
 * private-key bytes. For SM2 envelopes the result is re-encoded as an ECPrivateKey structure
 * together with the public key from the blob; for RSA envelopes the decrypted bytes are returned
 * as they are. A separate decrypt overload handles SM2EnvelopedKey and returns a BCECPrivateKey
 * directly.
 */
package cn.valnetia.easypki.crypto;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.util.encoders.Base64;

import cn.valnetia.easypki.asn1.ec.ECParameters;
import cn.valnetia.easypki.asn1.sm2.application.EnvelopedRSAKeyBlob;
import cn.valnetia.easypki.asn1.sm2.application.EnvelopedSM2KeyBlob;
import cn.valnetia.easypki.asn1.sm2.application.SM2EnvelopedKey;
import cn.valnetia.easypki.asn1.sm2.syntax.ECPrivateKey;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.util.CertificateConverter;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;

/**
 * 加密私钥数字信封解密
 */
public class EncryptionPrivateKeyDecryptor {

    /**
     * This algorithm name is compared exactly in decrypt but case-insensitively in
     * decryptByPrivateKey.
     */
    private final String SM2_ALGORITHM = "SM2";

    public EncryptionPrivateKeyDecryptor() {

    }

    private byte[] decryptByPrivateKey(byte[] wrappedKey, String algorithm, PrivateKey privateKey) throws CipherException {

        byte[] keyBytes = null;
        try {
            // Either the name SM2 in any case or the OID string chooses SM2 decryption; any other
            // algorithm name is treated as RSA.
            if (algorithm.equalsIgnoreCase(SM2_ALGORITHM) || algorithm.equals("1.2.156.10197.1.301")) {
                SM2AsymmetricCipher cipher = new SM2AsymmetricCipher();
                cipher.init(SM2AsymmetricCipher.DECRYPT_MODE, privateKey);
                cipher.update(wrappedKey);
                keyBytes = cipher.doFinal();
            } else {
                // The RSA path uses PKCS#1 v1.5 padding through the JCE, so a matching provider
                // must be registered.
                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                cipher.update(wrappedKey);
                keyBytes = cipher.doFinal();
            }

            return keyBytes;
        } catch (Exception e) {
            throw new CipherException("解密失败！" + e.getMessage(), e);
        }
    }

    public BCECPrivateKey decrypt(PrivateKey privateKey, SM2EnvelopedKey envelopedKey) throws CipherException {
        byte[] symmetricKeyBytes = null;
        try {
            // The first step recovers the symmetric key by SM2-decrypting the DER encoding of the
            // encrypted key with the caller's private key.
            SM2AsymmetricCipher cipher = new SM2AsymmetricCipher();
            cipher.init(SM2AsymmetricCipher.DECRYPT_MODE, privateKey);
            cipher.update(envelopedKey.getSymEncryptedKey().getEncoded());
            symmetricKeyBytes = cipher.doFinal();
        } catch (IOException e) {
            throw new CipherException("解密对称密钥失败，" + e.getMessage());
        }

        try {
            // The SM4 cipher is set up in ECB mode, initialised with mode 2 and the recovered key,
            // and its output is treated as the raw scalar d bytes.
            SM4SymmetricCipher cipher = new SM4SymmetricCipher("ECB");
            cipher.init(2, symmetricKeyBytes);
            cipher.update(envelopedKey.getSM2EncryptedPrivateKey().getBytes());
            return ECKeyGenerator.generateByUserD(cipher.doFinal());
        } catch (InvalidKeyException e) {
            throw new CipherException("解密加密密钥失败，" + e.getMessage());
        }
    }

    public byte[] decrypt(PrivateKey privateKey, String certificate, String sourceData)
            throws CertificateException, CipherException {
        // The certificate string is parsed with CertificateConverter.fromBase64, and only its
        // public key is used, to pick the envelope type.
        return decrypt(privateKey, CertificateConverter.fromBase64(certificate).getPublicKey(), sourceData);
    }

    /**
     * 解密Base64编码的加密私钥数字信封
     *
     * @param privateKey 用于解开对称密钥的私钥
     * @param publicKey 决定信封类型的公钥
     * @param sourceData Base64编码的数字信封
     */
    public byte[] decrypt(PrivateKey privateKey, PublicKey publicKey, String sourceData)
            throws CertificateException, CipherException {
        byte[] der = Base64.decode(sourceData);

        // Only the algorithm name of the public key matters here; the key value itself is never
        // used.
        String algorithm = publicKey.getAlgorithm();

        byte[] wrappedKey = null;
        byte[] encryptedData = null;
        int symAlgID = -1;
        SM2BCPublicKey ecPulicKey = null;
        try {
            // This comparison is case-sensitive, so a name such as "sm2" takes the RSA blob
            // branch.
            if (SM2_ALGORITHM.equals(algorithm) || "1.2.156.10197.1.301".equals(algorithm)) {
                EnvelopedSM2KeyBlob envelopedSM2KeyBlob = EnvelopedSM2KeyBlob.getInstance(der);
                // The SM2 blob also supplies the EC public key that is embedded in the rebuilt key
                // structure later.
                wrappedKey = decryptByPrivateKey(envelopedSM2KeyBlob.getWrappedKey().getEncoded(), algorithm, privateKey);
                encryptedData = envelopedSM2KeyBlob.getEncryptedPrivateKey();
                symAlgID = envelopedSM2KeyBlob.getSymmAlgID();
                ecPulicKey = envelopedSM2KeyBlob.getECPublicKey();
            } else {
                EnvelopedRSAKeyBlob envelopedRSAKeyBlob = EnvelopedRSAKeyBlob.getInstance(der);
                // The RSA blob's wrapped key is already a byte array, while the SM2 blob's has to
                // be DER-encoded first.
                wrappedKey = decryptByPrivateKey(envelopedRSAKeyBlob.getWrappedKey(), algorithm, privateKey);
                encryptedData = envelopedRSAKeyBlob.getEncryptedData();
                symAlgID = envelopedRSAKeyBlob.getSymmAlgID();
            }
        } catch (Exception e) {
            throw new CipherException("解密加密私钥数字信封失败！" + e.getMessage(), e);
        }
        try {
            // Both envelope types must carry this exact symmetric algorithm ID, because SM4 is the
            // only symmetric cipher applied; any other ID is rejected before decryption.
            if (symAlgID != 0x00000401) {
                throw new Exception("解密加密私钥失败！对称密钥标识ID错误:" + symAlgID);
            }
            SM4SymmetricCipher cipher = new SM4SymmetricCipher("ECB");
            cipher.init(2, wrappedKey);
            cipher.update(encryptedData);

            byte[] key;
            if ("1.2.156.10197.1.301".equals(algorithm) || SM2_ALGORITHM.equals(algorithm)) {
                byte[] sm4KeyBytes = cipher.doFinal();

                SM2BCPublicKey publicKey2 = new SM2BCPublicKey(ecPulicKey.getQ());
                // The decrypted SM4 output becomes the private-key field, the OID becomes the
                // curve parameters, and the blob's public point is re-encoded through
                // SM2BCPublicKey.
                ECPrivateKey privateKeyStructure = new ECPrivateKey(sm4KeyBytes,
                        new ECParameters(new ASN1ObjectIdentifier("1.2.156.10197.1.301")),
                        publicKey2.getEncoded());
                key = privateKeyStructure.getEncoded();
            } else {
                // RSA envelopes return the decrypted bytes unchanged, so the caller receives
                // whatever encoding the sender wrapped.
                key = cipher.doFinal();
            }
            return key;
        } catch (Exception e) {
            throw new CipherException("解密加密私钥失败！" + e.getMessage(), e);
        }
    }

}
