/*
 * Eagerly created singleton that hands out the verification service's endpoints. Every getter
 * returns a constant string, so the result never depends on state or configuration.
 */
package app.liveness.api;

public class ApiService {

    private static final ApiService INSTANCE = new ApiService();

    private ApiService() { }

    public static final ApiService getInstance() {
        return INSTANCE;
    }

    public String getSmsCheckUrl() {
        return "https://eh5.verify.example/person-api/captcha/sms/check";
    }

    public String getAgreementUrl() {
        return "https://eh5.verify.example/auth/agreement";
    }

    public String getHomeUrl() {
        return "https://eh5.verify.example/person-api/info/home";
    }

    /**
     * Liveness submission is the only endpoint on a different host from the others.
     */
    public String getSubmitLivenessUrl() {
        return "https://webapi.verify.example/webapi/sdkapi/online-liveness/submitv2";
    }

    public String getIdCardUrl() {
        return "https://eh5.verify.example/person-api/identity/idcard";
    }

    public String getLivenessTokenUrl() {
        return "https://eh5.verify.example/person-api/liveness/sdk/token";
    }

    public String getManualReviewUrl() {
        return "https://eh5.verify.example/person-api/manual-review/apply";
    }

    public String getIdCardOcrInputUrl() {
        return "https://eh5.verify.example/person-api/identity/idcard/ocr-input";
    }

    public String getIdCardOcrUrl() {
        return "https://eh5.verify.example/person-api/identity/idcard/ocr";
    }

    public String getSmsSendUrl() {
        return "https://eh5.verify.example/person-api/captcha/sms/send";
    }

    public String getPageTokenUrl() {
        return "https://eh5.verify.example/person-api/page-token";
    }

    public String getVerifyUrl() {
        return "https://eh5.verify.example/person-api/identity/verify";
    }

}
