/*
 * Holds one enterprise the user is associated with. It keeps string fields for the id, name,
 * status, creation and success dates, validation type and payment authentication status, plus a
 * selection flag. The strings are stored exactly as set, with no parsing. Nothing here turns
 * status values into labels.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Description 企业信息
 */
public class EnterpriseInfo {

    private String userCompanyId;
    private String companyName;

    private String status;
    /**
     * Dates are kept as plain strings, so any ordering or comparison must parse them first.
     */
    private String createDate;
    private String successDate;
    private String validType;
    private String entPayAuthStatus;

    /**
     * Selection flag that starts false and changes only through setSelect. The other fields never
     * affect it.
     */
    private boolean isSelect;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEntPayAuthStatus() {
        return entPayAuthStatus;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEntPayAuthStatus(String entPayAuthStatus) {
        this.entPayAuthStatus = entPayAuthStatus;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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
