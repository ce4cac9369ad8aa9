/*
 * Holds the reply to an SMS captcha request and builds its request body; data starts as an empty
 * string, so getData returns null only after setData(null).
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsDto extends BaseDto {

    private String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Sends the number under the key phone, while SmsLoginDto sends it under mobile.
     */
    public static JSONObject parms(String phone, String captchaType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("captchaType", captchaType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
