package cn.valnetia.smart.cert.manager.view.cert;

import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.await;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.SignService;
import backend.Accounts;
import backend.Backend;
import backend.KmsEndpoints;
import backend.RelyingPartyEndpoints;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J19 with the customer's cloud certificate (certType 2), behind the licence: the PIN opens the
 * user's certificate on the phone, which signs the KMS's challenge; the KMS signs with the cloud key.
 * J11 lists it on My certificates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CloudScanJobsTest {
    private RelyingPartyEndpoints rp;
    private KmsEndpoints.CloudCert cloud;
    private Accounts.Account user;

    /** Confirms a request with the cloud certificate of the company (a wrong PIN refused first); the party verifies the result. */
    static void confirm(RelyingPartyEndpoints rp, String qr, String wrongPin, String company) throws Exception {
        ActivityController<? extends Activity> controller = ScanJobsTest.scanned(qr);
        Activity screen = controller.get();
        RecyclerView certs = screen.findViewById(R.id.rvQrloginCert);
        await(() -> certs.getAdapter() != null && certs.getAdapter().getItemCount() >= 2);
        // the user's certificates under the customer, the cloud one among them (named by its company)
        for (int i = certs.getAdapter().getItemCount() - 1; ; i--) {
            certs.scrollToPosition(i);
            int at = i;
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return certs.findViewHolderForAdapterPosition(at) != null;
            });
            View row = certs.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(cn.valnetia.lib.base.R.id.tv_text)).getText().toString().startsWith(company)) {
                tap(row);
                break;
            }
        }
        tap(screen.findViewById(R.id.btn_submit));
        if (wrongPin != null) ScanJobsTest.refused(screen, wrongPin);
        ScanJobsTest.enterPin(screen, "123456");
        awaitToast("success");
        assertTrue(rp.verified().contains(qr.substring(qr.lastIndexOf('/') + 1, qr.length() - 2)));
        controller.pause().stop().destroy(); // the finished screen goes, with what it observes
    }

    @Before
    public void userWhoseCustomerHasACloudCertificate() throws Exception {
        Robolectric.setupContentProvider(McmAppContext.ContextProvider.class, "cn.valnetia.smart.cert.manager.mcm.context");
        CertJobsTest jobs = new CertJobsTest();
        jobs.signedInBehindTheLicence();
        // a customer of its own, so the other jobs' lists under theirs keep only their certificates
        CertJobsTest.signIn(StoreAccess.getUserSession().getPhone(), "张三", "cust-kms");
        jobs.installed();
        rp = Backend.relyingParty();
        StoreAccess.getCustomConfig().setQrPublicKey(rp.qrPublicKey());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        user = Backend.accounts().account(StoreAccess.getUserSession().getPhone());
        cloud = Backend.kms().cloudCert(user, StoreAccess.getCustomConfig().getCustomId());
        if (cloud == null) cloud = Backend.kms().issue(user, StoreAccess.getCustomConfig().getCustomId(), "Cloud Co");
        // what the home chain stores behind the licence from the home info (customerInfo.kmsAddr, cloudCert)
        CertDataSource.getInstance().setKmsAddr(KmsEndpoints.ADDR);
        CertDataSource.getInstance().setCloudCert(cloud.id, cloud.signatureCert(), cloud.encryptionCert());
    }

    /**
     * J19: P1 (a wrong PIN refused first) and P7 sign requests confirmed with the cloud certificate;
     * a batch sign for the user, whose authorisation code the party checks with the KMS.
     */
    @Test
    public void cloudCertificateSignsRequestsAfterTheKmsChallenge() throws Exception {
        confirm(rp, rp.issue(101, 1, "cloud contract", 2), "000000", "Cloud Co");
        confirm(rp, rp.issue(102, 1, "cloud contract", 2), null, "Cloud Co");
        confirm(rp, rp.issue(105, 1, "cloud batch", 2, user, cloud.cert.customerId), null, "Cloud Co");
        // all logged with the cloud certificate's serial number
        await(() -> rp.scanLogs().stream().filter(l -> cloud.cert.serialNumber.equals(l.get("serialNumber").getAsString())).count() == 3);
    }

    /**
     * J11: a cloud certificate received after the home chain ran lists as received, with its validity;
     * J17: its row alone offers "authorise", which opens the popup whose confirm starts the authorisation.
     */
    @Test
    public void receivedCloudCertificateListsWithItsValidity() throws Exception {
        CertDataSource.getInstance().clearCloudCert(); // the home info had none yet
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.cert_list);
        List<View> links = new ArrayList<>();
        for (int i = 0; i < 2; i++) { // the person row and the cloud one (each fills the list)
            int at = i;
            await(() -> {
                list.scrollToPosition(at);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
                return row != null && ((TextView) row.itemView.findViewById(R.id.tv_date)).getText().toString().startsWith("format_date ");
            });
            View link = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_more);
            if (link.isShown()) links.add(link);
        }
        assertEquals(1, links.size());
        assertEquals("tv_more", ((TextView) links.get(0)).getText().toString());
        tap(links.get(0));
        tap(screen.getWindow().getDecorView().findViewById(R.id.tv_ok));
        Intent auth = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(cloud.cert.serialNumber.equalsIgnoreCase(auth.getStringExtra("CERT_SERIAL_NUMBER")));
    }

    /** As the encrypt screen calls the client: an envelope to the cloud certificate opens. */
    @Test
    public void envelopeToTheCloudCertificateOpens() {
        Last loaded = new Last(), sealed = new Last(), opened = new Last();
        CertDataSource.getInstance().fetchCertificates(new DataListener<List<Certificate>>() {
            public void onData(List<Certificate> data) {
                loaded.onResult(new ResultInfo());
            }

            public void onError(String message) {
            }
        });
        await(() -> loaded.result != null);
        SignService.getInstance().envelopeEncrypt(cloud.id, "cloud secret", true, "123456", sealed);
        SignService.getInstance().encryptData(cloud.id, sealed.result.getResult(), "123456", opened);
        await(() -> opened.result != null);
        assertEquals("cloud secret", opened.result.getResult());
    }

    private static final class Last implements DataProcessListener<ResultInfo> {
        volatile ResultInfo result;

        public void onResult(ResultInfo r) {
            result = r;
        }

        public void onCancel() {
        }
    }
}
