/*
 * Builds the login request body and holds the token the response returns.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDto extends BaseDto {

    /**
     * Defaults to "", so a response without a token reads as an empty string rather than null.
     */
    private String token = "";//token值

    /**
     * readUserArticle is stored as a JSON boolean, not as a string.
     */
    public static JSONObject parms(String mobile, String password, String customerId, boolean readUserArticle) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("mobile", mobile);
            parms.put("password", password);
            parms.put("customerId", customerId);
            parms.put("readUserArticle", readUserArticle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
