/*
 * Holds the reply fields only: with no setters or constructor parameters, they stay 0 and null
 * unless set by reflection. Check getData for null before calling getSignData.
 */
package cn.valnetia.cloud.response;

/** The KMS answer {code, message, data}. */
public class SignResponse {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String signData;

        public String getSignData() {
            return signData;
        }
    }
}
