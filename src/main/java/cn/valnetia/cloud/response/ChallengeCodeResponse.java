package cn.valnetia.cloud.response;

/** The KMS answer {code, message, data}. */
public class ChallengeCodeResponse {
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
        private String challengeCode;

        public String getChallengeCode() {
            return challengeCode;
        }
    }
}
