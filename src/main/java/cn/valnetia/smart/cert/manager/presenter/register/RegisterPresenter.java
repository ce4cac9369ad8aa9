/*
 * Backs the registration screen. getNoticeList fetches the privacy policy or user agreement and
 * hands the first item's file URL to the view. sendSms requests a registration captcha for a phone
 * number. register submits the account, and RegisterCallback later calls onSmsSent or
 * onRegisterSuccess. On success the username goes to the crash handler and UserSession together
 * with the returned user data, before the view is told.
 */
package cn.valnetia.smart.cert.manager.presenter.register;

import android.app.Activity;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.base.crash.CrashHandler;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.NoticeListDto;
import cn.valnetia.smart.cert.manager.network.dto.RegisterDto;
import cn.valnetia.smart.cert.manager.network.dto.SmsDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(Activity context) {
        super(context);
    }

    /**
     * The type string is sent as a query parameter and also picks the view method on success. For
     * example, "privacy_policy" with one returned item calls showPrivacyPolicy. Any other type, a
     * null response or an empty data list ends in the request_failure tip instead.
     */
    public void getNoticeList(String type) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(NoticeListDto.class);
        ApiRequest apiRequest = new ApiRequest(0, "https://cert.example/api/notice",
                new NoticeListDto());
        builder.setRequest(apiRequest);
        builder.addQueryParam("type", type);
        builder.execute(new HttpClient.DataCallback<NoticeListDto>() {
            @Override
            public void onSuccess(NoticeListDto noticeListDto) {
                if (noticeListDto != null) {
                    if (noticeListDto.getData().size() > 0) {
                        if ("privacy_policy".equals(type)) {
                            // Only the first item in the list is used, and it is cast to HelpInfo
                            // to read its file URL.
                            mvpView.showPrivacyPolicy(((HelpInfo) noticeListDto.getData().get(0)).getFileUrl());
                        } else if ("user_pro".equals(type)) {
                            mvpView.showUserAgreement(((HelpInfo) noticeListDto.getData().get(0)).getFileUrl());
                        } else {
                            mvpView.showTip(-1, R.string.request_failure);
                        }
                    } else {
                        mvpView.showTip(-1, R.string.request_failure);
                    }
                } else {
                    mvpView.showTip(-1, R.string.request_failure);
                }
            }

            @Override
            public boolean onFailure(String errorCode, NetworkError networkError, NoticeListDto bean) {
                // A network or server failure shows the same generic request_failure tip as an
                // empty or unknown result.
                mvpView.showTip(-1, R.string.request_failure);
                return true;
            }
        });
    }

    //注册
    public void register(String username, String password, String smsCode) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(RegisterDto.class);
        builder.setLoadingText(R.string.loading_submit_register);
        ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/auth/register",
                new RegisterDto());
        builder.setRequest(apiRequest);
        // RegisterDto.parms takes username, smsCode, then password, which differs from this
        // method's parameter order, so match by name.
        builder.addParams(RegisterDto.parms(username, smsCode, password));
        // The username is passed into the callback so that onRegisterSuccess stores the account
        // name as typed, alongside the user data from the response.
        builder.execute(new RegisterCallback(this, username));
    }

    //发送短信验证码
    public void sendSms(String phone) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(SmsDto.class);
        builder.setLoadingText(R.string.loading_getting_sms);
        ApiRequest apiRequest = new ApiRequest(1,
                "https://cert.example/api/v2-1/aggregation/send-captcha", new SmsDto());
        builder.setRequest(apiRequest);
        // The captcha request carries the scene value captcha_register together with the phone
        // number.
        builder.addParams(SmsDto.parms(phone, "captcha_register"));
        builder.execute(new RegisterSmsCallback(this));
    }

    //发送短信验证码callback
    public void onSmsSent(SmsDto smsDto) {
        mvpView.showTip(1, smsDto.getMessage());
        // The countdown starts only after the tip with the server's message has been shown.
        mvpView.startCountdown();
    }

    //注册成功callback
    public void onRegisterSuccess(String username, RegisterDto registerDto) {
        // The username goes to the crash handler under the key account. The user data from the
        // response and the account name are then saved in UserSession before the view's
        // onRegistered runs.
        CrashHandler.getInstance().addParms("account", username);
        UserSession.edit().saveUser(registerDto.getData());
        UserSession.edit().setAccount(username);
        mvpView.showTip(1, R.string.register_succeed);
        mvpView.onRegistered();
    }
}
