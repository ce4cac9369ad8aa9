package cn.valnetia.smart.cert.manager.bean;

/**
 * The signed-in user's profile as the profile screen receives it: id, name, ID-card number, phone
 * and whether the real-name check is passed.
 */
public class UserInfo {
    private String id;
    private String name;
    private String idCard;
    private String phone;
    private boolean verifyStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(boolean verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
