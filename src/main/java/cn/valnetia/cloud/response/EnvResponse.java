/*
 * Holds the reply fields only: with no setters or constructor parameters, they stay 0 and null
 * unless set by reflection. The nested DataBean carries a data string and a recipient string, and
 * getData at the top level may return null.
 */
package cn.valnetia.cloud.response;

/** The KMS answer {code, message, data}. */
public class EnvResponse {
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
        private String data;
        private String recipient;

        public String getData() {
            return data;
        }

        public String getRecipient() {
            return recipient;
        }
    }
}
