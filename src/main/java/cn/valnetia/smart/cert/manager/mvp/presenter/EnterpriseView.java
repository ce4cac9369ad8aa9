/*
 * View contract for EnterprisePresenter: list and detail display, plus the success and error
 * outcomes of an invoice submission, each with a message.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;

import java.util.List;

public interface EnterpriseView extends IMvpView {

    // 企业列表
    void showEnterpriseList(List<EnterpriseInfo> enterpriseList);

    // 查看企业详情
    void showEnterprise(EnterpriseInfoDto.DataBean dataBean);

    // 提交结果
    void showSubmitSuccess(String message);

    void showSubmitError(String message);
}
