package cn.valnetia.mcm.sdk.utils;

import android.text.TextUtils;

import cn.valnetia.mcm.sdk.network.entity.EnterpriseInfo;
import cn.valnetia.mcm.sdk.network.entity.PersonalInfo;

import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Map;

public class SubjectUtils {
    public static String getEnterpriseSubject(EnterpriseInfo enterpriseInfo) {
        StringBuilder subject = new StringBuilder();
        String cn = "CN=" + (enterpriseInfo.getCommonName() != null ? enterpriseInfo.getCommonName() : enterpriseInfo.getEnterprise());
        subject.append(cn).append(",");
        String ou = "OU=" + enterpriseInfo.getOrganizationUnit() + ",";
        subject.append(ou);
        String o = "O=" + enterpriseInfo.getOrganization() + ",";
        subject.append(o);
        String l = "L=" + enterpriseInfo.getCity() + ",";
        subject.append(l);
        String st = "ST=" + enterpriseInfo.getProvince() + ",";
        subject.append(st);
        String c = "C=CN";
        subject.append(c);
        return subject.toString();
    }

    public static String getPersonalSubject(PersonalInfo personalInfo) {
        String cn = "CN=" + personalInfo.getCommonName() + ",";
        String ou = "OU=" + personalInfo.getOrganizationUnit() + ",";
        String o = "O=" + personalInfo.getOrganization() + ",";
        String l = "L=" + personalInfo.getCity() + ",";
        String st = "ST=" + personalInfo.getProvince() + ",";
        String c = "C=CN";
        return cn + ou + o + l + st + c;
    }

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
            return PublicKeyAliasUtil.getAlias(certificate.getPublicKey()) + certificate.getNotAfter().getTime();
        }
        return certificateId;
    }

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
}
