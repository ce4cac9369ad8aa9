/*
 * Builds the registration request body and holds the string data returned for it.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDto extends BaseDto {

    /**
     * Defaults to "", so an absent value reads as empty rather than null.
     */
    private String data = "";

    /**
     * Uses the keys phoneNumber and smsCaptcha, unlike the mobile and captcha keys in the login
     * and password bodies.
     */
    public static JSONObject parms(String phoneNumber, String password, String smsCaptcha) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("phoneNumber", phoneNumber);
            parms.put("password", password);
            parms.put("smsCaptcha", smsCaptcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
