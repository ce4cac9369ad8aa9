package cn.valnetia.smart.cert.manager.view.cert;

import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.await;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.awaitToast;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.onServer;
import static cn.valnetia.smart.cert.manager.view.cert.CertJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * J11-J13 from the certificate screen: apply from its menu (liveness passed on the stand-in), the
 * new certificate's row, renewal from the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CertificateScreenTest {

    private static Intent started(ShadowActivity s) {
        await(() -> s.peekNextStartedActivityForResult() != null);
        return s.getNextStartedActivityForResult().intent;
    }

    private static void typePin(boolean twice) {
        Dialog pin = ShadowDialog.getLatestDialog();
        TextView input = pin.findViewById(R.id.dialog_input);
        input.setText("123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        if (twice) input.setText("123456");
        pin.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void appliesFromTheMenuSeesTheRowAndRenewsIt() throws Exception {
        CertJobsTest.signIn("13800000320", "李四", "cust-320");
        StoreAccess.getCustomConfig().setExpiring(true);
        Field flag = FaceSDKManager.class.getDeclaredField("initFlag");
        flag.setAccessible(true);
        flag.set(FaceSDKManager.getInstance(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        ShadowActivity s = shadowOf(screen);
        await(() -> screen.findViewById(R.id.ll_isues).getVisibility() == View.VISIBLE);

        Thread.sleep(600);
        screen.onRightClick(screen.getTitleBar());
        RecyclerView menu = screen.getWindow().getDecorView().findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        tap(menu.getChildAt(0));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Intent liveness = started(s);
        Backend.liveness().flow(ProcessHelper.getInstance().getAuthToken()).status = "VERIFIED";
        s.receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("code", 0));
        s.receiveResult(started(s), 12425, new Intent().putExtra("CERT_TYPE", 1));
        typePin(true);
        awaitToast("证书已安装");

        RecyclerView list = screen.findViewById(R.id.cert_list);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("已签发", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        String serial = Backend.certs().certs().get(Backend.certs().certs().size() - 1).serialNumber;
        tap(row.findViewById(R.id.btn_again));
        typePin(false);
        awaitToast("证书已延期");
        assertEquals("RENEWED", onServer(serial).status);
    }
}
