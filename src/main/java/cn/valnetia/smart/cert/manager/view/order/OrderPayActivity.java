/*
 * Runs the order payment screen. initData reads the flow id and asks the presenter for price
 * options, and the OrderView callbacks fill in the price list, order details, coupon discount and
 * pay token. The selected price strategy, the selected price and the coupon amount live in fields
 * that these callbacks share. Each change recomputes the shown total as price minus coupon,
 * floored at zero. Pressing pay submits the order, and a returned token is paid through the Alipay
 * SDK on a worker thread. The result is posted to the event bus, where the observer from
 * initListener opens the result screen and closes this one.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.OrderPriceAdapter;
import cn.valnetia.smart.cert.manager.adapter.PayTypeAdapter;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;
import cn.valnetia.smart.cert.manager.bean.PayResult;
import cn.valnetia.smart.cert.manager.bean.PayTypeInfo;
import cn.valnetia.smart.cert.manager.config.CertStatus;
import cn.valnetia.smart.cert.manager.databinding.ActivityPersonOrderBinding;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.mvp.presenter.OrderPresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.OrderView;
import cn.valnetia.smart.cert.manager.view.WebViewActivity;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends BaseActivity<OrderPresenter, ActivityPersonOrderBinding> implements View.OnClickListener, OrderView {
    /**
     * Flow id from the ORDER_FLOW_ID extra. It is used to load prices, verify coupons and submit
     * the order, and it is passed on to the result screen.
     */
    private String orderFlowId;
    private PayTypeAdapter payTypeAdapter;
    private OrderPriceAdapter orderPriceAdapter;
    /**
     * Stays empty until a non-empty price list arrives, and onClick refuses to submit while it is
     * empty.
     */
    private String priceStrategy = "";
    /**
     * Set by showOrderInfo and false until then. It is forwarded to the result screen as the
     * person-certificate flag.
     */
    private boolean isPerson = false;
    /**
     * Discount set by showDiscount and reset to zero by showRetry. It is subtracted from
     * orderPrice in every total shown.
     */
    private int couponAmount = 0;
    /**
     * Price of the currently selected item, set when the list loads and on each price tap.
     */
    private float orderPrice = 0;

    @Override
    protected void bindPresenter() {
        presenter = new OrderPresenter();
        presenter.attachView(this);
    }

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
        return "";
    }

    @Override
    public void showRetry() {
        // Drop the applied coupon and show the input again
        couponAmount = 0;
        vBinding.etCoupon.setText("");
        vBinding.llInputCoupon.setVisibility(View.VISIBLE);
        vBinding.tvCouponCount.setText("");
        vBinding.llShowCoupon.setVisibility(View.GONE);
        // couponAmount was just zeroed, so the total falls back to the plain price: a price of 100
        // shows 100.
        float p = orderPrice - couponAmount;
        vBinding.tvSumPrice.setText(getString(R.string.public_rmb_unit_2, p < 0 ? 0 : p));
    }

    @Override
    public void finish() {
        // Posts the certificate-change event on every close: back, a pay result, or showPaid.
        LiveDataBus.get().with("CERT_CHANGE_EVENT").postValue(CertStatus.isuse);
        super.finish();
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        // Person orders show the session user's name and enterprise orders show the company name.
        // The certificate type text and the title follow the same flag.
        isPerson = orderInfo.orderIsPerson();
        if (isPerson) {
            vBinding.tvIsuse.setText(StoreAccess.getUserSession().getUserName());
            vBinding.tvCertType.setText(getString(R.string.cert_type10));
            titleBar.setTitle(getString(R.string.cert_module_personcert));
        } else {
            vBinding.tvIsuse.setText(orderInfo.getCompanyName());
            vBinding.tvCertType.setText(getString(R.string.cert_type00));
            titleBar.setTitle(getString(R.string.cert_module_enterprisecert));
        }
        vBinding.tvCardid.setText(orderInfo.getUserIdcard());
        vBinding.tvCustom.setText(orderInfo.getCustomerName());
    }


    @Override
    public void showDiscount(int discount) {
        // Stored so that a later price tap subtracts the same discount.
        couponAmount = discount;
        vBinding.llInputCoupon.setVisibility(View.GONE);
        vBinding.llShowCoupon.setVisibility(View.VISIBLE);
        vBinding.tvCouponCount.setText(getString(R.string.public_rmb_unit_2, (float) discount));
        // A price of 80 with a discount of 100 gives -20, which is shown as 0.
        float p = orderPrice - discount;
        vBinding.tvSumPrice.setText(getString(R.string.public_rmb_unit_2, p < 0 ? 0 : p));
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showPriceList(List<OrderPirceInfo> priceList) {
        // An empty list leaves priceStrategy empty, so pay is blocked with a tip.
        if (priceList.size() > 0) {
            // The first item is preselected, so a strategy exists even if the user never taps.
            priceList.get(0).setSelect(true);
            priceStrategy = priceList.get(0).getPriceStrategy();
            orderPriceAdapter = new OrderPriceAdapter(priceList, (view, position) -> {
                // Keeps exactly one item selected: the tapped one.
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setSelect(i == position);
                }
                priceStrategy = priceList.get(position).getPriceStrategy();
                // A full refresh redraws the selection state of every item, not just the tapped
                // one.
                orderPriceAdapter.notifyDataSetChanged();
                orderPrice = priceList.get(position).getPrice();
                float p = orderPrice - couponAmount;
                vBinding.tvSumPrice.setText(getString(R.string.public_rmb_unit_2, p < 0 ? 0 : p));
            });
            vBinding.rvPrice.setAdapter(orderPriceAdapter);
            // The total uses whatever coupon amount is already applied.
            orderPrice = priceList.get(0).getPrice();
            float p = orderPrice - couponAmount;
            vBinding.tvSumPrice.setText(getString(R.string.public_rmb_unit_2, p < 0 ? 0 : p));
        }
    }

    @Override
    public void showPaid(String orderFlowId) {
        // The result screen is opened as a success here, with the person flag of this order.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("PAY_RESULT_CERT_IS_PERSON", isPerson);
        intent.putExtra("PAY_RESULT_FLOW_ID", orderFlowId);
        intent.putExtra("PAY_RESULT_IS_SUCCESS", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        // The same id is used for the price request here and for every later call.
        orderFlowId = getIntent().getStringExtra("ORDER_FLOW_ID");
        presenter.loadPriceList(orderFlowId);

    }

    @Override
    protected void initListener() {
        vBinding.btnPay.setOnClickListener(this);
        vBinding.tvTextName.setOnClickListener(this);
        vBinding.tvCouponVerify.setOnClickListener(this);
        // Both outcomes open the result screen with this order's flow id and person flag. A
        // failure is logged with its status code and text first.
        LiveDataBus.get().with("ORDER_PAY_RESULT", PayResult.class).observe(this, payResult -> {
            String statusText = payResult.getResultStatus();
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("PAY_RESULT_CERT_IS_PERSON", isPerson);
            intent.putExtra("PAY_RESULT_FLOW_ID", orderFlowId);
            if (payResult.isSuccess()) {
                intent.putExtra("PAY_RESULT_IS_SUCCESS", true);
            } else {
                LogUtil.tag(TAG).e(getString(R.string.pay_code) + statusText + " " + payResult.getStatusText());
                intent.putExtra("PAY_RESULT_IS_SUCCESS", false);
            }
            startActivity(intent);
            finish();

        });
    }

    @Override
    protected void initView() {
        // Horizontal strip of price options.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        vBinding.rvPrice.setLayoutManager(linearLayoutManager);
        // 15dp gap before every price item except the first
        vBinding.rvPrice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect
                    , @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    // Converts 15dp to pixels: at density 3 this is 45 px.
                    outRect.left = (int) (getResources().getDisplayMetrics().density * 15f);
                }
            }
        });
        LinearLayoutManager llPayType = new LinearLayoutManager(this);
        vBinding.rvPayType.setLayoutManager(llPayType);
        List<PayTypeInfo> payTypeInfos = new ArrayList<>();
        // Only one pay type is offered, and it is created already selected.
        payTypeInfos.add(new PayTypeInfo(R.mipmap.ic_alipay, getString(R.string.order_pay_type), true));
        payTypeAdapter = new PayTypeAdapter(payTypeInfos, (view, position) -> {
            // Keeps a single selection, then hands the list back to the adapter to redraw.
            for (int i = 0; i < payTypeInfos.size(); i++) {
                payTypeInfos.get(i).setSelect(i == position);
            }
            payTypeAdapter.setPayTypes(payTypeInfos);
        });
        vBinding.rvPayType.setAdapter(payTypeAdapter);
    }

    @Override
    public synchronized void showPayToken(String token) {
        // The Alipay SDK blocks, so pay off the main thread and post the result to the bus
        ThreadPool.getInstance().execute(() -> {
            PayTask alipay = new PayTask(this);
            // The raw result of payV2 is wrapped in PayResult, so the bus observer can read the
            // success flag and status.
            PayResult result = new PayResult(alipay.payV2(token, true));
            LiveDataBus.get().with("ORDER_PAY_RESULT").postValue(result);
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        if (view.getId() == R.id.btn_pay) {
            // The agreement checkbox is checked first, then a price strategy must exist.
            if (!vBinding.cbApplyLicense.isChecked()) {
                ToastUtil.showBottom(R.string.order_pay_agreement);
                return;
            }
            if (TextUtils.isEmpty(priceStrategy)) {
                ToastUtil.showBottom(R.string.order_wx_tip1);
                return;
            }
            vBinding.rvPrice.setOnClickListener(null);
            // The trimmed coupon text is sent as typed and may be empty.
            String coupon = vBinding.etCoupon.getText().toString().trim();
            presenter.submitOrder(isPerson, orderFlowId, priceStrategy, coupon);
        } else if (view.getId() == R.id.tv_text_name) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WEB_VIEW_TITLE", getString(R.string.order_pay_agreement_title));
            intent.putExtra("WEB_VIEW_URL", "https://agreement.example/agreement.html");
            startActivity(intent);
        } else if (view.getId() == R.id.tv_coupon_verify) {
            // An empty coupon code is rejected before any request.
            if (TextUtils.isEmpty(vBinding.etCoupon.getText().toString().trim())) {
                ToastUtil.showBottom(getString(R.string.order_coupon_tip));
                return;
            }
            // Moves focus from the coupon field onto the verify button so the keyboard can be
            // hidden.
            vBinding.tvCouponVerify.setFocusable(true);
            vBinding.tvCouponVerify.setFocusableInTouchMode(true);
            vBinding.tvCouponVerify.requestFocus();
            KeyboardUtil.hideKeyboard(this);
            presenter.applyCoupon(vBinding.etCoupon.getText().toString().trim(), orderFlowId);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Back is guarded against fast clicks, and finish still posts the certificate-change
        // event.
        if (FastClickUtil.isFastClick()) return;
        finish();
    }
}
