/*
 * Reports a payment result for an order to the server while a loading indicator is shown; nothing
 * from the response reaches the view. Success and plain errors only hide the indicator, and coded
 * errors go to CallbackHelper.notifyError.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

public class AuthPresenter extends BasePresenter<IMvpView> {

    private final OrderModel orderModel = new OrderModel();

    /**
     * The success flag is forwarded unchanged to reportPayResult, and the returned CommonDto is
     * not read.
     */
    public void checkCertificate(String orderNo, boolean success) {
        mvpView.get().showLoading("");
        orderModel.reportPayResult(orderNo, success, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
