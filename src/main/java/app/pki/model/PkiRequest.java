package app.pki.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A PKI request read from a QR code (plain "pki" JSON or a signed "pki-url" answer). The scan
 * screens and PkiManager read the same fields under other names: action is the operation code,
 * type the data type (the algorithm of the operation), value the data, cb the callback URL,
 * certType the certificate source, ret the attach/mode flag, publicKey the key the result is
 * encrypted for, and the extra data (seal info) goes back with the result.
 */
public class PkiRequest implements Serializable {
    private String tag;
    private int action;
    private int type;
    private String value;
    private String desc;
    private String cb;
    private String sign;
    private String uuid;
    private int certType;
    private int ret;
    private String openid;
    private String publicKey;
    private Map<String, Object> extraData;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** The operation code (the action). */
    public int getId() {
        return action;
    }

    public int getOperateType() {
        return action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataType() {
        return type;
    }

    public int getAlgorithm() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getData() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescription() {
        return desc;
    }

    public String getDataDesc() {
        return desc;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    /** The callback URL the result is posted to. */
    public String getUrl() {
        return cb;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The request's uuid, null for plain codes (their uuid is in the callback URL). */
    public String getChallengeCode() {
        return uuid;
    }

    /** The data to operate on (the value). */
    public String getUuid() {
        return value;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public int getCertSource() {
        return certType;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getMode() {
        return ret;
    }

    public int getAttachFlag() {
        return ret;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getEncryptKey() {
        return publicKey;
    }

    public String getCallbackUrl() {
        return publicKey;
    }

    public Map<String, Object> getCallbackData() {
        return extraData;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }
}
