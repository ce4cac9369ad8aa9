package cn.valnetia.easypki.util;

import a.a.h.a.b.a.d2;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.i1;
import a.a.h.a.b.a.j3.u;
import a.a.h.a.b.a.k3.g_2;
import a.a.h.a.b.a.m;
import a.a.h.a.b.a.o1;
import a.a.h.a.b.a.r;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.w;
import a.a.h.a.b.a.z1;
import a.a.h.a.b.d.t.n;
import a.a.h.a.b.e.b.a.a.b_2;
import a.a.h.a.b.g.a.i;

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

    private static a.a.h.a.b.a.j3.u buildSM2SubjectPublicKeyInfo(i publicQ) {
        BigInteger qx = publicQ.l().l();  // 公钥X坐标
        BigInteger qy = publicQ.m().l();  // 公钥Y坐标

        // 以非压缩格式编码公钥点
        i s = ECDomainParametersHelper.getECCurve().a(qx, qy);
        byte[] bytesQ = ((r) new g_2(s, false).toASN1Primitive()).getOctets();
        return new a.a.h.a.b.a.j3.u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, bytesQ);
    }

    public static boolean validateCertificateChain(X509Certificate entityCertificate, X509Certificate issuerCertificate) throws CertificateException {

        if (entityCertificate == null) {
            throw new NullPointerException("entityCertificate is null");
        }

        if (issuerCertificate == null) {
            throw new NullPointerException("issuerCertificate is null");
        }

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

                RSASignature sig = new RSASignature(entityCertificate.getSigAlgName());
                sig.initVerify(issuerCertificate);
                sig.update(entityCertificate.getTBSCertificate());
                return sig.verify(entityCertificate.getSignature());
            } catch (Exception e) {
                throw new CertificateException("验证证书链失败，错误原因:" + e.getMessage());
            }
        } else {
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
            EPMessageDigest h = EPMessageDigest.getInstance(algorithm);
            h.update(certificate.getEncoded());
            return h.digest();
        }
    }

    private static byte[] sha1Digest(byte[] source) {
        a.a.h.a.b.d.i h = new n();

        byte[] sourceDigest = new byte[h.getDigestSize()];

        h.update(source, 0, source.length);
        h.doFinal(sourceDigest, 0);

        return sourceDigest;
    }

    public static byte[] getKeyIdentifier(PublicKey publicKey) throws IOException {
        try {
            a.a.h.a.b.a.j3.u info = getSubjectPublicKeyInfo(publicKey);
            byte[] keyBytes = sha1Digest(info.i().l());

            a.a.h.a.b.a.f1 keyIdentifier = new a.a.h.a.b.a.f1(keyBytes);

            return keyIdentifier.getOctets();
        } catch (Exception e) {
            throw new IOException("failed to get subject key identifier", e);
        }
    }

    public static byte[] getKeyIdentifier(a.a.h.a.b.a.j3.u publicKeyInfo) throws IOException {
        try {
            byte[] keyBytes = sha1Digest(publicKeyInfo.i().l());

            a.a.h.a.b.a.f1 keyIdentifier = new a.a.h.a.b.a.f1(keyBytes);

            return keyIdentifier.getOctets();
        } catch (Exception e) {
            throw new IOException("failed to get subject key identifier", e);
        }
    }

    // region 解析authorityKeyIdentifierExtension
    public static byte[] getAuthorityKeyIdentifier(X509Certificate certificate) throws IOException {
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

        byte[] keyIdentifierExtension = certificate.getExtensionValue(oid);
        a.a.h.a.b.a.f1 keyIdentifier;

        switch (keyIdentifierExtension.length) {

            case 33:
                keyIdentifier = (a.a.h.a.b.a.f1) ((a.a.h.a.b.a.o1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(((a.a.h.a.b.a.f1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(keyIdentifierExtension)).c(1)).getOctets())).c(0)).l();
                break;
            case 31:
                keyIdentifier = (a.a.h.a.b.a.f1) a.a.h.a.b.a.v.a(((a.a.h.a.b.a.f1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(keyIdentifierExtension)).c(1)).getOctets());
                break;
            case 26:
                keyIdentifier = (a.a.h.a.b.a.f1) ((a.a.h.a.b.a.o1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(((a.a.h.a.b.a.r) a.a.h.a.b.a.v.a(keyIdentifierExtension)).getOctets())).c(0)).l();
                break;
            case 24:
                keyIdentifier = (a.a.h.a.b.a.f1) a.a.h.a.b.a.v.a(((a.a.h.a.b.a.r) a.a.h.a.b.a.v.a(keyIdentifierExtension)).getOctets());
                break;
            default:

                try {
                    keyIdentifier = (a.a.h.a.b.a.f1) ((a.a.h.a.b.a.o1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(keyIdentifierExtension)).c(0)).l();
                } catch (ClassCastException e) {
                    a.a.h.a.b.a.r keyIdentifierDerObject = (a.a.h.a.b.a.r) a.a.h.a.b.a.v.a(keyIdentifierExtension);
                    keyIdentifier = (a.a.h.a.b.a.f1) ((a.a.h.a.b.a.o1) ((a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(keyIdentifierDerObject.getOctets())).c(0)).l();
                }
        }

        return keyIdentifier.getOctets();
    }
    //endregion

    public static String getIdentityCode(X509Certificate x509Certificate, String oid) throws IOException {

        byte[] value = x509Certificate.getExtensionValue(oid);

        if (value == null) {
            throw new NullPointerException("未查询到证书扩展：" + oid);
        } else {
            try {
                a.a.h.a.b.a.z1 asn1OctetString = (a.a.h.a.b.a.z1) a.a.h.a.b.a.v.a(value);

                a.a.h.a.b.a.r tag = (a.a.h.a.b.a.f1) asn1OctetString.c(1);

                if ("1.2.156.10260.4.1.3".equals(oid)) {
                    return ((a.a.h.a.b.a.i1) a.a.h.a.b.a.v.a(tag.getOctets())).e();
                } else if ("1.2.156.10260.4.1.1".equals(oid)) {
                    a.a.h.a.b.a.d2 bitString = (a.a.h.a.b.a.d2) a.a.h.a.b.a.v.a(tag.getOctets());
                    return ((a.a.h.a.b.a.i1) bitString.l()).e();
                } else {
                    throw new Exception("不支持的身份标识OID：" + oid);
                }
            } catch (Exception e) {
                throw new IOException("解析OID：" + oid + "异常，错误：" + e.getMessage(), e);
            }

        }
    }

    public static a.a.h.a.b.a.j3.u getSubjectPublicKeyInfo(PublicKey publicKey) throws InvalidKeyException {

        try {

            a.a.h.a.b.a.j3.u ret;
            if ("SM2".equals(publicKey.getAlgorithm()) || "1.2.156.10197.1.301".equals(publicKey.getAlgorithm())) {

                i sm2PublicKey;
                if (publicKey instanceof SM2BCPublicKey) {
                    SM2BCPublicKey key = (SM2BCPublicKey) publicKey;
                    sm2PublicKey = key.getQ();
                } else if (publicKey instanceof b_2) {
                    b_2 key = (b_2) publicKey;
                    sm2PublicKey = key.getQ();
                } else {
                    throw new InvalidKeyException("unsupported sm2 public key: " + publicKey.getClass().getName());
                }

                ret = buildSM2SubjectPublicKeyInfo(sm2PublicKey);
            } else {

                ret = a.a.h.a.b.a.j3.u.getInstance((w) new a.a.h.a.b.a.m(publicKey.getEncoded()).readObject());
            }

            return ret;
        } catch (Exception exp) {
            throw new InvalidKeyException("fail to get subject public key info,cause:" + exp.getMessage());
        }
    }
}
