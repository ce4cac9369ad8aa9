/*
 * Certificate helpers built on Bouncy Castle ASN.1 parsing. They check that an issuer's key
 * verifies a certificate's signature (SM2 or RSA, chosen by signature OID), compute fingerprints,
 * derive and read subject and authority key identifiers, read identity-code extensions, and build
 * a SubjectPublicKeyInfo from a PublicKey. Computed key identifiers are SHA-1 over the key bits of
 * a SubjectPublicKeyInfo, and getSubjectKeyIdentifier falls back to that computation when the
 * extension cannot be read. SM2 public keys are re-encoded from their point; other keys use their
 * own encoding.
 */
package cn.valnetia.easypki.util;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;
import cn.valnetia.easypki.security.EPMessageDigest;
import cn.valnetia.easypki.security.RSASignature;
import cn.valnetia.easypki.security.SM2Signature;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class CertificateUtil {

    /**
     * Rebuilds the point on the curve from ECDomainParametersHelper, so the encoding uses that
     * curve whatever curve object the key carried. It then stores the uncompressed point (0x04
     * followed by X and Y) as the key bits under the SM2 public key algorithm identifier.
     */
    private static SubjectPublicKeyInfo buildSM2SubjectPublicKeyInfo(ECPoint publicQ) {
        BigInteger qx = publicQ.getAffineXCoord().toBigInteger();  // 公钥X坐标
        BigInteger qy = publicQ.getAffineYCoord().toBigInteger();  // 公钥Y坐标

        // 以非压缩格式编码公钥点
        ECPoint s = ECDomainParametersHelper.getECCurve().createPoint(qx, qy);
        // X9ECPoint yields an OCTET STRING; only its content is kept because SubjectPublicKeyInfo
        // stores the raw point as a BIT STRING.
        byte[] bytesQ = ((ASN1OctetString) new X9ECPoint(s, false).toASN1Primitive()).getOctets();
        return new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, bytesQ);
    }

    /**
     * Checks only that the issuer's public key verifies the entity's signature over its TBS bytes;
     * validity dates, names and extensions are not examined. A wrong signature returns false,
     * while signer exceptions and unsupported algorithms throw CertificateException.
     */
    public static boolean validateCertificateChain(X509Certificate entityCertificate, X509Certificate issuerCertificate) throws CertificateException {

        if (entityCertificate == null) {
            throw new NullPointerException("entityCertificate is null");
        }

        if (issuerCertificate == null) {
            throw new NullPointerException("issuerCertificate is null");
        }

        // Exceptions from the signer are rethrown as CertificateException carrying only the
        // original message.
        if ("1.2.156.10197.1.501".equals(entityCertificate.getSigAlgOID())) {

            try {

                SM2Signature sig = new SM2Signature();  // 定义sm2签名对象
                sig.initVerify(issuerCertificate);
                sig.update(entityCertificate.getTBSCertificate());
                return sig.verify(entityCertificate.getSignature());
            } catch (Exception e) {
                throw new CertificateException("验证证书链失败，错误原因:" + e.getMessage());
            }
        } else if ("1.2.840.113549.1.1.5".equals(entityCertificate.getSigAlgOID()) ||
                "1.2.840.113549.1.1.11".equals(entityCertificate.getSigAlgOID())) {

            try {

                // The signer is created from the entity certificate's own algorithm name, so the
                // digest matches the one named in the certificate.
                RSASignature sig = new RSASignature(entityCertificate.getSigAlgName());
                sig.initVerify(issuerCertificate);
                sig.update(entityCertificate.getTBSCertificate());
                return sig.verify(entityCertificate.getSignature());
            } catch (Exception e) {
                throw new CertificateException("验证证书链失败，错误原因:" + e.getMessage());
            }
        } else {
            // Any other signature OID throws rather than returning false.
            throw new CertificateException("证书签名算法不支持:" + entityCertificate.getSigAlgOID());
        }
    }

    /**
     * 获取证书指纹
     *
     * @param algorithm - 算法
     * @param certificate  - 待计算指纹的证书
     * @return 证书指纹的二进制数据
     * @throws NoSuchAlgorithmException
     * @throws CertificateEncodingException
     */
    public static byte[] getFingerprint(String algorithm, X509Certificate certificate) throws NoSuchAlgorithmException, CertificateEncodingException {
        if (certificate == null) {
            throw new IllegalArgumentException("x509Certificate must not be null.");
        } else {
            // The digest covers the whole DER certificate, signature included, so it differs from
            // the key identifiers below, which hash only key bits.
            EPMessageDigest h = EPMessageDigest.getInstance(algorithm);
            h.update(certificate.getEncoded());
            return h.digest();
        }
    }

    /**
     * Returns the 20-byte SHA-1 digest of the whole source array.
     */
    private static byte[] sha1Digest(byte[] source) {
        Digest h = new SHA1Digest();

        byte[] sourceDigest = new byte[h.getDigestSize()];

        h.update(source, 0, source.length);
        h.doFinal(sourceDigest, 0);

        return sourceDigest;
    }

    /**
     * Hashes only the key bits of the SubjectPublicKeyInfo, not its algorithm identifier; wrapping
     * them in a DEROctetString and reading the octets back returns the same 20 bytes. Any failure,
     * such as an SM2 key of an unsupported class, becomes an IOException.
     */
    public static byte[] getKeyIdentifier(PublicKey publicKey) throws IOException {
        try {
            SubjectPublicKeyInfo info = getSubjectPublicKeyInfo(publicKey);
            byte[] keyBytes = sha1Digest(info.getPublicKeyData().getBytes());

            DEROctetString keyIdentifier = new DEROctetString(keyBytes);

            return keyIdentifier.getOctets();
        } catch (Exception e) {
            throw new IOException("failed to get subject key identifier", e);
        }
    }

    /**
     * Gives the same 20 bytes as the PublicKey overload whenever both see the same key info.
     */
    public static byte[] getKeyIdentifier(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        try {
            byte[] keyBytes = sha1Digest(publicKeyInfo.getPublicKeyData().getBytes());

            DEROctetString keyIdentifier = new DEROctetString(keyBytes);

            return keyIdentifier.getOctets();
        } catch (Exception e) {
            throw new IOException("failed to get subject key identifier", e);
        }
    }

    // region 解析authorityKeyIdentifierExtension
    public static byte[] getAuthorityKeyIdentifier(X509Certificate certificate) throws IOException {
        // Reads the extension under the OID named by this method and throws IOException when the
        // certificate lacks it.
        return getSubjectOrAuthorityKeyIdentifier(certificate, "2.5.29.35");
    }

    public static byte[] getAuthorityKeyIdentifier(String base64EncodedX509) throws IOException, CertificateException {

        X509Certificate certificate = CertificateConverter.fromBase64(base64EncodedX509);
        return getAuthorityKeyIdentifier(certificate);
    }
    //endregion

    public static byte[] getSubjectKeyIdentifier(String base64EncodedX509) throws IOException, CertificateException {

        X509Certificate certificate = CertificateConverter.fromBase64(base64EncodedX509);
        return getSubjectKeyIdentifier(certificate);
    }

    /**
     * Any failure reading the extension, including its absence or an unexpected layout, falls back
     * to computing SHA-1 over the certificate's key bits.
     */
    public static byte[] getSubjectKeyIdentifier(X509Certificate certificate) throws IOException {

        byte[] subjectKeyId;
        try {
            subjectKeyId = getSubjectOrAuthorityKeyIdentifier(certificate, "2.5.29.14");
        } catch (Exception e) {
            subjectKeyId = getKeyIdentifier(certificate.getPublicKey());
        }

        return subjectKeyId;
    }

    // region 解析subjectKeyIdentifierExtension

    public static byte[] getSubjectOrAuthorityKeyIdentifier(X509Certificate certificate, String oid) throws IOException {

        // The switch below chooses the ASN.1 nesting by the total byte length of this value and
        // assumes a 20-byte identifier. 24 = outer OCTET STRING header (2) + inner OCTET STRING (2
        // + 20). 26 = outer header (2) + SEQUENCE header (2) + [0] field (2 + 20). Lengths 31 and
        // 33 are those two layouts placed as the second element of a SEQUENCE, adding 2 for its
        // header and 5 for the leading OID.
        byte[] keyIdentifierExtension = certificate.getExtensionValue(oid);
        if (keyIdentifierExtension == null) {
            throw new IOException("未查询到证书扩展：" + oid);
        }
        DEROctetString keyIdentifier;

        switch (keyIdentifierExtension.length) {

            case 33:
                // Element 0 of the inner SEQUENCE is taken as the tagged key identifier; any later
                // fields are ignored.
                keyIdentifier = (DEROctetString) ((ASN1TaggedObject) ((DLSequence) ASN1Primitive.fromByteArray(((DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(keyIdentifierExtension)).getObjectAt(1)).getOctets())).getObjectAt(0)).getBaseObject();
                break;
            case 31:
                keyIdentifier = (DEROctetString) ASN1Primitive.fromByteArray(((DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(keyIdentifierExtension)).getObjectAt(1)).getOctets());
                break;
            case 26:
                keyIdentifier = (DEROctetString) ((ASN1TaggedObject) ((DLSequence) ASN1Primitive.fromByteArray(((ASN1OctetString) ASN1Primitive.fromByteArray(keyIdentifierExtension)).getOctets())).getObjectAt(0)).getBaseObject();
                break;
            case 24:
                keyIdentifier = (DEROctetString) ASN1Primitive.fromByteArray(((ASN1OctetString) ASN1Primitive.fromByteArray(keyIdentifierExtension)).getOctets());
                break;
            default:

                // Any other length first tries a bare SEQUENCE with a tagged first element, then
                // an OCTET STRING around such a SEQUENCE. A plain OCTET STRING identifier of
                // another size fails the second cast with an uncaught ClassCastException.
                // getSubjectKeyIdentifier catches it and computes the value instead, while for the
                // authority identifier it propagates.
                try {
                    keyIdentifier = (DEROctetString) ((ASN1TaggedObject) ((DLSequence) ASN1Primitive.fromByteArray(keyIdentifierExtension)).getObjectAt(0)).getBaseObject();
                } catch (ClassCastException e) {
                    ASN1OctetString keyIdentifierDerObject = (ASN1OctetString) ASN1Primitive.fromByteArray(keyIdentifierExtension);
                    keyIdentifier = (DEROctetString) ((ASN1TaggedObject) ((DLSequence) ASN1Primitive.fromByteArray(keyIdentifierDerObject.getOctets())).getObjectAt(0)).getBaseObject();
                }
        }

        return keyIdentifier.getOctets();
    }
    //endregion

    public static String getIdentityCode(X509Certificate x509Certificate, String oid) throws IOException {

        // Expects the value to parse as a SEQUENCE whose element 1 is an OCTET STRING holding the
        // payload: an IA5String directly for the first supported OID, or a tagged object wrapping
        // one for the second. A missing extension throws NullPointerException, while parse errors,
        // wrong types and any other OID become IOException with the cause kept.
        byte[] value = x509Certificate.getExtensionValue(oid);

        if (value == null) {
            throw new NullPointerException("未查询到证书扩展：" + oid);
        } else {
            try {
                DLSequence asn1OctetString = (DLSequence) ASN1Primitive.fromByteArray(value);

                ASN1OctetString tag = (DEROctetString) asn1OctetString.getObjectAt(1);

                if ("1.2.156.10260.4.1.3".equals(oid)) {
                    return ((DERIA5String) ASN1Primitive.fromByteArray(tag.getOctets())).getString();
                } else if ("1.2.156.10260.4.1.1".equals(oid)) {
                    ASN1TaggedObject bitString = (ASN1TaggedObject) ASN1Primitive.fromByteArray(tag.getOctets());
                    return ((DERIA5String) bitString.getBaseObject()).getString();
                } else {
                    throw new Exception("不支持的身份标识OID：" + oid);
                }
            } catch (Exception e) {
                throw new IOException("解析OID：" + oid + "异常，错误：" + e.getMessage(), e);
            }

        }
    }

    /**
     * Treats a key as SM2 when its algorithm is "SM2" or the SM2 curve OID string, and accepts
     * only SM2BCPublicKey or BCECPublicKey for it. Every failure is rethrown as
     * InvalidKeyException carrying only the message.
     */
    public static SubjectPublicKeyInfo getSubjectPublicKeyInfo(PublicKey publicKey) throws InvalidKeyException {

        try {

            SubjectPublicKeyInfo ret;
            if ("SM2".equals(publicKey.getAlgorithm()) || "1.2.156.10197.1.301".equals(publicKey.getAlgorithm())) {

                ECPoint sm2PublicKey;
                if (publicKey instanceof SM2BCPublicKey) {
                    SM2BCPublicKey key = (SM2BCPublicKey) publicKey;
                    sm2PublicKey = key.getQ();
                } else if (publicKey instanceof BCECPublicKey) {
                    BCECPublicKey key = (BCECPublicKey) publicKey;
                    sm2PublicKey = key.getQ();
                } else {
                    throw new InvalidKeyException("unsupported sm2 public key: " + publicKey.getClass().getName());
                }

                ret = buildSM2SubjectPublicKeyInfo(sm2PublicKey);
            } else {

                // Non-SM2 keys rely on getEncoded returning a DER SubjectPublicKeyInfo SEQUENCE.
                ret = SubjectPublicKeyInfo.getInstance((ASN1Sequence) new ASN1InputStream(publicKey.getEncoded()).readObject());
            }

            return ret;
        } catch (Exception exp) {
            throw new InvalidKeyException("fail to get subject public key info,cause:" + exp.getMessage());
        }
    }
}
