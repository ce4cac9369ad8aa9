/*
 * Callbacks for a sent unregister captcha and for the final unregistration result.
 */
package cn.valnetia.smart.cert.manager.account2;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface UnregisterView extends IMvpView {

    void onUnregistered();

    void showUnregisterResult(Boolean success, String message);

}
