/*
 * Builds the body for logging in with an SMS captcha and carries the returned token, which
 * defaults to an empty string rather than null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginDto extends BaseDto {


    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The phone argument goes out under the key mobile, and readUserArticle is stored as a JSON
     * boolean, not a string.
     */
    public static JSONObject parms(String phone, String captcha, boolean readUserArticle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("captcha", captcha);
            jsonObject.put("readUserArticle", readUserArticle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
