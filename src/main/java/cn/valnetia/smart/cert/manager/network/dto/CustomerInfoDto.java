/*
 * Carries a customer's profile: display texts and images, the QR code and QR public key, the KMS
 * address, the service mode and the certificate apply mode. The wrapper never returns null data.
 * Two helpers derive the personal apply mode and the enterprise flag from the stored strings.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class CustomerInfoDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        // When data is null, each call returns a new empty bean, so callers get "" fields instead
        // of a NullPointerException; setters called on that bean are not kept in this DTO.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All strings default to "" and selfRegister to false, so unset fields read as empty
         * rather than null.
         */
        private String banner = "";
        private String logo = "";
        private String name = "";
        private String qrcode = "";

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        private String introduce = "";
        private String shortName = "";
        private String id = "";

        //是否自助申请
        private boolean selfRegister = false;
        //对方公钥
        private String qrPublicKey = "";

        public String getQrPublicKey() {
            return qrPublicKey;
        }

        public void setQrPublicKey(String qrPublicKey) {
            this.qrPublicKey = qrPublicKey;
        }

        // kms地址
        private String kmsAddr = "";
        private String serviceMode = "";
        // 证书申请方式
        private String applyMode = "";

        public String getApplyMode() {
            return applyMode;
        }

        public String getBanner() {
            return banner;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getKmsAddr() {
            return kmsAddr;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        /**
         * The default empty applyMode, a null value and any other spelling, such as "app", all
         * give 2.
         */
        public int getPersonMode() {
            // APP 申请为 1，其他为 2
            return "APP".equals(applyMode)?1:2;
        }

        public String getServiceMode() {
            return serviceMode;
        }

        public String getShortName() {
            return shortName;
        }

        public boolean isSelfRegister() {
            return selfRegister;
        }

        public void setApplyMode(String applyMode) {
            this.applyMode = applyMode;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setKmsAddr(String kmsAddr) {
            this.kmsAddr = kmsAddr;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelfRegister(boolean selfRegister) {
            this.selfRegister = selfRegister;
        }

        public void setServiceMode(String serviceMode) {
            this.serviceMode = serviceMode;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * 判断是否企业
         *
         * @return true 企业、false 个人
         */
        public boolean hasEnterprise() {
            // True only for exactly "cloud_cert"; the constant is the receiver, so a null
            // serviceMode gives false rather than throwing. For example, "cloud_cert" yields
            // enterprise and "" yields personal.
            return "cloud_cert".equals(serviceMode);
        }
    }
}
