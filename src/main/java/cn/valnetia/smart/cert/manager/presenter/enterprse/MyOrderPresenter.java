/*
 * Drives the order list. getOrderList fetches orders for the stored customer id. closeOrder and
 * payApply act on one order flow by id, and their callbacks are given this presenter. payResult
 * reports a mobile payment outcome, while the remaining methods forward to the view to open a
 * screen or dialog, show data, or refetch the list.
 */
package cn.valnetia.smart.cert.manager.presenter.enterprse;

import android.app.Activity;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderListDto;
import cn.valnetia.smart.cert.manager.network.dto.PayTokenDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {


    public MyOrderPresenter(Activity context) {
        super(context);
    }

    public void showOrderList(OrderListDto data) {
        mvpView.showOrderList(data.getData());
    }

    /**
     * The flow id goes into the path, so a null id becomes the literal segment "null".
     */
    public void closeOrder(String flowId) {
        HttpClient.RequestBuilder  request = HttpClient.getInstance().newRequest(CommonDto.class);
        request.setRequest(new ApiRequest(1, String.format("https://api.example/api/cert-order-flow/close/%s", flowId), new CommonDto()));
        request.execute(new CloseOrderCallback(this));
    }

    /**
     * The customer id is read from the user preferences at call time. After a sign-out reset it
     * may no longer identify the user.
     */
    public void getOrderList() {
        HttpClient.RequestBuilder  request = HttpClient.getInstance().newRequest(OrderListDto.class);
        request.setRequest(new ApiRequest(0, "https://api.example/api/cert-order/list", new OrderListDto()));
        request.addQueryParam("customerId", UserSession.getUserPrefs().getCustomerId());
        request.execute(new OrderListCallback(this));
    }

    public void goCert() {
        mvpView.toCertPage();
    }

    public void goUpload(String flowId) {
        mvpView.toUpload(flowId);
    }

    public void invoice(String itemName, String deliveredCertProductCount, String deliveredCertProductFee, String title, String taxCode) {
        mvpView.showInvoice(itemName, deliveredCertProductCount, deliveredCertProductFee, title, taxCode);
    }

    /**
     * The flow id and name are carried in PayApplyCallback. They are not sent with the request.
     */
    public void payApply(String flowId, String name) {
        HttpClient.RequestBuilder  request = HttpClient.getInstance().newRequest(PayTokenDto.class);
        request.setRequest(new ApiRequest(1, String.format("https://api.example/api/cert-order-flow/pay-apply/%s", flowId), new PayTokenDto()));
        request.execute(new PayApplyCallback(this, flowId, name));
    }

    /**
     * The outcome is sent as the string "true" or "false". The server reply is ignored either way.
     */
    public void payResult(String flowId, boolean success) {
        HttpClient.RequestBuilder  request = HttpClient.getInstance().newRequest(CommonDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/cert-order-flow/mobile-pay/result", new CommonDto()));
        request.addParam("flowId", flowId);
        request.addParam("payResult", success ? "true" : "false");
        request.execute(new HttpClient.DataCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {

            }

            // Returning true with no other action drops any failure silently.
            @Override
            public boolean onError(String errorMsg, NetworkError mException, CommonDto data) {
                return true;
            }
        });
    }

    public void showCause(String refuseReason) {
        mvpView.showCause(refuseReason);
    }

    public void showCloseOrder(String flowId) {
        mvpView.showCloseOrderDialog(flowId);
    }

    /**
     * The pay info is taken from the nested data object, so a DTO with null data would throw.
     */
    public void showPayInfo(String flowId, String userCompanyId, PayTokenDto data) {
        mvpView.startPay(data.getData().getPayInfo(), flowId, userCompanyId);
    }

    /**
     * The DTO is not read; the whole list is fetched again through getOrderList.
     */
    public void reloadOrderList(CommonDto data) {
        getOrderList();
    }
}
