/*
 * Describes one company-certification entry: an id, a name, a numeric status and a date string.
 * getStatusText turns the status code into a Chinese label for display.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Des: 公司认证
 **/
public class EnterpriseAuthInfo {
    private int eid;
    private String name;
    private int status;
    private String date;

    public EnterpriseAuthInfo(int eid, String name, int status, String date) {
        this.eid = eid;
        this.name = name;
        this.status = status;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public int getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 1 maps to "pending review", 2 to "certification failed" and 3 to "certification succeeded".
     * Any other value, including the default 0, maps to "not yet submitted".
     */
    public String getStatusText() {
        switch (status) {
            case 1:
                return "待审核";
            case 2:
                return "认证失败";
            case 3:
                return "认证成功";
            default:
                return "待提交";
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
