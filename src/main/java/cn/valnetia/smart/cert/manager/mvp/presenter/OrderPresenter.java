/*
 * Runs the order and payment flow for an OrderView. Loading prices chains into loading the order.
 * Submitting calls initOrder and branches on the returned state: it creates a pay order, fetches a
 * pay token, or reports the order as paid, and createPayOrder's state branches the same way. A pay
 * token ends the chain by handing the pay info to the view. Coupons are checked separately and
 * report only a discount amount. Plain errors hide loading and toast, and coded errors go to
 * CallbackHelper.notifyError, except in payOrder.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.network.dto.CouponDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderStateDto;
import cn.valnetia.smart.cert.manager.network.dto.PayOrderDto;
import cn.valnetia.smart.cert.manager.network.dto.PayTokenDto;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {

    private final OrderModel orderModel = new OrderModel();

    /**
     * One indicator covers both requests: it is shown here, left on when prices arrive, and hidden
     * by loadOrder's callbacks, since loadOrder shows none itself.
     */
    public void loadPriceList(final String orderNo) {
        mvpView.get().showLoading("");
        orderModel.getOrderPrices(orderNo, new Callback<List<OrderPirceInfo>>() {
            @Override
            public void onSuccess(List<OrderPirceInfo> data) {
                // Prices are shown before the order request starts, so if that request fails the
                // view has prices but no showOrderInfo.
                mvpView.get().showPriceList(data);
                loadOrder(orderNo);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * Called directly, this shows no loading indicator but still calls hideLoading when it
     * finishes.
     */
    public void loadOrder(final String orderNo) {
        orderModel.getOrderInfo(orderNo, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                mvpView.get().hideLoading();
                mvpView.get().showOrderInfo(data);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    public void submitOrder(boolean isPerson, String orderFlowId, String priceStrategy, String coupon) {
        mvpView.get().showLoading("");
        // initOrder is keyed by the stored account id, not orderFlowId. orderFlowId is used only by
        // the follow-up steps.
        orderModel.initOrder(isPerson, StoreAccess.getCustomConfig().getAccountId(), new Callback<OrderStateDto.DataBean>() {
            @Override
            public void onSuccess(OrderStateDto.DataBean data) {
                // PERSON_VALID creates the pay order first. WAIT_PAY skips creation and only
                // fetches a token. PAY_SUCCESS makes no further request. In the chained branches
                // loading is left on, because the next step shows it again and hides it itself.
                if ("PERSON_VALID".equals(data.getState())) {
                    payOrder(orderFlowId, priceStrategy, coupon);
                } else if ("WAIT_PAY".equals(data.getState())) {
                    requestPayToken(orderFlowId);
                } else if ("PAY_SUCCESS".equals(data.getState())) {
                    mvpView.get().hideLoading();
                    ToastUtil.showBottom(R.string.pay_pay_success);
                    // 支付成功
                    mvpView.get().showPaid(orderFlowId);
                } else {
                    // Any other state, including a null one, since the constant is on the left of
                    // equals, ends the flow with a generic retry message.
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(R.string.common_fail_and_retry);
                }
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * Only the coupon's amount reaches the view; a plain error also asks the view to offer a
     * retry.
     */
    public void applyCoupon(String coupon, String orderFlowId) {
        mvpView.get().showLoading("");
        orderModel.queryCouponInfo(orderFlowId, coupon, new Callback<CouponDto.CouponInfo>() {
            @Override
            public void onSuccess(CouponDto.CouponInfo info) {
                mvpView.get().hideLoading();
                mvpView.get().showDiscount(info.getAmount());
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                mvpView.get().showRetry();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    // 支付订单
    private void payOrder(String orderFlowId, String priceStrategy, String coupon) {
        // Called only from submitOrder's PERSON_VALID branch, with the strategy and coupon passed
        // through unchanged.
        mvpView.get().showLoading("");
        orderModel.createPayOrder(orderFlowId, priceStrategy, coupon, new Callback<PayOrderDto.DataBean>() {
            @Override
            public void onSuccess(PayOrderDto.DataBean data) {
                // WAIT_PAY chains to requestPayToken. WAIT_ISSUE toasts and then closes the screen
                // through finish. PAY_SUCCESS reports the order as paid, without the toast that
                // submitOrder shows for the same state.
                if ("WAIT_PAY".equals(data.getState())) {
                    requestPayToken(orderFlowId);
                } else if ("WAIT_ISSUE".equals(data.getState())) {
                    mvpView.get().hideLoading();
                    ToastUtil.showBottom(R.string.cert_apply_wait);
                    mvpView.get().finish();
                } else if ("PAY_SUCCESS".equals(data.getState())) {
                    mvpView.get().hideLoading();
                    // 支付成功
                    mvpView.get().showPaid(orderFlowId);
                } else {
                    mvpView.get().hideLoading();
                    ToastUtil.showBottom(R.string.common_fail_and_retry);
                }
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                // Coded errors are handled here and not by CallbackHelper: loading is hidden, code
                // 10208 also asks the view for a retry, and the message is toasted for every code.
                mvpView.get().hideLoading();
                if (code == 10208) {
                    mvpView.get().showRetry();
                }
                ToastUtil.showCenter(message);
            }
        });
    }

    // 请求支付凭证
    private void requestPayToken(String orderNo) {
        // Reached from both submitOrder and payOrder with orderFlowId as orderNo; the response's
        // pay info string is passed to the view as it is.
        mvpView.get().showLoading("");
        orderModel.getPayToken(orderNo, new Callback<PayTokenDto.DataBean>() {
            @Override
            public void onSuccess(PayTokenDto.DataBean data) {
                mvpView.get().hideLoading();
                mvpView.get().showPayToken(data.getPayInfo());
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
