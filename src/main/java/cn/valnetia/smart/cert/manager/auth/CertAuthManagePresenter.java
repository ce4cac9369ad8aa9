/*
 * Loads the certificate-authentication list filtered by status and cancels single entries, each
 * time through a shared CertAuthModel with the loading indicator shown around the call. A deletion
 * does not reload the list here; instead it broadcasts a state-change event on LiveDataBus for
 * whatever observes that key.
 */
package cn.valnetia.smart.cert.manager.auth;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;
import cn.valnetia.smart.cert.manager.model.CertAuthModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.util.ArrayList;
import java.util.List;

public class CertAuthManagePresenter extends BasePresenter<CertAuthManageView> {
    private final CertAuthModel repository = new CertAuthModel();

    public void loadCertAuthManageList(boolean refresh, String status) {
        mvpView.get().showLoading("");
        CertAuthModel.CertAuthListCallback callback = new CertAuthModel.CertAuthListCallback() {
            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                // On failure the view receives an empty list instead of an error toast, so a
                // screen that showed earlier entries is cleared.
                mvpView.get().showCertAuthList(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<CertAuthManageInfo> list) {
                mvpView.get().hideLoading();
                mvpView.get().showCertAuthList(list);
            }
        };
        // refresh and status reach loadAuthList unchanged.
        repository.loadAuthList(refresh, status, callback);
    }

    public void deleteCertAuth(String id) {
        mvpView.get().showLoading("");
        repository.cancelAuth(id, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto commonDto) {
                mvpView.get().hideLoading();
                // LiveDataBus finds the channel by this exact key string, so observers must use
                // the same spelling; true is posted before the success toast.
                LiveDataBus.get().with("CERT_AUTH_STATE_CHANAGE").postValue(true);
                ToastUtil.showCenter(R.string.delete_success);
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errMsg) {
                // Code-bearing errors are passed with this callback to CallbackHelper.notifyError;
                // the loader is not hidden here.
                CallbackHelper.notifyError(this, code, errMsg);
            }
        });
    }
}
