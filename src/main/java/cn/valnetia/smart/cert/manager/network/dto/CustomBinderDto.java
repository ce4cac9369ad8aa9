/*
 * Groups a customer binding result: the customer's cloud certificate, COR service settings and
 * profile, reused as nested beans from other DTOs, together with the customer id, the name and an
 * openid.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class CustomBinderDto extends BaseDto {

    /**
     * No field has a default, so each getter returns null until its setter runs; unlike
     * CustomerInfoDto.getData, getCustomerInfo does not substitute an empty bean.
     */
    private CertListDto.CloudCert cloudCert;
    private CustomCorDto.DataBean corResult;
    private String customerId;
    private CustomerInfoDto.DataBean customerInfo;
    private String customerName;
    // 公众号openid
    private String openid;

    public CertListDto.CloudCert getCloudCert() {
        return cloudCert;
    }

    public CustomCorDto.DataBean getCorResult() {
        return corResult;
    }

    public String getCustomerId() {
        return customerId;
    }

    public CustomerInfoDto.DataBean getCustomerInfo() {
        return customerInfo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setCloudCert(CertListDto.CloudCert cloudCert) {
        this.cloudCert = cloudCert;
    }

    public void setCorResult(CustomCorDto.DataBean corResult) {
        this.corResult = corResult;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerInfo(CustomerInfoDto.DataBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
