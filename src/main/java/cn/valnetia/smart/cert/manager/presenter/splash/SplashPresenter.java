/*
 * Decides where the splash screen goes next. With no stored token it goes to login. Otherwise it
 * requests the profile and goes to the main screen on success or to login on failure. attachView
 * also installs listeners on the shared HttpClient instance. All of them are empty except token
 * expiry, which blanks the stored token, clears user info and sends the view to login.
 * checkUserLoginStatus relies on mvpView, so the view must be attached first.
 */
package cn.valnetia.smart.cert.manager.presenter.splash;

import android.app.Activity;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.base.crash.CrashHandler;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.http.error.ApiError;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {
    public SplashPresenter(Activity activity){
        super(activity);
    }

    @Override
    public void attachView(SplashView view) {
        super.attachView(view);
        HttpClient.getInstance().setLoadingListener(new HttpClient.LoadingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String traceid) {

            }
        });
        HttpClient.getInstance().setResultListener(new HttpClient.ResultListener() {
            @Override
            public void onRequestFailed(ApiError apiError) {

            }

            @Override
            public void onResponseInvalid(ApiError apiError) {

            }

            @Override
            public void onServiceError(ApiError apiError) {

            }

            @Override
            public void onUnknownError(ApiError apiError) {

            }

            @Override
            public void onTokenExpired(ApiError apiError) {
                UserSession.getUserPrefs().setToken("");
                UserSession.getUserPrefs().clearUserInfo();
                mvpView.toLogin();
            }
        });
    }

    public void checkUserLoginStatus() {
        // Only a null token skips the profile request. An empty token, as written on failure or
        // expiry, still goes through the request.
        if (UserSession.getUserPrefs().getToken() == null) {
            mvpView.toLogin();
        } else {
            HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(UserDto.class);
            ApiRequest<UserDto> apiRequest = new ApiRequest<>(0, "https://api.example/api/profile", new UserDto());
            builder.setRequest(apiRequest);

            builder.execute(new HttpClient.DataCallback<UserDto>() {
                @Override
                public void onSuccess(UserDto data) {
                    // The account and organisation id are added to crash reports only after the
                    // profile call succeeds.
                    CrashHandler.getInstance().addParms("account", UserSession.getUserPrefs().getAccount());
                    CrashHandler.getInstance().addParms("oid", UserSession.getOrgPrefs().getOid());
                    mvpView.toMain();
                }

                @Override
                public boolean onFailure(String traceId, NetworkError error, UserDto data) {
                    // Any failure, whether network or server, blanks the stored token before
                    // routing to login.
                    UserSession.getUserPrefs().setToken("");
                    mvpView.toLogin();
                    return true;
                }
            });
        }
    }
}
