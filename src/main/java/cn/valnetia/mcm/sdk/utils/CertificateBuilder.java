/*
 * Static factory helpers that turn bytes, strings or streams into JDK certificate,
 * certificate-path and CRL objects. Byte input to buildCertificate is first parsed with Bouncy
 * Castle to read the signature algorithm OID. One OID is routed to SM2X509Certificate, and every
 * other certificate goes to the JDK X.509 CertificateFactory through the stream overload. The
 * String overload converts its input with a_2.a and then follows the byte path. The path builders
 * read PKCS7 encodings, and parse failures surface as CertificateException or CRLException.
 */
package cn.valnetia.mcm.sdk.utils;

import app.codec.base64.a_2;

import org.bouncycastle.cert.X509CertificateHolder;

import cn.valnetia.easypki.x509.SM2X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

public final class CertificateBuilder {

  /**
   * 构建X.509证书
   *
   * @param certificate 证书编码
   * @return X.509证书
   * @throws CertificateException
   */
  public static X509Certificate buildCertificate(byte[] certificate) throws CertificateException {
    try {
      // This parse also checks structure: malformed bytes raise IOException, which is rethrown
      // below as CertificateException before the JDK factory is ever tried.
      X509CertificateHolder cs = new X509CertificateHolder(certificate);
      String sourceOID = cs.getSignatureAlgorithm().getAlgorithm().getId();
      // SM2证书使用国密证书实现
      if (sourceOID.equals("1.2.156.10197.1.501")) {
        return new SM2X509Certificate(cs.toASN1Structure());
      }
    } catch (IOException e) {
      throw new CertificateException("failed to parse certificate");
    }
    // The stream overload throws CertificateException when parsing fails.
    return buildCertificate(new ByteArrayInputStream(certificate));
  }

  /**
   * 构建P7B证书链
   *
   * @param in buffer输入流
   * @return P7B证书链
   * @throws CertificateException
   */
  public static CertPath buildCertificatePath(InputStream in) throws CertificateException {
    CertificateFactory cf = CertificateFactory.getInstance("X.509");
    CertPath lstCertPath = null;
    // 是否已读取到证书链
    boolean uploaded = false;
    try {
      if (in != null) {
        // Reads PKCS7 blocks while bytes remain available; if the stream holds several, each one
        // overwrites lstCertPath, so only the last path is returned.
        while (in.available() > 0) {
          lstCertPath = cf.generateCertPath(in, "PKCS7");
          uploaded = true;
        }
        in.close();
      }
      // A null stream, or one with nothing available, yields no path and is reported as a
      // CertificateException with no message.
      if (!uploaded) {
        throw new CertificateException();
      }
    } catch (IOException e) {
      throw new CertificateException();
    }
    return lstCertPath;
  }

  public static X509CRL buildX509Crl(byte[] encoded) throws CRLException {
    CertificateFactory certificatefactory;
    ByteArrayInputStream byteArrayInputstream;
    try {
      certificatefactory = CertificateFactory
          .getInstance("X.509");
      byteArrayInputstream = new ByteArrayInputStream(encoded);
    } catch (Exception e) {
      throw new CRLException("Failed to build X.509 CRL");
    }
    try {
      // reset returns the stream to position zero, since no mark was set, so generateCRL below
      // reads the whole encoding; closing a ByteArrayInputStream leaves its data readable.
      byteArrayInputstream.reset();
      byteArrayInputstream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // A CRL that fails to parse throws CRLException from generateCRL itself, outside the earlier
    // try.
    return (X509CRL) certificatefactory.generateCRL(byteArrayInputstream);
  }

  /**
   * 构建P7B证书链
   *
   * @param certPathBytes P7B证书链编码
   * @return P7B证书链
   * @throws CertificateException
   */
  public static CertPath buildCertificatePath(byte[] certPathBytes) throws CertificateException {
    ByteArrayInputStream byteArrayInputstream = null;
    try {
      CertificateFactory certificatefactory = CertificateFactory
          .getInstance("X.509");
      byteArrayInputstream = new ByteArrayInputStream(certPathBytes);
      return certificatefactory.generateCertPath(byteArrayInputstream,
          "PKCS7");
    } catch (Exception e) {
      // Any failure, including a null array or a non-PKCS7 encoding, is collapsed into one
      // CertificateException and the cause is dropped.
      throw new CertificateException("Failed to build P7B Certificate path.");
    } finally {
      if (byteArrayInputstream != null) {
        try {
          byteArrayInputstream.reset();
          byteArrayInputstream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 构建X.509证书
   *
   * @param in 证书输入流
   * @return X.509证书
   * @throws CertificateException
   */
  public static X509Certificate buildCertificate(InputStream in) throws CertificateException {
    // A null stream or unparsable data is reported as a CertificateException.
    X509Certificate cert = null;
    try {
      if (in != null) {
        cert = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(in);
      } else {
        throw new CertificateException("build Certificate failed.");
      }
    } catch (Exception e) {
      throw new CertificateException("build Certificate failed.", e);
    }
    return cert;
  }

  /**
   * 构建X.509证书
   *
   * @param base64Cert Base64证书
   * @return X.509证书
   * @throws CertificateException
   */
  public static X509Certificate buildCertificate(String base64Cert) throws CertificateException {
    // Passes the result of a_2.a on the string to the byte-array overload, so SM2 detection and
    // the JDK fallback apply here as well.
    return buildCertificate(a_2.a(base64Cert));
  }
}
