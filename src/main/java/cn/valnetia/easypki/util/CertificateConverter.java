/*
 * Turns Base64 text, DER bytes or PEM text into an X509Certificate, and turns certificates back
 * into text. Every read ends in fromBinary, which first parses with Bouncy Castle. A certificate
 * whose key is EC on the SM2 curve becomes an SM2X509Certificate, other EC certificates are
 * rejected, and non-EC certificates go to the platform X.509 CertificateFactory. PEM input is
 * reduced to its Base64 body before taking that path. Writing delegates to StringFormatHelper or
 * passes the DER encoding through a_2.c.
 */
package cn.valnetia.easypki.util;

import app.codec.base64.a_2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;

import cn.valnetia.easypki.x509.SM2X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * X509证书转换工具类
 *
 * 思路：
 *  1.先尝试使用SM2X509Certificate解析成SM2 X509证书
 *  2.再尝试使用系统X509Certificate解析成RSA X509证书
 *
 */
public class CertificateConverter {

    //region 读取

    public static X509Certificate fromBase64(byte[] base64) throws CertificateException {
        // Both fromBase64 overloads convert their input with a_2.a and then share the SM2-first
        // detection in fromBinary.
        byte[] encoded = a_2.a(base64);
        return fromBinary(encoded);
    }

    /**
     * 获取X509证书
     *
     * @param base64 - Base64编码的证书
     * @return X509证书
     */
    public static X509Certificate fromBase64(String base64) throws CertificateException {
        // Trimming drops surrounding whitespace, such as a trailing newline, before the
        // conversion.
        byte[] cert = a_2.a(base64.trim());
        return fromBinary(cert);
    }

    /**
     * 获取X509证书
     *
     * @param x509Bytes - 证书二进制数据
     * @return X509证书
     */
    public static X509Certificate fromBinary(byte[] x509Bytes) throws CertificateException {

        // 先尝试识别为SM2证书
        try {

            // Any parse failure here becomes a CertificateException at the catch, so malformed
            // bytes never reach the platform factory below.
            X509CertificateHolder certificateStore = new X509CertificateHolder(x509Bytes);

            AlgorithmIdentifier keyContext = certificateStore.getSubjectPublicKeyInfo().getAlgorithm();
            // Only EC public keys take the SM2 path; any other key algorithm, such as RSA, falls
            // through to CertificateFactory.
            if ("1.2.840.10045.2.1".equals(keyContext.getAlgorithm().getId())) {

                ASN1Encodable ap = keyContext.getParameters();
                // EC keys whose parameter is not a named-curve OID (explicit or absent parameters)
                // are rejected here instead of falling back.
                if (!(ap instanceof ASN1ObjectIdentifier)) {
                    throw new CertificateException("该证书公钥参数为EC，但未包含算法参数！");
                }

                ASN1ObjectIdentifier sm2parameterIdentifier = (ASN1ObjectIdentifier) ap;
                // A named curve other than the SM2 curve is also rejected, so an ordinary EC
                // certificate cannot be read by this method.
                if (!sm2parameterIdentifier.getId().equals("1.2.156.10197.1.301")) {
                    throw new CertificateException("该证书公钥参数为EC，但参数非SM2椭圆曲线公钥密码算法1.2.156.10197.1.301");
                }

                return new SM2X509Certificate(certificateStore.toASN1Structure());
            }
        } catch (IOException e) {
            throw new CertificateException("failed to parse certificate");
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(x509Bytes);
        // The platform factory's own CertificateException on bad input propagates unchanged.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(bis);

        try {
            // A close failure is only printed; the certificate is still returned.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cert;
    }
    //endregion

    //region read PEM

    public static X509Certificate fromPEM(String certPEM) throws CertificateException {

        // Removing CR and LF before splitting keeps the Base64 body in a single token.
        certPEM = certPEM.trim().replace("\n", "").replace("\r", "");
        if (!certPEM.contains("-----BEGIN CERTIFICATE-----")) {
            throw new IllegalArgumentException("invalid pem certificate");
        }

        // For "-----BEGIN CERTIFICATE-----MIIB...-----END CERTIFICATE-----", split gives "",
        // "BEGIN CERTIFICATE", "MIIB...", "END CERTIFICATE" (the trailing empty string is
        // dropped), so index 2 is the body. Text after the END marker, or a second certificate,
        // changes the count and is rejected.
        String[] tokens = certPEM.split("-----");
        if (4 != tokens.length) {
            throw new IllegalArgumentException("invalid pem certificate");
        }

        return fromBase64(tokens[2]);
    }

    public static String toPEMFormat(X509Certificate cert) throws CertificateEncodingException {

        return StringFormatHelper.toPEMString(cert);
    }

    public static String toPEMFormat(String base64EncodedCert) throws IOException {

        return StringFormatHelper.toPEMString(base64EncodedCert, 1);
    }
    //endregion

    //region write
    public static String toBase64String(X509Certificate x509Certificate) throws CertificateEncodingException {
        byte[] cert = x509Certificate.getEncoded();

        return a_2.c(cert);
    }
    //endregion
}
