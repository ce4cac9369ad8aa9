package cn.valnetia.smart.cert.manager.presenter.setting;

import android.app.Activity;

import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {
    public SettingPresenter(Activity activity) {
        super(activity);
    }


    /**
     * All local session state is cleared before onLogoutSuccess runs, so the view is notified only
     * once user and app prefs are reset.
     */
    public void logout() {
        //清除本地保存的用户名
        UserSession.getUserPrefs().setUserName(null);
        //设置未登录出
        UserSession.getUserPrefs().setLoggedIn(false);
        //清除token
        UserSession.getUserPrefs().clearToken();
        //清空本地缓存的用户信息
        UserSession.getUserPrefs().clearUserInfo();
        UserSession.getAppPrefs().setLoginFlag(Boolean.FALSE);
        mvpView.onLogoutSuccess();
    }
}
