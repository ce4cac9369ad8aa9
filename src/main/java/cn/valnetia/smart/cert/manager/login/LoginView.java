/*
 * Receives document URLs, the code countdown trigger and login success from LoginPresenter.
 */
package cn.valnetia.smart.cert.manager.login;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface LoginView extends IMvpView {

    void showPrivacyPolicy(String msg);

    void startCountdown();

    void showUserAgreement(String msg);

    void onLoginSuccess();
}
