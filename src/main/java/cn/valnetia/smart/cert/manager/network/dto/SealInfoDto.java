/*
 * Requests and holds the seals of one subject. parms builds a body with the given id, and the
 * response DataBean pairs an openid with a list of SealInfo records. Each SealInfo holds an alias,
 * a seal type, two public certificates and a base64 seal image, all as text. No getter supplies
 * defaults, so data, sealInfos and any seal field may be null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//指定类型印章数据
public class SealInfoDto extends BaseDto {

    private DataBean data;

    /**
     * The argument is sent under the key sourceId, the same key SealListDto uses. A JSONException
     * is printed and the object is still returned.
     */
    public static JSONObject parms(String openid) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("sourceId", openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class SealInfo {
        private String aliasName;
        private String makerPubCert;
        private String seSeal;
        /**
         * The image stays as base64 text; decoding it is left to the caller.
         */
        private String sealImageBase64;
        private String sealType;
        private String signerPubCert;

        public String getAliasName() {
            return aliasName;
        }

        public String getMakerPubCert() {
            return makerPubCert;
        }

        public String getSeSeal() {
            return seSeal;
        }

        public String getSealImageBase64() {
            return sealImageBase64;
        }

        public String getSealType() {
            return sealType;
        }

        public String getSignerPubCert() {
            return signerPubCert;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public void setMakerPubCert(String makerPubCert) {
            this.makerPubCert = makerPubCert;
        }

        public void setSeSeal(String seSeal) {
            this.seSeal = seSeal;
        }

        public void setSealImageBase64(String sealImageBase64) {
            this.sealImageBase64 = sealImageBase64;
        }

        public void setSealType(String sealType) {
            this.sealType = sealType;
        }

        public void setSignerPubCert(String signerPubCert) {
            this.signerPubCert = signerPubCert;
        }
    }

    public static class DataBean {
        private String openid;
        /**
         * May be null or empty, and callers iterating it need to handle both.
         */
        private List<SealInfo> sealInfos;

        public String getOpenid() {
            return openid;
        }

        public List<SealInfo> getSealInfos() {
            return sealInfos;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setSealInfos(List<SealInfo> sealInfos) {
            this.sealInfos = sealInfos;
        }
    }
}
