// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/** The stand-in's users, their sessions and the captchas it "sent by SMS"; all in memory. */
public final class Accounts {
    // error codes of the envelope (10107 is the one the app acts on: back to Login)
    public static final int BAD_PARAM = 10001;
    public static final int PHONE_UNKNOWN = 10101;
    public static final int PHONE_TAKEN = 10102;
    public static final int WRONG_PASSWORD = 10103;
    public static final int WRONG_CAPTCHA = 10104;
    public static final int STALE_CAPTCHA = 10105;
    public static final int WEAK_PASSWORD = 10106;
    public static final int NOT_LOGGED_IN = 10107;

    static final long CAPTCHA_TTL_MS = 5 * 60_000;
    static final String LOGIN = "captcha_login", REGISTER = "captcha_register",
            CHANGE_PASSWORD = "change_password", UNREGISTER = "captcha_unregister";
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    // the app's own rule (PasswordRules.REGEX_PASSWORD_NEW): 6-18 letters and digits, both kinds
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$");

    public static final class Account {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String mobile;
        String password;
        public String name = "";
        public String idcard = "";
        public boolean verifyStatus;

        Account(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

        boolean hasPassword() {
            return password != null;
        }
    }

    /** One captcha text message: to whom, for which purpose, and the code. */
    public static final class Sms {
        public final String phone, captchaType, code;
        final long sentAt = System.currentTimeMillis();
        boolean used;

        Sms(String phone, String captchaType, String code) {
            this.phone = phone;
            this.captchaType = captchaType;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Sms> liveCaptchas = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();

    /** The last captcha message sent to this phone, or null. */
    public synchronized Sms lastSms(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).phone.equals(phone)) return outbox.get(i);
        return null;
    }

    public synchronized Account account(String mobile) {
        return byMobile.get(mobile);
    }

    synchronized Account session(String token) {
        return sessions.get(token);
    }

    /**
     * Sends a captcha for a purpose: registering needs a free phone, the other purposes a known one.
     * A new code replaces the phone's earlier one for that purpose, which then reads as stale.
     */
    public synchronized Sms sendCaptcha(String phone, String captchaType) {
        checkPhone(phone);
        switch (captchaType) {
            case REGISTER:
                if (byMobile.containsKey(phone)) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
                break;
            case LOGIN: case CHANGE_PASSWORD: case UNREGISTER:
                known(phone);
                break;
            default:
                throw new ApiError(BAD_PARAM, "不支持的验证码类型");
        }
        Sms sms = new Sms(phone, captchaType, String.format("%06d", random.nextInt(1_000_000)));
        liveCaptchas.put(phone + "|" + captchaType, sms);
        outbox.add(sms);
        return sms;
    }

    /** Registers a free phone with its register captcha; returns a session token. */
    public synchronized String register(String phone, String password, String captcha) {
        checkPhone(phone);
        if (byMobile.containsKey(phone)) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
        checkPassword(password);
        useCaptcha(phone, REGISTER, captcha);
        Account a = new Account(phone, password);
        byMobile.put(phone, a);
        return newSession(a);
    }

    public synchronized String login(String phone, String password) {
        Account a = known(phone);
        if (a.password == null || !a.password.equals(password)) throw new ApiError(WRONG_PASSWORD, "密码错误");
        return newSession(a);
    }

    synchronized String smsLogin(String phone, String captcha) {
        Account a = known(phone);
        useCaptcha(phone, LOGIN, captcha);
        return newSession(a);
    }

    synchronized void updatePassword(Account a, String current, String newPassword) {
        if (a.password == null || !a.password.equals(current)) throw new ApiError(WRONG_PASSWORD, "原密码错误");
        checkPassword(newPassword);
        a.password = newPassword;
    }

    /** Sets a new password for a known phone with its change_password captcha. */
    synchronized void resetPassword(String phone, String captcha, String newPassword) {
        Account a = known(phone);
        checkPassword(newPassword);
        useCaptcha(phone, CHANGE_PASSWORD, captcha);
        a.password = newPassword;
    }

    /** Deletes the account with its captcha_unregister code; its sessions end. */
    synchronized void delete(Account a, String captcha) {
        useCaptcha(a.mobile, UNREGISTER, captcha);
        byMobile.remove(a.mobile);
        sessions.values().removeIf(s -> s == a);
        liveCaptchas.keySet().removeIf(k -> k.startsWith(a.mobile + "|"));
    }

    private String newSession(Account a) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), a);
        return token.toString();
    }

    private void useCaptcha(String phone, String type, String code) {
        if (code == null || code.isBlank()) throw new ApiError(BAD_PARAM, "请输入验证码");
        Sms live = liveCaptchas.get(phone + "|" + type);
        if (live != null && live.code.equals(code) && !live.used
                && System.currentTimeMillis() - live.sentAt <= CAPTCHA_TTL_MS) {
            live.used = true;
            return;
        }
        // a code this phone was sent for this purpose, but used, expired or replaced since
        for (Sms s : outbox) {
            if (s.phone.equals(phone) && s.captchaType.equals(type) && s.code.equals(code)) {
                throw new ApiError(STALE_CAPTCHA, "验证码已失效，请重新获取");
            }
        }
        throw new ApiError(WRONG_CAPTCHA, "验证码错误");
    }

    private Account known(String phone) {
        checkPhone(phone);
        Account a = byMobile.get(phone);
        if (a == null) throw new ApiError(PHONE_UNKNOWN, "该手机号未注册");
        return a;
    }

    private static void checkPhone(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) throw new ApiError(BAD_PARAM, "手机号格式不正确");
    }

    private static void checkPassword(String password) {
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw new ApiError(WEAK_PASSWORD, "密码需为6-18位字母和数字的组合");
        }
    }
}
