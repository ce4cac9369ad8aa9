package cn.valnetia.smart.cert.manager.presenter.issue;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.List;

/**
 * showSealList and appendSealList both carry the default seal id with the list. showSealImage
 * carries pixel width and height.
 */
public interface SealManageView extends IMvpView {
    void showSealImage(String imagePath, int width, int height);

    void showSealList(List<SealListDto.SealDto> list, String defaultId);

    void showSealSelected(String imageId, boolean isSelected);

    void showSealOperationResult(String msg, boolean needUpdate);

    void showSealError(int code, String msg);

    void showMessage(String msg);

    void showCertificateList(List<CertificateInfo> certList);

    void appendSealList(List<SealListDto.SealDto> list, String defaultId);
}
