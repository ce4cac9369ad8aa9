/*
 * Drives three password flows through one AuthApi: sending a captcha, changing the password with
 * the old one, and resetting it with a mobile captcha. Each call shows loading first, and each
 * onSuccess and onError hides it before toasting. A success then notifies the view through
 * onCodeSent or onPasswordChanged. Error codes are passed on to CallbackHelper.notifyError with
 * the callback itself.
 */
package cn.valnetia.smart.cert.manager.password;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.model.AuthApi;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.PasswordDto;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * A single AuthApi instance serves all three requests for the presenter's lifetime.
     */
    private final AuthApi accountApi = new AuthApi();

    public void sendPasswordCode(String account) {
        mvpView.get().showLoading("");

        // The "change_password" purpose string tags this captcha request. RegisterPresenter sends
        // "captcha_register" for sign-up through the same sendCaptcha call.
        accountApi.sendCaptcha(account, "change_password", new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto rsp) {
                mvpView.get().hideLoading();
                // The toast shows the server's own message rather than a fixed string resource.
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
                // This path does not hide loading itself; CallbackHelper receives this callback
                // together with the code and message.
                CallbackHelper.notifyError(this, code, errorMsg);
            }
        });

    }

    /**
     * Sends the old and new password to AuthApi.updatePassword; on success the session is marked as
     * having a password.
     */
    public void changePassword(String oldPassword, String newPassword) {

        mvpView.get().showLoading("");

        accountApi.updatePassword(oldPassword, newPassword, new Callback<PasswordDto>() {
            @Override
            public void onSuccess(PasswordDto rsp) {
                mvpView.get().hideLoading();

                // The flag is set before the toast and onPasswordChanged, so the session is
                // already updated when the view reacts.
                StoreAccess.getUserSession().setPasswordSet(true);

                ToastUtil.showCenter(R.string.modify_pwd_success);
                mvpView.get().onPasswordChanged();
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


    /**
     * Sends the mobile, captcha and new password to AuthApi.changePassword; unlike the old-password
     * path, this leaves the session's password-set flag unchanged.
     */
    public void resetPassword(String mobile, String captcha, String newPassword) {
        mvpView.get().showLoading("");

        accountApi.changePassword(mobile, captcha, newPassword, new Callback<PasswordDto>() {
            @Override
            public void onSuccess(PasswordDto rsp) {
                mvpView.get().hideLoading();
                // Uses the reset-specific success string, where changePassword shows
                // modify_pwd_success.
                ToastUtil.showCenter(R.string.reset_password_success);
                mvpView.get().onPasswordChanged();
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
