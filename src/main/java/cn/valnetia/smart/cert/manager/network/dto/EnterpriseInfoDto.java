/*
 * Carries the detail record of one enterprise in a response. The outer class holds a single
 * DataBean, and DataBean stores every field as a String with plain getters and setters, plus one
 * display label derived from channel. No field is converted or checked on set, so status values
 * and dates arrive and leave as whatever text was supplied. getData returns null when no record
 * was set, so callers must check it before reading fields.
 */
package cn.valnetia.smart.cert.manager.network.dto;

//企业信息详情
public class EnterpriseInfoDto extends BaseDto {

    /**
     * Null until setData is called; unlike some sibling DTOs, getData does not substitute an empty
     * object here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing EnterpriseInfoDto instance.
     */
    public static class DataBean {
        private String address;//注册地址
        private String amount;//打款金额
        private String businessLicence;//营业执照
        private String channel;//创建主体
        private String companyName;//单位名称
        private String corporateIdcard;//法人身份证
        private String corporateName;//法人名字
        private String createDate;//创建时间
        private String entPayAuthStatus;//申请状态
        private String idNumber;//统一社会信用代码
        private String status;//证书状态
        private String successDate;//审核完成时间
        private String userCompanyId;//绑定关系ID
        private String validType;//校验类型

        public String getAddress() {
            return address;
        }

        public String getAmount() {
            return amount;
        }

        public String getBusinessLicence() {
            return businessLicence;
        }

        public String getChannel() {
            return channel;
        }

        /**
         * Maps the raw channel code to a display label. The result is never null, so callers can
         * show it directly.
         */
        public String getChannelText() {
            // Starts empty so that a null channel, or any code other than the two listed, yields
            // "" rather than null.
            String channel1 = "";

            // This guard is required because a switch on a null String throws
            // NullPointerException.
            if (this.channel != null) {
                // Matching is exact and case-sensitive: "CERTASST" yields the first label, while
                // "certasst" or "ONL " fall through and return "".
                switch (this.channel) {
                    case "CERTASST":
                        channel1 = "智慧证书管家";
                        break;
                    case "ONL":
                        channel1 = "Online";
                        break;

                }
            }

            return channel1;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCorporateIdcard() {
            return corporateIdcard;
        }

        public String getCorporateName() {
            return corporateName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEntPayAuthStatus() {
            return entPayAuthStatus;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getSuccessDate() {
            return successDate;
        }

        public String getUserCompanyId() {
            return userCompanyId;
        }

        public String getValidType() {
            return validType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBusinessLicence(String businessLicence) {
            this.businessLicence = businessLicence;
        }

        public void setChannel(String channel) {
            this.channel = channel;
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

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setEntPayAuthStatus(String entPayAuthStatus) {
            this.entPayAuthStatus = entPayAuthStatus;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccessDate(String successDate) {
            this.successDate = successDate;
        }

        public void setUserCompanyId(String userCompanyId) {
            this.userCompanyId = userCompanyId;
        }

        public void setValidType(String validType) {
            this.validType = validType;
        }
    }
}
