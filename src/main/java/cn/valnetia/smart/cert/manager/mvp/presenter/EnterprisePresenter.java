/*
 * Drives an enterprise screen through three independent requests: the enterprise list, one
 * enterprise's details, and invoice details for an order. Each call shows loading on the
 * EnterpriseView and hands the request to EnterpriseModel or OrderModel. On success or a plain
 * error it hides loading and reports to the view, and coded errors go to
 * CallbackHelper.notifyError. The list call works like EnterpriseListPresenter and turns a plain
 * error into an empty list. Detail errors become a centred toast, and submit errors go to
 * showSubmitError.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;

import java.util.ArrayList;
import java.util.List;

public class EnterprisePresenter extends BasePresenter<EnterpriseView> {

    private final EnterpriseModel enterpriseService = new EnterpriseModel();
    private final OrderModel orderModel = new OrderModel();

    // 加载企业列表
    public void loadEnterprises() {
        mvpView.get().showLoading("");
        enterpriseService.getEnterpriseList("SUCCESS", new Callback<List<EnterpriseInfo>>() {
            @Override
            public void onSuccess(List<EnterpriseInfo> data) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseList(data);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                List<EnterpriseInfo> enterpriseList = new ArrayList<>();
                mvpView.get().showEnterpriseList(enterpriseList);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * Errors skip the view and are shown through ToastUtil, so showEnterprise is called only on
     * success.
     */
    public void loadEnterpriseDetail(String enterpriseId) {
        mvpView.get().showLoading("");
        enterpriseService.getEnterpriseInfo(enterpriseId, new Callback<EnterpriseInfoDto.DataBean>() {
            @Override
            public void onSuccess(EnterpriseInfoDto.DataBean dataBean) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterprise(dataBean);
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

    public void submitEnterpriseInfo(String orderId, String consumerName, String consumerMail, String consumerTax, String consumerPhone) {
        mvpView.get().showLoading("");
        // Only null selects PERSONAL; any non-null tax value, even a blank one, sends ENTERPRISE.
        String certType = consumerTax == null ? "PERSONAL" : "ENTERPRISE";
        orderModel.submitInvoice(orderId, consumerName, consumerMail, consumerTax, consumerPhone, certType, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                // The success text comes from the response's message field, not from a local
                // string.
                mvpView.get().showSubmitSuccess(data.getMessage());
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                mvpView.get().showSubmitError(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
