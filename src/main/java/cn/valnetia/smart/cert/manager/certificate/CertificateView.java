/*
 * Display contract for certificate screens, covering a certificate list, a certificate field map,
 * a single certificate's detail, clearing the list and an empty state.
 */
package cn.valnetia.smart.cert.manager.certificate;

import app.pki.QrResult;
import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;

import java.util.List;
import java.util.Map;

public interface CertificateView extends IMvpView {

    void showCertificateList(List<CertificateInfo> certificateList);

    void clearCertificates();

    void showCertificateInfo(Map<String, Object> certMap);

    void showCertificateDetail(QrResult certificate, int addTime, boolean showPinProgress);

    void showEmptyState();
}
