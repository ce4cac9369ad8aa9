package cn.valnetia.smart.cert.manager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backend.Accounts;
import backend.Backend;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.function.BooleanSupplier;

/** The account screens against the backend stand-in, with what a user types and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountScreensTest {
    private static final String A = "13800000101", B = "13800000102";
    /** The session each account got at registration; it outlives password changes. */
    private static final Map<String, String> SESSION = new HashMap<>();
    private Accounts accounts;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Backend.start();
        accounts = Backend.accounts();
        for (String phone : new String[] {A, B}) {
            if (accounts.account(phone) == null) {
                SESSION.put(phone, accounts.register(phone, "abc123", accounts.sendCaptcha(phone, "captcha_register").code));
            }
        }
    }

    /** The session a start with a stored token leaves (J01). */
    private void signIn(String phone) {
        StoreAccess.getUserSession().setToken(SESSION.get(phone));
        StoreAccess.getUserSession().setAccount(phone);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; last toast: " + toast(), done.getAsBoolean());
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView message = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
        ShadowToast.reset();
    }

    /** A tap, after the click guard's half second (wall clock). */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /** Taps the "get code" text drawn at the right end of a field (it answers while focused). */
    static void tapFieldText(CustomEditText field) throws InterruptedException {
        Thread.sleep(600);
        tapField(field, f -> f.getWidth() - 5 * f.getResources().getDisplayMetrics().density - 1);
    }

    /** Focuses and draws the field (which places its icons), then releases a tap at x of the drawn field. */
    static void tapField(CustomEditText field, ToDoubleFunction<CustomEditText> x) {
        field.requestFocus();
        field.draw(new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (float) x.applyAsDouble(field), field.getHeight() / 2f, 0));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** J05: forgotten password reset by SMS; a wrong code is refused, then the phone goes back to Login. */
    @Test
    public void passwordResetBySmsCode() throws Exception {
        PasswordResetActivity screen = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        CustomEditText phone = screen.findViewById(R.id.reset_phone);
        phone.setText(A);
        tapFieldText(phone);
        awaitToast("验证码已发送");
        String code = Backend.lastSmsCode(A);

        ((TextView) screen.findViewById(R.id.reset_vcode)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) screen.findViewById(R.id.reset_password)).setText("new456");
        ((TextView) screen.findViewById(R.id.reset_password_commit)).setText("new456");
        tap(screen.findViewById(R.id.btn_commit));
        awaitToast("验证码错误");

        ((TextView) screen.findViewById(R.id.reset_vcode)).setText(code);
        tap(screen.findViewById(R.id.btn_commit));
        awaitToast("reset_password_success");
        assertTrue(screen.isFinishing());
        assertEquals(4121, shadowOf(screen).getResultCode());
        assertEquals(A, shadowOf(screen).getResultIntent().getStringExtra("password_modify"));
        assertNotNull(accounts.login(A, "new456"));
        accounts.login(B, "abc123"); // the other account keeps its password
    }

    /** J06: a user with a password changes it with the old one; a wrong old password is refused. */
    @Test
    public void passwordChangeWithOldPassword() throws Exception {
        signIn(B);
        StoreAccess.getUserSession().setPasswordSet(true);
        PasswordUpdateActivity screen = Robolectric.buildActivity(PasswordUpdateActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.et_phone).getVisibility());

        ((TextView) screen.findViewById(R.id.et_old_pass)).setText("abc999");
        ((TextView) screen.findViewById(R.id.et_password)).setText("xyz789");
        ((TextView) screen.findViewById(R.id.et_password_commit)).setText("xyz789");
        tap(screen.findViewById(R.id.btn_commit));
        awaitToast("原密码错误");

        ((TextView) screen.findViewById(R.id.et_old_pass)).setText("abc123");
        tap(screen.findViewById(R.id.btn_commit));
        awaitToast("modify_pwd_success");
        assertTrue(screen.isFinishing());
        assertNotNull(accounts.login(B, "xyz789"));
    }

    /** J30: a verified user sees name, ID and the masked phone; a lapsed session closes the screen. */
    @Test
    public void profileShowsVerifiedUserAndClosesOnLapsedSession() throws Exception {
        signIn(A);
        accounts.account(A).verifyStatus = true;
        // name and ID as the home chain (MainPresenter2) stores them from the home page
        StoreAccess.getUserSession().setUserName("张三");
        StoreAccess.getUserSession().setIdcard("110101199001011234");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(() -> !text(screen, R.id.tv_phone).isEmpty());
        assertEquals("张三", text(screen, R.id.tv_name));
        assertEquals("110101199001011234", text(screen, R.id.rid_tv));
        assertEquals("138****0101", text(screen, R.id.tv_phone));

        List<Boolean> relogin = new ArrayList<>();
        LiveDataBus.get().with("NET_DATA_CODE_10107", Boolean.class).observeForever(relogin::add);
        StoreAccess.getUserSession().setToken("lapsed-session");
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(again::isFinishing);
        assertEquals("string_7f10035e", toast());
        assertEquals(List.of(true), relogin);
    }
}
