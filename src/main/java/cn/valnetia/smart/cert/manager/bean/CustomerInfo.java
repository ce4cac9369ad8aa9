/*
 * Plain holder for a customer the user is linked to: its id and name, the user's openid with that
 * customer, the server address to use, and whether binding is in place. Every field is read and
 * written only through accessors that do no checks.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Description 客户
 */
public class CustomerInfo {

    private String customerId;  //客户id
    private String customerName;
    private String openid;  //用户id
    private String serverUrl;   //服务端url
    /**
     * Stays false until setBindingStatus is called.
     */
    private boolean bindingStatus; //绑定状态

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOpenid() {
        return openid;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(boolean bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
