/*
 * Loads the profile from the server and copies id, name, id card, mobile number and verification
 * status into a UserInfo for the view. On failure it shows a toast and finishes the current
 * activity.
 */
package cn.valnetia.smart.cert.manager.userinfo;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.bean.UserInfo;
import cn.valnetia.smart.cert.manager.model.HomeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    private final HomeModel api = new HomeModel();

    public void loadUserInfo() {
        mvpView.get().showLoading("");

        api.refreshProfile(new Callback<UserDto>() {
            @Override
            public void onSuccess(UserDto data) {
                mvpView.get().hideLoading();

                UserInfo info = new UserInfo();
                info.setId(data.getId());
                info.setName(data.getName());
                info.setIdCard(data.getIdcard());
                info.setPhone(data.getMobile());
                info.setVerifyStatus(data.isVerifyStatus());
                mvpView.get().showUserInfo(info);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(2131755870);
                // The screen is closed because it has no data to show without a profile.
                ActivityLifecycleManager.getInstance().finishActivity();
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
