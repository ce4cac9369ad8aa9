/*
 * Shows a certificate from the SignManager SDK. On request it sends the certificate's encoded form
 * to the server through CertModel.revokeCert, then deletes it locally through CertificateManager.
 * loadCertificate stores the first result in a field and chains a second query with the opposite
 * flag, so the loader stays up across both queries. uploadCertificate reads that field, so it must
 * run only after loadCertificate has found a certificate.
 */
package cn.valnetia.smart.cert.manager.presenter.issue;

import android.util.Base64;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.model.CertModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.security.cert.CertificateEncodingException;
import java.util.List;

public class CertificatePresenter extends BasePresenter<CertificateView> {
    private final String tag = CertificatePresenter.class.getSimpleName();

    /**
     * Set only by a successful loadCertificate; uploadCertificate and its callback both depend on
     * it being set.
     */
    private Certificate certificate;

    private final CertModel certRepository = new CertModel();

    private void queryCertificate(String certId) {
        SignManager.getInstance().queryCertificate(certId, false, new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> certificates) {
                // The loader is hidden in both branches because loadCertificate leaves it showing
                // for this second query; an empty result is only logged, never shown to the user.
                if (certificates != null && certificates.size() > 0) {
                    LogUtil.tag(tag).d(R.string.successful_to_obtain_certificate);
                    mvpView.get().hideLoading();

                    mvpView.get().showQueriedCertificate(certificates.get(0));
                } else {
                    mvpView.get().hideLoading();
                    LogUtil.tag(tag).d(R.string.failed_to_query_certificate);
                }
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }
        });
    }

    private void verifyCertificate(String certId) {
        // The SDK call returns its result directly; a getRet() of 0 counts as success, and any
        // other value shows the SDK's message as a toast.
        BaseResult baseResult = CertificateManager.getInstance().deleteCertificate(certId);
        if (baseResult.getRet() == 0) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(R.string.verify_success);
            // Posts false on this key before the view's onVerifySuccess; subscribers must use the
            // same key spelling.
            LiveDataBus.get().with("VERITY_POSTPONE_EVENT").postValue(false);
            mvpView.get().onVerifySuccess();
        } else {
            mvpView.get().hideLoading();
            LogUtil.tag(tag).e(baseResult.getMessage());
            ToastUtil.showCenter(baseResult.getMessage());
        }
    }

    public void loadCertificate(String certId) {
        mvpView.get().showLoading("");
        // The first query passes true. On success the view shows the certificate at once, and the
        // loader stays on until queryCertificate, which passes false, finishes.
        SignManager.getInstance().queryCertificate(certId, true, new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> certificates) {
                if (certificates != null && certificates.size() > 0) {
                    LogUtil.tag(tag).d(R.string.successful_certificate);
                    certificate = certificates.get(0);
                    mvpView.get().showCertificate(certificate);

                    queryCertificate(certId);
                } else {
                    mvpView.get().hideLoading();
                    LogUtil.tag(tag).d(R.string.failed_to_obtain_certificate);
                }
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }
        });
    }

    public void uploadCertificate() {
        try {
            mvpView.get().showLoading("");

            // The certificate's DER encoding is Base64-encoded with Base64.DEFAULT, which wraps
            // lines, before it is sent to revokeCert.
            byte[] cer = certificate.getX509Certificate().getCertificate().getEncoded();
            String baseStr = Base64.encodeToString(cer, Base64.DEFAULT);
            certRepository.revokeCert(baseStr, new Callback<CommonDto>() {
                @Override
                public void onSuccess(CommonDto dto) {
                    // The local deletion runs only after the server call succeeds, and it reads
                    // the certificate field again at that point.
                    verifyCertificate(certificate.getId());
                }

                @Override
                public void onError(String errMsg) {
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(errMsg);
                }

                @Override
                public void onErrorCode(Integer code, String errMsg) {
                    CallbackHelper.notifyError(this, code, errMsg);
                }
            });
        } catch (CertificateEncodingException e) {
            // An encoding failure hides the loader that was shown at the top of the try block and
            // toasts the exception message.
            mvpView.get().hideLoading();
            e.printStackTrace();
            ToastUtil.showCenter(e.getMessage());
        }
    }
}
