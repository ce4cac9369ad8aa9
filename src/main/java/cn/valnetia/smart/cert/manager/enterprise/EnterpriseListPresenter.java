/*
 * Fetches the enterprise list and passes it to the view, with a loading indicator around the
 * request. Plain errors toast the server message, and coded errors go to CallbackHelper with this
 * callback.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;

import java.util.List;

public class EnterpriseListPresenter extends BasePresenter<EnterpriseListView> {

    private EnterpriseModel enterpriseService = new EnterpriseModel();

    public void loadEnterprises() {
        mvpView.get().showLoading("");
        enterpriseService.getEnterpriseList(null, new Callback<List<EnterpriseInfo>>() {
            @Override
            public void onSuccess(List<EnterpriseInfo> data) {
                mvpView.get().hideLoading();
                // The list reaches the view unfiltered and unsorted, and a null list is forwarded
                // as null.
                mvpView.get().showEnterpriseList(data);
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
