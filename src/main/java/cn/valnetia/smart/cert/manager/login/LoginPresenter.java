/*
 * Runs the login screen: fetches the privacy policy and user agreement documents, logs in by
 * password or SMS code, and sends the SMS login code, reporting each outcome to LoginView. Both
 * document loads query NoticeModel's notice list by a type key and use only the file URL of the
 * first entry. Both logins finish the same way, saving the returned token and the account in the
 * user session before the view is told that login succeeded. Coded errors from any request go to
 * CallbackHelper.notifyError.
 */
package cn.valnetia.smart.cert.manager.login;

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
import cn.valnetia.smart.cert.manager.network.dto.LoginDto;
import cn.valnetia.smart.cert.manager.network.dto.SmsLoginDto;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> {

    private final AuthApi accountApi;
    private final NoticeModel helpApi;

    public LoginPresenter() {
        this.accountApi = new AuthApi();
        this.helpApi = new NoticeModel();
    }

    /**
     * Requests notices of type "privacy_policy". When there are several entries only the first is
     * used. An empty list is reported as a download error, the same as a failed request.
     */
    public void loadPrivacyPolicy() {
        mvpView.get().showLoading("");
        helpApi.getNoticeList("privacy_policy", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> result) {
                mvpView.get().hideLoading();
                if(result.size()>0) {
                    mvpView.get().showPrivacyPolicy(result.get(0).getFileUrl());
                }else {
                    ToastUtil.showCenter(R.string.download_error);
                }
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.download_error);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });
    }

    /**
     * Same flow as loadPrivacyPolicy, but for notices of type "user_pro", handed to
     * showUserAgreement.
     */
    public void loadUserAgreement() {
        mvpView.get().showLoading("");
        helpApi.getNoticeList("user_pro", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> helpInfo) {
                mvpView.get().hideLoading();
                if(helpInfo.size()>0) {
                    mvpView.get().showUserAgreement(helpInfo.get(0).getFileUrl());
                }else {
                    ToastUtil.showCenter(R.string.download_error);
                }
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.download_error);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });
    }

    /**
     * Only account is final because the success callback reads it. password and isRemember are
     * only passed through to AuthApi.passwordLogin.
     */
    public void passwordLogin(final String account,String password,boolean isRemember){
        mvpView.get().showLoading("");
        accountApi.passwordLogin(account, password,isRemember, new Callback<LoginDto>() {
            @Override
            public void onSuccess(LoginDto commonBean) {
                mvpView.get().hideLoading();
                CrashHandler.getInstance().addParms("account",account);
                // Token and account are stored before onLoginSuccess, so the session is already
                // filled when the view reacts.
                StoreAccess.getUserSession().setToken(commonBean.getToken());
                StoreAccess.getUserSession().setAccount(account);
                ToastUtil.showCenter(R.string.login_success);
                mvpView.get().onLoginSuccess();
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                // The server message is shown as it is, and the session is left untouched.
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });

    }

    /**
     * Mirrors passwordLogin with a validation code instead of a password. The token comes from
     * SmsLoginDto, and the session and view are updated in the same order.
     */
    public void smsLogin(final String account,String validCode,boolean isRemember){
        mvpView.get().showLoading("");
        accountApi.smsLogin(account, validCode,isRemember, new Callback<SmsLoginDto>() {
            @Override
            public void onSuccess(SmsLoginDto smsLoginBean) {
                mvpView.get().hideLoading();
                CrashHandler.getInstance().addParms("account",account);
                StoreAccess.getUserSession().setToken(smsLoginBean.getToken());
                StoreAccess.getUserSession().setAccount(account);
                ToastUtil.showCenter(R.string.login_success);
                mvpView.get().onLoginSuccess();
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });

    }

    /**
     * Requests a login code for account under the purpose "captcha_login". The server's message is
     * shown and the countdown starts only after the request succeeds.
     */
    public void sendCaptcha(String account) {
        mvpView.get().showLoading("");
        accountApi.sendCaptcha(account, "captcha_login", new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto commonBean) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(commonBean.getMessage());
                mvpView.get().startCountdown();
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });

    }


}
