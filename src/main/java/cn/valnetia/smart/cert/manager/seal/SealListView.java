/*
 * View that receives the seal list data, or an empty DataBean on failure.
 */
package cn.valnetia.smart.cert.manager.seal;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

public interface SealListView extends IMvpView {
    public void showSeal(SealListDto.DataBean result);
}
