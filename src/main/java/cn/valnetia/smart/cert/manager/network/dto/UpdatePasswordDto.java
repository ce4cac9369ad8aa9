/*
 * Builds a password-change request and reads back a result code. getData never returns null, so a
 * reply without data reads as resultcode -1, the field's default.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int resultcode = -1;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
    }

    /**
     * oldPassword is sent under the key currentPassword; the arguments come old then new, the
     * reverse of the order the keys are put.
     */
    public static JSONObject parms(String  oldPassword, String newPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("currentPassword", oldPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
