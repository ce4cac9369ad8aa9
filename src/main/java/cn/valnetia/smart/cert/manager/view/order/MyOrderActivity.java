/*
 * Lists the orders loaded by OrderPresenter and routes each order card's button to its action:
 * showing the review message, confirming cancellation, opening certificates, opening invoice
 * entry, paying, or uploading. showOrders switches between the list and an empty-state view.
 * showOrderResult runs the received order string through Alipay's PayTask on a ThreadPool worker
 * and posts the outcome to LiveDataBus under ORDER_PAY_RESULT. The observer registered in
 * initListener toasts that outcome and reloads on success. ORDER_REFRESH events also trigger a
 * reload.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.util.XPopupUtils;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.adapter.OrderAdapter;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.bean.PayResult;
import cn.valnetia.smart.cert.manager.databinding.ActivityMyOrderBinding;
import cn.valnetia.smart.cert.manager.enterprise.OrderListView;
import cn.valnetia.smart.cert.manager.enterprise.OrderPresenter;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的订单列表控制器
 */
public class MyOrderActivity extends BaseActivity<OrderPresenter, ActivityMyOrderBinding> implements OrderListView {

    /**
     * Created in initView and needed by initListener, which sets the button listener on it;
     * onDestroy drops it.
     */
    private OrderAdapter orderAdapter;
    /**
     * Kept as a field so both the popup's own click listener and onDestroy can reach the current
     * review popup.
     */
    private BottomListPopupView statusPopup;

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public String getName() {
        return getString(2131755925);
    }

    @Override
    protected void initData() {
        presenter.loadOrders();
    }

    @Override
    protected void initListener() {
        // type is the button tag string; a tag that matches no case does nothing.
        orderAdapter.setListener((view, order, type) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (type) {
                case "btnCause":
                    showReviewMessage(order.getReviewMessage());
                    break;
                case "btnClose":
                    confirmCancelOrder(order.getFlowId());
                    break;
                case "btnGoCert":
                    Intent intent = new Intent(this, CertificateActivity.class);
                    startActivity(intent);
                    break;
                case "btnInvoice":
                    // The pattern comes from a string resource with Locale.CHINA. getCreateDate
                    // must be epoch milliseconds as a decimal string, or parseLong throws
                    // NumberFormatException.
                    SimpleDateFormat sdf = new SimpleDateFormat(getString(2131756005), Locale.CHINA);
                    String orderDate = sdf.format(new Date(Long.parseLong(order.getCreateDate())));
                    openInvoiceInfo(order.getId(), order.getCertOrderTypeText(), order.getPrice(), order.getCustomerName(), orderDate);
                    break;
                case "btnPay":
                    ((OrderPresenter) presenter).pay(order.getFlowId(), order.getCertOrderType());
                    break;

                case "btnUpload":
                    Intent uploadIntent = new Intent(this, UploadMouldActivity.class);
                    uploadIntent.putExtra("ORDER_FLOW_ID", order.getFlowId());
                    startActivity(uploadIntent);
                    break;
            }
        });

        // Both observers are bound to this activity's lifecycle, so events stop reaching them once
        // it is destroyed.
        LiveDataBus.get()
                .with("ORDER_REFRESH", Boolean.class)
                .observe(this, aBoolean -> presenter.loadOrders());
        LiveDataBus.get()
                .with("ORDER_PAY_RESULT", PayResult.class)
                .observe(this, payResult -> {
                    String resultStatus = payResult.getResultStatus();
                    // On failure the raw resultStatus and status text are logged and the status
                    // text is toasted; the list is not reloaded.
                    if (payResult.isSuccess()) {
                        ToastUtil.showCenter(2131755295);
                        presenter.loadOrders();
                    } else {
                        LogUtil.tag(TAG).e(getString(2131755992) + resultStatus + " " + payResult.getStatusText());
                        ToastUtil.showCenter(payResult.getStatusText());
                    }
                });
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034197));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.rvList.setLayoutManager(layoutManager);

        // Bottom spacing of 12dp converted to pixels; for example, density 3.0 gives 36 px below
        // each item.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        vBinding.rvList.addItemDecoration(
                new SpacesItemDecoration(0, 0, 0, (int) (12 * displayMetrics.density)));
        orderAdapter = new OrderAdapter();
        // Stable ids let RecyclerView keep item identity across setOrders, which requires the
        // adapter to return matching getItemId values.
        orderAdapter.setHasStableIds(true);
        vBinding.rvList.setAdapter(orderAdapter);
    }

    @Override
    protected void bindPresenter() {
        presenter = new OrderPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showOrders(List<OrderInfo> orders) {
        // The navigation bar colour switches with the empty state so it matches whichever view is
        // showing.
        if (orders.size() > 0) {
            getWindow().setNavigationBarColor(getResources().getColor(2131034197));
            vBinding.llNoOrder.setVisibility(View.GONE);
            orderAdapter.setOrders(orders);
            vBinding.rvList.setVisibility(View.VISIBLE);
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(2131034715));
            vBinding.llNoOrder.setVisibility(View.VISIBLE);
            vBinding.rvList.setVisibility(View.GONE);
        }
    }

    public void confirmCancelOrder(String flowId) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(2131034150));
        builder.a(0);
        // The dialog width is 72% of XPopupUtils.c(this) after the int cast, as in the invoice
        // screen.
        builder.b((int) (XPopupUtils.c(this) * 0.72f));
        (alertDialog = builder.a("是否取消订单？", "", "否", "是",
                () -> presenter.deleteOrder(flowId), null, false, 2131427353)).y();
    }

    public void openInvoiceInfo(String orderId, String certType, String orderPrice, String customName, String orderCreateDate) {
        Intent intent = new Intent(this, InvoiceInfoActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("CERT_TYPE", certType);
        intent.putExtra("ORDER_PRICE", orderPrice);
        intent.putExtra("CUSTOMER_NAME", customName);
        intent.putExtra("ORDER_CREATE_TIME", orderCreateDate);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        orderAdapter = null;

        if (statusPopup != null) {
            if (statusPopup.t()) {
                statusPopup.g();
            }
            statusPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    public void showReviewMessage(String message) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.b(true);
        builder.c(Color.WHITE);
        builder.a(0);
        (statusPopup = builder.a(message,
                new String[]{}, null,
                -1, (position, text) -> {
                },
                2131427337, R.layout._xpopup_adapter_text_match))
                .a(v -> statusPopup.g());
        statusPopup.y();

    }

    @Override
    public void showOrderResult(String result, String flowId, String certType) {
        // payV2 blocks until the payment flow returns, so the whole task runs on a ThreadPool
        // worker instead of the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);

            Map<String, String> payResult = alipay.payV2(result, true);

            PayResult payResults = new PayResult(payResult);
            payResults.setFlowId(flowId);
            payResults.setCertType(certType);
            // postValue is used because this runs on a worker thread; the flow id and cert type
            // travel with the result.
            LiveDataBus.get().with("ORDER_PAY_RESULT").postValue(payResults);
        };

        ThreadPool.getInstance().execute(payRunnable);
    }
}
