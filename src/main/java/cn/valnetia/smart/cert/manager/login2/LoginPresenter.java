/*
 * Decides whether a stored session is still usable. A null token is reported missing straight
 * away. Otherwise the profile is fetched; success tags crash reports with the account and customer
 * id, and failure clears the token. The view is reached through the base presenter's mvpView
 * reference.
 */
package cn.valnetia.smart.cert.manager.login2;

import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.model.HomeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final HomeModel api = new HomeModel();

    @Override
    public void attachView(LoginView view) {
        // Adds nothing beyond the base presenter's attach.
        super.attachView(view);
    }

    public void checkLogin() {
        // Only a null token skips the network call; any other value is checked against the server.
        if (StoreAccess.getUserSession().getToken() == null) {
            mvpView.get().onUserMissing();
            return;
        }
        api.getProfile(new Callback<UserDto>() {
            @Override
            public void onSuccess(UserDto data) {
                CrashHandler.getInstance().addParms("account", StoreAccess.getUserSession().getAccount());
                CrashHandler.getInstance().addParms("oid", StoreAccess.getCustomConfig().getCustomerId());
                mvpView.get().onUserLoaded();
            }

            @Override
            public void onError(String message) {
                // Overwrites the stored token so the failed session is not reused.
                StoreAccess.getUserSession().setToken("");
                mvpView.get().onUserMissing();
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
