/*
 * Loads the current user's orders, gets a payment token for one order, and closes orders, passing
 * each result to the OrderListView held by BasePresenter. Each request shows the loading indicator
 * first, and the success and plain-error paths hide it again. A successful close does not hide
 * loading itself; it calls loadOrders, whose callback hides it once the refreshed list arrives.
 * Coded errors go to CallbackHelper.notifyError.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.PayTokenDto;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter extends BasePresenter<OrderListView> {

    private final OrderModel orderApi;

    public OrderPresenter() {
        this.orderApi = new OrderModel();
    }

    /**
     * Lists orders for the user id in the stored custom config.
     */
    public void loadOrders() {
        mvpView.get().showLoading("");
        orderApi.listOrders(StoreAccess.getCustomConfig().getUserId(), new Callback<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> orderInfo) {
                mvpView.get().hideLoading();
                mvpView.get().showOrders(orderInfo);
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                // On failure the view gets an empty list rather than an error message, and no
                // toast is shown, unlike pay and deleteOrder.
                List orderList = new ArrayList<OrderInfo>();
                mvpView.get().showOrders(orderList);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });
    }

    /**
     * Requests a payment token for orderId and passes the returned pay info to showOrderResult.
     * orderId and payWay are handed back unchanged, and payWay is not sent with the request.
     */
    public void pay(final String orderId,final String payWay) {
        mvpView.get().showLoading("");
        orderApi.getPayToken(orderId, new Callback<PayTokenDto.DataBean>() {
            @Override
            public void onSuccess(PayTokenDto.DataBean payInfo) {
                mvpView.get().hideLoading();
                mvpView.get().showOrderResult(payInfo.getPayInfo(),orderId,payWay);
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });
    }

    /**
     * Closes the order on the server, then reloads the whole list from the server instead of
     * removing the row locally.
     */
    public void deleteOrder(final String orderId){
        mvpView.get().showLoading("");
        orderApi.closeOrder(orderId, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto commonBean) {
                loadOrders();
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });

    }
}
