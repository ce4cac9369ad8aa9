/*
 * View contract for the enterprise certificate screen, receiving the loaded certificate's id.
 */
package cn.valnetia.smart.cert.manager.enterprise2;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface EnterpriseCertView extends IMvpView {

    void showCertificateId(String certificateId);
}
