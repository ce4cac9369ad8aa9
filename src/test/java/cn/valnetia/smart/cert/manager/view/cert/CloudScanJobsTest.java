package cn.valnetia.smart.cert.manager.view.cert;

import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.await;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.tap;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.sdk.CertDataSource;
import backend.Backend;
import backend.KmsEndpoints;
import backend.RelyingPartyEndpoints;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J19 with the customer's cloud certificate (certType 2), behind the licence: the PIN opens the
 * user's certificate on the phone, which signs the KMS's challenge; the KMS signs with the cloud key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CloudScanJobsTest {

    @Test
    public void cloudCertificateSignsARequestAfterTheKmsChallenge() throws Exception {
        Robolectric.setupContentProvider(McmAppContext.ContextProvider.class, "cn.valnetia.smart.cert.manager.mcm.context");
        CertJobsTest jobs = new CertJobsTest();
        jobs.signedInBehindTheLicence();
        jobs.installed();
        RelyingPartyEndpoints rp = Backend.relyingParty();
        StoreAccess.getCustomConfig().setQrPublicKey(rp.qrPublicKey());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        KmsEndpoints.CloudCert cloud = Backend.kms().issue(Backend.accounts().account(StoreAccess.getUserSession().getPhone()),
                StoreAccess.getCustomConfig().getCustomId(), "Cloud Co");
        // what the home chain stores behind the licence from the home info (customerInfo.kmsAddr, cloudCert)
        CertDataSource.getInstance().setKmsAddr(KmsEndpoints.ADDR);
        CertDataSource.getInstance().setCloudCert(cloud.id, cloud.signatureCert(), cloud.encryptionCert());

        String qr = rp.issue(101, 1, "cloud contract", 2);
        Activity screen = ScanJobsTest.scan(qr);
        RecyclerView certs = screen.findViewById(R.id.rvQrloginCert);
        await(() -> certs.getAdapter() != null && certs.getAdapter().getItemCount() == 2);
        certs.scrollToPosition(1); // the person certificate, then the cloud one
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return certs.findViewHolderForAdapterPosition(1) != null;
        });
        tap(certs.findViewHolderForAdapterPosition(1).itemView);
        tap(screen.findViewById(R.id.btn_submit));
        ScanJobsTest.enterPin(screen, "000000");
        await(() -> toast() != null && toast().startsWith("证书口令错误"));
        tap(screen.findViewById(R.id.btn_submit));
        ScanJobsTest.enterPin(screen, "123456");
        awaitToast("success");
        assertTrue(rp.verified().contains(qr.substring(qr.lastIndexOf('/') + 1, qr.length() - 2)));
        await(() -> rp.scanLogs().size() > 0);
        assertEquals(cloud.cert.serialNumber, rp.scanLogs().get(rp.scanLogs().size() - 1).get("serialNumber").getAsString());
    }
}
