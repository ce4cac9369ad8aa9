/*
 * View contract for EnterpriseListPresenter; it receives the enterprise list, which is empty after
 * a plain error.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;

import java.util.List;

public interface EnterpriseListView extends IMvpView {

    // 企业列表
    void showEnterpriseList(List<EnterpriseInfo> enterpriseList);

}
