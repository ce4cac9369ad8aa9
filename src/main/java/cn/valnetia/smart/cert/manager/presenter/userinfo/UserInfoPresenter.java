/*
 * Fetches the current user's profile and copies its fields into a UserInfo that the view displays.
 * On failure it shows an error tip and calls the lifecycle manager's finishActivity. The success
 * and failure paths both run inside the request callback, so the view must stay attached until it
 * returns.
 */
package cn.valnetia.smart.cert.manager.presenter.userinfo;

import android.app.Activity;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.ature.ActivityLifecycleManager;
import cn.valnetia.smart.cert.manager.bean.UserInfo;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(Activity activity) {
        super(activity);
    }

    public void getUserInfo(){
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(UserDto.class);
        ApiRequest<UserDto> apiRequest = new ApiRequest<>(0, "https://api.example/api/profile", new UserDto());
        builder.setRequest(apiRequest);

        builder.execute(new HttpClient.DataCallback<UserDto>() {
            @Override
            public void onSuccess(UserDto data) {
                // Fields are copied one by one. The DTO's idcard and mobile fields become idCard
                // and phone in UserInfo.
                UserInfo userInfo = new UserInfo();
                userInfo.setId(data.getId());
                userInfo.setName(data.getName());
                userInfo.setIdCard(data.getIdcard());
                userInfo.setPhone(data.getMobile());
                userInfo.setVerifyStatus(data.isVerifyStatus());
                mvpView.showUserInfo(userInfo);
            }

            @Override
            public boolean onFailure(String traceId, NetworkError error, UserDto data) {
                mvpView.showTip(-1, 2131755651);
                ActivityLifecycleManager.getInstance().finishActivity();
                return false;
            }
        });
    }
}
