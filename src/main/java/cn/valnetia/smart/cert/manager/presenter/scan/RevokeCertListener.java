/*
 * Handles the certificate list fetched for a revoke. The first certificate is sent base64-encoded
 * to the server's revoke endpoint and is also revoked locally through BusinessManager by its id.
 * On local success a tip shows, CertificateActivity opens and the current view finishes. The
 * isClear flag picks between posting a postpone event and wiping the stored certificate from
 * UserSession, CloudCertStore and CertCache2.
 */
package cn.valnetia.smart.cert.manager.presenter.scan;

import android.content.Intent;
import android.util.Base64;

import cert.kit.store.CloudCertStore;

import cn.valnetia.lib.ature.event.LiveDataBus;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.mcm.sdk.business.BusinessManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.cache.CertCache2;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.view.CertificateActivity;

import java.security.cert.CertificateEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销证书回调
 */
class RevokeCertListener implements DataListener {

    /**
     * When true, a successful revoke wipes the stored certificate data and clears CertCache2. When
     * false, a false value is posted on VERITY_POSTPONE_EVENT instead.
     */
    final boolean isClear;

    final ScanPresenter presenter;

    RevokeCertListener(ScanPresenter presenter, boolean isClear) {
        this.presenter = presenter;
        this.isClear = isClear;
    }

    /**
     * 获取证书
     *
     * @param certificateList 证书列表
     */
    @Override
    public void onData(List<Certificate> certificateList) {
        // A null or empty list does nothing at all; no tip is shown and no request is made.
        if (certificateList != null && certificateList.size() > 0) {
            JSONObject parms = new JSONObject();
            try {
                // Only the first certificate is used: its encoded X.509 bytes are base64-encoded
                // with DEFAULT flags, which inserts line breaks.
                parms.put("certBase64", Base64.encodeToString(certificateList.get(0).getX509Certificate().getCertificate().getEncoded(), Base64.DEFAULT));
            } catch (CertificateEncodingException | JSONException e) {
                e.printStackTrace();
                presenter.mvpView.showTip(-1, e.getMessage());
            }
            HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(CommonDto.class);
            ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/cert/revoke",
                    new CommonDto());
            builder.setRequest(apiRequest);
            builder.setJsonBody(parms);
            // The server's response is ignored, and the local revocation below does not depend on
            // it.
            builder.execute(commonDto -> {
            });
            // The same first certificate is revoked locally by its id, and a ret of zero counts as
            // success.
            BaseResult baseResult = BusinessManager.getInstance().revokeCertificate(certificateList.get(0).getId());
            if (baseResult.getRet() == 0) {
                presenter.mvpView.showTip(1, "注销成功");
                if (!isClear) {
                    LiveDataBus.get().with("VERITY_POSTPONE_EVENT").postValue(false);
                } else {
                    //清空证书缓存信息
                    UserSession.edit().setCertificate((Certificate) null);
                    CloudCertStore.getInstance().setSignCertificate(null);
                    CloudCertStore.getInstance().setEncryptCertificate(null);
                    CloudCertStore.getInstance().setCertificateId(null);
                    CloudCertStore.getInstance().setSerialNumber(null);
                    CloudCertStore.getInstance().setCertificateInfo(null);
                }
                // Both success branches end by opening CertificateActivity and finishing the
                // current view.
                presenter.mContext.startActivity(new Intent(presenter.mContext, CertificateActivity.class));
                presenter.mvpView.finish();
            } else {
                LogUtil.tag(presenter.TAG).e(baseResult.getMessage());
                presenter.mvpView.showTip(-1, baseResult.getMessage());
            }
            // The cache is cleared whenever isClear is set, whether or not the revoke succeeded.
            if (isClear) {
                CertCache2.getInstance().clearCache();
            }
        }
    }

    @Override
    public void onError(String message) {
        // Errors from the certificate fetch are shown as a tip and nothing else happens.
        presenter.mvpView.showTip(-1, message);
    }
}
