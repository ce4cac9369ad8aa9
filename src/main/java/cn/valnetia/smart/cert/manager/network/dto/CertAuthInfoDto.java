/*
 * Carries a certificate authorization response: the subject common name, the validity bounds as
 * strings, and a list of seal type codes that getSealTypeText turns into display labels.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import java.util.List;

public class CertAuthInfoDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cn;
        /**
         * The validity bounds are kept as the raw strings received; nothing here parses them.
         */
        private String notAfter;
        private String notBefore;
        /**
         * company_contract : 企业合同章
         * company_financial : 企业财务章
         * company_seal : 企业公章
         * corporate_seal : 企业法人章
         * person_seal : 个人印章
         */
        private List<String> sealTypes;

        public String getCn() {
            return cn;
        }

        public String getNotAfter() {
            return notAfter;
        }

        public String getNotBefore() {
            return notBefore;
        }

        /**
         * Maps the code at sealIndex first to an internal number and then to its label; for
         * example, ["person_seal","company_seal"] with index 1 gives 1 and returns "企业公章".
         */
        public String getSealTypeText(int sealIndex) {
            int enumIndex = -1;
            // A null list, an out-of-range index or a null element throws here, because switching
            // on a null String throws NullPointerException.
            switch (sealTypes.get(sealIndex)) {
                case "person_seal":
                    enumIndex = 0;
                    break;
                case "company_seal":
                    enumIndex = 1;
                    break;
                case "company_financial":
                    enumIndex = 2;
                    break;
                case "company_contract":
                    enumIndex = 3;
                    break;
                case "corporate_seal":
                    enumIndex = 4;
                    break;
            }
            switch (enumIndex) {
                case 0:
                    return "个人印章";
                case 1:
                    return "企业公章";
                case 2:
                    return "企业财务章";
                case 3:
                    return "企业合同章";
                case 4:
                    return "企业法人章";
            }
            // A code that is none of the five known ones leaves enumIndex at -1 and yields an
            // empty string.
            return "";
        }

        public List<String> getSealTypes() {
            return sealTypes;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setNotAfter(String notAfter) {
            this.notAfter = notAfter;
        }

        public void setNotBefore(String notBefore) {
            this.notBefore = notBefore;
        }

        public void setSealTypes(List<String> sealTypes) {
            this.sealTypes = sealTypes;
        }
    }
}
