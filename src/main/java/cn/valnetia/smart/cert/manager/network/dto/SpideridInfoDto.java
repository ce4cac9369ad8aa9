/*
 * Builds a lookup request keyed by a flow id and a token, and wraps the reply, whose data bean
 * carries every UserDto field plus three identity fields of its own. getData never returns null:
 * with no data it hands back a fresh, empty DataBean.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class SpideridInfoDto extends BaseDto {



    private DataBean data;

    public DataBean getData() {
        // The fallback bean is not stored, so values set on it are lost and each call with no data
        // returns a new instance.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * serialNo is sent under the key flowId and godseyeToken under token.
     */
    public static JSONObject parms(String serialNo, String godseyeToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flowId", serialNo);
            jsonObject.put("token", godseyeToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static class DataBean extends UserDto {





        private String realIdcard;
        private String realMobile;
        private String realName;

        public String getRealIdcard() {
            return realIdcard;
        }

        public void setRealIdcard(String realIdcard) {
            this.realIdcard = realIdcard;
        }

        public String getRealMobile() {
            return realMobile;
        }

        public void setRealMobile(String realMobile) {
            this.realMobile = realMobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
