/*
 * Plain user profile as reported by the server: the identity strings default to empty and the four
 * flags default to false, so an unset field never reads as null or true. SpideridInfoDto.DataBean
 * extends it to add identity fields of its own.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class UserDto extends BaseDto {

    private String id = "";
    private String idcard = "";
    private String name = "";
    private String mobile = "";
    private boolean verifyStatus = false;
    private boolean setPassword = false;
    private boolean bindingCustomer = false;
    private boolean affiliationCustomer = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The parameter is named phone, but it sets the mobile field.
     */
    public void setMobile(String phone) {
        this.mobile = phone;
    }

    public boolean isVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(boolean verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    /**
     * The name setSetPassword follows the bean pattern for a boolean field called setPassword, and
     * isSetPassword is its getter.
     */
    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }

    public boolean isBindingCustomer() {
        return bindingCustomer;
    }

    public void setBindingCustomer(boolean bindingCustomer) {
        this.bindingCustomer = bindingCustomer;
    }

    public boolean isAffiliationCustomer() {
        return affiliationCustomer;
    }

    public void setAffiliationCustomer(boolean affiliationCustomer) {
        this.affiliationCustomer = affiliationCustomer;
    }
}
