/*
 * Loads one enterprise's details by id and hands the resulting data bean to the view, with a
 * loading indicator shown while waiting. Plain errors hide the indicator and toast the server
 * message. Coded errors go to CallbackHelper together with this callback.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;

public class EnterpriseInfoPresenter extends BasePresenter<EnterpriseInfoView> {

    private EnterpriseModel enterpriseService = new EnterpriseModel();

    public void loadEnterpriseInfo(String eid) {
        mvpView.get().showLoading("");
        enterpriseService.getEnterpriseInfo(eid, new Callback<EnterpriseInfoDto.DataBean>() {
            @Override
            public void onSuccess(EnterpriseInfoDto.DataBean infoBean) {
                mvpView.get().hideLoading();
                // The bean is passed on as received, without a null check.
                mvpView.get().showEnterpriseInfo(infoBean);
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
