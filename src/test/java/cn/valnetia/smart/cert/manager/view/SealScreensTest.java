/*
 * Exercises the seal manager and the signature pad. setUp signs in a fixed phone, registering it
 * the first time and logging in when Backend already holds it. It then binds the customer's
 * account and issues two certificates into the local store, a person one with serial 0x5101 and a
 * company one with 0x5102, each also recorded in Backend's seal records. Tests read the screen by
 * walking the view tree with texts, sealRow and collect. They drive it with local tap and await
 * helpers that advance the main looper against a real clock.
 */
package cn.valnetia.smart.cert.manager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import backend.Accounts;
import backend.Backend;
import backend.RelyingPartyEndpoints;
import cn.valnetia.gmcore.LicensedCore;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.business.CertificateStore;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.data.response.CertIssueResult;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.signature.library.config.PenColor;
import cn.valnetia.signature.library.view.SignaturePad;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.view.cert.CertJobsTest;
import cn.valnetia.smart.cert.manager.view.cert.ScanJobsTest;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The seal manager and the signature pad against the backend stand-in, for a user who holds a
 * person and a company certificate of the bound customer in the local store (behind the licence).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SealScreensTest {
    /**
     * The bound account name is CUSTOMER and PHONE joined by an underscore.
     */
    private static final String PHONE = "13800000301", CUSTOMER = "cust-seal";
    /**
     * Backend keys seals by these serials in uppercase hex, so 0x5102 is queried as "5102".
     */
    private static final BigInteger PERSON_SERIAL = BigInteger.valueOf(0x5101), COMPANY_SERIAL = BigInteger.valueOf(0x5102);
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Backend.start();
        Accounts accounts = Backend.accounts();
        // Reuses the account when Backend already holds this phone, since the phone is fixed
        // across tests.
        String token = accounts.account(PHONE) == null
                ? accounts.register(PHONE, "abc123", accounts.sendCaptcha(PHONE, "captcha_register").code)
                : accounts.login(PHONE, "abc123");
        user = accounts.account(PHONE);
        StoreAccess.getUserSession().setToken(token);
        StoreAccess.getUserSession().setAccount(PHONE);
        StoreAccess.getCustomConfig().setCustomerId(CUSTOMER);

        // behind the licence: the store as a verified licence leaves it, the customer's account bound
        LicensedCore.device();
        Field initialized = CertificateStore.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(CertificateStore.getInstance(), true);
        // A bind status other than 0 stops setUp here rather than in issue.
        assertEquals(0, CertificateManager.getInstance().bindAccount(CUSTOMER + "_" + PHONE).getStatus());
        issue("CN=张三", "con-person", PERSON_SERIAL, false);
        issue("CN=Acme", "con-company", COMPANY_SERIAL, true);
    }

    /** A certificate made for the store's own request by a test CA, imported, and known to the server. */
    private void issue(String dn, String container, BigInteger serial, boolean company) throws Exception {
        CertificateManager manager = CertificateManager.getInstance();
        // A PKCS#10 request from the store with PIN 111111 and an SM2 key in the given container;
        // ret 0 means success, and the message is shown if it fails.
        ObjectResult made = manager.createPkcs10WithOption(dn, null, "111111", "SM2", CertificateAuthority.SmartCA, container, false);
        assertEquals(made.getMessage(), 0, made.getRet());
        PKCS10CertificationRequest csr = ((Pkcs10Result) made.getObject()).getP10CertificationRequest();
        // A throwaway test CA: a fresh key pair on the sm2p256v1 curve signs, with SM3withSM2, a
        // certificate for the request's subject and public key, valid from now for 86400000 ms,
        // one day.
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC", bc);
        gen.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair ca = gen.generateKeyPair();
        byte[] cert = new X509v3CertificateBuilder(new X500Name("CN=test CA"), serial, new Date(),
                new Date(System.currentTimeMillis() + 86400000L), csr.getSubject(), csr.getSubjectPublicKeyInfo())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(bc).build(ca.getPrivate())).getEncoded();
        // Wrapped as a signCert field in Base64 and turned into a CertIssueResult with Gson, the
        // type importCertificate takes.
        JsonObject issued = new JsonObject();
        issued.addProperty("signCert", Base64.getEncoder().encodeToString(cert));
        ObjectResult imported = manager.importCertificate(new com.google.gson.Gson().fromJson(issued, CertIssueResult.class), "111111");
        assertEquals(imported.getMessage(), 0, imported.getRet());
        // The serial goes in as uppercase hex, e.g. 0x5102 becomes "5102"; substring(3) strips
        // "CN=", so "CN=Acme" becomes "Acme", the name the list shows with the customer name in
        // full-width parentheses.
        Backend.seals().certificateIssued(user, CUSTOMER, "客户甲", serial.toString(16).toUpperCase(), dn.substring(3), company);
    }

    /** J21: person and company seals of the customer are listed; a company seal is made from its template. */
    @Test
    public void sealManagerListsSealsAndMakesACompanySeal() throws Exception {
        Activity screen = Robolectric.buildActivity(SealManagerActivity.class).setup().get();
        // The list loads asynchronously, so the company entry is awaited before anything is read.
        await(() -> texts(screen).contains("Acme（客户甲）"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("张三（客户甲）"));
        // The four company seal types must all be listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("企业公章", "企业财务章", "企业合同章", "企业法人章")));

        // Tapping the financial seal's tile makes it from its template; its image then shows,
        // Backend holds that seal and not the official seal, and the official seal's tile still
        // shows its title.
        tap(sealRow(screen, "企业财务章").findViewById(R.id.ll_seal_bg));
        await(() -> sealRow(screen, "企业财务章").findViewById(R.id.iv_seal).getVisibility() == View.VISIBLE);
        assertNotNull(Backend.seals().companySeal("5102", "company_financial"));
        assertNull(Backend.seals().companySeal("5102", "company_seal"));
        assertEquals(View.VISIBLE, sealRow(screen, "企业公章").findViewById(R.id.tv_seal_tit).getVisibility());
    }

    /** J21: Mine's seal list shows a certificate the CA issued to the app; a scan (J19) then still finds it. */
    @Test
    public void sealManagerListsAnIssuedCertificate() throws Exception {
        // Two instances, each installing its own certificate into the store.
        CertJobsTest other = new CertJobsTest(), jobs = new CertJobsTest();
        other.signedInBehindTheLicence();
        CertJobsTest.signIn(StoreAccess.getUserSession().getPhone(), "张三", "cust-311"); // a container the list visits last
        other.installed();
        jobs.signedInBehindTheLicence();
        // Registers the customer that jobs signed in with, so its entry can be named in the list.
        Backend.home().addCustomer(StoreAccess.getCustomConfig().getCustomId(), "客户乙", "客户乙");
        jobs.installed();
        // Global licence state, so it is switched off again in finally even when the test fails.
        HomeJobsTest.licensed(true); // the SDK too, as the licence leaves it
        try {
            Activity screen = Robolectric.buildActivity(SealManagerActivity.class, // as Mine opens it
                    new Intent().putExtra("SEAL_IS_ALL", true)).setup().get();
            await(() -> texts(screen).contains("张三@13800000310（客户乙）"));
            await(() -> { // its seal images decoded (off the main thread) before the scanner decodes the QR
                List<View> tiles = new ArrayList<>();
                collect(screen.getWindow().getDecorView(), R.id.ll_seal_bg, tiles);
                for (View t : tiles) {
                    // A tile is done once it shows either its title or its image.
                    if (!t.findViewById(R.id.tv_seal_tit).isShown() && !t.findViewById(R.id.iv_seal).isShown()) return false;
                }
                return true;
            });

            RelyingPartyEndpoints rp = Backend.relyingParty();
            // The scanner is given Backend's QR public key so it accepts the code issued below.
            StoreAccess.getCustomConfig().setQrPublicKey(rp.qrPublicKey());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Activity scanned = ScanJobsTest.scan(rp.issue(100, 1, "login-challenge", 1));
            tap(scanned.findViewById(R.id.btn_submit));
            // The same PIN CertJobsTest.installed issues certificates with.
            ScanJobsTest.enterPin(scanned, "123456");
            CertJobsTest.awaitToast("success");
        } finally {
            HomeJobsTest.licensed(false);
        }
    }

    /** J22: the personal seal opens the pad; a drawn signature is saved as that seal and the list shows it. */
    @Test
    public void drawnSignatureBecomesThePersonalSeal() throws Exception {
        // The controller is kept so the pad's result can be delivered back to this screen later.
        ActivityController<SealManagerActivity> manager = Robolectric.buildActivity(SealManagerActivity.class).setup();
        await(() -> texts(manager.get()).contains("张三（客户甲）"));
        tap(manager.get().findViewById(R.id.ll_seal_bg)); // the person group comes first
        Intent started = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CUSTOMER, started.getStringExtra("CUSTOMER_ID"));

        // visible() attaches the window so the pad gets a real width.
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, started).setup().visible().get();
        SignaturePad pad = sign.findViewById(R.id.signature_pad);
        View save = sign.findViewById(R.id.save_tv);
        // Save stays disabled until something is drawn.
        assertTrue(pad.getWidth() > 0 && !save.isEnabled());
        tap(sign.findViewById(R.id.pen_color_tv)); // a pen colour from the picker
        List<View> swatches = new ArrayList<>();
        // Collects every view without an id in the colour dialog, keeps those sitting directly in
        // a GridLayout, and picks the last one, which must give the last colour in
        // PenColor.colors.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.NO_ID, swatches);
        swatches.removeIf(v -> !(v.getParent() instanceof GridLayout));
        swatches.get(swatches.size() - 1).performClick();
        assertEquals(PenColor.colors[PenColor.colors.length - 1],
                ((ColorDrawable) sign.findViewById(R.id.pen_color_tv).getBackground()).getColor());
        tap(sign.findViewById(R.id.pen_big));
        // Five points make one DOWN, three MOVE and one UP event.
        stroke(pad, new float[][] {{20, 40}, {45, 52}, {80, 70}, {120, 64}, {150, 90}});
        assertTrue(save.isEnabled());
        tap(save);
        await(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());

        // The drawn seal is saved to Backend as a PNG 300 pixels wide.
        byte[] png = Backend.seals().personSeal(user, CUSTOMER);
        assertEquals(300, ImageIO.read(new ByteArrayInputStream(png)).getWidth());
        // The result is delivered by hand, since Robolectric does not return it on its own.
        shadowOf(manager.get()).receiveResult(started, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        await(() -> manager.get().findViewById(R.id.iv_seal).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, manager.get().findViewById(R.id.iv_seal_edit).getVisibility());
    }

    /** One stroke as a finger gives it: down, moves 16 ms apart, up. */
    private static void stroke(View pad, float[][] points) {
        // Every event shares down time t; event i is at t + 16·i ms, so five points land at 0, 16,
        // 32, 48 and 64 ms; with a single point only DOWN is sent, as i == 0 is checked first.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, action, points[i][0], points[i][1], 0));
        }
    }

    /** The row of the seal whose type label reads the given text. */
    private static View sealRow(Activity a, String type) {
        // Returns the parent of the first ll_seal_type view whose tv_seal_type text matches, and
        // throws if none does.
        List<View> tiles = new ArrayList<>();
        collect(a.getWindow().getDecorView(), R.id.ll_seal_type, tiles);
        for (View label : tiles) {
            if (type.contentEquals(((TextView) label.findViewById(R.id.tv_seal_type)).getText())) {
                return ((ViewGroup) label.getParent());
            }
        }
        throw new AssertionError("no seal " + type);
    }

    /**
     * Depth-first, including v itself; with View.NO_ID it matches every view that has no id.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        gather(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void gather(View v, List<String> out) {
        // GONE or INVISIBLE views are skipped with their whole subtree, so hidden text is never
        // reported.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) gather(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A tap, after the click guard's half second (it reads the wall clock). */
    private static void tap(View v) throws InterruptedException {
        // The real sleep gets past the click guard's wall-clock half second; idleFor then advances
        // the looper's own clock by a second.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s of real time; each round advances the looper 20 ms and sleeps 10
        // ms, and the final check reports the latest toast.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out; toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
