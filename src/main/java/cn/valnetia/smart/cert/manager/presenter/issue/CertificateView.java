/*
 * Callbacks for the certificate screen: the results of the first and second queries, and the
 * completion of verification.
 */
package cn.valnetia.smart.cert.manager.presenter.issue;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.mcm.sdk.data.entity.Certificate;

public interface CertificateView extends IMvpView {

    void showCertificate(Certificate certificate);

    void showQueriedCertificate(Certificate certificate);

    void onVerifySuccess();

}
