/*
 * Carries an auth token reply; the field authToken is read and written through getToken and
 * setToken.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class ToeknDto extends BaseDto {

    private String authToken = "";

    public String getToken() {
        return authToken;
    }

    public void setToken(String authToken) {
        this.authToken = authToken;
    }
}
