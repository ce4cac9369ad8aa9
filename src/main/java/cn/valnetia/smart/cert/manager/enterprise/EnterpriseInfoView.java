/*
 * Display contract for showing a single enterprise's detail data bean.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;

public interface EnterpriseInfoView extends IMvpView {

    void showEnterpriseInfo(EnterpriseInfoDto.DataBean infoBean);

}
