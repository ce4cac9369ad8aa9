/*
 * Display contract for enterprise screens: a company id, an uploaded file's local path and object
 * key, and a detail object that may be one of several bean types.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface EnterpriseView extends IMvpView {

    void showEnterpriseId(String companyId);

    void showUploadResult(String localPath, String objectKey);

    void showEnterpriseDetail(Object enterpriseDetail);

}
