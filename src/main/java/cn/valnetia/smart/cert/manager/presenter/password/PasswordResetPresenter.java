/*
 * Drives the password screens through the shared HttpClient. sendSms, resetPassword and
 * updatePassword each build a request with a loading text and form parameters. Each request goes
 * to a callback object that holds this presenter, and success comes back through onSmsSent,
 * onPasswordReset or onPasswordUpdated. Both password paths finish the same way: the password is
 * marked as changed in UserSession, then a tip shows and the view's onPasswordSaved runs.
 */
package cn.valnetia.smart.cert.manager.presenter.password;

import android.app.Activity;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.PasswordDto;
import cn.valnetia.smart.cert.manager.network.dto.SmsDto;
import cn.valnetia.smart.cert.manager.network.dto.UpdatePasswordDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;

public class PasswordResetPresenter extends BasePresenter<PasswordResetView> {
    public PasswordResetPresenter(Activity context) {
        super(context);
    }

    //发送验证码callback
    public void onSmsSent(SmsDto smsDto) {
        // The tip text is the message the server returned in the SMS response, and the view's
        // countdown starts right after it.
        mvpView.showTip(1, smsDto.getMessage());
        mvpView.startSmsCountdown();
    }

    //重置密码
    public void resetPassword(String phone, String newPassword, String code) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(PasswordDto.class);
        builder.setLoadingText(R.string.loading_submit);
        ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/auth/change-password",
                new PasswordDto());
        builder.setRequest(apiRequest);
        // PasswordDto.parms takes phone, code, then newPassword, which is not the order of this
        // method's own parameters, so match them by name when editing either side.
        builder.addParams(PasswordDto.parms(phone, code, newPassword));
        builder.execute(new ResetPasswordCallback(this));
    }

    //发送短信验证码
    public void sendSms(String phone) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(SmsDto.class);
        builder.setLoadingText(R.string.loading_getting_sms);
        ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/auth/send-modify",
                new SmsDto());
        builder.setRequest(apiRequest);
        builder.addParam("phone", phone);
        builder.execute(new SendSmsCallback(this));
    }

    //修改登录密码
    public void updatePassword(String oldPassword, String newPassword) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(UpdatePasswordDto.class);
        builder.setLoadingText(R.string.loading_submit);
        ApiRequest apiRequest = new ApiRequest(2, "https://cert.example/api/profile/update-password",
                new UpdatePasswordDto());
        builder.setRequest(apiRequest);
        // UpdatePasswordDto.parms receives the old password first and the new one second, matching
        // this method's signature.
        builder.addParams(UpdatePasswordDto.parms(oldPassword, newPassword));
        builder.execute(new UpdatePasswordCallback(this));
    }

    /**
     * 修改登录密码
     */
    public void onPasswordUpdated(UpdatePasswordDto passwordDto) {
        //更新密码修改状态
        UserSession.edit().setPasswordChanged(true);
        // The changed-password flag is set before the view is told, so anything onPasswordSaved
        // reads already sees the new state.
        mvpView.showTip(1, R.string.modify_success);
        mvpView.onPasswordSaved();
    }

    /**
     * 重置登录密码
     */
    public void onPasswordReset(PasswordDto passwordDto) {
        //更新密码修改状态
        UserSession.edit().setPasswordChanged(true);
        // This is the same as onPasswordUpdated, but with the retrieve-password success text in
        // place of the modify text.
        mvpView.showTip(1, R.string.retrieve_password_success);
        mvpView.onPasswordSaved();
    }
}
