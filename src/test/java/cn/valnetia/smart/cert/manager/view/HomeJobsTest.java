package cn.valnetia.smart.cert.manager.view;

import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.await;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.tap;
import static cn.valnetia.smart.cert.manager.view.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.Backend;
import backend.HomeEndpoints;
import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.gmcore.LicensedCore;
import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.business.CertificateStore;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.core.McmSdk;
import cn.valnetia.mcm.sdk.data.response.CertIssueResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.customer.CustomerBindPresenter;
import cn.valnetia.smart.cert.manager.customer2.CustomerPresenter;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.device.RequestHeaders;
import cn.valnetia.smart.cert.manager.main.MainPresenter2;
import cn.valnetia.smart.cert.manager.model.HomeModel;
import cn.valnetia.smart.cert.manager.network.dto.HomeInfoDto;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.scancode.QrCodeScanningActivity;

import com.google.gson.Gson;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.time.Duration;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The home jobs from their screens, under the manifest's Apps, against the backend stand-in with its
 * two customers ("First" 1001, "Second" 1002). With the SM4 key placeholders the customer's COR
 * settings never decrypt, so each chain ends there (a NullPointerException in the presenter, as the
 * code stands); what lies behind is tried from behind the licence.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String[] NOTICES = {"user_pro", "privacy_policy", "using_help"};
    private Accounts accounts;

    @Before
    public void setUp() {
        Backend.start();
        accounts = Backend.accounts();
        // what the system does at start for the SDK's context provider, and the splash for crash reports
        Robolectric.setupContentProvider(McmAppContext.ContextProvider.class, "cn.valnetia.smart.cert.manager.mcm.context");
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The session Splash leaves for a stored token (J01); agreed: the notices read already. */
    private Accounts.Account signIn(String phone, boolean agreed) {
        String token = accounts.account(phone) != null ? accounts.login(phone, "abc123")
                : accounts.register(phone, "abc123", accounts.sendCaptcha(phone, "captcha_register").code);
        StoreAccess.getUserSession().setToken(token);
        StoreAccess.getUserSession().setAccount(phone);
        Accounts.Account a = accounts.account(phone);
        for (String type : agreed ? NOTICES : new String[0]) Backend.home().markRead(a.id, type);
        return a;
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the looper until the chain throws; the NullPointerException's top frame. */
    private static String endOfChain(Runnable step) throws InterruptedException {
        try {
            step.run();
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (NullPointerException e) {
            return e.getStackTrace()[0].getClassName() + "." + e.getStackTrace()[0].getMethodName();
        }
        return null;
    }

    private static void click(View v) {
        try {
            tap(v);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** J02: the first-run privacy dialog on Login; on Main a declined agreement locks Home and Mine (not Settings) and brings the notices back; agreeing reads them. */
    @Test
    public void declinedAgreementLocksHomeUntilAgreed() throws Exception {
        StoreAccess.getAppPrefs().setLicenseAgreed(false); // first run: the privacy dialog over Login
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = shown();
        tap(privacy.findViewById(R.id.privacy_user_agreement));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Backend.notices().notices("user_pro").get(0).fileUrl, shadowOf(login).getNextStartedActivity().getStringExtra("WEB_VIEW_URL"));
        tap(privacy.findViewById(R.id.privacy_agree));
        assertTrue(StoreAccess.getAppPrefs().isPrivacyAgreed() && !privacy.isShowing());

        Accounts.Account a = signIn("13800000701", false); // then Main's notices
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shown() != null);
        assertEquals("string_7f100022", ((TextView) shown().findViewById(R.id.tv_link)).getText().toString()); // user_pro
        tap(shown().findViewById(R.id.btn_no));
        assertNull(shown());
        assertTrue(Backend.home().read(a.id).isEmpty());

        tap(main.findViewById(R.id.cl_mycert)); // locked: the notices again instead of My certificates
        await(() -> shown() != null);
        assertNull(started(main));
        tap(shown().findViewById(R.id.btn_no));
        tap(main.findViewById(R.id.ll_mine));
        await(() -> main.findViewById(R.id.tv_custom) != null);
        View mine = main.getSupportFragmentManager().getFragments().get(1).getView();
        tap(mine.findViewById(R.id.tv_custom)); // locked too
        await(() -> shown() != null);
        assertNull(started(main));
        tap(shown().findViewById(R.id.btn_no));
        tap(mine.findViewById(R.id.iv_setting)); // Settings stay open
        assertEquals(SettingActivity.class.getName(), started(main));

        tap(mine.findViewById(R.id.tv_custom));
        await(() -> shown() != null);
        for (String title : new String[] {"string_7f100022", "string_7f100021", "string_7f100024"}) {
            Dialog d = shown();
            assertEquals(title, ((TextView) d.findViewById(R.id.tv_link)).getText().toString());
            tap(d.findViewById(R.id.btn_ok));
            await(() -> shown() != d);
        }
        await(() -> Backend.home().read(a.id).size() == 3);
        assertTrue(MainActivity.hasNoNotice());
        tap(mine.findViewById(R.id.tv_custom));
        assertEquals(CustomerActivity.class.getName(), started(main));
    }

    /** J07: an unbound user is asked to contact service (Customer opens); the platform's COR settings then do not decrypt. */
    @Test
    public void homeChainEndsAtTheUndecryptableCorSettings() throws Exception {
        signIn("13800000702", true);
        StoreAccess.getCustomConfig().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shown() != null);
        Dialog tip = shown();
        assertEquals("cert_notice_intercept", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString()); // contact service
        String end = endOfChain(() -> click(tip.findViewById(R.id.btn_ok)));
        assertEquals(CustomerActivity.class.getName(), started(main));
        assertEquals(MainPresenter2.class.getName() + ".applyUnitidCor", end);
        assertEquals("1000", StoreAccess.getCustomConfig().getCertAppId());
    }

    /** J08 (behind the licence): the customer shift shows title and banner, reloads certificates; the expiry bar once a day. */
    @Test
    public void customerShiftShowsTitleBannerAndExpiryBarOncePerDay() throws Exception {
        signIn("13800000703", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> shown() != null); // unbound: the contact-service tip waits
        shown().dismiss();
        HomeEndpoints.Customer first = Backend.home().customer("1001");
        try {
            storeWithCertificateExpiringIn(10, first.id + StoreAccess.getUserSession().getAccountSuffix());
            // what the chain stores for the customer and its renew window before it posts the shift
            StoreAccess.getCustomConfig().setCustomerId(first.id);
            StoreAccess.getCustomConfig().setCustomerName(first.name);
            StoreAccess.getCustomConfig().setBanner(first.banner);
            PostponeState.getInstance().setPostponeTime(System.currentTimeMillis());
            PostponeState.getInstance().setPostponeDays(30);
            LiveDataBus.get().with("CUSTOM_SHIFT_EVENT").postValue(true);
            await(() -> main.findViewById(R.id.cl_tip).isShown());
            assertEquals(first.name, text(main, R.id.tv_title));
            await(() -> ((ImageView) main.findViewById(R.id.iv_banner)).getDrawable() instanceof BitmapDrawable);
            assertTrue(text(main, R.id.mtv_tip).matches("string_7f1001b2 \\d+"));

            tap(main.findViewById(R.id.iv_extend_tip_close)); // "close": not again today
            controller.pause().resume(); // the server's time, then the certificates again
            await(() -> !main.findViewById(R.id.cl_tip).isShown());
        } finally {
            licensed(false);
        }
    }

    /** J09: two customers to bind; binding one stores it and signs out; its COR settings do not decrypt; after a restart home info names it (J07). */
    @Test
    public void bindingACustomerStoresItThenTheCorSettingsEndTheChain() throws Exception {
        Accounts.Account a = signIn("13800000704", true);
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rvCustomerList);
        await(() -> rows(groups).size() == 2);
        assertEquals(List.of("First Test Customer", "Second Test Customer"), names(rows(groups)));
        String end = endOfChain(() -> click(rows(groups).get(0).findViewById(R.id.tv_go_bind)));
        assertEquals(CustomerBindPresenter.class.getName() + "$2.onSuccess", end);
        assertTrue(Backend.home().bindings(a.id).containsKey("1001"));
        assertEquals("1001", StoreAccess.getCustomConfig().getCustomerId());
        assertEquals("First", StoreAccess.getCustomConfig().getShortName());
        assertNull(StoreAccess.getUserSession().getAccessToken());

        signIn("13800000704", true); // again: the bound customer heads its group, with its name as title
        CustomerActivity next = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        RecyclerView nextGroups = next.findViewById(R.id.rvCustomerList);
        await(() -> rows(nextGroups).size() == 2);
        assertEquals(List.of("Second Test Customer", "First Test Customer"), names(rows(nextGroups)));
        assertEquals("First Test Customer", text(next, R.id.tvCustomerTitle));
        tap(next.findViewById(R.id.btnAdd));
        assertEquals(SetServerActivity.class.getName(), started(next));

        // J07 after a restart: Apps builds the headers from the stored customer; the home query names none
        SmartNet.getInstance().setCommonHeaders(RequestHeaders.buildHeaders());
        HomeInfoDto.DataBean[] home = new HomeInfoDto.DataBean[1];
        new HomeModel().getHomeInfo(null, new Callback<HomeInfoDto.DataBean>() {
            public void onSuccess(HomeInfoDto.DataBean d) {
                home[0] = d;
            }

            public void onError(String message) {
            }

            public void onErrorCode(Integer code, String message) {
            }
        });
        await(() -> home[0] != null);
        assertEquals("First Test Customer", home[0].getCustomerInfo().getName());
        // Home itself: its chain clears the stored customer and ends at the COR settings; behind
        // them the chain stores the customer it was answered, whose name heads Home on the shift
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class);
        assertEquals(MainPresenter2.class.getName() + ".applyUnitidCor", endOfChain(restarted::setup));
        Field p = cn.valnetia.lib.mvp.view.BaseActivity.class.getDeclaredField("presenter");
        p.setAccessible(true);
        Method store = MainPresenter2.class.getDeclaredMethod("applyCustomerInfo", HomeInfoDto.DataBean.class);
        store.setAccessible(true);
        try {
            store.invoke(p.get(restarted.get()), home[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NullPointerException); // the customer's COR settings
        }
        LiveDataBus.get().with("CUSTOM_SHIFT_EVENT").postValue(true);
        await(() -> "First Test Customer".equals(text(restarted.get(), R.id.tv_title)));
    }

    /** J10: switching by "shortName id" ends at the COR settings, behind them and the licence it applies; then by a scanned customer QR and the history. */
    @Test
    public void switchByTypedAndScannedCustomer() throws Exception {
        Accounts.Account a = signIn("13800000705", true);
        SetServerActivity screen = Robolectric.buildActivity(SetServerActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.serverEt)).setText("Second 1002");
        String end = endOfChain(() -> click(screen.findViewById(R.id.serverBtn)));
        assertEquals(CustomerPresenter.class.getName() + "$2.onSuccess", end);
        assertTrue(Backend.home().bindings(a.id).containsKey("1002"));

        // behind the decryption and the licence, with the switch's reply held by the presenter
        HomeEndpoints.Customer second = Backend.home().customer("1002");
        List<Boolean> shifts = new ArrayList<>();
        LiveDataBus.get().with("CUSTOM_SHIFT_EVENT", Boolean.class).observeForever(shifts::add);
        try {
            licensed(true);
            Field p = cn.valnetia.lib.mvp.view.BaseActivity.class.getDeclaredField("presenter");
            p.setAccessible(true);
            Method persist = CustomerPresenter.class.getDeclaredMethod("persistSession", String.class, String.class, String.class);
            persist.setAccessible(true);
            persist.invoke(p.get(screen), "https://cor.example/1002", second.corAppKey, second.corAppSecret);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            licensed(false);
        }
        assertEquals("1002", StoreAccess.getCustomConfig().getCustomerId());
        assertEquals("Second", StoreAccess.getCustomConfig().getShortName());
        assertEquals(second.corAppSecret, StoreAccess.getCustomConfig().getAppSecret());
        assertEquals(List.of(true), shifts);
        awaitToast("account_logout_success");
        assertEquals(CertificateActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());

        // the scanner hands a customer QR (https://api.example/qr/1001) on as its part after /qr/
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), SetServerActivity.class).putExtra("CUSTOMER_URL", "1001");
        SetServerActivity again = Robolectric.buildActivity(SetServerActivity.class, scanned).setup().get();
        await(() -> "First 1001".equals(text(again, R.id.serverEt)));
        assertTrue(StoreAccess.getInstance().getServerHistory().contains("First 1001"));
        assertEquals(end, endOfChain(() -> click(again.findViewById(R.id.serverBtn))));
        assertTrue(Backend.home().bindings(a.id).containsKey("1001"));

        ((TextView) again.findViewById(R.id.serverEt)).setText("");
        tap(again.findViewById(R.id.uploadIv)); // the history list
        await(() -> find(again.getWindow().getDecorView(), "First 1001") != null);
        ((View) find(again.getWindow().getDecorView(), "First 1001").getParent()).performClick();
        assertEquals("First 1001", text(again, R.id.serverEt));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(again.findViewById(R.id.scanIv)); // the scanner, for a customer QR
        Intent scan = shadowOf(again).getNextStartedActivity();
        assertEquals(QrCodeScanningActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(4, scan.getIntExtra("JUMP_BODY", 0));
    }

    private static List<View> rows(RecyclerView groups) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the lists' layout frames
        List<View> rows = new ArrayList<>();
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView list = groups.getChildAt(g).findViewById(R.id.rv_customer);
            for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View r : rows) names.add(((TextView) r.findViewById(R.id.tv_customer_name)).getText().toString());
        return names;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Test code only: the SDK and its store as a verified licence leaves them (or back to unlicensed). */
    static void licensed(boolean on) throws Exception {
        if (on) LicensedCore.device();
        for (Object o : new Object[] {CertificateStore.getInstance(), McmSdk.getInstance()}) {
            Field f = o.getClass().getDeclaredField("initialized");
            f.setAccessible(true);
            f.setBoolean(o, on);
        }
    }

    /** Behind the licence: the store holds one certificate for the account, ending in the given days. */
    private static void storeWithCertificateExpiringIn(int days, String account) throws Exception {
        licensed(true);
        CertificateManager manager = CertificateManager.getInstance();
        manager.bindAccount(account);
        PKCS10CertificationRequest csr = ((Pkcs10Result) manager.createPkcs10WithOption("CN=bob", null, "111111", "SM2",
                CertificateAuthority.SmartCA, account, false).getObject()).getP10CertificationRequest();
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC", bc);
        gen.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair ca = gen.generateKeyPair();
        long now = System.currentTimeMillis();
        byte[] issued = new X509v3CertificateBuilder(new X500Name("CN=test CA"), BigInteger.ONE, new Date(now - 86400000L),
                new Date(now + days * 86400000L), csr.getSubject(), csr.getSubjectPublicKeyInfo())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(bc).build(ca.getPrivate())).getEncoded();
        manager.importCertificate(new Gson().fromJson("{\"signCert\":\"" + Base64.encodeToString(issued, Base64.NO_WRAP) + "\"}",
                CertIssueResult.class), "111111");
    }
}
