/*
 * Builds distinguished-name strings for certificate subjects from enterprise or personal info, and
 * reads fields back out of a subject DN. Both builders emit CN, OU, O, L and ST in that order,
 * passing each value through escapeValue, and end with the fixed C=CN. getCertificateId parses a
 * certificate's subject with parseSubject and, when it has no UniqueIdentifier, falls back to a
 * public-key alias joined with the expiry time.
 */
package cn.valnetia.mcm.sdk.utils;

import android.text.TextUtils;

import cn.valnetia.mcm.sdk.network.entity.EnterpriseInfo;
import cn.valnetia.mcm.sdk.network.entity.PersonalInfo;

import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Map;

public class SubjectUtils {
    /**
     * CN uses the common name when it is not null, else the enterprise name; e.g. common name null
     * and enterprise Demo gives CN=Demo,OU=...,ST=...,C=CN.
     */
    public static String getEnterpriseSubject(EnterpriseInfo enterpriseInfo) {
        StringBuilder subject = new StringBuilder();
        String cn = "CN=" + escapeValue(enterpriseInfo.getCommonName() != null ? enterpriseInfo.getCommonName() : enterpriseInfo.getEnterprise());
        subject.append(cn).append(",");
        String ou = "OU=" + escapeValue(enterpriseInfo.getOrganizationUnit()) + ",";
        subject.append(ou);
        String o = "O=" + escapeValue(enterpriseInfo.getOrganization()) + ",";
        subject.append(o);
        String l = "L=" + escapeValue(enterpriseInfo.getCity()) + ",";
        subject.append(l);
        String st = "ST=" + escapeValue(enterpriseInfo.getProvince()) + ",";
        subject.append(st);
        String c = "C=CN";
        subject.append(c);
        return subject.toString();
    }

    /**
     * Same layout as getEnterpriseSubject, but CN has no fallback.
     */
    public static String getPersonalSubject(PersonalInfo personalInfo) {
        String cn = "CN=" + escapeValue(personalInfo.getCommonName()) + ",";
        String ou = "OU=" + escapeValue(personalInfo.getOrganizationUnit()) + ",";
        String o = "O=" + escapeValue(personalInfo.getOrganization()) + ",";
        String l = "L=" + escapeValue(personalInfo.getCity()) + ",";
        String st = "ST=" + escapeValue(personalInfo.getProvince()) + ",";
        String c = "C=CN";
        return cn + ou + o + l + st + c;
    }

    /**
     * Gives null when no field's trimmed key is exactly UniqueIdentifier.
     */
    private static String getCertificateId(String subjectDN) {
        Map<String, String> subjectMap = parseSubject(subjectDN);
        return subjectMap.get("UniqueIdentifier");
    }

    public static String getCertificateId(X509Certificate certificate) {
        if (certificate == null) {
            return null;
        }
        String subjectDN = certificate.getSubjectDN().getName();
        String certificateId = getCertificateId(subjectDN);
        if (TextUtils.isEmpty(certificateId)) {
            // Fallback id is the alias string with the expiry time in epoch milliseconds appended
            // directly, e.g. alias ab and expiry 1000 ms gives ab1000.
            return PublicKeyAliasUtil.getAlias(certificate.getPublicKey()) + certificate.getNotAfter().getTime();
        }
        return certificateId;
    }

    /**
     * Splits on commas, then each field on '='; String.split drops trailing empty strings, so OU=
     * yields one part and is skipped, and a value containing '=' yields three parts and is skipped
     * too. For a repeated key, the later field overwrites the earlier one.
     */
    public static Map<String, String> parseSubject(String subjectDN) {
        Map<String, String> map = new Hashtable<>();
        String[] fields = subjectDN.split(",");
        for (String field : fields) {
            String[] keyValue = field.split("=");
            if (keyValue.length == 2) {
                map.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return map;
    }

    /**
     * Backslash-escapes the special characters ,+"\<>;= anywhere, plus a leading '#' or space and
     * a trailing space; String.valueOf turns a null value into the text null.
     */
    private static String escapeValue(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Example: " a,b " becomes "\ a\,b\ ": the first space is escaped as leading, the
            // comma as special, and the last space as trailing.
            if (",+\"\\<>;=".indexOf(ch) >= 0 || (i == 0 && (ch == '#' || ch == ' ')) || (i == s.length() - 1 && ch == ' ')) {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}
