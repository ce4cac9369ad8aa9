/*
 * Runs the account rules of Backend through real OkHttp calls: SMS captcha, registration, login by
 * password and by captcha, and reading the profile with an x-auth-token header. call() stores the
 * HTTP status in a field and returns the body parsed as a JSON object. code() reads that object's
 * "code" member. captcha() asks for a code and reads it back with Backend.lastSmsCode, so no real
 * SMS is needed. start() runs Backend.start() before each test.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account rules of the backend stand-in, over OkHttp to the app's host names (hosts file + trust store). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendTest {
    /**
     * The base URL of the account endpoints. The profile endpoint is on another host and is
     * written out in full.
     */
    private static final String A = "https://app.example/api/";
    private final OkHttpClient http = new OkHttpClient();
    /**
     * The status of the latest call. Every call overwrites it, so it must be read before the next
     * call.
     */
    private int status;

    @Before
    public void start() {
        Backend.start();
    }

    private JsonObject call(String method, String url, String token, String json) throws Exception {
        // A null json gives a request with no body, as GET needs. OkHttp refuses a POST without a
        // body, so POST calls always pass JSON.
        Request.Builder b = new Request.Builder().url(url)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        // The header is added only when a token is given, which lets a test make a call with no
        // session at all.
        if (token != null) b.header("x-auth-token", token);
        try (Response r = http.newCall(b.build()).execute()) {
            status = r.code();
            // Every reply, error statuses included, must have a JSON object body, or
            // getAsJsonObject throws.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    private String captcha(String phone, String type) throws Exception {
        // The reply to the send request is ignored. The code comes only from Backend.lastSmsCode.
        call("POST", A + "v2-1/aggregation/send-captcha", null, "{\"captchaType\":\"" + type + "\",\"phone\":\"" + phone + "\"}");
        return Backend.lastSmsCode(phone);
    }

    @Test
    public void registerThenLoginThenProfileWithToken() throws Exception {
        String sms = captcha("13800000001", "captcha_register");
        JsonObject reg = call("POST", A + "auth/register", null,
                "{\"phoneNumber\":\"13800000001\",\"password\":\"abc123\",\"smsCaptcha\":\"" + sms + "\"}");
        // A successful registration returns a non-empty string in data.
        assertFalse(reg.get("data").getAsString().isEmpty());
        String token = call("POST", A + "auth/login", null,
                "{\"mobile\":\"13800000001\",\"password\":\"abc123\",\"readUserArticle\":false}").get("token").getAsString();

        JsonObject profile = call("GET", "https://api.example/api/profile", token, null);
        assertEquals(0, code(profile));
        assertEquals("13800000001", profile.get("mobile").getAsString());
        // A newly registered account is not yet verified.
        assertFalse(profile.get("verifyStatus").getAsBoolean());

        // With no token the status is 401, and the body is still parsed as JSON.
        call("GET", "https://api.example/api/profile", null, null);
        assertEquals(401, status);
        // An unknown token gives status 403 and a body code of 10107, which differs from the
        // no-token case.
        assertEquals(10107, code(call("GET", "https://api.example/api/profile", "not-a-session", null)));
        assertEquals(403, status);
    }

    @Test
    public void refusesWrongPasswordCaptchaAndPhone() throws Exception {
        String sms = captcha("13800000002", "captcha_register");
        call("POST", A + "auth/register", null, "{\"phoneNumber\":\"13800000002\",\"password\":\"abc123\",\"smsCaptcha\":\"" + sms + "\"}");

        assertEquals(Accounts.WRONG_PASSWORD, code(call("POST", A + "auth/login", null, "{\"mobile\":\"13800000002\",\"password\":\"abc124\"}")));
        assertEquals(Accounts.PHONE_UNKNOWN, code(call("POST", A + "auth/login", null, "{\"mobile\":\"13800000009\",\"password\":\"abc123\"}")));
        // Once the phone is registered, asking for another registration captcha for it is refused
        // with PHONE_TAKEN.
        assertEquals(Accounts.PHONE_TAKEN, code(call("POST", A + "v2-1/aggregation/send-captcha", null,
                "{\"captchaType\":\"captcha_register\",\"phone\":\"13800000002\"}")));

        // The local String code hides nothing: code(...) below still calls the method, because
        // Java resolves methods and variables by separate names.
        String code = captcha("13800000002", "captcha_login");
        String login = "{\"mobile\":\"13800000002\",\"captcha\":\"%s\"}";
        // The wrong captcha is tried first and does not use up the real one. The real code then
        // logs in once, and using it a second time gives STALE_CAPTCHA, so each captcha works only
        // once.
        assertEquals(Accounts.WRONG_CAPTCHA, code(call("POST", A + "auth/phone/login", null, String.format(login, "abcdef"))));
        assertEquals(0, code(call("POST", A + "auth/phone/login", null, String.format(login, code))));
        assertEquals(Accounts.STALE_CAPTCHA, code(call("POST", A + "auth/phone/login", null, String.format(login, code))));
    }
}
