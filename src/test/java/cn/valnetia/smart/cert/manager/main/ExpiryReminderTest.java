package cn.valnetia.smart.cert.manager.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import cn.valnetia.gmcore.LicensedCore;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.business.CertificateStore;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.data.response.CertIssueResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.device.PostponeState;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** J08: a certificate inside the renew window shows the expiry bar once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpiryReminderTest {
    private static final long DAY = 86400000L;

    @Test
    public void certificateInsideTheRenewWindowPromptsOncePerDay() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        StoreAccess.getCustomConfig().setCustomId("1001_x");
        // behind the licence: the store as a verified licence leaves it, with one certificate
        LicensedCore.device();
        Field initialized = CertificateStore.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(CertificateStore.getInstance(), true);
        CertificateManager manager = CertificateManager.getInstance();
        manager.bindAccount("1001_x");
        PKCS10CertificationRequest csr = ((Pkcs10Result) manager.createPkcs10WithOption("CN=bob", null, "111111", "SM2",
                CertificateAuthority.SmartCA, "1001_x", false).getObject()).getP10CertificationRequest();
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC", bc);
        gen.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair ca = gen.generateKeyPair();
        long now = System.currentTimeMillis();
        byte[] issued = new X509v3CertificateBuilder(new X500Name("CN=test CA"), BigInteger.ONE, new Date(now - DAY),
                new Date(now + 10 * DAY), csr.getSubject(), csr.getSubjectPublicKeyInfo())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(bc).build(ca.getPrivate())).getEncoded();
        manager.importCertificate(new Gson().fromJson("{\"signCert\":\"" + Base64.encodeToString(issued, Base64.NO_WRAP) + "\"}",
                CertIssueResult.class), "111111");
        // the customer's renew window as the home info sets it: 30 days from the server's time
        PostponeState.getInstance().setPostponeTime(now);
        PostponeState.getInstance().setPostponeDays(30);

        List<Boolean> shown = new ArrayList<>();
        MainPresenter presenter = new MainPresenter();
        presenter.attachView(new ExpiryView() {
            public void showExpiry(boolean isShow) {
                shown.add(isShow);
            }

            public String getString(int id) {
                return "";
            }

            public void showLoading(String msg) {
            }

            public void hideLoading() {
            }
        });
        presenter.loadCertificates();
        idleFor(shown, 1);
        assertEquals(List.of(true), shown);
        assertEquals(true, StoreAccess.getCustomConfig().canRenew());

        presenter.saveTodayDate(); // "close": not again today
        presenter.loadCertificates();
        idleFor(shown, 3);
        assertEquals(List.of(true, false, false), shown);
    }

    private static void idleFor(List<Boolean> shown, int n) throws InterruptedException {
        for (int i = 0; i < 500 && shown.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
