/*
 * Display contract for showing a list of enterprise entries.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;

import java.util.List;

public interface EnterpriseListView extends IMvpView {

    void showEnterpriseList(List<EnterpriseInfo> data);

}
