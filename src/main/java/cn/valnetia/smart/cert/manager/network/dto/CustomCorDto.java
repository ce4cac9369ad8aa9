/*
 * Wraps the COR service settings for a customer: the service URL, app key and secret, customer id,
 * a time value and a day count. getData returns null when no data is set.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class CustomCorDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Strings default to "", nowTime to 0L and postponeDays to 0, so an absent value reads as
         * empty or zero.
         */
        private String customerId = "";
        private String corServiceUrl = "";
        private String corAppKey = "";
        private String corAppSecret = "";
        /**
         * nowTime is a boxed Long, so setNowTime(null) makes getNowTime return null, and unboxing
         * that value at a caller would throw.
         */
        private Long nowTime=0L;
        private int postponeDays=0;

        public String getCorAppKey() {
            return corAppKey;
        }

        public String getCorAppSecret() {
            return corAppSecret;
        }

        public String getCorServiceUrl() {
            return corServiceUrl;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCorAppKey(String corAppKey) {
            this.corAppKey = corAppKey;
        }

        public void setCorAppSecret(String corAppSecret) {
            this.corAppSecret = corAppSecret;
        }

        public void setCorServiceUrl(String corServiceUrl) {
            this.corServiceUrl = corServiceUrl;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public Long getNowTime() {
            return nowTime;
        }

        public void setNowTime(Long nowTime) {
            this.nowTime = nowTime;
        }

        public int getPostponeDays() {
            return postponeDays;
        }

        public void setPostponeDays(int postponeDays) {
            this.postponeDays = postponeDays;
        }
    }
}
