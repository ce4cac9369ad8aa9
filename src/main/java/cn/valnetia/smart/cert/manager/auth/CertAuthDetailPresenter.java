/*
 * Drives the certificate-authentication detail screen. Each public method shows the loading
 * indicator and calls a shared CertAuthModel, and its callback hides the indicator before passing
 * the result or an error toast to the view. Loading fetches one authentication record by
 * certificate id; submitting sends an image list with its image type for a user id.
 */
package cn.valnetia.smart.cert.manager.auth;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.model.CertAuthModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CertAuthInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.util.List;

public class CertAuthDetailPresenter extends BasePresenter<CertAuthDetailView> {
    private final CertAuthModel repository = new CertAuthModel();

    public void loadCertAuthDetail(String certId) {
        mvpView.get().showLoading("");
        CertAuthModel.CertAuthInfoCallback callback = new CertAuthModel.CertAuthInfoCallback() {
            @Override
            public void onSuccess2(CertAuthInfoDto.DataBean certAuthInfo) {
                mvpView.get().hideLoading();
                mvpView.get().showCertAuthDetail(certAuthInfo);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
                // A failed load closes the current activity through ActivityLifecycleManager after
                // the toast, so the screen does not stay open without data.
                ActivityLifecycleManager.getInstance().finishActivity();
            }
        };
        repository.loadAuthInfo(certId, callback);
    }

    public void submitCertAuthInfo(String userId, String imgType, List<String> imgList) {
        mvpView.get().showLoading("");
        repository.submitAuth(userId, imgType, imgList, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto dto) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.authentication_submit_success);
                // The view learns of the submission only after the success toast has been shown.
                mvpView.get().onCertAuthSubmitted();
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errMsg) {
                // Code-bearing errors go to CallbackHelper.notifyError together with this
                // callback; this method does not hide the loader or show a toast itself.
                CallbackHelper.notifyError(this, code, errMsg);
            }
        });
    }
}
