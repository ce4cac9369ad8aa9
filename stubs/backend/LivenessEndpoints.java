// Stands in for: the real-name / face-liveness verification service (hosts eh5.verify.example and
// webapi.verify.example) that the liveness screens call (part of the local stand-in, see Backend).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verification flows. A flow is opened for one person (name, ID number, mobile) with its steps
 * ({@link #open}); the app hands the flow's token to the liveness screens. Those exchange it for a
 * page token (sent as Authorization afterwards) and pass the steps: SMS code to the flow's mobile,
 * ID-card photos (this stand-in recognises no image: the front side answers the flow's person, which
 * the user confirms or corrects in the OCR-input step), name + ID number against the flow's person,
 * the liveness SDK token and the liveness submission, then the final verify or a manual review.
 * Replies as the liveness library reads them: fields at the top level; a refusal on HTTP 200 carries
 * {@code code} and {@code msg}, one on another status {@code code} and {@code message}.
 */
public final class LivenessEndpoints implements Router.Group {
    public static final String MOBILE_VERIFY = "MOBILE_VERIFY", OCR_VERIFY = "OCR_VERIFY",
            NAME_IDCARD_VERIFY = "NAME_IDCARD_VERIFY", LIVENESS_VERIFY = "LIVENESS_VERIFY";
    /** Refusal codes; none is one the library treats as final (10100-10102, 10129, 10130). */
    public static final int BAD_TOKEN = 10401, WRONG_SMS = 10402, NO_SMS = 10403, MISMATCH = 10404,
            UNREADABLE_IMAGE = 10405, STEPS_OPEN = 10406, LIVENESS_REFUSED = 10407;

    private static final String EH5 = "https://eh5.verify.example/person-api/";
    private static final int MAC_BYTES = 32;

    /** One verification flow and what has been passed in it. */
    public static final class Flow {
        public final String token, realName, idCard, authScene;
        public final List<String> steps;
        public volatile String mobile;
        /** PENDING, VERIFIED or MANUAL_REVIEW. */
        public volatile String status = "PENDING";
        final List<String> passed = new ArrayList<>();
        String pageToken, smsCode, sdkToken;
        boolean faceUploaded, emblemUploaded;

        Flow(String token, String realName, String idCard, String mobile, List<String> steps, String authScene) {
            this.token = token;
            this.realName = realName;
            this.idCard = idCard;
            this.mobile = mobile;
            this.steps = steps;
            this.authScene = authScene;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Flow> byToken = new HashMap<>();
    private final Map<String, Flow> byPageToken = new HashMap<>();
    private final Map<String, Flow> bySdkToken = new HashMap<>();

    /** Opens a flow for a person with its steps (in order); returns the token the app hands over. */
    public synchronized String open(String realName, String idCard, String mobile, List<String> steps, String authScene) {
        Flow f = new Flow(newToken(), realName, idCard, mobile, new ArrayList<>(steps), authScene);
        byToken.put(f.token, f);
        return f.token;
    }

    public synchronized Flow flow(String token) {
        return byToken.get(token);
    }

    /** The code of the last SMS a flow sent, or null. */
    public synchronized String lastSmsCode(String token) {
        Flow f = byToken.get(token);
        return f == null ? null : f.smsCode;
    }

    @Override
    public void register(Router r) {
        r.add("POST", EH5 + "info/home", this::home);
        r.add("GET", EH5 + "page-token", this::pageToken);
        r.add("POST", EH5 + "captcha/sms/send", this::sendSms);
        r.add("POST", EH5 + "captcha/sms/check", this::checkSms);
        r.add("POST", EH5 + "identity/idcard/ocr", this::ocr);
        r.add("POST", EH5 + "identity/idcard/ocr-input", c -> checkPerson(c, OCR_VERIFY));
        r.add("POST", EH5 + "identity/idcard", c -> checkPerson(c, NAME_IDCARD_VERIFY));
        r.add("GET", EH5 + "liveness/sdk/token", this::sdkToken);
        r.add("POST", "https://webapi.verify.example/webapi/sdkapi/online-liveness/submitv2", this::submitLiveness);
        r.add("GET", EH5 + "identity/verify", this::verify);
        r.add("GET", EH5 + "manual-review/apply", this::manualReview);
    }

    private synchronized Flow byAppToken(Call c) {
        Flow f = byToken.get(c.str("token"));
        if (f == null) throw new ApiError(401, BAD_TOKEN, "无效的token");
        return f;
    }

    private synchronized Flow byPage(Call c) {
        Flow f = byPageToken.get(c.header("Authorization"));
        if (f == null) throw new ApiError(401, BAD_TOKEN, "页面令牌无效，请重新进入");
        return f;
    }

    private Reply home(Call c) {
        Flow f = byAppToken(c);
        return Reply.ok("success").with("banner", null).with("mobile", f.mobile).with("contactPhone", null)
                .with("verificationProcesses", f.steps).with("authScene", f.authScene).with("runEnv", "SDK_ANDROID");
    }

    private synchronized Reply pageToken(Call c) {
        Flow f = byAppToken(c);
        byPageToken.remove(f.pageToken);
        f.pageToken = newToken();
        byPageToken.put(f.pageToken, f);
        return Reply.ok("success").with("pageToken", f.pageToken);
    }

    private Reply sendSms(Call c) {
        Flow f = byPage(c);
        synchronized (this) {
            String mobile = f.mobile != null ? f.mobile : c.str("mobile");
            if (mobile == null || !mobile.matches("^1\\d{10}$")) return refuse(Accounts.BAD_PARAM, "手机号格式不正确");
            f.mobile = mobile;
            f.smsCode = String.format("%06d", random.nextInt(1_000_000));
        }
        return Reply.ok("验证码已发送");
    }

    private Reply checkSms(Call c) {
        Flow f = byPage(c);
        synchronized (this) {
            if (f.smsCode == null) return refuse(NO_SMS, "请先获取验证码");
            if (!f.smsCode.equals(c.str("smsCode"))) return refuse(WRONG_SMS, "验证码错误");
            f.smsCode = null;
            f.passed.add(MOBILE_VERIFY);
        }
        return Reply.ok("success");
    }

    /** The front side answers the flow's person; either side must be an image in Base64. */
    private Reply ocr(Call c) {
        Flow f = byPage(c);
        String face = c.str("faceImage"), emblem = c.str("emblemImage");
        if (!isImage(face != null ? face : emblem)) return refuse(UNREADABLE_IMAGE, "图片无法识别，请重新上传");
        synchronized (this) {
            if (face != null) {
                f.faceUploaded = true;
                return Reply.ok("success").with("realname", f.realName).with("idcard", f.idCard);
            }
            f.emblemUploaded = true;
        }
        return Reply.ok("success");
    }

    private Reply checkPerson(Call c, String step) {
        Flow f = byPage(c);
        synchronized (this) {
            if (step.equals(OCR_VERIFY) && !(f.faceUploaded && f.emblemUploaded)) {
                return refuse(STEPS_OPEN, "请先上传身份证正反面");
            }
            if (!f.realName.equals(c.str("realname")) || !f.idCard.equalsIgnoreCase(String.valueOf(c.str("idcard")))) {
                return refuse(MISMATCH, "姓名与身份证号不一致");
            }
            f.passed.add(step);
        }
        return Reply.ok("success");
    }

    private Reply sdkToken(Call c) {
        Flow f = byPage(c);
        synchronized (this) {
            if (!open(f, LIVENESS_VERIFY).isEmpty()) return refuse(STEPS_OPEN, "请先完成前面的核验步骤");
            bySdkToken.remove(f.sdkToken);
            f.sdkToken = newToken();
            bySdkToken.put(f.sdkToken, f);
            return Reply.ok("success").with("sdkToken", f.sdkToken);
        }
    }

    /**
     * The SDK token must be one this flow was issued and not yet used; the MAC must be Base64 of an
     * HMAC-SM3 value (32 bytes). The data it covers (the liveness image) is not sent, so its value
     * cannot be recomputed here.
     */
    private synchronized Reply submitLiveness(Call c) {
        Flow f = bySdkToken.remove(String.valueOf(c.str("sdkToken")));
        byte[] mac = decode(c.str("mac"));
        if (f == null || mac == null || mac.length != MAC_BYTES) {
            return Reply.ok("活体检测未通过").with("errorCode", LIVENESS_REFUSED);
        }
        f.sdkToken = null;
        f.passed.add(LIVENESS_VERIFY);
        return Reply.ok("success").with("errorCode", 0);
    }

    private synchronized Reply verify(Call c) {
        Flow f = byPage(c);
        List<String> open = open(f, null);
        if (!open.isEmpty()) return refuse(STEPS_OPEN, "核验未完成：" + String.join(",", open));
        f.status = "VERIFIED";
        return Reply.ok("核验通过");
    }

    private synchronized Reply manualReview(Call c) {
        Flow f = byPage(c);
        f.status = "MANUAL_REVIEW";
        return Reply.ok("已提交人工审核");
    }

    /** The flow's steps not passed yet, apart from except. */
    private static List<String> open(Flow f, String except) {
        List<String> open = new ArrayList<>();
        for (String s : f.steps) if (!s.equals(except) && !f.passed.contains(s)) open.add(s);
        return open;
    }

    /** A refusal on HTTP 200: code, and the text under both names the library reads. */
    private static Reply refuse(int code, String message) {
        return Reply.error(new ApiError(code, message)).with("msg", message);
    }

    private static boolean isImage(String base64) {
        byte[] b = decode(base64);
        // JPEG or PNG signature
        return b != null && b.length > 4 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'));
    }

    private static byte[] decode(String base64) {
        if (base64 == null) return null;
        try {
            return Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
