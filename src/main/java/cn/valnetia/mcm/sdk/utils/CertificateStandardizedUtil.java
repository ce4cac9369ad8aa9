package cn.valnetia.mcm.sdk.utils;

import a.a.h.a.b.a.b1;
import a.a.h.a.b.a.d1;
import a.a.h.a.b.a.f_2;
import a.a.h.a.b.a.i1;
import a.a.h.a.b.a.i3.a_2;
import a.a.h.a.b.a.i3.b_2;
import a.a.h.a.b.a.i3.c_2;
import a.a.h.a.b.a.j3.g_2;
import a.a.h.a.b.a.n1;
import a.a.h.a.b.a.q;
import a.a.h.a.b.a.q1;
import a.a.h.a.b.a.u0;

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
   * @return c_2
   * @throws CertificateEncodingException
   */
  public static c_2 getIssuerX500Name(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, false);
  }

  /**
   * 通过DN名称获取主体或颁发者字符串
   *
   * @param strKey               DN名称
   * @param distinguishedPObject 主体或颁发者字符串
   * @return String[]
   */
  public static String[] getItemFromDN(String strKey, String distinguishedPObject) {
    // 暂时替换被转义的逗号，避免按逗号拆分时被截断
    String replacement = "__@@##@@__";
    // Parts match only when the key sits at the very start, case-sensitively. For example, ("CN",
    // "CN=a\\,b,O=x") gives ["a\\,b"], and a part like " CN=x" with a leading space is skipped.
    StringBuffer sb = new StringBuffer();
    sb.append(distinguishedPObject.replace("\\,", replacement));

    String[] split;
    split = sb.toString().split(",");

    List items = new ArrayList();
    for (String item : split) {
      if (item.indexOf(strKey + "=") == 0) {
        // Skips the key and the '='; for "CN" that is 3 characters.
        int iSub = strKey.length() + 1;
        items.add(item.substring(iSub).replace(replacement, "\\,"));
      }
    }

    // No match returns null, not an empty array.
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
    // Matches against the UTF-8-normalized string, not the name as encoded in the certificate.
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

  private static String getSubjectOrIssuer(X509Certificate cert, boolean isSubject) throws CertificateEncodingException {
    byte[] certBytes = cert.getEncoded();
    return getSubjectOrIssuer(certBytes, isSubject);

  }

  /**
   * 根据主题或者颁发者的类型，获取对应的主题或者颁发者的对象
   *
   * @param encoded   证书编码
   * @param isSubject 类型
   * @return c_2
   * @throws CertificateEncodingException
   */
  private static c_2 getSubjectOrIssuerX500Name(byte[] encoded, boolean isSubject) throws CertificateEncodingException {
    // A null from getInstance is returned as null. This returns the name as encoded, without the
    // re-encoding done by the String-returning getters.
    g_2 tbsCert = g_2.getInstance(encoded);
    if (tbsCert == null)
      return null;
    c_2 subjectAndIssuer = isSubject ? tbsCert.n() : tbsCert.i();
    return subjectAndIssuer;
  }

  /**
   * 获取证书主体对象
   *
   * @param cert 证书
   * @return c_2
   * @throws CertificateEncodingException
   */
  public static c_2 getSubjectX500Name(X509Certificate cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, true);
  }

  /**
   * 将DN字段改成统一的编码方式
   *
   * @param rdns RDN数组
   * @return b_2[]
   */
  private static b_2[] transfer2DERUTF8String(b_2[] rdns) {
    // Produces one output RDN per input RDN, in the same order. Values of the five listed types
    // are rebuilt as q1 values; any other type keeps its original RDN.
    b_2[] new_rdns = new b_2[rdns.length];
    int m = 0;
    try {
      for (b_2 rdn : rdns) {
        a_2 atr = rdn.h();
        a.a.h.a.b.a.f_2 obj = atr.i();
        if (obj instanceof a.a.h.a.b.a.n1) {
          new_rdns[m] = transfer2UTF8RDN(atr.h(), ((a.a.h.a.b.a.n1) obj).getOctets());
        } else if (obj instanceof a.a.h.a.b.a.i1) {
          new_rdns[m] = transfer2UTF8RDN(atr.h(), ((a.a.h.a.b.a.i1) obj).getOctets());
        } else if (obj instanceof a.a.h.a.b.a.u0) {
          u0 ps = (u0) obj;
          q1 ds = new q1(new String(ps.e().getBytes("UTF-8"), "UTF-8"));
          new_rdns[m] = transfer2UTF8RDN(atr.h(), ds);
        } else if (obj instanceof a.a.h.a.b.a.b1) {
          new_rdns[m] = transfer2UTF8RDN(atr.h(), ((a.a.h.a.b.a.b1) obj).getOctets());
        } else if (obj instanceof a.a.h.a.b.a.d1) {
          new_rdns[m] = transfer2UTF8RDN(atr.h(), ((a.a.h.a.b.a.d1) obj).getOctets());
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
   * @return c_2
   */
  public static c_2 transfer2DERUTF8X500Name(c_2 subjectorIssuer) {
    return new c_2(transfer2DERUTF8String(subjectorIssuer.h()));
  }

  /**
   * 将OID和取值转换为RDN对象
   *
   * @param OID     oid地址
   * @param content 取值
   * @return 通过 OID 和取值转换为 RDN 对象
   * @throws UnsupportedEncodingException
   */
  private static b_2 transfer2UTF8RDN(q OID, byte[] content) throws UnsupportedEncodingException {
    // Raw octets are decoded as UTF-8, so bytes that are not valid UTF-8 (for example a lone 0xE9)
    // become U+FFFD.
    q1 ds = new q1(new String(content, "UTF-8"));
    a_2 atr = new a_2(OID, ds);
    b_2 tmpRDN = new b_2(atr);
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
    // Converts the string to bytes, then follows the same path as the byte[] overload.
    byte[] certBytes = a.a.h.a.b.l.o.a_2.a(cert);
    return getSubjectOrIssuer(certBytes, false);
  }

  /**
   * 得到颁发者对象
   *
   * @param cert 证书
   * @return c_2
   * @throws CertificateEncodingException
   */
  public static c_2 getIssuerX500Name(String cert) throws CertificateEncodingException {
    byte[] certBytes = a.a.h.a.b.l.o.a_2.a(cert);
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
    byte[] certBytes = a.a.h.a.b.l.o.a_2.a(cert);
    return getSubjectOrIssuer(certBytes, true);
  }

  private static String getSubjectOrIssuer(byte[] encoded, boolean isSubject) throws CertificateEncodingException {
    g_2 tbsCert = g_2.getInstance(encoded);

    if (tbsCert == null)
      return null;
    c_2 subjectAndIssuer = isSubject ? tbsCert.n() : tbsCert.i();
    // 统一转换为UTF8String编码后输出
    c_2 name = new c_2(transfer2DERUTF8String(subjectAndIssuer.h()));
    return name.toString();
  }

  /**
   * 得到主体对象
   *
   * @param cert 证书
   * @return c_2
   * @throws CertificateEncodingException
   */
  public static c_2 getSubjectX500Name(String cert) throws CertificateEncodingException {
    byte[] certBytes = a.a.h.a.b.l.o.a_2.a(cert);
    return getSubjectOrIssuerX500Name(certBytes, true);
  }

  public static String getIssuer(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, false);
  }

  public static c_2 getIssuerX500Name(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, false);
  }

  public static String getSubject(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuer(cert, true);
  }

  /**
   * Same as the byte[] overload, but reads the bytes from cert.getEncoded, so an encoding failure
   * throws CertificateEncodingException.
   */
  private static c_2 getSubjectOrIssuerX500Name(X509Certificate cert, boolean isSubject) throws CertificateEncodingException {
    g_2 tbsCert = g_2.getInstance(cert.getEncoded());

    if (tbsCert == null)
      return null;
    c_2 subjectAndIssuer = isSubject ? tbsCert.n() : tbsCert.i();
    return subjectAndIssuer;
  }

  public static c_2 getSubjectX500Name(byte[] cert) throws CertificateEncodingException {
    return getSubjectOrIssuerX500Name(cert, true);
  }

  private static b_2 transfer2UTF8RDN(q OID, f_2 content) throws UnsupportedEncodingException {
    a_2 atr = new a_2(OID, content);
    b_2 tmpRDN = new b_2(atr);
    return tmpRDN;
  }
}
