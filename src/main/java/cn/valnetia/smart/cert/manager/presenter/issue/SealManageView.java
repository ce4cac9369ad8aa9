package cn.valnetia.smart.cert.manager.presenter.issue;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.List;

/**
 * showSealList and appendSealList both carry the default seal id with the list. prepareVerify
 * hands over a verification token with the cert type and the step to take once it passes.
 */
public interface SealManageView extends IMvpView {
    void showSealList(List<SealListDto.SealDto> list, String defaultId);

    void showSealSelected(String imageId, boolean isSelected);

    void showSealError(int code, String msg);

    void showMessage(String msg);

    void showCertificateList(List<CertificateInfo> certList);

    void appendSealList(List<SealListDto.SealDto> list, String defaultId);

    void prepareVerify(String verifyFlowId, int type, int action);

    void openOrderPay(String orderFlowId, boolean isPerson);
}
