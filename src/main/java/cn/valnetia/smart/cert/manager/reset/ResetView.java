/*
 * Notified once local account data has been cleared.
 */
package cn.valnetia.smart.cert.manager.reset;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface ResetView extends IMvpView {
    void onDataCleared();
}
