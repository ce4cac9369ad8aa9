/*
 * Backs the enterprise list. getEnterpriseList fetches the list and passes this presenter to
 * EnterpriseListCallback, and showEnterpriseList forwards the list payload to the view. The three
 * navigation methods start CreateEnterprise2Activity, CreateEnterprise3Activity or
 * EnterriseDetailActivity from mContext for a chosen enterprise.
 */
package cn.valnetia.smart.cert.manager.presenter.enterprse;

import android.app.Activity;
import android.content.Intent;

import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseListDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.view.enterprse.CreateEnterprise2Activity;
import cn.valnetia.smart.cert.manager.view.enterprse.CreateEnterprise3Activity;
import cn.valnetia.smart.cert.manager.view.enterprse.EnterriseDetailActivity;

public class MyEnterprisePresenter extends BasePresenter<EnterpriseListView> {

    public MyEnterprisePresenter(Activity context) {
        super(context);
    }

    /**
     * Only the inner data list is passed on, so a DTO with null data gives the view null.
     */
    public void showEnterpriseList(EnterpriseListDto data) {
        mvpView.showEnterpriseList(data.getData());
    }

    public void getEnterpriseList() {
        HttpClient.RequestBuilder  request = HttpClient.getInstance().newRequest(EnterpriseListDto.class);
        request.setRequest(new ApiRequest(0, "https://api.example/api/company/list", new EnterpriseListDto()));
        request.execute(new EnterpriseListCallback(this));
    }

    /**
     * Each navigation method puts the id under the extra key "enterpriseId". The target activities
     * must read that same key.
     */
    public void jumeStep3(String enterpriseId) {
        Intent intent = new Intent(mContext, CreateEnterprise3Activity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        mContext.startActivity(intent);
    }

    public void jumpStep2(String enterpriseId) {
        Intent intent = new Intent(mContext, CreateEnterprise2Activity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        mContext.startActivity(intent);
    }

    /**
     * The id given here is the one the detail screen passes to
     * EnterriseDetailPresenter.getEnterpriseInfo.
     */
    public void showDetail(String enterpriseId) {
        Intent intent = new Intent(mContext, EnterriseDetailActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        mContext.startActivity(intent);
    }


}
