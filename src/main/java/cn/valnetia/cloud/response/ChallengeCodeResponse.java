/*
 * Holds the reply fields only: with no setters or constructor parameters, the fields stay 0 and
 * null unless set by reflection. data starts null, so check getData before calling
 * getChallengeCode.
 */
package cn.valnetia.cloud.response;

/**
 * Reply of the KMS challenge-code call: {code, message, data{challengeCode}}.
 */
public class ChallengeCodeResponse {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String challengeCode;

        public String getChallengeCode() {
            return challengeCode;
        }
    }
}
