/*
 * Builds the reset-password request body from mobile, new password and captcha, and reads back an
 * integer result code.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

//重置密码返回参数
public class PasswordDto extends BaseDto {

    private DataBean data;

    public static JSONObject parms(String mobile, String newPassword, String captcha) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("mobile", mobile);
            parms.put("newPassword", newPassword);
            parms.put("captcha", captcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public DataBean getData() {
        // Falls back to a new DataBean, so getData().getResultcode() gives -1 when no data
        // arrived.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * -1 is what callers see when the response carried no resultcode.
         */
        private int resultcode = -1;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
    }
}
