/*
 * Clears the stored session, its cache and the auto-login preference, then tells the view.
 */
package cn.valnetia.smart.cert.manager.reset;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

public class ResetPresenter extends BasePresenter<ResetView> {

    /**
     * Name, id and login flag are reset before clear() and clearCache() run; auto-login is turned
     * off so the next start does not sign in with stale data.
     */
    public void clearLocalData() {
        StoreAccess.getUserSession().setUserName(null);
        StoreAccess.getUserSession().setUserId(null);
        StoreAccess.getUserSession().setLoggedIn(false);
        StoreAccess.getUserSession().clearCache();
        StoreAccess.getUserSession().clear();
        StoreAccess.getAppPrefs().setAutoLogin(false);
        mvpView.get().onDataCleared();
    }
}
