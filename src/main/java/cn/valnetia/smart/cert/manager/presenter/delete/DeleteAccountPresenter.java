/*
 * Drives the account-deletion screen. sendSms asks the server for a verification code and passes
 * this presenter to SendSmsCallback. onSmsSent shows a tip and starts the view's countdown.
 * deleteAccount sends the entered code; on success it wipes the local session, removes matching
 * local certificates and reports to the view. Every outcome reaches the screen through mvpView, so
 * a view is expected to be attached when the callbacks run.
 */
package cn.valnetia.smart.cert.manager.presenter.delete;

import android.app.Activity;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.core.McmAccountManager;
import cn.valnetia.mcm.sdk.listener.AccountListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.SmsDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;

import java.util.List;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountView> {

    public DeleteAccountPresenter(Activity context) {
        super(context);
    }

    /**
     * The code is sent as the "captcha" parameter. The server answer alone decides success;
     * nothing local is checked first.
     */
    public void deleteAccount(String code) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(CommonDto.class);
        request.setRequest(new ApiRequest(3, "https://api.example/api/user/revoke/info", new CommonDto()));
        request.addParam("captcha", code);
        request.execute(new HttpClient.DataCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                // The user and app preference stores are cleared and reset, then the session is
                // marked logged out with auto-login off. deleteCertificates runs after this and
                // reads the app-name suffix from the app preferences after that reset.
                UserSession.getUserPrefs().clear();
                UserSession.getUserPrefs().reset();
                UserSession.getAppPrefs().reset();
                UserSession.getAppPrefs().clear();
                UserSession.getSessionStore().setLoggedIn(false);
                UserSession.getSessionStore().setAutoLogin(false);

                deleteCertificates();

                // onDeleteResult reports true with the server message whatever happens to the
                // certificates, whose failures are only logged.
                mvpView.onDeleteResult(true, data.getMessage());
            }

            @Override
            public boolean onError(String errorMsg, NetworkError mException, CommonDto data) {
                // A response body means the server rejected the request, so the view gets false
                // with errorMsg and true is returned. With no body, false is returned and the view
                // hears nothing.
                if (data != null) {
                    mvpView.onDeleteResult(false, errorMsg);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The parameters come from SmsDto.parms with a null first argument and the
     * "captcha_unregister" purpose.
     */
    public void sendSms() {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(SmsDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/v2-1/aggregation/send-captcha", new SmsDto()));
        request.setParams(SmsDto.parms(null, "captcha_unregister"));
        request.execute(new SendSmsCallback(this));
    }

    /**
     * The DTO is not read. A type-1 tip with the send-success string is shown before the countdown
     * starts.
     */
    public void onSmsSent(SmsDto data) {
        mvpView.showTip(1, mContext.getString(R.string.send_success));
        mvpView.startCountDown();
    }

    @Override
    public void attachView(DeleteAccountView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * 删除本地证书
     */
    private void deleteCertificates() {

        // Lists the accounts and deletes the certificate of each name ending in the app suffix. A
        // null or empty list does nothing, and listing failures are ignored. Each name has its own
        // try block, so an exception on one still lets the rest be processed. A false result from
        // deleteCertificate is logged with the app name.
        McmAccountManager.getInstance().getAccountList(new AccountListener() {
            @Override
            public void onSuccess(List<String> result) {
                if (result != null && result.size() > 0) {
                    for (String appName : result) {
                        try {
                            if (appName.endsWith(UserSession.getAppPrefs().getAppNameSuffix())) {
                                if (!CertificateManager.getInstance().deleteCertificate(appName)) {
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
            public void onFailure(String errorMessage) {

            }
        });

    }

}
