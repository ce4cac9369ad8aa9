/*
 * Extracts subject and issuer names from certificates given as X509Certificate, Base64 text or DER
 * bytes, using Bouncy Castle's Certificate structure. The X500Name getters return the names as
 * encoded. The String getters first rebuild each single-valued RDN whose value is one of five
 * string types as a UTF8String, then render the name with X500Name.toString. getItemFromDN picks
 * attribute values out of such a rendered DN by splitting it on unescaped commas.
 */
package cn.valnetia.mcm.sdk.utils;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERT61String;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DERUniversalString;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.util.encoders.Base64;

import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CertificateStandardizedUtil {

  /**
   * 获取颁发者字符串信息
   *
   * @param cert 证书
   * @return String
   * @throws CertificateEncodingException
   */
  public static String getIssuer(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, false);
  }

  /**
   * 获取证书颁发者对象
   *
   * @param cert 证书
   * @return X500Name
   * @throws CertificateEncodingException
   */
  public static X500Name getIssuerX500Name(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, false);
  }

  /**
   * 通过DN名称获取主体或颁发者字符串
   *
   * @param strKey               DN名称
   * @param dn 主体或颁发者字符串
   * @return String[]
   */
  public static String[] getItemFromDN(String strKey, String dn) {
    // 暂时替换被转义的逗号，避免按逗号拆分时被截断
    String replacement = "__@@##@@__";
    StringBuffer sb = new StringBuffer();
    sb.append(dn.replace("\\,", replacement));

    String[] split;
    // Example: strKey CN with dn CN=a\,b,O=x,CN=c becomes CN=a__@@##@@__b,O=x,CN=c. That splits
    // into three items and yields a\,b and c, with the escape restored.
    split = sb.toString().split(",");

    List items = new ArrayList();
    for (String item : split) {
      // The key plus = must start the item, so key C does not match CN=..., and an item with a
      // leading space after the comma is not matched.
      if (item.indexOf(strKey + "=") == 0) {
        int iSub = strKey.length() + 1;
        items.add(item.substring(iSub).replace(replacement, "\\,"));
      }
    }

    // No match gives null rather than an empty array.
    if (items.size() == 0) {
      return null;
    } else {
      return (String[]) items.toArray(new String[items.size()]);
    }
  }

  /**
   * 通过DN名称获取颁发者字符串
   *
   * @param strKey DN名称
   * @param cert   证书
   * @return String[]
   * @throws CertificateEncodingException
   */
  public static String[] getItemFromIssuerDN(String strKey, X509Certificate cert) throws CertificateEncodingException {
    // Reads the UTF8-normalized issuer string, so the DN format is whatever X500Name.toString
    // produces.
    String strDN = getIssuer(cert);
    return getItemFromDN(strKey, strDN);
  }

  /**
   * 通过DN名称获取主体字符串
   *
   * @param strKey DN名称
   * @param cert   证书
   * @return String[]
   * @throws CertificateEncodingException
   */
  public static String[] getItemFromSubjectDN(String strKey, X509Certificate cert) throws CertificateEncodingException {
    String strDN = getSubject(cert);
    return getItemFromDN(strKey, strDN);
  }

  /**
   * 获取主体字符串信息
   *
   * @param cert 证书
   * @return String
   * @throws CertificateEncodingException
   */
  public static String getSubject(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, true);
  }

  /**
   * Shared by getSubject and getIssuer for certificate objects; isSubject true selects the subject
   * name.
   */
  private static String getSubjectOrIssuer(X509Certificate cert, boolean isSubject) throws CertificateEncodingException {
    // Goes through the full DER encoding so the byte-array path can re-parse it with Bouncy
    // Castle.
    byte[] certBytes = cert.getEncoded();
    return getSubjectOrIssuer(certBytes, isSubject);

  }

  /**
   * 根据主题或者颁发者的类型，获取对应的主题或者颁发者的对象
   *
   * @param encoded   证书编码
   * @param isSubject 类型
   * @return X500Name
   * @throws CertificateEncodingException
   */
  private static X500Name getSubjectOrIssuerX500Name(byte[] encoded, boolean isSubject) throws CertificateEncodingException {
    Certificate tbsCert = Certificate.getInstance(encoded);
    if (tbsCert == null)
      return null;
    // The name is returned unchanged, without the UTF8 rebuild that the String getters apply.
    X500Name subjectAndIssuer = isSubject ? tbsCert.getSubject() : tbsCert.getIssuer();
    return subjectAndIssuer;
  }

  /**
   * 获取证书主体对象
   *
   * @param cert 证书
   * @return X500Name
   * @throws CertificateEncodingException
   */
  public static X500Name getSubjectX500Name(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, true);
  }

  /**
   * 将DN字段改成统一的编码方式
   *
   * @param rdns RDN数组
   * @return RDN[]
   */
  private static RDN[] transfer2DERUTF8String(RDN[] rdns) {
    // Produces one output RDN per input RDN, in the same order. Values of the five listed types
    // are rebuilt as DERUTF8String values; any other type, or a multi-valued RDN, keeps its original RDN.
    RDN[] new_rdns = new RDN[rdns.length];
    // m is the output slot and advances once per input RDN, so output indexes line up with the
    // input.
    int m = 0;
    try {
      for (RDN rdn : rdns) {
        // Multi-valued RDNs are copied unchanged; rebuilding them through getFirst would drop
        // their other attributes.
        if (rdn.isMultiValued()) {
          new_rdns[m++] = rdn;
          continue;
        }
        AttributeTypeAndValue atr = rdn.getFirst();
        ASN1Encodable obj = atr.getValue();
        if (obj instanceof DERPrintableString) {
          // PrintableString, IA5String and T61String octets are decoded as UTF-8 and rewrapped in
          // a new single-attribute RDN of the same type.
          new_rdns[m] = transfer2UTF8RDN(atr.getType(), ((DERPrintableString) obj).getOctets());
        } else if (obj instanceof DERIA5String) {
          new_rdns[m] = transfer2UTF8RDN(atr.getType(), ((DERIA5String) obj).getOctets());
        } else if (obj instanceof DERBMPString) {
          DERBMPString ps = (DERBMPString) obj;
          // The BMPString is rebuilt from its decoded Java string; the UTF-8 round trip gives back
          // the same text.
          DERUTF8String ds = new DERUTF8String(new String(ps.getString().getBytes("UTF-8"), "UTF-8"));
          new_rdns[m] = transfer2UTF8RDN(atr.getType(), ds);
        } else if (obj instanceof DERT61String) {
          new_rdns[m] = transfer2UTF8RDN(atr.getType(), ((DERT61String) obj).getOctets());
        } else if (obj instanceof DERUniversalString) {
          // UniversalString octets are four-byte big-endian characters, so they are decoded as
          // UTF-32BE.
          new_rdns[m] = transfer2UTF8RDN(atr.getType(), new DERUTF8String(new String(((DERUniversalString) obj).getOctets(), "UTF-32BE")));
        } else {
          new_rdns[m] = rdn;
        }
        m++;
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return new_rdns;
  }

  /**
   * 通过DER -UTF8String的形式去格式化主体或颁发者对象
   *
   * @param subjectorIssuer 主体或者颁发者
   * @return X500Name
   */
  public static X500Name transfer2DERUTF8X500Name(X500Name subjectorIssuer) {
    // Keeps the RDN order and count, returning a new X500Name built from the rebuilt array.
    return new X500Name(transfer2DERUTF8String(subjectorIssuer.getRDNs()));
  }

  /**
   * 将OID和取值转换为RDN对象
   *
   * @param OID     oid地址
   * @param content 取值
   * @return 通过 OID 和取值转换为 RDN 对象
   * @throws UnsupportedEncodingException
   */
  private static RDN transfer2UTF8RDN(ASN1ObjectIdentifier OID, byte[] content) throws UnsupportedEncodingException {
    // Decodes the raw value bytes as UTF-8 whatever the source string type was.
    DERUTF8String ds = new DERUTF8String(new String(content, "UTF-8"));
    AttributeTypeAndValue atr = new AttributeTypeAndValue(OID, ds);
    RDN tmpRDN = new RDN(atr);
    return tmpRDN;
  }

  /**
   * 得到颁发者信息
   *
   * @param cert 证书
   * @return 得到颁发者信息
   * @throws CertificateEncodingException
   */
  public static String getIssuer(String cert) throws CertificateEncodingException {
    // Base64.decode is Bouncy Castle's decoder; after decoding, the String overloads behave like
    // the byte-array ones.
    byte[] certBytes = Base64.decode(cert);
    return getSubjectOrIssuer(certBytes, false);
  }

  /**
   * 得到颁发者对象
   *
   * @param cert 证书
   * @return X500Name
   * @throws CertificateEncodingException
   */
  public static X500Name getIssuerX500Name(String cert) throws CertificateEncodingException {
    byte[] certBytes = Base64.decode(cert);
    return getSubjectOrIssuerX500Name(certBytes, false);
  }

  /**
   * 得到主题信息
   *
   * @param cert 证书
   * @return String
   * @throws CertificateEncodingException
   */
  public static String getSubject(String cert) throws CertificateEncodingException {
    byte[] certBytes = Base64.decode(cert);
    return getSubjectOrIssuer(certBytes, true);
  }

  private static String getSubjectOrIssuer(byte[] encoded, boolean isSubject) throws CertificateEncodingException {
    Certificate tbsCert = Certificate.getInstance(encoded);

    if (tbsCert == null)
      return null;
    X500Name subjectAndIssuer = isSubject ? tbsCert.getSubject() : tbsCert.getIssuer();
    // 统一转换为UTF8String编码后输出
    X500Name name = new X500Name(transfer2DERUTF8String(subjectAndIssuer.getRDNs()));
    // toString uses X500Name's default style, which is the format that getItemFromDN splits.
    return name.toString();
  }

  /**
   * 得到主体对象
   *
   * @param cert 证书
   * @return X500Name
   * @throws CertificateEncodingException
   */
  public static X500Name getSubjectX500Name(String cert) throws CertificateEncodingException {
    byte[] certBytes = Base64.decode(cert);
    return getSubjectOrIssuerX500Name(certBytes, true);
  }

  /**
   * The byte overloads take the DER certificate encoding directly.
   */
  public static String getIssuer(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, false);
  }

  public static X500Name getIssuerX500Name(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, false);
  }

  public static String getSubject(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, true);
  }

  private static X500Name getSubjectOrIssuerX500Name(X509Certificate cert, boolean isSubject) throws CertificateEncodingException {
    // Parses the getEncoded output, the same route as the byte-array overload.
    Certificate tbsCert = Certificate.getInstance(cert.getEncoded());

    if (tbsCert == null)
      return null;
    X500Name subjectAndIssuer = isSubject ? tbsCert.getSubject() : tbsCert.getIssuer();
    return subjectAndIssuer;
  }

  public static X500Name getSubjectX500Name(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, true);
  }

  private static RDN transfer2UTF8RDN(ASN1ObjectIdentifier OID, ASN1Encodable content) throws UnsupportedEncodingException {
    // Used when the value is already a DERUTF8String, so it is wrapped without being decoded
    // again.
    AttributeTypeAndValue atr = new AttributeTypeAndValue(OID, content);
    RDN tmpRDN = new RDN(atr);
    return tmpRDN;
  }
}
