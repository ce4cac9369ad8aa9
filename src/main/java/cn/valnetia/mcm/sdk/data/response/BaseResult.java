/*
 * Holds a server reply's status, parsed from JSON. The JSON constructor reads the "ret", "msg" and
 * "status" keys, skipping any that are absent or JSON null so those fields keep their defaults.
 * The setters can overwrite them afterwards, and the raw string is kept for callers that need
 * other keys. The public int constants name the result codes these values are compared against.
 */
package cn.valnetia.mcm.sdk.data.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 结果基类
 */
public class BaseResult implements Serializable {

    /**
     * 成功
     */
    public static final int MSG_SUCCESS = 0;
    /**
     * 失败
     */
    public static final int MSG_FAILURE = -1;
    /**
     * 服务端返回json-key
     */
    private static final String RET_KEY = "ret";
    /**
     * 服务端返回json-key
     */
    private static final String STATUS_KEY = "status";
    /**
     * 服务端返回json-key
     */
    private static final String MSG_KEY = "msg";
    /**
     * 协同签名失败
     */
    public static final int CO_SING_ERROR = 2;
    /**
     * PIN码已锁定
     */
    public static final int PIN_LOCKED = 3;
    /**
     * PIN码输入错误
     */
    public static final int PIN_ERROR = 4;
    /**
     * 协同服务部分密钥丢失
     */
    public static final int COSIGN_SERVER_KEY_DIVISION_LOST = 5;
    /**
     * 证书不存在
     */
    public static final int CERT_NOT_EXIST = 6;
    /**
     * 服务端返回结果信息
     */
    private String message;
    /**
     * 服务端返回服务端状态信息
     */
    private int ret;
    /**
     * 服务端返回服务端状态信息
     */
    private int status;
    /**
     * 原始json串
     */
    private String jsonString;

    /**
     * A result built this way reads ret 0, which equals MSG_SUCCESS, until setRet is called.
     */
    public BaseResult() {
    }

    public BaseResult(String json) throws JSONException {
        jsonString = json;
        // Malformed JSON makes the org.json constructor throw JSONException, which propagates to
        // the caller.
        JSONObject jsonObject = new JSONObject(json);
        if (!jsonObject.isNull(RET_KEY)) {
            // getInt throws JSONException for a non-numeric value: {"ret":"x"} fails, while
            // {"ret":"5"} gives 5.
            this.ret = jsonObject.getInt(RET_KEY);
        }
        if (!jsonObject.isNull(MSG_KEY)) {
            this.message = jsonObject.getString(MSG_KEY);
        }
        if (!jsonObject.isNull(STATUS_KEY)) {
            // optInt returns 0 rather than throwing, so {"status":"x"} leaves status 0 instead of
            // failing like ret would.
            this.status = jsonObject.optInt(STATUS_KEY);
        }
    }

    /**
     * Returns the exact string passed to the JSON constructor, or null for the no-argument
     * constructor.
     */
    public String getJSONString() {
        return jsonString;
    }

    public String getMessage() {
        return message;
    }

    public int getRet() {
        return ret;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
