package cn.valnetia.smart.cert.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.TestCashier;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.Backend;
import backend.OrderEndpoints;
import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.enterprise.OrderListView;
import cn.valnetia.smart.cert.manager.mvp.presenter.AuthPresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterprisePresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterpriseView;
import cn.valnetia.smart.cert.manager.mvp.presenter.OrderPresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.OrderView;

/** J26-J28 through the order presenters against the backend stand-in on orders.example. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderFlowTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Object> keep = new ArrayList<>();
    private Accounts.Account account;

    @Before
    public void login() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        Backend.start();
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        String code = Backend.accounts().sendCaptcha(phone, "captcha_register").code;
        StoreAccess.getUserSession().setToken(Backend.accounts().register(phone, "abc12345", code));
        account = Backend.accounts().account(phone);
    }

    @After
    public void cashierBack() {
        TestCashier.paid(false);
    }

    /** A view that records each call as "method:first-argument". */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        V v = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (!m.getName().endsWith("Loading") && m.getDeclaringClass() != Object.class) {
                Object a = args == null ? null : args[0];
                calls.add(m.getName() + ":" + (a instanceof List ? ((List<?>) a).size() : a));
            }
            return m.getDeclaringClass() == Object.class ? (m.getName().equals("equals") ? false : 0) : null;
        });
        keep.add(v);
        return v;
    }

    private void await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (calls.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(calls.toString(), n, calls.size());
    }

    private OrderEndpoints.Order priced(String coupon) throws InterruptedException {
        OrderEndpoints.Order o = Backend.orders().open(account, "PERSON_ORDER");
        OrderPresenter p = new OrderPresenter();
        p.attachView(view(OrderView.class));
        p.loadPriceList(o.flowId);
        await(2);
        assertEquals("showPriceList:3", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).startsWith("showOrderInfo:"));
        calls.clear();
        p.submitOrder(true, o.flowId, "ONE_YEAR", coupon);
        await(1);
        return o;
    }

    @Test
    public void badCouponIsRefusedAndAGoodOneLowersThePrice() throws Exception {
        OrderEndpoints.Order o = priced("NOPE");
        assertEquals("[showRetry:null]", calls.toString());
        assertEquals(OrderEndpoints.PERSON_VALID, o.state);

        calls.clear();
        Backend.orders().addCoupon("TEN", 10);
        OrderPresenter p = new OrderPresenter();
        p.attachView(view(OrderView.class));
        p.applyCoupon("TEN", o.flowId);
        await(1);
        assertEquals("showDiscount:10", calls.get(0));
        calls.clear();
        p.submitOrder(true, o.flowId, "ONE_YEAR", "TEN");
        await(1);
        assertTrue(calls.get(0), calls.get(0).startsWith("showPayToken:out_trade_no=" + o.id));
        assertEquals(90f, o.price, 0f);
        assertEquals(OrderEndpoints.WAIT_PAY, o.state);
    }

    @Test
    public void alipayStandInAnswersUnpaidUntilATestSetsItPaid() throws Exception {
        OrderEndpoints.Order o = priced(null);
        String payInfo = calls.get(0).substring("showPayToken:".length());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthPresenter auth = new AuthPresenter();
        auth.attachView(view(IMvpView.class));

        assertEquals("6001", new PayTask(activity).payV2(payInfo, true).get("resultStatus"));
        auth.checkCertificate(o.flowId, false);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderEndpoints.WAIT_PAY, o.state);

        TestCashier.paid(true);
        assertEquals("9000", new PayTask(activity).payV2(payInfo, true).get("resultStatus"));
        auth.checkCertificate(o.flowId, true);
        long end = System.currentTimeMillis() + 10_000;
        while (!o.paid && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals(OrderEndpoints.PAY_SUCCESS, o.state);
    }

    @Test
    public void myOrdersClosesAnUnpaidOrderButNotAPaidOne() throws Exception {
        OrderEndpoints.Order open = Backend.orders().open(account, "COMPANY_ORDER");
        OrderEndpoints.Order paid = priced(null);
        paid.paid = true;
        calls.clear();
        cn.valnetia.smart.cert.manager.enterprise.OrderPresenter p = new cn.valnetia.smart.cert.manager.enterprise.OrderPresenter();
        p.attachView(view(OrderListView.class));
        p.deleteOrder(open.flowId);
        await(1);
        assertEquals("[showOrders:2]", calls.toString());
        assertEquals(OrderEndpoints.CLOSE, open.state);

        p.deleteOrder(paid.flowId);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals(OrderEndpoints.WAIT_PAY, paid.state);
    }

    @Test
    public void invoiceOnlyForAPaidOrderAndOnlyOnce() throws Exception {
        OrderEndpoints.Order o = priced(null);
        calls.clear();
        EnterprisePresenter p = new EnterprisePresenter();
        p.attachView(view(EnterpriseView.class));
        p.submitEnterpriseInfo(o.id, "Li Lei", "li@mail.example", null, null);
        await(1);
        assertTrue(calls.get(0), calls.get(0).startsWith("showSubmitError:"));

        o.paid = true;
        Backend.orders().issued(o.flowId);
        p.submitEnterpriseInfo(o.id, "Li Lei", "li@mail.example", null, null);
        await(2);
        assertTrue(calls.get(1), calls.get(1).startsWith("showSubmitSuccess:"));
        assertEquals("PERSONAL", o.invoice.get("type"));

        p.submitEnterpriseInfo(o.id, "Li Lei", "li@mail.example", null, null);
        await(3);
        assertTrue(calls.get(2), calls.get(2).startsWith("showSubmitError:"));
    }
}
