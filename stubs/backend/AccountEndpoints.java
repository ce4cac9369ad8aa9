// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

/** Account endpoints: captcha SMS, login, register, passwords, profile, account deletion. */
final class AccountEndpoints implements Router.Group {
    private final Accounts accounts;

    AccountEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void register(Router r) {
        r.add("POST", "https://app.example/api/v2-1/aggregation/send-captcha", this::sendCaptcha);
        r.add("POST", "https://app.example/api/auth/login", c -> Reply.ok("登录成功")
                .with("token", accounts.login(c.required("mobile"), c.required("password"))));
        r.add("POST", "https://app.example/api/auth/phone/login", c -> Reply.ok("登录成功")
                .with("token", accounts.smsLogin(c.required("mobile"), c.str("captcha"))));
        // the app stores data (the new session's token) as its auth code
        r.add("POST", "https://app.example/api/auth/register", c -> Reply.ok("注册成功")
                .with("data", accounts.register(c.required("phoneNumber"), c.str("password"), c.str("smsCaptcha"))));
        r.add("PUT", "https://app.example/api/profile/update-password", c -> {
            accounts.updatePassword(c.account(), c.str("currentPassword"), c.str("newPassword"));
            return Reply.ok("密码修改成功");
        });
        r.add("POST", "https://app.example/api/auth/change-password", c -> {
            accounts.resetPassword(c.required("mobile"), c.str("captcha"), c.str("newPassword"));
            return Reply.ok("密码重置成功");
        });
        r.add("GET", "https://api.example/api/profile", this::profile);
        // a check that the session is alive (the app's scan entry asks it first)
        r.add("GET", "https://app.example/api/profile/parse", c -> Reply.ok("success").with("data", c.account().id));
        r.add("GET", "https://api.example/api/profile/parse", c -> Reply.ok("success").with("data", c.account().id));
        r.add("DELETE", "https://app.example/api/user/revoke/info", c -> {
            accounts.delete(c.account(), c.str("captcha"));
            return Reply.ok("账号已注销");
        });
    }

    /** Without a phone (account deletion) the code goes to the signed-in user's own phone. */
    private Reply sendCaptcha(Call c) {
        String phone = c.str("phone");
        if (phone == null || phone.isEmpty()) phone = c.account().mobile;
        accounts.sendCaptcha(phone, c.required("captchaType"));
        return Reply.ok("验证码已发送");
    }

    /** UserDto reads the profile fields beside code and message, not inside data. */
    private Reply profile(Call c) {
        Accounts.Account a = c.account();
        return Reply.ok("success").with("id", a.id).with("name", a.name).with("idcard", a.idcard)
                .with("mobile", a.mobile).with("verifyStatus", a.verifyStatus)
                .with("setPassword", a.hasPassword());
    }
}
