/*
 * Logs the user out by clearing the stored user name, login flag, token and cached user data,
 * turning off auto-login, and only then telling the attached view that logout succeeded.
 */
package cn.valnetia.smart.cert.manager.presenter.setting;

import android.app.Activity;

import cn.valnetia.lib.base.view.mvp.BaseMvpPresenter;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

public class SettingPresenter extends BaseMvpPresenter<SettingView> {
    public SettingPresenter(Activity activity) {
        super(activity);
    }


    public void logout() {
        //清除本地保存的用户名
        StoreAccess.getUserSession().setUserName(null);
        //设置未登录出
        StoreAccess.getUserSession().setLoggedIn(false);
        //清除token
        StoreAccess.getUserSession().clearToken();
        //清空本地缓存的用户信息
        StoreAccess.getUserSession().clear();
        StoreAccess.getAppPrefs().setAutoLogin(false);
        mvpView.onLogoutSuccess();
    }
}
