/*
 * Loads one enterprise for the detail screen. getEnterpriseInfo requests it by id and passes this
 * presenter to EnterpriseDetailCallback, and showEnterpriseInfo forwards the parsed DTO to the
 * view.
 */
package cn.valnetia.smart.cert.manager.presenter.enterprse;

import android.app.Activity;

import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public class EnterriseDetailPresenter extends BasePresenter<EnterpriseDetailView> {


    public EnterriseDetailPresenter(Activity mContext) {
        super(mContext);
    }

    public void showEnterpriseInfo(EnterpriseInfoDto data) {
        mvpView.showEnterpriseInfo(data);
    }

    /**
     * The id is placed in the path with String.format, so a null id requests the segment "null".
     */
    public void getEnterpriseInfo(String userCompanyId) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterpriseInfoDto.class);
        request.setRequest(new ApiRequest(0, String.format("https://api.example/api/company/%s", userCompanyId), new EnterpriseInfoDto()));
        request.execute(new EnterpriseDetailCallback(this));
    }

}
