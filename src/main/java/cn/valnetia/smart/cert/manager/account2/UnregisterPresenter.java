/*
 * Drives account unregistration in two steps: unregister asks the server to send an SMS captcha
 * for the "captcha_unregister" purpose and then calls the view's onUnregistered, and
 * unregisterWithCode submits that captcha. When the server accepts the captcha, the stored
 * customer config, session and token are cleared, the unregistered flag is set to false, and local
 * certificates for this app are deleted. The view then gets a success result with the server's
 * message.
 */
package cn.valnetia.smart.cert.manager.account2;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.listener.AccountListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.model.AuthApi;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;

import java.util.List;

public class UnregisterPresenter extends BasePresenter<UnregisterView> {

    private final String TAG = UnregisterPresenter.class.getSimpleName();
    private final AuthApi authApi = new AuthApi();

    /**
     * Asks SignManager for the stored account names and deletes each name that ends with the
     * current session's app name. For example, with app name "cm", "user1_cm" is deleted and
     * "user1_x" is kept. A failed fetch is ignored and a failed delete is only logged, so the
     * caller never learns the outcome.
     */
    private void removeRevokedCerts() {
        SignManager.getInstance().fetchAccount(new AccountListener() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null && data.size() > 0) {
                    for (String appName : data) {
                        // The try sits inside the loop, so an exception on one name is printed and
                        // the remaining names are still processed.
                        try {
                            if (appName.endsWith(StoreAccess.getUserSession().getAppName())) {
                                //删除本地证书
                                boolean isSuccess = CertificateManager.getInstance().deleteAccount(appName);
                                if (!isSuccess) {
                                    LogUtil.tag(TAG).e("证书删除失败！ appName " + appName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void unregister() {
        mvpView.get().showLoading("");
        authApi.sendCaptcha(null, "captcha_unregister", new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.send_sms_captcha_success);
                mvpView.get().onUnregistered();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            // Coded errors are handed to CallbackHelper together with this callback instead of
            // being handled here.
            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    public void unregisterWithCode(String captcha) {
        mvpView.get().showLoading("");
        authApi.fetchRevokeInfo(captcha, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                // Local state is cleared only after the server accepts the captcha; on an error
                // the stored login and customer config stay as they were.
                StoreAccess.getCustomConfig().clear();
                StoreAccess.getCustomConfig().resetCustomConfig();
                StoreAccess.getUserSession().clearSession();
                StoreAccess.getUserSession().clearToken();
                StoreAccess.getAppPrefs().setUnregistered(false);
                // Certificate deletion failures are only logged, so the success result below is
                // shown whatever that deletion does.
                removeRevokedCerts();
                // 注销成功
                mvpView.get().showUnregisterResult(true, data.getMessage());
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                // 注销失败
                mvpView.get().showUnregisterResult(false, message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
