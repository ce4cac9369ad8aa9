/*
 * Told when the signature upload has succeeded.
 */
package cn.valnetia.smart.cert.manager.signature;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface SignatureView extends IMvpView {
    void onSignatureSaved();
}
