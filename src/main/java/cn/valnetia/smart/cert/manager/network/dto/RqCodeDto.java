/*
 * Models a QR-code status message: action gives the stage, and DataBase carries the operation
 * type, identifiers, a cb field and the result value. sign and tag travel alongside as plain
 * strings.
 */
package cn.valnetia.smart.cert.manager.network.dto;

public class RqCodeDto extends BaseDto {

    /**
     * Defaults to 0, which is none of the listed stages, so an unset action can be told apart from
     * a real stage.
     */
    private int action;//1扫码，2确认态，3成功，4失败 5取消 6 超时
    private DataBase data;
    private String sign;
    private String tag;

    public int getAction() {
        return action;
    }

    public DataBase getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public String getTag() {
        return tag;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setData(DataBase data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing RqCodeDto and cannot be
     * created without one.
     */
    public class DataBase {
        private String cb;
        private String openid;
        /**
         * Defaults to 0 when unset, a value none of the listed types use.
         */
        private int type;//12:签名 13:登录 14:加密
        private String uuid;
        private String value;//签名结果

        public String getCb() {
            return cb;
        }

        public String getOpenid() {
            return openid;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public String getValue() {
            return value;
        }

        public void setCb(String cb) {
            this.cb = cb;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
