/*
 * Receives the authentication list from the manage presenter, and receives an empty list when
 * loading fails.
 */
package cn.valnetia.smart.cert.manager.auth;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;

import java.util.List;

public interface CertAuthManageView extends IMvpView {

    void showCertAuthList(List<CertAuthManageInfo> list);

}
