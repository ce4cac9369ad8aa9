/*
 * View callbacks for registration: policy and agreement URLs, captcha sent, and registration
 * completed.
 */
package cn.valnetia.smart.cert.manager.register;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface RegisterView extends IMvpView {

    void showPrivacyPolicy(String policyUrl);

    void onCodeSent();

    void showUserProtocol(String protocolUrl);

    void onRegistered();
}
