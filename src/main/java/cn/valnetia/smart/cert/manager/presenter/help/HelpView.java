/*
 * Receives the file URL the help presenter finds for each notice type.
 */
package cn.valnetia.smart.cert.manager.presenter.help;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface HelpView extends IMvpView {

    void showPrivacyPolicy(String url);

    void showUserPro(String url);
}
