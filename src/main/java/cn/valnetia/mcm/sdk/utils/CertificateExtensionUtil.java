/*
 * Reads values out of X.509 certificate extensions with Bouncy Castle ASN.1 parsing and computes
 * key identifiers. The presence checks and the two text getters work directly on the
 * getExtensionValue bytes for fixed OIDs. getSubjectOrAuthorityKeyIdentifier serves both the
 * subject and the authority key identifier getters. When the subject lookup fails,
 * getSubjectKeyIdentifier falls back to a SHA-1 hash of the public key, built through
 * getSubjectPublicKeyInfo. The String overloads first build a certificate through
 * CertificateBuilder. The text getters log parse failures and return null; in the other parsing
 * methods, failures propagate as exceptions.
 */
package cn.valnetia.mcm.sdk.utils;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.math.ec.ECPoint;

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

  /**
   * Rebuilds the point from its affine coordinates on the curve supplied by
   * ECDomainParametersHelper and encodes it uncompressed. The raw point encoding, not its DER
   * wrapper, becomes the key bit string under the SM2 algorithm identifier.
   */
  private static SubjectPublicKeyInfo buildSM2SubjectPublicKeyInfo(final ECPoint smPublicKey) {
    ASN1OctetString pk = (ASN1OctetString) new X9ECPoint(ECDomainParametersHelper.getECCurve().createPoint(
      smPublicKey.getAffineXCoord().toBigInteger(), smPublicKey.getAffineYCoord().toBigInteger()), false).toASN1Primitive();
    return new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pk.getOctets());
  }

  /**
   * 判断证书中是否含有身份证号
   * @param cert 证书
   * @return 判断证书中是否含有身份证号
   */
  public static boolean checkExistIDNumber(X509Certificate cert) {
    // Only presence is tested; the value is never parsed, so a malformed entry still counts as
    // present.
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
    // Same presence-only test as checkExistIDNumber, against a different OID.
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
    // An unparsable string is reported as a CertificateException before the lookup below.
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
      bExtVal = cert.getExtensionValue(oid);
      // getExtensionValue returns the extension wrapped in a DER OCTET STRING. That wrapper is
      // removed, the inner bytes are parsed, and the result is placed in a one-element DLSequence,
      // so index 0 is the parsed value itself.
      DLSequence zExtVal = new DLSequence(ASN1Primitive.fromByteArray(((ASN1OctetString) ASN1Primitive.fromByteArray(bExtVal)).getOctets()));
      ASN1Encodable obj = zExtVal.getObjectAt(0);
      // The octet, bit and IA5 branches decode raw bytes with the platform default charset; only
      // the UTF8String branch decodes by its own rules.
      if (obj instanceof DEROctetString) {
        DEROctetString t = (DEROctetString) obj;
        ret = new String(t.getOctets());
      } else if (obj instanceof DERBitString) {
        DERBitString ia5 = (DERBitString) obj;
        ret = new String(ia5.getBytes());
      } else if (obj instanceof DERIA5String) {
        DERIA5String ia5 = (DERIA5String) obj;
        ret = new String(ia5.getOctets());
      } else {
        // Any other type fails this cast. That ClassCastException, like a missing extension or a
        // null certificate, becomes a GeneralSecurityException that carries only the original
        // message.
        DERUTF8String ds = (DERUTF8String) obj;
        ret = ds.getString();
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
    // A null certificate throws NullPointerException here, before the try; a missing extension
    // returns null.
    byte[] keyBytes = cert.getExtensionValue("1.2.156.10260.4.1.1");
    String IDNumber = null;
    if (keyBytes == null) return IDNumber;
    try {
      // Expects the raw extension bytes to parse as a sequence whose second element is an octet
      // string holding a tagged IA5String; any mismatch is logged and null is returned.
      DEROctetString t = (DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(keyBytes)).getObjectAt(1);
      ASN1TaggedObject identifierInfoSequence = (ASN1TaggedObject) ASN1Primitive.fromByteArray(t.getOctets());
      DERIA5String IDNumberDERString = (DERIA5String) identifierInfoSequence.getBaseObject();
      IDNumber = IDNumberDERString.getString();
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
  public static byte[] getKeyIdentifier(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
    // Computes SHA-1 over the public key bit string contents, giving a 20-byte identifier;
    // wrapping it in a DEROctetString and calling getOctets gives back the same digest bytes.
    try {
      Digest sha1Digest = new SHA1Digest();
      byte[] digest = new byte[sha1Digest.getDigestSize()];
      byte[] publicKeyBytes = publicKeyInfo.getPublicKeyData().getBytes();
      sha1Digest.update(publicKeyBytes, 0, publicKeyBytes.length);
      sha1Digest.doFinal(digest, 0);
      DEROctetString keyIdentifier = new DEROctetString(digest);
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
    byte[] keyBytes = cert.getExtensionValue("1.2.156.10260.4.1.3");
    String SocialCreditCode = null;
    if (keyBytes == null) return null;
    try {
      // Same parsing as getIDNumber, except that the inner octets are an IA5String directly, with
      // no tagged wrapper.
      DEROctetString t = (DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(keyBytes)).getObjectAt(1);
      DERIA5String SocialCreditCodeDERString = (DERIA5String) ASN1Primitive.fromByteArray(t.getOctets());
      SocialCreditCode = SocialCreditCodeDERString.getString();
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
    // A missing extension leaves value null, so value.length throws NullPointerException;
    // getSubjectKeyIdentifier relies on any exception here to switch to hashing the key.
    byte[] value = cert.getExtensionValue(SUBJECT_AUTH_KEY_IDENTIFIER);

    DEROctetString keyIdentifier = null;
    // The decoding path is chosen by the total byte length of the extension value, and each path
    // expects a different nesting. Lengths 31 and 33 parse an outer sequence and take its second
    // element, lengths 24 and 26 unwrap an outer octet string, and any other length is tried in
    // the default branch.
    switch (value.length) {
      case 31:
        // Outer sequence whose second element is an octet string; that string's contents are
        // themselves a DER octet string holding the identifier.
        keyIdentifier = (DEROctetString) ASN1Primitive.fromByteArray(((DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(value)).getObjectAt(1)).getOctets());
        break;
      case 33:
        // Same as length 31, but the inner contents are a sequence whose first element is a tagged
        // object wrapping the identifier.
        DLSequence z1Seq = (DLSequence) ASN1Primitive.fromByteArray(((DEROctetString) ((DLSequence) ASN1Primitive.fromByteArray(value)).getObjectAt(1)).getOctets());
        ASN1Encodable z1Obj = z1Seq.getObjectAt(0);
        keyIdentifier = (DEROctetString) ((ASN1TaggedObject) z1Obj).getBaseObject();
        break;
      case 24:
        // Unwraps the outer octet string once; its contents parse directly as the identifier octet
        // string.
        ASN1OctetString keyidencode = (ASN1OctetString) ASN1Primitive.fromByteArray(value);
        keyIdentifier = (DEROctetString) ASN1Primitive.fromByteArray(keyidencode.getOctets());
        break;
      case 26:
        ASN1OctetString octets = (ASN1OctetString) ASN1Primitive.fromByteArray(value);
        // Unwraps the outer octet string; its contents are a sequence whose tagged first element
        // wraps the identifier.
        DLSequence z1tag = (DLSequence) ASN1Primitive.fromByteArray(octets.getOctets());
        ASN1Encodable o = z1tag.getObjectAt(0);
        ASN1TaggedObject o1tag = (ASN1TaggedObject) o;
        keyIdentifier = (DEROctetString) o1tag.getBaseObject();
        break;
      default:
        try {
          // First tries the bytes as a sequence with a tagged first element. A ClassCastException
          // means an octet-string wrapper, so the catch unwraps it and applies the same
          // sequence-and-tag parsing; other exceptions propagate.
          DLSequence zSeq = (DLSequence) ASN1Primitive.fromByteArray(value);
          ASN1Encodable zObj = zSeq.getObjectAt(0);
          keyIdentifier = (DEROctetString) ((ASN1TaggedObject) zObj).getBaseObject();
          break;
        } catch (ClassCastException cce) {
          DLSequence zSeq = (DLSequence) ASN1Primitive.fromByteArray(((ASN1OctetString) ASN1Primitive.fromByteArray(value)).getOctets());
          ASN1Encodable zObj = zSeq.getObjectAt(0);
          keyIdentifier = (DEROctetString) ((ASN1TaggedObject) zObj).getBaseObject();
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
  public static SubjectPublicKeyInfo getSubjectPublicKeyInfo(PublicKey publicKey) throws InvalidKeyException {
    try {
      SubjectPublicKeyInfo publicKeyInfo;
      // SM2 keys are rebuilt from their point so that the encoding carries the SM2 algorithm
      // identifier; only the two listed key classes expose getQ, and any other SM2 key class is
      // rejected.
      if (publicKey.getAlgorithm().equals("SM2")) {
        ECPoint SMPublicKey;
        if (publicKey instanceof SM2BCPublicKey)
          SMPublicKey = ((SM2BCPublicKey) publicKey).getQ();
        else if (publicKey instanceof BCECPublicKey)
          SMPublicKey = ((BCECPublicKey) publicKey).getQ();
        else {
          throw new InvalidKeyException("unsupported sm2 public key: " + publicKey.getClass().getName());
        }
        publicKeyInfo = buildSM2SubjectPublicKeyInfo(SMPublicKey);
      } else {
        // Non-SM2 keys depend on getEncoded returning a SubjectPublicKeyInfo DER sequence.
        ASN1InputStream ais = new ASN1InputStream(publicKey.getEncoded());
        ASN1Sequence pki = (ASN1Sequence) ais.readObject();
        publicKeyInfo = SubjectPublicKeyInfo.getInstance(pki);
      }
      return publicKeyInfo;
    } catch (Exception e0) {
      // Every failure, including the unsupported-key rejection above, is rewrapped, so that
      // message appears after the cause prefix.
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
    try {
      // Hashes the same bit string that getSubjectPublicKeyInfo produces, so SM2 keys are hashed
      // over their uncompressed point encoding.
      SubjectPublicKeyInfo publicKeyInfo = getSubjectPublicKeyInfo(publicKey);
      Digest sha1Digest = new SHA1Digest();
      byte[] digest = new byte[sha1Digest.getDigestSize()];
      byte[] publicKeyBytes = publicKeyInfo.getPublicKeyData().getBytes();
      sha1Digest.update(publicKeyBytes, 0, publicKeyBytes.length);
      sha1Digest.doFinal(digest, 0);
      DEROctetString keyIdentifier = new DEROctetString(digest);
      return keyIdentifier.getOctets();
    } catch (Exception e) {
      throw new IOException("failed to get subject key identifier", e);
    }
  }
}
