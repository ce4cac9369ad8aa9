/*
 * Holds the real-name verification token and flow number from a response. Both default to "", so
 * getters return empty strings rather than null when nothing was set.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class RealNameTokenDto extends BaseDto {

    private String token = "";//实名认证Token
    private String flowId = "";//流水号

    public String getFlowId() {
        return flowId;
    }

    public String getToken() {
        return token;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
