package cn.valnetia.smart.cert.manager.view.cert;

import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.await;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.tap;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.text;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.RelyingPartyEndpoints;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.view.scancode.QrCodeScanningActivity;
import cn.valnetia.smart.cert.manager.view.scancode.ScanCodePkiOtherActivity;
import cn.valnetia.smart.cert.manager.view.scancode.ScanCodePkiSignActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * J19, J20 from the scanner on, behind the licence, for a user with an installed certificate: QRs
 * the relying party issued are picked as images and decoded, confirmed with the PIN, and the party
 * verifies what the app posts to its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScanJobsTest {
    private RelyingPartyEndpoints rp;
    private Certificate cert;

    @Before
    public void userWithCertificate() throws Exception {
        CertJobsTest jobs = new CertJobsTest();
        jobs.signedInBehindTheLicence();
        cert = jobs.installed();
        rp = Backend.relyingParty();
        StoreAccess.getCustomConfig().setQrPublicKey(rp.qrPublicKey());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans an image of the QR picked from the gallery; returns the screen the scanner opens (null if none). */
    public static Activity scan(String qrText) throws Exception {
        ActivityController<? extends Activity> screen = scanned(qrText);
        return screen == null ? null : screen.get();
    }

    /** As {@link #scan}, the screen's controller. */
    static ActivityController<? extends Activity> scanned(String qrText) throws Exception {
        return scanned(qrText, 0);
    }

    /** As {@link #scanned(String)}, the user taking the given seconds in the gallery. */
    static ActivityController<? extends Activity> scanned(String qrText, int secondsInGallery) throws Exception {
        QrCodeScanningActivity scanner = Robolectric.buildActivity(QrCodeScanningActivity.class,
                new Intent().putExtra("JUMP_BODY", 0)).setup().get();
        tap(scanner.findViewById(R.id.select_iv));
        ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        shadowOf(scanner).getNextStartedActivity();
        if (secondsInGallery > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsInGallery));
            assertFalse(scanner.isFinishing());
            ShadowToast.reset(); // earlier scanners' timeouts
        }
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(qrText))));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(scanner).getNextStartedActivity()) != null || scanner.isFinishing() && toast() != null);
        if (next[0] == null) return null;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
        // the confirm screens can be submitted once their certificate list has arrived
        await(() -> ((RecyclerView) screen.get().findViewById(R.id.rvQrloginCert)).getAdapter() != null);
        return screen;
    }

    private static File image(String qrText) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File f = File.createTempFile("scan-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Types the PIN in the PIN dialog over the screen and confirms. */
    public static void enterPin(Activity screen, String pin) throws Exception {
        View root = screen.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.pin_input) != null && root.findViewById(R.id.pin_input).isShown());
        ((TextView) root.findViewById(R.id.pin_input)).setText(pin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(root.findViewById(R.id.btn_confirm));
    }

    /** A wrong PIN: the PIN dialog opens again with the store's error (and the forgot link); its root. */
    static View refused(Activity screen, String wrongPin) throws Exception {
        enterPin(screen, wrongPin);
        View root = screen.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.cert_title) != null && root.findViewById(R.id.cert_title).isShown());
        assertTrue(((TextView) root.findViewById(R.id.cert_title)).getText().toString().startsWith("证书口令错误"));
        return root;
    }

    private void confirmAndVerify(String qr, Class<?> confirmScreen, String wrongPin) throws Exception {
        Activity screen = scan(qr);
        assertEquals(confirmScreen, screen.getClass());
        confirmAndVerify(screen, qr, wrongPin);
    }

    private void confirmAndVerify(Activity screen, String qr, String wrongPin) throws Exception {
        tap(screen.findViewById(R.id.btn_submit));
        if (wrongPin != null) refused(screen, wrongPin);
        enterPin(screen, "123456");
        awaitToast("success");
        assertTrue(screen.isFinishing());
        String uuid = qr.substring(qr.lastIndexOf('/') + 1, qr.length() - 2);
        assertTrue(rp.verified().contains(uuid));
    }

    /** J19: login and sign requests confirmed with the PIN (a wrong one refused first), encrypt too; a tampered QR refused. */
    @Test
    public void loginAndSignRequestsAreConfirmedWithThePin() throws Exception {
        int logs = rp.scanLogs().size();
        confirmAndVerify(rp.issue(100, 1, "login-challenge", 1), ScanCodePkiOtherActivity.class, "000000");
        // a sign request without a description shows no description link; picked after more than the
        // scanner's 30 s timeout, for which the scanner waits while the gallery is open
        String sign = rp.issue(101, 1, "contract text", 1);
        Activity signScreen = scanned(sign, 31).get();
        assertFalse(signScreen.findViewById(R.id.tv_desc_more).isShown());
        confirmAndVerify(signScreen, sign, null);
        List<JsonObject> log = rp.scanLogs();
        assertEquals(logs + 2, log.size());
        assertEquals(101, log.get(log.size() - 1).get("action").getAsInt());
        assertEquals(0, log.get(log.size() - 1).get("state").getAsInt());
        // with the encryption certificate: both certificates returned (103), a sealed secret opened (104)
        confirmAndVerify(rp.issue(103, 1, "contract text", 1), ScanCodePkiOtherActivity.class, null);
        String encCert = ((Certificate) CertificateManager.getInstance().findCertificate(cert.getId(), false).getObject())
                .getX509Certificate().getEncodedBase64();
        confirmAndVerify(rp.issueSealed("sealed secret", encCert), ScanCodePkiOtherActivity.class, null);

        // one with a description shows the worded link; its popup holds the description
        String describedQr = rp.issue(101, 1, "contract text", 1);
        rp.describe(describedQr, "lease for flat 3");
        Activity described = scan(describedQr);
        TextView more = described.findViewById(R.id.tv_desc_more);
        assertTrue(more.isShown() && more.length() > 0);
        tap(more);
        View root = described.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.message_view) != null && root.findViewById(R.id.message_view).isShown());
        assertEquals("lease for flat 3", ((TextView) root.findViewById(R.id.message_view)).getText().toString());

        String tampered = rp.issue(101, 1, "contract text", 1);
        rp.tamper(tampered);
        assertEquals(null, scan(tampered));
        assertEquals(text(R.string.tip_qr_code_cert_login_error), toast());
    }

    /** J20: "forgot" in the PIN dialog, shown after a wrong PIN, revokes the certificate and opens My certificates. */
    @Test
    public void forgottenPinRevokesAndReturnsToMyCertificates() throws Exception {
        Activity screen = scan(rp.issue(100, 1, "login-challenge", 1));
        tap(screen.findViewById(R.id.btn_submit));
        TextView forgot = refused(screen, "000000").findViewById(R.id.tv_forget_password);
        assertTrue(forgot.isShown() && forgot.length() > 0);
        tap(forgot);
        awaitToast("注销成功");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CertificateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("REVOKED", CertJobsTest.onServer(cert.getSerialNumber()).status);
    }
}
