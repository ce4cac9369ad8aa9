/*
 * Shows or hides the certificate expiry prompt that MainPresenter decides.
 */
package cn.valnetia.smart.cert.manager.main;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface ExpiryView extends IMvpView {

    void showExpiry(boolean isShow);
}
