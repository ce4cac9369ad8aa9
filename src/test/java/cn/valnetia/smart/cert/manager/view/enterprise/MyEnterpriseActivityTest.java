/*
 * Runs the My enterprises screen itself on the two enterprises that EnterpriseFlowTest.createTwo
 * makes. It expects the same rows as the adapter-level test, and then opens each row's detail
 * screen in turn and reads what it shows.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import static cn.valnetia.smart.cert.manager.view.enterprise.EnterpriseFlowTest.await;
import static cn.valnetia.smart.cert.manager.view.enterprise.EnterpriseFlowTest.layout;
import static cn.valnetia.smart.cert.manager.view.enterprise.EnterpriseFlowTest.next;
import static cn.valnetia.smart.cert.manager.view.enterprise.EnterpriseFlowTest.sleep;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.valnetia.smart.cert.manager.R;

/**
 * J24 through its screens: My enterprises lists both enterprises with their buttons, and each row's
 * detail opens. Kept out of test-compile (pom testExcludes) until EnterpriseDetailActivity, and with
 * it MyEnterpriseActivity, compiles: it waits for view/cert/CertificateActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyEnterpriseActivityTest {
    @Test
    public void listsBothWithTheirButtonsAndOpensEachDetail() throws Exception {
        EnterpriseFlowTest.signIn();
        String[] ab = EnterpriseFlowTest.createTwo();
        MyEnterpriseActivity my = Robolectric.buildActivity(MyEnterpriseActivity.class).setup().get();
        RecyclerView rv = my.findViewById(R.id.rv_list);
        // The list arrives from a server reply, so the test waits until the adapter holds both
        // enterprises.
        await(() -> rv.getAdapter().getItemCount() == 2);
        layout(my);
        assertEquals(EnterpriseFlowTest.ROWS, EnterpriseFlowTest.rows(rv));
        // With enterprises present, the ll_isues section stays hidden.
        assertEquals(View.GONE, my.findViewById(R.id.ll_isues).getVisibility());

        List<String> details = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Waits out the screens' 500 ms double-tap guard, as tap does, before clicking a row's
            // detail button.
            sleep(510);
            rv.getChildAt(i).findViewById(R.id.btn_detail).performClick();
            // Each detail click must start EnterpriseDetailActivity. The activity is built from
            // that intent, so it gets the row's ENTERPRISE_ID.
            EnterpriseDetailActivity d = next(my, EnterpriseDetailActivity.class);
            TextView name = d.findViewById(R.id.tv_enterprise_name);
            // The name comes from a server reply, so reading waits until it has text.
            await(() -> name.getText().length() > 0);
            details.add(d.getIntent().getStringExtra("ENTERPRISE_ID") + " " + name.getText() + " "
                    + ((TextView) d.findViewById(R.id.tv_status)).getText() + " " + d.findViewById(R.id.btnTel).getVisibility());
        }
        // Rows open top to bottom, so B's detail comes first. btnTel is visible on both detail
        // screens.
        assertEquals(List.of(ab[1] + " 乙贸易有限公司 string_7f10021f " + View.VISIBLE,
                ab[0] + " 甲科技有限公司 string_7f100221 " + View.VISIBLE), details);
    }
}
