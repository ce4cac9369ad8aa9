/*
 * Holds the result of an enterprise check: the company name, the legal representative's name and
 * ID card number, an ID number and the user's company id. getData returns null when the response
 * had no data.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class EnterpriseCheckDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String with no default, so each getter returns null until its setter runs;
     * no value is validated or formatted here.
     */
    public static class DataBean {
        /**
         * 集团名称
         */
        private String companyName;
        /**
         * 法人身份证号
         */
        private String corporateIdcard;
        /**
         * 法人姓名
         */
        private String corporateName;
        /**
         * 证件号
         */
        private String idNumber;
        /**
         * 用户单位ID
         */
        private String userCompanyId;

        public String getCompanyName() {
            return companyName;
        }

        public String getCorporateIdcard() {
            return corporateIdcard;
        }

        public String getCorporateName() {
            return corporateName;
        }

        /**
         * idNumber and corporateIdcard are separate fields, and setting one leaves the other
         * unchanged.
         */
        public String getIdNumber() {
            return idNumber;
        }

        public String getUserCompanyId() {
            return userCompanyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCorporateIdcard(String corporateIdcard) {
            this.corporateIdcard = corporateIdcard;
        }

        public void setCorporateName(String corporateName) {
            this.corporateName = corporateName;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setUserCompanyId(String userCompanyId) {
            this.userCompanyId = userCompanyId;
        }
    }
}
