package cn.valnetia.smart.cert.manager.bean;

/**
 * One authorisation of a certificate to another person, as the auth list reply gives it.
 */
public class CertAuthManageInfo {
    private String id;
    private String cn;
    private String name;
    private String authSealTypeName;
    private String createDate;
    private String revokeAuthDate;

    public String getId() {
        return id;
    }

    public String getCn() {
        return cn;
    }

    public String getName() {
        return name;
    }

    public String getAuthSealTypeName() {
        return authSealTypeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRevokeAuthDate() {
        return revokeAuthDate;
    }
}
