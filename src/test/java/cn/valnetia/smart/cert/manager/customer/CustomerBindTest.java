package cn.valnetia.smart.cert.manager.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.Backend;
import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.CustomerListAdapter;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** J09: the customer list from the stand-in, grouped, and binding one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerBindTest {
    static String signIn(String phone) {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication()); // as the start screen does
        Backend.start();
        String sms = Backend.accounts().sendCaptcha(phone, "captcha_register").code;
        String token = Backend.accounts().register(phone, "abc123", sms);
        StoreAccess.getUserSession().setAccessToken(token);
        return token;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static class View implements CustomerBindView {
        final List<List<CustomerListAdapter.CustomerGroup>> lists = new ArrayList<>();
        int loading;

        public void showError(String message) {
            throw new AssertionError(message);
        }

        public void showCustomerList(List<CustomerListAdapter.CustomerGroup> list) {
            lists.add(list);
        }

        public String getString(int id) {
            return "";
        }

        public void showLoading(String msg) {
            loading++;
        }

        public void hideLoading() {
            loading--;
        }
    }

    @Test
    public void listsCustomersUnboundThenBindsOneAndTheUndecryptableSettingsEndTheChain() throws Exception {
        String token = signIn("13800000091");
        String accountId = Backend.accounts().account("13800000091").id;
        View view = new View();
        CustomerBindPresenter presenter = new CustomerBindPresenter();
        presenter.attachView(view);

        presenter.loadCustomerList();
        idleUntil(() -> !view.lists.isEmpty());
        List<CustomerListAdapter.CustomerGroup> groups = view.lists.get(0);
        assertEquals(1, groups.size());
        assertEquals(0, groups.get(0).getType());
        assertEquals("1001", groups.get(0).getCustomers().get(0).getCustomerId());
        assertEquals(2, groups.get(0).getCustomers().size());

        presenter.bindCustomer("1002");
        Throwable end = null;
        try {
            idleUntil(() -> !Backend.home().bindings(accountId).isEmpty() && "1002".equals(StoreAccess.getCustomConfig().getCustomerId()));
            idleUntil(() -> false);
        } catch (NullPointerException e) {
            end = e;
        }
        // the customer is stored and the session signed out; the COR settings, encrypted for the
        // customer, do not decrypt under the placeholder key, and the chain stops there
        assertTrue(Backend.home().bindings(accountId).containsKey("1002"));
        assertEquals("1002", StoreAccess.getCustomConfig().getCustomerId());
        assertEquals("Second", StoreAccess.getCustomConfig().getShortName());
        assertNull(StoreAccess.getUserSession().getAccessToken());
        assertTrue(String.valueOf(end), end instanceof NullPointerException
                && end.getStackTrace()[0].getClassName().startsWith(CustomerBindPresenter.class.getName()));
    }
}
