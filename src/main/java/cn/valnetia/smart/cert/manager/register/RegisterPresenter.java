/*
 * Backs the registration screen. It fetches the privacy policy and the user agreement through
 * NoticeModel, sends a sign-up captcha, and submits the registration through AuthApi. Each request
 * shows loading first and hides it in onSuccess and onError, while error codes go to
 * CallbackHelper.notifyError. A successful registration tags crash reports with the account and
 * stores the returned auth code and account in the user session before telling the view.
 */
package cn.valnetia.smart.cert.manager.register;

import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.model.AuthApi;
import cn.valnetia.smart.cert.manager.model.NoticeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private final AuthApi accountApi = new AuthApi();

    private final NoticeModel helpApi = new NoticeModel();

    public void loadPrivacyPolicy() {

        mvpView.get().showLoading("");

        // The "privacy_policy" notice type selects the document list; only the first entry's file
        // URL is passed to the view.
        helpApi.getNoticeList("privacy_policy", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> infoList) {

                mvpView.get().hideLoading();

                if (infoList.size() > 0) {  // 必须判断，否则可能为空闪退

                    mvpView.get().showPrivacyPolicy(infoList.get(0).getFileUrl());

                } else {
                    // An empty list gets the same failure toast as a request error, so the user
                    // sees one message for both cases.
                    ToastUtil.showCenter(R.string.failed_get_user_agreement);
                }

            }

            @Override
            public void onError(String errorMsg) {
                mvpView.get().hideLoading();
                // Failures show a fixed string resource instead of errorMsg, unlike the captcha
                // and register calls, which toast the error text.
                ToastUtil.showCenter(R.string.failed_get_user_agreement);
            }

            @Override
            public void onErrorCode(Integer code, String errorMsg) {
                CallbackHelper.notifyError(this, code, errorMsg);
            }
        });
    }

    /**
     * Same flow as loadPrivacyPolicy, but with the "user_pro" notice type and ending in
     * showUserProtocol.
     */
    public void loadUserProtocol() {

        mvpView.get().showLoading("");
        helpApi.getNoticeList("user_pro", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> infoList) {

                mvpView.get().hideLoading();

                if (infoList.size() > 0) {  // 必须判断，否则可能为空闪退

                    mvpView.get().showUserProtocol(infoList.get(0).getFileUrl());

                } else {
                    ToastUtil.showCenter(R.string.failed_get_user_agreement);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.failed_get_user_agreement);
            }

            @Override
            public void onErrorCode(Integer code, String errorMsg) {
                CallbackHelper.notifyError(this, code, errorMsg);
            }
        });

    }


    public void sendRegisterCode(String account) {

        mvpView.get().showLoading("");

        // "captcha_register" tags this captcha request for sign-up, where the password screen
        // sends "change_password".
        accountApi.sendCaptcha(account, "captcha_register", new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto rsp) {
                mvpView.get().hideLoading();
                // The toast shows the server's response message, and the view is then told the
                // code went out.
                ToastUtil.showCenter(rsp.getMessage());
                mvpView.get().onCodeSent();
            }

            @Override
            public void onError(String errorMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errorMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errorMsg) {
                CallbackHelper.notifyError(this, code, errorMsg);
            }
        });

    }


    public void register(String account, String verifyCode, String password) {
        mvpView.get().showLoading("");

        accountApi.register(account, verifyCode, password, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto rsp) {
                mvpView.get().hideLoading();

                // Adds the account to the crash handler's parameters, so later crash reports carry
                // it.
                CrashHandler.getInstance().addParms("account", account);
                // rsp.getData() is stored as the auth code. Both session writes happen before
                // onRegistered, so the view sees the session already filled.
                StoreAccess.getUserSession().setAuthCode(rsp.getData());

                StoreAccess.getUserSession().setAccount(account);

                ToastUtil.showCenter(R.string.register_success);
                mvpView.get().onRegistered();
            }

            @Override
            public void onError(String errorMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errorMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errorMsg) {
                CallbackHelper.notifyError(this, code, errorMsg);
            }
        });
    }


}
