/*
 * Callbacks the detail presenter uses to show one authentication record and to report a finished
 * submission.
 */
package cn.valnetia.smart.cert.manager.auth;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.network.dto.CertAuthInfoDto;

public interface CertAuthDetailView extends IMvpView {

    void showCertAuthDetail(CertAuthInfoDto.DataBean certAuthInfo);

    void onCertAuthSubmitted();
}
