/*
 * Robolectric tests that drive the certificate screen end to end. Each screen it starts is built
 * by hand from the intent it was started with, and that screen's result is handed back through the
 * shadow so the flow goes on. The helpers chain in this order: apply opens the steps dialog,
 * passLiveness walks the liveness screens, the agreement steps lead to the PIN dialog, and rows
 * waits for the list. Sign-in, configuration and backend records live in the static Backend and
 * StoreAccess, so each test sets them up before building the screen. The second test reuses
 * CloudScanJobsTest.confirm to sign a scanned request.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.await;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.onServer;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.tap;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.text;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.sdk.CertDataSource;
import backend.Backend;
import backend.KmsEndpoints;
import backend.RelyingPartyEndpoints;
import cn.valnetia.business.view.FaceLivenessExpActivity;
import cn.valnetia.business.view.FastVerifyActivity;
import cn.valnetia.business.view.IdentifyVerifyActivity;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.liveness.IdentityVerificationSdk;
import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.listener.IInitCallback;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.config.AppConfig;
import cn.valnetia.smart.cert.manager.view.WebCertApplyActivity;
import cn.valnetia.smart.cert.manager.view.order.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * J11-J13 from the certificate screen: apply from its empty state through the liveness screens and the
 * order's payment (marked paid on the stand-in), the agreement's OK and a new PIN; the new
 * certificate's row and status; renewal from the row under the PIN, a wrong one refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CertificateScreenTest {
    /**
     * The PIN used both to install and to renew; "654321" and "000000" differ from it, so they
     * exercise the refusal paths.
     */
    private static final String PIN = "123456";

    /** The next screen of this class started for a result (others started before it are passed over). */
    private static Intent started(ShadowActivity s, Class<?> screen) {
        // Intents of other classes at the head of the for-result queue are consumed and dropped,
        // while the wanted one is only peeked. If the queue runs dry, returning false lets await
        // poll again until the screen gets started.
        await(() -> {
            while (s.peekNextStartedActivityForResult() != null) {
                Intent next = s.peekNextStartedActivityForResult().intent;
                if (next.getComponent().getClassName().equals(screen.getName())) return true;
                s.getNextStartedActivityForResult();
            }
            return false;
        });
        // The match found by the peek is consumed here, so a later call for the same class needs a
        // fresh start.
        return s.getNextStartedActivityForResult().intent;
    }

    /**
     * Every entry goes into the same input box, with a 300 ms idle after each so the dialog can
     * react before the next one. For example, PIN then "654321" fills entry and confirmation, and
     * the mismatch toast follows.
     */
    private static void type(Dialog pin, String... entries) {
        TextView input = pin.findViewById(R.id.dialog_input);
        for (String entry : entries) {
            input.setText(entry);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The liveness screens the certificate screen opened: the agreement ticked, the face taken. */
    public static String passLiveness(ShadowActivity screen) throws Exception {
        // The token is read once FastVerifyActivity has been started and is returned so the caller
        // can look up the liveness flow it names on the backend.
        Intent fastIntent = started(screen, FastVerifyActivity.class);
        String token = ProcessHelper.getInstance().getAuthToken();
        FastVerifyActivity fast = Robolectric.buildActivity(FastVerifyActivity.class, fastIntent).setup().get();
        // The agreement box and button are only used once the presenter has its token.
        await(() -> fast.presenter.isTokenFetched());
        ((CheckBox) fast.findViewById(cn.valnetia.liveness.personal.R.id.agree_license)).setChecked(true);
        tap(fast.findViewById(cn.valnetia.liveness.personal.R.id.fast_btn));
        IdentifyVerifyActivity steps = Robolectric.buildActivity(IdentifyVerifyActivity.class,
                started(shadowOf(fast), IdentifyVerifyActivity.class)).setup().get();
        tap(steps.findViewById(cn.valnetia.liveness.personal.R.id.liveness_btn));
        ShadowActivity s = shadowOf(steps);
        Intent faceIntent = started(s, FaceLivenessExpActivity.class);
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent).setup().get();
        // The face screen's own result code and intent are fed to the steps screen, as if it had
        // returned.
        s.receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        await(() -> steps.presenter.isLivenessPassed());
        tap(steps.findViewById(cn.valnetia.liveness.personal.R.id.finish_btn));
        // Results climb outward, steps into fast, then fast into the certificate screen. Each
        // parent gets its child's result only after the child has finished.
        shadowOf(fast).receiveResult(steps.getIntent(), s.getResultCode(), s.getResultIntent());
        screen.receiveResult(fastIntent, shadowOf(fast).getResultCode(), shadowOf(fast).getResultIntent());
        return token;
    }

    /** The empty state's button, its menu's "apply", then the steps dialog's button. */
    private static void apply(CertificateActivity screen) throws Exception {
        tap(screen.findViewById(R.id.submitBtn));
        // The menu sits in a popup, so it is looked up from the decor view. It is measured and
        // laid out by hand so that its children exist, and child 0 is taken as the apply entry.
        RecyclerView menu = screen.getWindow().getDecorView().findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        tap(menu.getChildAt(0));
        // The steps dialog opens asynchronously after the menu tap.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    /** Behind the face SDK's licence, the camera granted. */
    private static void faceLicensed() throws Exception {
        // Both callbacks are empty, so the outcome of this initialisation is not checked here.
        IdentityVerificationSdk.initializeSDK(RuntimeEnvironment.getApplication(), AppConfig.appKey, AppConfig.licenseName,
                new IInitCallback() {
                    public void initSuccess() {
                    }

                    public void initFailure(int code, String msg) {
                    }
                });
        // behind the face SDK's licence
        Field flag = FaceSDKManager.class.getDeclaredField("initFlag");
        flag.setAccessible(true);
        flag.set(FaceSDKManager.getInstance(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    /** The agreement screen's page read and its box ticked, then OK: the PIN dialog over the screen. */
    private static Dialog agreed(ShadowActivity s) throws Exception {
        Intent agreement = started(s, WebCertApplyActivity.class);
        WebCertApplyActivity agree = Robolectric.buildActivity(WebCertApplyActivity.class, agreement).setup()
                .windowFocusChanged(true).get();
        ((CheckBox) agree.findViewById(R.id.cbApplyLicense)).setChecked(true);
        // Ten seconds of idle runs past the agreement's countdown (9 s in the first test), which
        // enables OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(agree.findViewById(R.id.btnOk));
        // With the agreement's result returned, the PIN dialog it leads to is taken as the latest
        // dialog.
        s.receiveResult(agreement, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());
        return ShadowDialog.getLatestDialog();
    }

    /** The list's rows once count of them are laid out. */
    private static RecyclerView rows(CertificateActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.cert_list);
        await(() -> {
            // Layout is repeated on every poll because rows only appear once the adapter's data
            // has arrived. The count must match exactly.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == count;
        });
        return list;
    }

    @Test
    public void appliesFromTheMenuSeesTheRowAndRenewsIt() throws Exception {
        CertJobsTest.signIn("13800000320", "李四", "cust-320");
        // Set before the screen is built, so it is already in place when the screen reads its
        // configuration.
        StoreAccess.getCustomConfig().setExpiring(true);
        faceLicensed();
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        ShadowActivity s = shadowOf(screen);
        // The empty-state block shows once the screen has found no certificate.
        await(() -> screen.findViewById(R.id.ll_isues).getVisibility() == View.VISIBLE);

        apply(screen);
        // The liveness flow named by the returned token must read VERIFIED on the backend.
        assertEquals("VERIFIED", Backend.liveness().flow(passLiveness(s)).status);
        // then the order's payment; paid, the user applies again
        await(() -> s.peekNextStartedActivity() != null
                && s.peekNextStartedActivity().getComponent().getClassName().equals(OrderPayActivity.class.getName()));
        // The order id comes from the payment screen's extra and is marked paid on the backend;
        // the user then applies a second time.
        CertJobsTest.paid(s.getNextStartedActivity().getStringExtra("ORDER_FLOW_ID"));
        apply(screen);
        // the agreement: its page loaded, the 9 s countdown, OK refused until ticked
        Intent agreement = started(s, WebCertApplyActivity.class);
        WebCertApplyActivity agree = Robolectric.buildActivity(WebCertApplyActivity.class, agreement).setup()
                .windowFocusChanged(true).get();
        Field web = WebCertApplyActivity.class.getDeclaredField("webView");
        web.setAccessible(true);
        WebView page = (WebView) web.get(agree);
        // The page-finished callback is invoked by hand, since no page loads under Robolectric,
        // and it starts the countdown.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        TextView ok = agree.findViewById(R.id.btnOk);
        shadowOf(Looper.getMainLooper()).idle();
        // One idle step runs the first countdown tick; the label holds the countdown resource and
        // its argument.
        assertEquals("countDown 9 s", ok.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ok.isEnabled());
        // OK is enabled but the box is still unticked, so the tap is refused with the
        // read-agreement toast.
        tap(ok);
        awaitToast(text(R.string.need_read_agreement));
        ((CheckBox) agree.findViewById(R.id.cbApplyLicense)).setChecked(true);
        tap(ok);
        s.receiveResult(agreement, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());
        Dialog pin = ShadowDialog.getLatestDialog();
        // Entry and confirmation differ, so the dialog must refuse with password_inconsistent.
        type(pin, PIN, "654321");
        awaitToast(text(R.string.password_inconsistent));
        // Matching entries, then the confirm button, install the certificate.
        type(pin, PIN, PIN);
        pin.findViewById(R.id.dialog_ok).performClick();
        awaitToast("证书已安装");

        View row = rows(screen, 1).getChildAt(0);
        assertEquals("已签发", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The date text is expected as "format_date" plus two non-space tokens.
        assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString().matches("format_date \\S+ \\S+"));
        // The newly issued certificate is taken as the last one in the backend's list.
        String serial = Backend.certs().certs().get(Backend.certs().certs().size() - 1).serialNumber;

        tap(row.findViewById(R.id.btn_again));
        type(ShadowDialog.getLatestDialog(), "000000");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // A wrong PIN on renewal is refused with the store's error prefix.
        await(() -> toast() != null && toast().startsWith("证书口令错误"));
        // The toast is cleared so the later awaitToast for the renewal cannot match this one.
        ShadowToast.reset();
        // The refused renewal leaves the server status at ISSUE.
        assertEquals("ISSUE", onServer(serial).status);
        tap(row.findViewById(R.id.btn_again));
        type(ShadowDialog.getLatestDialog(), PIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        awaitToast("证书已延期");
        // Only the correct PIN moves the certificate to RENEWED.
        assertEquals("RENEWED", onServer(serial).status);
    }

    /**
     * J11, J19: a user with no person certificate receives the company cloud certificate under a
     * new PIN; its row reads received and it signs a scanned request through the KMS.
     */
    @Test
    public void cloudOnlyUserReceivesTheCloudCertificateAndSignsWithIt() throws Exception {
        // The SDK's context provider is registered under this authority before any screen uses it.
        Robolectric.setupContentProvider(McmAppContext.ContextProvider.class, "cn.valnetia.smart.cert.manager.mcm.context");
        CertJobsTest.signIn("13800000330", "王五", "cust-330");
        faceLicensed();
        // The company order is opened and paid for this account before the screen loads, so its
        // row offers to continue.
        CertJobsTest.paid(Backend.orders().open(Backend.accounts().account("13800000330"), "COMPANY_ORDER").flowId);
        // The KMS address is set directly on the data source.
        CertDataSource.getInstance().setKmsAddr(KmsEndpoints.ADDR); // as the home chain stores it
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        ShadowActivity s = shadowOf(screen);
        // The single row's continue button, then the popup's confirm, lead into the liveness
        // screens.
        tap(rows(screen, 1).getChildAt(0).findViewById(R.id.btn_continue));
        tap(screen.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        passLiveness(s);
        Dialog pin = agreed(s);
        type(pin, PIN, PIN);
        pin.findViewById(R.id.dialog_ok).performClick();
        awaitToast("证书已安装");
        RecyclerView list = screen.findViewById(R.id.cert_list);
        await(() -> { // the cloud row reads received (the person certificate its key came with listed after it)
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.getChildAt(0);
            // The cloud row is first and named by its customer id; the count of 2 includes the
            // person certificate installed with it.
            return list.getAdapter().getItemCount() == 2 && ((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals("cust-330")
                    && ((TextView) row.findViewById(R.id.tv_date)).getText().toString().startsWith("format_date ");
        });

        while (s.getNextStartedActivity() != null) ; // the screens this one started
        RelyingPartyEndpoints rp = Backend.relyingParty();
        // The relying party's QR key is configured so the scanned request's signature can be
        // checked.
        StoreAccess.getCustomConfig().setQrPublicKey(rp.qrPublicKey());
        // No wrong PIN is tried, and the row is picked by the prefix "cust-330".
        CloudScanJobsTest.confirm(rp, rp.issue(101, 1, "cloud contract", 2), null, "cust-330");
    }
}
