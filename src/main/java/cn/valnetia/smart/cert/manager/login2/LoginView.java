/*
 * Outcomes the login presenter reports after checking the stored session.
 */
package cn.valnetia.smart.cert.manager.login2;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface LoginView extends IMvpView {
    void onUserLoaded();

    void onUserMissing();
}
