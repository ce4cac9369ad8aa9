/*
 * Fetches the enterprise list, filtered by the fixed status value SUCCESS, and hands it to an
 * EnterpriseListView, with showLoading before the request and hideLoading after it. A plain error
 * still calls showEnterpriseList, with an empty list, so the view gets a list on both success and
 * plain error; coded errors are passed to CallbackHelper.notifyError.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseListPresenter extends BasePresenter<EnterpriseListView> {

    private final EnterpriseModel enterpriseService = new EnterpriseModel();

    public void loadEnterpriseList() {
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
                // A new empty list, not null, stands in for the missing data.
                List<EnterpriseInfo> enterpriseList = new ArrayList<>();
                mvpView.get().showEnterpriseList(enterpriseList);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
