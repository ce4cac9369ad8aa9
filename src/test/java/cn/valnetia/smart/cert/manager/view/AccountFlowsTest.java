/*
 * Walks account journeys through the real activities under Robolectric against the in-process
 * Backend. The journeys are a stored token through the splash to Main, password and SMS login,
 * registration, logout, account deletion by SMS code, and the return to Login on a missing or
 * lapsed session. Each test builds an activity, fills its views and taps with the
 * AccountScreensTest helpers, which sleep past a click guard and idle the main looper. It then
 * checks the next started activity, the toasts and the token in StoreAccess. Backend.accounts()
 * lets tests create accounts and inspect them after the UI acts.
 */
package cn.valnetia.smart.cert.manager.view;

import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.await;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.tap;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.tapField;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.tapFieldText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import backend.Accounts;
import backend.Backend;
import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account jobs that pass through Main or Login, under the manifest's Apps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    /**
     * registered() logs in when an account already exists, so the same phone can serve several
     * tests.
     */
    private static final String C = "13800000201", D = "13800000202";
    private Accounts accounts;

    @Before
    public void setUp() {
        Backend.start();
        accounts = Backend.accounts();
        // what the system does at start for the SDK's context provider, and the splash for crash reports
        Robolectric.setupContentProvider(McmAppContext.ContextProvider.class, "cn.valnetia.smart.cert.manager.mcm.context");
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns a session token for password abc123: a login when the backend already knows the
     * phone, otherwise a registration using the code from a captcha_register request.
     */
    private String registered(String phone) {
        if (accounts.account(phone) != null) return accounts.login(phone, "abc123");
        return accounts.register(phone, "abc123", accounts.sendCaptcha(phone, "captcha_register").code);
    }

    /**
     * Takes the next activity started from this activity off the queue, so a second call sees the
     * one after it.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** J01: a stored token with a good profile opens Main after the splash; Main shows its home tab. */
    @Test
    public void storedTokenOpensMain() throws Exception {
        StoreAccess.getUserSession().setToken(registered(C));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(600); // the countdown's end passes the click guard (wall clock) only after a pause
        // Advances the main looper clock 1100 ms so the splash's timed work runs; await then
        // covers a start that waits on a backend reply.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // cl_mycert being shown is the sign that the home tab is the one displayed.
        assertTrue(main.findViewById(R.id.cl_mycert).isShown());
    }

    /** J03: a wrong password is refused, the right one opens Main; SMS login refuses a wrong code, the sent one opens Main. */
    @Test
    public void passwordAndSmsLoginThenMain() throws Exception {
        registered(C);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.rb_apply_license)).setChecked(true);
        ((TextView) login.findViewById(R.id.et_account)).setText(C);
        ((TextView) login.findViewById(R.id.et_password)).setText("abc999");
        tap(login.findViewById(R.id.btn_login));
        awaitToast("密码错误");
        // Nothing is started after the refused password; started() also drains the queue, so the
        // later check sees only Main.
        assertNull(started(login));
        CustomEditText password = login.findViewById(R.id.et_password);
        password.setText("abc123");
        // the eye left of the "forgot" label shows the password, still typed as text that keyboards don't learn
        tapField(password, f -> f.getWidth() - (int) ReflectionHelpers.getField(f, "totalIconWidth") - 10 * f.getResources().getDisplayMetrics().density);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(login));
        // The token stored by password login is then cleared, so the SMS login starts with no
        // session.
        assertNotNull(StoreAccess.getUserSession().getToken());

        StoreAccess.getUserSession().clearToken();
        LoginActivity sms = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) sms.findViewById(R.id.rb_apply_license)).setChecked(true);
        // rb_sms switches the screen to SMS login before the phone field is filled.
        sms.findViewById(R.id.rb_sms).performClick();
        CustomEditText phone = sms.findViewById(R.id.et_phone);
        phone.setText(C);
        // tapFieldText taps the get-code text at the field's right end, which asks the backend to
        // send a code.
        tapFieldText(phone);
        awaitToast("验证码已发送");
        // The wrong code is whichever of 000000 and 111111 differs from the sent one, so it is
        // never accidentally right.
        String code = Backend.lastSmsCode(C);
        ((TextView) sms.findViewById(R.id.et_sms)).setText(code.equals("000000") ? "111111" : "000000");
        tap(sms.findViewById(R.id.btn_login));
        awaitToast("验证码错误");
        ((TextView) sms.findViewById(R.id.et_sms)).setText(code);
        tap(sms.findViewById(R.id.btn_login));
        await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(sms));
        assertNotNull(StoreAccess.getUserSession().getToken());
    }

    /** J04: register with the SMS code, then Main; the stand-in holds the account and the app its token. */
    @Test
    public void registerThenMain() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        CustomEditText phone = screen.findViewById(R.id.regPhone);
        phone.setText(D);
        tapFieldText(phone);
        awaitToast("验证码已发送");
        ((TextView) screen.findViewById(R.id.regSmscode)).setText(Backend.lastSmsCode(D));
        ((TextView) screen.findViewById(R.id.regPassword)).setText("abc123");
        ((TextView) screen.findViewById(R.id.regPasswordCommit)).setText("abc123");
        ((CheckBox) screen.findViewById(R.id.rbAgreeLicense)).setChecked(true);
        tap(screen.findViewById(R.id.btnReg));
        awaitToast("register_success");
        // Registration alone leaves the app holding a token, with no separate login.
        assertEquals(MainActivity.class.getName(), started(screen));
        assertNotNull(accounts.account(D));
        assertNotNull(accounts.login(D, "abc123"));
        assertNotNull(StoreAccess.getUserSession().getToken());
    }

    /** J33: Settings' exit clears the session and opens Login. */
    @Test
    public void logoutOpensLogin() throws Exception {
        StoreAccess.getUserSession().setToken(registered(C));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Exit needs no backend wait: right after the tap Login is started, Settings is finishing
        // and the token is gone.
        tap(setting.findViewById(R.id.tv_exit));
        assertEquals(LoginActivity.class.getName(), started(setting));
        assertTrue(setting.isFinishing());
        assertNull(StoreAccess.getUserSession().getToken());
    }

    /** J34: Settings, delete, confirm; a wrong code is refused, the right one deletes the account, then Login. */
    @Test
    public void deleteAccountWithCodeThenLogin() throws Exception {
        StoreAccess.getUserSession().setToken(registered(D));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.tv_delelte_acc));
        // The confirm popup is drawn in the settings window, so its tv_confirm is found through
        // the decor view.
        setting.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // DeleteAccountActivity is built from the started intent so it receives whatever extras
        // Settings put in it.
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        ((CheckBox) screen.findViewById(R.id.cbApplyLicense)).setChecked(true);
        // With the license box ticked, btnOk requests an SMS code, confirmed by the toast.
        tap(screen.findViewById(R.id.btnOk));
        awaitToast("send_sms_captcha_success");

        // The code popup lives in the screen's own window, so its views are looked up from the
        // decor view.
        View popup = screen.getWindow().getDecorView();
        String code = Backend.lastSmsCode(D);
        ((TextView) popup.findViewById(R.id.et_input)).setText(code.equals("000000") ? "111111" : "000000");
        popup.findViewById(R.id.tv_confirm).performClick();
        // A wrong code turns the popup into an alert titled 验证码错误 while the account still exists.
        await(() -> popup.findViewById(R.id.tv_title) != null
                && "验证码错误".equals(((TextView) popup.findViewById(R.id.tv_title)).getText().toString()));
        assertNotNull(accounts.account(D));
        popup.findViewById(R.id.tv_confirm).performClick(); // the alert's confirm brings the code popup back
        // Idling lets the code popup return before et_input is filled with the right code.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) popup.findViewById(R.id.et_input)).setText(code);
        popup.findViewById(R.id.tv_confirm).performClick();
        // The right code deletes the account and shows a dialog; its btnOk opens Login and leaves
        // no token.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(accounts.account(D));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btnOk).performClick();
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertNull(StoreAccess.getUserSession().getToken());
    }

    /** Item 4: no token (HTTP 401) and a lapsed session (code 10107) both lead back to Login. */
    @Test
    public void unauthorisedAndLapsedSessionGoToLogin() throws Exception {
        StoreAccess.getUserSession().clearToken();
        UserInfoActivity first = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // With no token, UserInfoActivity finishes on its own once the refused request returns.
        await(first::isFinishing);
        List<String> toasts = new ArrayList<>();
        // All toasts shown so far are read from their message views, because others may follow the
        // relogin message.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            toasts.add(((TextView) t.getView().findViewById(android.R.id.message)).getText().toString());
        }
        assertTrue(toasts.toString(), toasts.contains("登录有效期超时，请重新登录"));
        assertEquals(LoginActivity.class.getName(), started(first));

        // An unknown token takes the lapsed-session path rather than the missing-token one.
        StoreAccess.getUserSession().setToken("lapsed-session");
        UserInfoActivity second = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(second::isFinishing);
        // This time Login is read from the application's queue of started activities, not from the
        // activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
