package cn.valnetia.mcm.sdk.utils;

import a.a.h.a.b.a.d2;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.f_2;
import a.a.h.a.b.a.i1;
import a.a.h.a.b.a.j3.u;
import a.a.h.a.b.a.m;
import a.a.h.a.b.a.o1;
import a.a.h.a.b.a.q1;
import a.a.h.a.b.a.r;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.v0;
import a.a.h.a.b.a.w;
import a.a.h.a.b.a.z1;
import a.a.h.a.b.d.t.n;
import a.a.h.a.b.e.b.a.a.b_2;
import a.a.h.a.b.g.a.i;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * 证书扩展项解析工具类
 */

public class CertificateExtensionUtil {

  private static a.a.h.a.b.a.j3.u buildSM2SubjectPublicKeyInfo(final a.a.h.a.b.g.a.i smPublicKey) {
    // Builds the key info from the point held in smPublicKey, under the SM2 public-key algorithm
    // identifier, not from PublicKey.getEncoded.
    a.a.h.a.b.a.r pk = (a.a.h.a.b.a.r) new a.a.h.a.b.a.k3.g_2(ECDomainParametersHelper.getECCurve().a(
      smPublicKey.l().l(), smPublicKey.m().l()), false).toASN1Primitive();
    return new a.a.h.a.b.a.j3.u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pk.getOctets());
  }

  /**
   * 判断证书中是否含有身份证号
   * @param cert 证书
   * @return 判断证书中是否含有身份证号
   */
  public static boolean checkExistIDNumber(X509Certificate cert) {
    // Checks only that the extension is present. The value is not parsed, so this can be true
    // while getIDNumber returns null.
    if (cert == null) return false;
    byte[] keyBytes = cert.getExtensionValue("1.2.156.10260.4.1.1");
    if (keyBytes != null)
      return true;
    else
      return false;
  }

  /**
   * 判断证书中是否含有统一社会信用代码
   * @param cert 证书
   * @return 是否含有统一社会信用代码
   */
  public static boolean checkExistSocialCreditCode(X509Certificate cert) {
    // Checks only that the extension is present. The value is not parsed, so this can be true
    // while getSocialCreditCode returns null.
    if (cert == null) return false;
    byte[] keybytes = cert.getExtensionValue("1.2.156.10260.4.1.3");
    if (keybytes != null)
      return true;
    else
      return false;
  }

  /**
   * 获取证书的授权密钥标识符
   * @param value Base64证书
   * @return 证书授权密钥标识符byte[]
   * @throws IOException
   * @throws CertificateException
   */
  public static byte[] getAuthorityKeyIdentifier(String value) throws IOException, CertificateException {
    // An unparsable non-SM2 string yields a null certificate, which then reaches the lookup below.
    X509Certificate certificate = CertificateBuilder.buildCertificate(value);
    return getAuthorityKeyIdentifier(certificate);
  }

  /**
   * 获取证书中的扩展项
   * @param oid oid地址
   * @param cert 证书
   * @return 扩展项中的value
   * @throws GeneralSecurityException
   */
  public static String getExtensionString(String oid, X509Certificate cert) throws GeneralSecurityException {
    String ret;
    byte[] bExtVal;
    try {
      // A null certificate, a missing extension, or a first element of an unlisted type all fail
      // inside this try and surface as GeneralSecurityException.
      bExtVal = cert.getExtensionValue(oid);
      z1 zExtVal = new z1(v.a(bExtVal));
      a.a.h.a.b.a.f_2 obj = zExtVal.c(0);
      if (obj instanceof f1) {
        f1 t = (f1) obj;
        // new String without a charset decodes with the platform default charset.
        ret = new String(t.getOctets());
      } else if (obj instanceof v0) {
        v0 ia5 = (v0) obj;
        ret = new String(ia5.l());
      } else if (obj instanceof i1) {
        i1 ia5 = (i1) obj;
        ret = new String(ia5.getOctets());
      } else {
        q1 ds = (q1) obj;
        ret = ds.e();
      }
    } catch (Exception e0) {
      throw new GeneralSecurityException("fail to get extension string, cause:" + e0.getMessage());
    }
    return ret;
  }

  /**
   * 获取证书的身份证号
   * @param cert 证书
   * @return 证书的身份证号
   */
  public static String getIDNumber(X509Certificate cert) {
    // A null certificate throws NullPointerException before the try block. A missing extension
    // returns null, and a parse failure is logged and also returns null.
    byte[] keyBytes = cert.getExtensionValue("1.2.156.10260.4.1.1");
    String IDNumber = null;
    if (keyBytes == null) return IDNumber;
    try {
      // The octets of the second element are parsed again, and the first element of that inner
      // value is read as the number.
      f1 t = (f1) ((z1) v.a(keyBytes)).c(1);
      d2 identifierInfoSequence = (d2) v.a(t.getOctets());
      i1 IDNumberDERString = (i1) identifierInfoSequence.l();
      IDNumber = IDNumberDERString.e();
    } catch (Exception e) {
      LogUtils.e("unitid_mcm_sdk", "解析OID：1.2.156.10260.4.1.1异常，错误：" + e.getMessage());
    }
    return IDNumber;
  }

  /**
   * 生成密钥标识符
   * @param publicKeyInfo 密钥信息
   * @return 密钥标识符
   * @throws IOException
   */
  public static byte[] getKeyIdentifier(a.a.h.a.b.a.j3.u publicKeyInfo) throws IOException {
    try {
      // The identifier is the digest of the key bytes taken from publicKeyInfo, so its length
      // equals the digest size. Any failure becomes IOException with the cause kept.
      a.a.h.a.b.d.i sha1Digest = new n();
      byte[] digest = new byte[sha1Digest.getDigestSize()];
      byte[] publicKeyBytes = publicKeyInfo.i().l();
      sha1Digest.update(publicKeyBytes, 0, publicKeyBytes.length);
      sha1Digest.doFinal(digest, 0);
      a.a.h.a.b.a.f1 keyIdentifier = new a.a.h.a.b.a.f1(digest);
      return keyIdentifier.getOctets();
    } catch (Exception e) {
      throw new IOException("failed to get subject key identifier", e);
    }
  }

  /**
   * 获取证书的统一社会信用代码
   * @param cert 证书
   * @return 证书的统一社会信用代码
   */
  public static String getSocialCreditCode(X509Certificate cert) {
    // Same layout as getIDNumber, except that the inner value is the string itself. A null
    // certificate throws before the try block.
    byte[] keyBytes = cert.getExtensionValue("1.2.156.10260.4.1.3");
    String SocialCreditCode = null;
    if (keyBytes == null) return null;
    try {
      f1 t = (f1) ((z1) v.a(keyBytes)).c(1);
      i1 SocialCreditCodeDERString = (i1) v.a(t.getOctets());
      SocialCreditCode = SocialCreditCodeDERString.e();
    } catch (Exception e) {
      LogUtils.e("unitid_mcm_sdk", "解析OID：1.2.156.10260.4.1.3异常，错误：" + e.getMessage());
    }
    return SocialCreditCode;
  }

  /**
   * 获取证书的主题密钥标识符
   * @param value Base64证书
   * @return 证书主题密钥标识符byte[]
   * @throws IOException
   * @throws CertificateException
   */
  public static byte[] getSubjectKeyIdentifier(String value) throws IOException, CertificateException {
    X509Certificate certificate = CertificateBuilder.buildCertificate(value);
    return getSubjectKeyIdentifier(certificate);
  }

  public static byte[] getSubjectOrAuthorityKeyIdentifier(X509Certificate cert, String SUBJECT_AUTH_KEY_IDENTIFIER) throws IOException {
    // A missing extension gives null here, and value.length then throws NullPointerException.
    byte[] value = cert.getExtensionValue(SUBJECT_AUTH_KEY_IDENTIFIER);

    a.a.h.a.b.a.f1 keyIdentifier = null;
    // The layout is chosen by the total encoded length. Under X.509, a 20-byte key identifier
    // gives 2+2+20 = 24 for the subject form. The authority form adds a 2-byte sequence header and
    // a 2-byte tag, so 2+2+2+20 = 26.
    switch (value.length) {
      case 31:
        keyIdentifier = (a.a.h.a.b.a.f1) v.a(((a.a.h.a.b.a.f1) ((z1) v.a(value)).c(1)).getOctets());
        break;
      case 33:
        a.a.h.a.b.a.z1 z1Seq = (a.a.h.a.b.a.z1) v.a(((a.a.h.a.b.a.f1) ((z1) v.a(value)).c(1)).getOctets());
        a.a.h.a.b.a.f_2 z1Obj = z1Seq.c(0);
        keyIdentifier = (a.a.h.a.b.a.f1) ((a.a.h.a.b.a.o1) z1Obj).l();
        break;
      case 24:
        a.a.h.a.b.a.r keyidencode = (a.a.h.a.b.a.r) v.a(value);
        keyIdentifier = (a.a.h.a.b.a.f1) v.a(keyidencode.getOctets());
        break;
      case 26:
        a.a.h.a.b.a.r octets = (a.a.h.a.b.a.r) v.a(value);
        a.a.h.a.b.a.z1 z1tag = (a.a.h.a.b.a.z1) v.a(octets.getOctets());
        a.a.h.a.b.a.f_2 o = z1tag.c(0);
        a.a.h.a.b.a.o1 o1tag = (a.a.h.a.b.a.o1) o;
        keyIdentifier = (a.a.h.a.b.a.f1) o1tag.l();
        break;
      default:
        // For other lengths, the value is first read as a sequence. A ClassCastException retries
        // after unwrapping one outer octet layer; other exceptions propagate.
        try {
          z1 zSeq = (z1) v.a(value);
          f_2 zObj = zSeq.c(0);
          keyIdentifier = (f1) ((o1) zObj).l();
          break;
        } catch (ClassCastException cce) {
          z1 zSeq = (z1) v.a(((r) v.a(value)).getOctets());
          f_2 zObj = zSeq.c(0);
          keyIdentifier = (f1) ((o1) zObj).l();
        }

    }
    return keyIdentifier.getOctets();
  }

  /**
   * 获取公钥的主题公钥信息
   * @param publicKey 公钥
   * @return 主题公钥信息
   * @throws InvalidKeyException
   */
  public static u getSubjectPublicKeyInfo(PublicKey publicKey) throws InvalidKeyException {
    // SM2 keys are recognised by the algorithm name "SM2" and only the two listed key classes are
    // accepted. Other algorithms are parsed from getEncoded. Every failure is reported as
    // InvalidKeyException carrying only the message.
    try {
      u publicKeyInfo;
      if (publicKey.getAlgorithm().equals("SM2")) {
        i SMPublicKey;
        if (publicKey instanceof SM2BCPublicKey)
          SMPublicKey = ((SM2BCPublicKey) publicKey).getQ();
        else if (publicKey instanceof b_2)
          SMPublicKey = ((b_2) publicKey).getQ();
        else {
          throw new InvalidKeyException("unsupported sm2 public key: " + publicKey.getClass().getName());
        }
        publicKeyInfo = buildSM2SubjectPublicKeyInfo(SMPublicKey);
      } else {
        m ais = new m(publicKey.getEncoded());
        w pki = (w) ais.readObject();
        publicKeyInfo = u.getInstance(pki);
      }
      return publicKeyInfo;
    } catch (Exception e0) {
      throw new InvalidKeyException("fail to get subject public key info,cause:" + e0.getMessage());
    }
  }

  /**
   * 获取证书的授权密钥标识符
   * @param cert 证书
   * @return byte[]
   * @throws IOException
   */
  public static byte[] getAuthorityKeyIdentifier(X509Certificate cert) throws IOException {
    // Unlike getSubjectKeyIdentifier, there is no fallback, so a missing extension throws.
    return getSubjectOrAuthorityKeyIdentifier(cert, "2.5.29.35");
  }

  /**
   * 获取证书的主题密钥标识符
   * @param cert 证书
   * @return byte[]
   * @throws IOException
   */
  public static byte[] getSubjectKeyIdentifier(X509Certificate cert) throws IOException {
    byte[] ret;
    // Any failure to read the extension, including its absence, falls back to computing the
    // identifier from the certificate's public key.
    try {
      ret = getSubjectOrAuthorityKeyIdentifier(cert, "2.5.29.14");
    } catch (Exception e) {
      ret = getKeyIdentifier(cert.getPublicKey());
    }
    return ret;
  }

  /**
   * 生成公钥的密钥标识符
   * @param publicKey 公钥
   * @return byte[]
   * @throws IOException
   */
  public static byte[] getKeyIdentifier(PublicKey publicKey) throws IOException {
    // Uses the same digest over the same key bytes as the key-info overload, so both give equal
    // identifiers for the same key.
    try {
      u publicKeyInfo = getSubjectPublicKeyInfo(publicKey);
      a.a.h.a.b.d.i sha1Digest = new n();
      byte[] digest = new byte[sha1Digest.getDigestSize()];
      byte[] publicKeyBytes = publicKeyInfo.i().l();
      sha1Digest.update(publicKeyBytes, 0, publicKeyBytes.length);
      sha1Digest.doFinal(digest, 0);
      a.a.h.a.b.a.f1 keyIdentifier = new a.a.h.a.b.a.f1(digest);
      return keyIdentifier.getOctets();
    } catch (Exception e) {
      throw new IOException("failed to get subject key identifier", e);
    }
  }
}
