/*
 * Bundles the data for a home screen response and builds its request body. parms puts the
 * customerId into a new JSONObject. getData always returns a DataBean whose fields reuse payload
 * types from other DTOs (cert list, correction, customer info, notice, shift, user), so one
 * response can fill several views at once.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

//首页信息返回参数
public class HomeInfoDto extends BaseDto {

    private DataBean data;

    /**
     * Builds the request body {"customerId": value}. A JSONException is only printed, and the
     * object is still returned, possibly without the key.
     */
    public static JSONObject parms(String customerId) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public DataBean getData() {
        // With no data, returns a new DataBean whose fields are all null. Callers avoid a null
        // check on data but must still check each field.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each field is null unless supplied. corResult and unitidCor share one type but hold
         * separate values.
         */
        private CertListDto.CloudCert cloudCert;
        private CustomCorDto.DataBean corResult;//校正状态信息
        private CustomerInfoDto.DataBean customerInfo;//客户是否实名信息
        private NoticeDto.DataBean hintNotice;//公告内容
        private CustomShiftDto.DataBean openidInfo;
        private CustomCorDto.DataBean unitidCor;//校正状态备注、错误码
        private UserDto userDetail;

        public CertListDto.CloudCert getCloudCert() {
            return cloudCert;
        }

        public CustomCorDto.DataBean getCorResult() {
            return corResult;
        }

        public CustomerInfoDto.DataBean getCustomerInfo() {
            return customerInfo;
        }

        public NoticeDto.DataBean getHintNotice() {
            return hintNotice;
        }

        public CustomShiftDto.DataBean getOpenidInfo() {
            return openidInfo;
        }

        public CustomCorDto.DataBean getUnitidCor() {
            return unitidCor;
        }

        public UserDto getUserDetail() {
            return userDetail;
        }

        public void setCloudCert(CertListDto.CloudCert cloudCert) {
            this.cloudCert = cloudCert;
        }

        public void setCorResult(CustomCorDto.DataBean corResult) {
            this.corResult = corResult;
        }

        public void setCustomerInfo(CustomerInfoDto.DataBean customerInfo) {
            this.customerInfo = customerInfo;
        }

        public void setHintNotice(NoticeDto.DataBean hintNotice) {
            this.hintNotice = hintNotice;
        }

        public void setOpenidInfo(CustomShiftDto.DataBean openidInfo) {
            this.openidInfo = openidInfo;
        }

        public void setUnitidCor(CustomCorDto.DataBean unitidCor) {
            this.unitidCor = unitidCor;
        }

        public void setUserDetail(UserDto userDetail) {
            this.userDetail = userDetail;
        }
    }
}
