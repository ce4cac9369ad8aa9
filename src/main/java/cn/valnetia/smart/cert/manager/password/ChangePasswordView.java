/*
 * View callbacks fired after a captcha is sent and after a password change or reset succeeds.
 */
package cn.valnetia.smart.cert.manager.password;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface ChangePasswordView extends IMvpView {

    void onCodeSent();

    void onPasswordChanged();
}
