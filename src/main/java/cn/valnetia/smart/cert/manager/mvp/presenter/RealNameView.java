/*
 * View contract for RealNamePresenter: resubmission success, verification token, liveness start
 * and upload result.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface RealNameView extends IMvpView {

    // 重新提交成功
    void showSubmitSuccess();

    void showVerifyToken(String token);

    void startLiveness(String flowId);

    void showUploadResult(String path, String objectKey);

}
