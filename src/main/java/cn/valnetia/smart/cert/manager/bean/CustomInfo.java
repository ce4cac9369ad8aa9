/*
 * A plain holder for a customer record: id, name, openid, a server URL and a binding flag, read
 * and written only through its getters and setters.
 */
package cn.valnetia.smart.cert.manager.bean;

public class CustomInfo {
    private String customerId;
    private String customerName;
    private String openid;
    private String serverUrl;
    /**
     * Starts as false until setBindingStatus is called. Every string field starts as null.
     */
    private boolean bindingStatus;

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
