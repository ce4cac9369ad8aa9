package cn.valnetia.smart.cert.manager.presenter.issue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.CertIssueResult;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.CertModel;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.model.SealModel;
import cn.valnetia.smart.cert.manager.network.dto.CertIssueDto;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.OnlineCertIssueDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderStateDto;
import cn.valnetia.smart.cert.manager.network.dto.RealNameTokenDto;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;
import cn.valnetia.smart.cert.manager.network.dto.SpideridInfoDto;

import app.crypto.sdk.CertDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Presenter of the certificate screen. The list joins the server's certificates of the current
 * customer with the ones installed in this device's container (by serial number). Applying runs
 * in two ways: a verification flow (startApply: token, liveness, verification status) or a
 * certificate order (requestSealVerify: order state, liveness, payment); both end with the
 * agreement, a PIN, a key pair and PKCS#10 made in the local store, and the issued certificate
 * installed in that store. Renewal signs a request with the existing key under its PIN.
 */
public class CertManagePresenter extends BasePresenter<SealManageView> {

    private final String tag = CertManagePresenter.class.getSimpleName();

    private final CertModel certModel = new CertModel();
    private final SealModel sealModel = new SealModel();
    private final OrderModel orderModel = new OrderModel();
    private final EnterpriseModel enterpriseModel = new EnterpriseModel();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The flow being applied for (a verification flow or an order flow) and the token of its
     * liveness verification.
     */
    private String flowId;
    private String verifyToken;
    /**
     * The verified name, used as the subject of the certificate request.
     */
    private String realName;

    /**
     * Answer of a state check: true when the asked-for step may go on.
     */
    public interface StateCallback {
        void onResult(boolean result);
    }

    public void bindActivity(Activity activity) {
        mAppContext = activity.getApplicationContext();
    }

    private static String customerId() {
        return StoreAccess.getCustomConfig().getCustomerId();
    }

    private static String containerId() {
        return StoreAccess.getCustomConfig().getContainerId();
    }

    /**
     * Queries the certificate installed in this customer's container, then the server's list with
     * its serial number, and shows what both give.
     */
    public void loadCertificates() {
        SignManager.getInstance().queryContainer(containerId(), new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> data) {
                listCertificates(data != null ? data : Collections.emptyList());
            }

            @Override
            public void onError(String message) {
                // No installed certificate: the server's list still shows what waits to be applied
                // for or received.
                listCertificates(Collections.emptyList());
            }
        });
    }

    private void listCertificates(List<Certificate> local) {
        StringBuilder serials = new StringBuilder();
        for (Certificate certificate : local) {
            if (certificate.getSerialNumber() == null) {
                continue;
            }
            if (serials.length() > 0) {
                serials.append(",");
            }
            serials.append(certificate.getSerialNumber());
        }
        certModel.listCerts(serials.toString(), customerId(), new ViewCallback<List<CertListDto.CertLayout>>() {
            @Override
            public void onSuccess(List<CertListDto.CertLayout> data) {
                List<CertificateInfo> certificates = new ArrayList<>();
                for (CertListDto.CertLayout item : data) {
                    CertificateInfo info = toCertificateInfo(item, local);
                    if (info != null) {
                        certificates.add(info);
                    }
                }
                mvpView.get().hideLoading();
                mvpView.get().showCertificateList(certificates);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                mvpView.get().showCertificateList(new ArrayList<>());
                ToastUtil.showCenter(message);
            }
        });
    }

    /**
     * A person certificate is listed when it is installed here (its serial matches a local one) or
     * waits to be received; a company certificate is a cloud certificate, set as CertDataSource's
     * cloud certificate so its detail and its row can read it. Other entries are left out.
     */
    private CertificateInfo toCertificateInfo(CertListDto.CertLayout item, List<Certificate> local) {
        boolean isAuth = "AUTH_CERT".equals(item.getCertPageType());
        boolean hasSeal = item.getSealInfo() != null && item.getSealInfo().isHasImage();
        if ("person_cert".equals(item.getCertType())) {
            int applyMode = item.isAssociationOnl() ? CertificateInfo.ONLINE : CertificateInfo.LOCAL;
            if (item.isWaitReceiveCert()) {
                return new CertificateInfo(CertificateInfo.PERSON_CERT, applyMode, item.getWaitReceiveId());
            }
            for (Certificate certificate : local) {
                if (item.getSerialNumber() != null && item.getSerialNumber().equalsIgnoreCase(certificate.getSerialNumber())) {
                    return new CertificateInfo(CertificateInfo.PERSON_CERT, applyMode, certificate, null, hasSeal,
                            item.getStatus(), item.getSerialNumber(), isAuth, certificate.getId());
                }
            }
            return null;
        }
        if (item.getCertType() == null || "company_cert".equals(item.getCertType())) {
            CertListDto.CloudCert cloudCert = item.getCloudCert();
            if (cloudCert != null && cloudCert.getSignatureCert() != null) {
                CertDataSource.getInstance().setCloudCert(cloudCert.getCloudCertId(), cloudCert.getSignatureCert(),
                        cloudCert.getEncryptionCert());
                return new CertificateInfo(CertificateInfo.ENT_CERT, CertificateInfo.CLOUD, cloudCert.getSignCert(),
                        cloudCert.getEncCert(), hasSeal, item.getStatus(), cloudCert.getSerialNumber(), isAuth,
                        cloudCert.getCloudCertId());
            }
            if (!TextUtils.isEmpty(item.getWaitReceiveId())) {
                return new CertificateInfo(CertificateInfo.ENT_CERT, CertificateInfo.CLOUD, item.getWaitReceiveId());
            }
        }
        return null;
    }

    /**
     * A certificate may be applied for while none is installed: in this customer's container, or
     * with cloud true, in the cloud certificate's container.
     */
    public void checkIssueState(boolean cloud, StateCallback callback) {
        mvpView.get().showLoading("");
        DataListener<Certificate> listener = new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> data) {
                callback.onResult(data == null || data.isEmpty());
            }

            @Override
            public void onError(String message) {
                callback.onResult(true);
            }
        };
        if (cloud) {
            CertDataSource.getInstance().loadCertificates(listener);
        } else {
            SignManager.getInstance().queryContainer(containerId(), listener);
        }
    }

    /**
     * True when the user has a verified enterprise, for which a company certificate can be ordered.
     */
    public void checkEnterpriseState(StateCallback callback) {
        mvpView.get().showLoading("");
        enterpriseModel.getEnterpriseList("SUCCESS", new ViewCallback<List<EnterpriseInfo>>() {
            @Override
            public void onSuccess(List<EnterpriseInfo> enterprises) {
                mvpView.get().hideLoading();
                callback.onResult(enterprises != null && !enterprises.isEmpty());
            }
        });
    }

    /**
     * Opens a verification flow; the screen runs its liveness check and then calls
     * applyCertificate. type is the cert type the PIN step issues with: 0 receives a cloud
     * certificate, 1 applies, 3 receives an online certificate.
     */
    public void startApply(int type) {
        mvpView.get().showLoading("");
        certModel.getRealNameToken(customerId(), new ViewCallback<RealNameTokenDto>() {
            @Override
            public void onSuccess(RealNameTokenDto dto) {
                flowId = dto.getFlowId();
                verifyToken = dto.getToken();
                mvpView.get().prepareVerify(dto.getToken(), type, -1);
            }
        });
    }

    /**
     * After the liveness check of startApply: once the server confirms the verification, the
     * agreement is shown and then the PIN step. waitReceiveId is handed on by the PIN step.
     */
    public void applyCertificate(int certType, String waitReceiveId) {
        confirmVerification(() -> {
            mvpView.get().hideLoading();
            mvpView.get().showSealError(certType, flowId);
        });
    }

    /**
     * Starts (or resumes) a certificate order: person or company.
     */
    public void requestSealVerify(boolean isPerson) {
        mvpView.get().showLoading("");
        initOrder(isPerson, false);
    }

    /**
     * After the liveness check of an order: once the server confirms it, the order goes on.
     */
    public void applySeal(boolean isPerson) {
        confirmVerification(() -> initOrder(isPerson, true));
    }

    private void confirmVerification(Runnable next) {
        mvpView.get().showLoading("");
        certModel.getVerificationStatus(flowId, verifyToken, customerId(), new ViewCallback<SpideridInfoDto.DataBean>() {
            @Override
            public void onSuccess(SpideridInfoDto.DataBean data) {
                realName = data.getRealName();
                next.run();
            }
        });
    }

    /**
     * The order's state decides the next step. A new person order (PERSON_VALID) needs the
     * applicant's liveness check and then its price and payment; a company order its materials
     * first. WAIT_PAY goes to the payment; a paid or free person order (WAIT_ISSUE, PAY_SUCCESS) to
     * the agreement and the PIN, while a company one waits in the list to be received. verified
     * marks a call made after a passed check.
     */
    private void initOrder(boolean isPerson, boolean verified) {
        orderModel.initOrder(isPerson, customerId(), new ViewCallback<OrderStateDto.DataBean>() {
            @Override
            public void onSuccess(OrderStateDto.DataBean data) {
                flowId = data.getFlowId();
                String state = data.getState();
                if ("PERSON_VALID".equals(state) && isPerson && !verified) {
                    certModel.startWiteyeVerification(flowId, customerId(), true, new ViewCallback<RealNameTokenDto>() {
                        @Override
                        public void onSuccess(RealNameTokenDto dto) {
                            verifyToken = dto.getToken();
                            if (!TextUtils.isEmpty(dto.getFlowId())) {
                                flowId = dto.getFlowId();
                            }
                            mvpView.get().prepareVerify(dto.getToken(), 1, 4);
                        }
                    });
                    return;
                }
                mvpView.get().hideLoading();
                if (("PERSON_VALID".equals(state) || "REVIEW_FAIL".equals(state)) && !isPerson) {
                    mvpView.get().showMessage(flowId);
                } else if ("WAIT_PAY".equals(state) || "PERSON_VALID".equals(state)) {
                    mvpView.get().openOrderPay(flowId, isPerson);
                } else if (("WAIT_ISSUE".equals(state) || "PAY_SUCCESS".equals(state)) && isPerson) {
                    mvpView.get().showSealError(1, flowId);
                } else if ("WAIT_ISSUE".equals(state) || "PAY_SUCCESS".equals(state)) {
                    loadCertificates();
                } else {
                    ToastUtil.showCenter(R.string.common_fail_and_retry);
                }
            }
        });
    }

    /**
     * The PIN step. Type 0 receives the cloud certificate waiting under waitReceiveId (and applies
     * as type 1 when the user's container is empty). Otherwise a key pair and its PKCS#10 are
     * made in this customer's container under the PIN, the server issues (1; as the enterprise's
     * agent for an enterprise account) or hands over (3, online) the certificate, and it is
     * installed with the same PIN.
     */
    public void issueCertificate(String pin, int certType, String waitReceiveId) {
        mvpView.get().showLoading("");
        if (certType == 0) {
            certModel.receiveCloudCert(customerId(), waitReceiveId, flowId, new ViewCallback<CommonDto>() {
                @Override
                public void onSuccess(CommonDto dto) {
                    ToastUtil.showCenter(R.string.cert_receive_success);
                    // The list and the KMS read the key of the user's container, the one the cloud
                    // certificate's id names: with none there, one is applied for under this PIN.
                    checkIssueState(false, empty -> {
                        if (empty) {
                            issueCertificate(pin, 1, null);
                        } else {
                            mvpView.get().hideLoading();
                            loadCertificates();
                        }
                    });
                }
            });
            return;
        }
        String subject = "CN=" + (TextUtils.isEmpty(realName) ? StoreAccess.getUserSession().getUserName() : realName);
        inBackground(() -> CertificateManager.getInstance().createPkcs10WithOption(subject, null, pin, "SM2",
                CertificateAuthority.SmartCA, containerId(), false), result -> {
            if (result.getRet() != 0) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(result.getMessage());
                return;
            }
            String p10 = encodeRequest(result);
            if (certType == 3) {
                certModel.receiveOnlineCert(flowId, p10, customerId(), true, new ViewCallback<OnlineCertIssueDto.DataBean>() {
                    @Override
                    public void onSuccess(OnlineCertIssueDto.DataBean data) {
                        install(new CertIssueResult(data.getSignatureCert(), emptyToNull(data.getEncryptionCert()),
                                data.getEncryptionPrivateKey()), pin, false);
                    }
                });
            } else if (StoreAccess.getCustomConfig().getAccountType() == 1) {
                certModel.issueVendorCert(flowId, p10, installing(pin, false));
            } else {
                certModel.issueCert(flowId, customerId(), p10, installing(pin, false));
            }
        });
    }

    /**
     * Renews the installed certificate certId: a request signed with its key under the PIN, the
     * renewed certificate installed in its place.
     */
    public void delayCertificate(String certId, String pin) {
        mvpView.get().showLoading("");
        SignManager.getInstance().queryCertificate(certId, true, new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> data) {
                if (data == null || data.isEmpty()) {
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(R.string.failed_to_query_certificate);
                    return;
                }
                Certificate certificate = data.get(0);
                inBackground(() -> CertificateManager.getInstance().createCsrFromCertificate(certificate, pin), result -> {
                    if (result.getRet() != 0) {
                        mvpView.get().hideLoading();
                        ToastUtil.showCenter(result.getMessage());
                        return;
                    }
                    String certBase64;
                    try {
                        certBase64 = Base64.encodeToString(certificate.getX509Certificate().getCertificate().getEncoded(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        mvpView.get().hideLoading();
                        ToastUtil.showCenter(e.getMessage());
                        return;
                    }
                    certModel.postponeCert(encodeRequest(result), certBase64, installing(pin, true));
                });
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }
        });
    }

    /**
     * Installs issued certificates under the PIN (renew: in place of the one with the same key),
     * then reloads the list.
     */
    private void install(CertIssueResult issued, String pin, boolean renew) {
        inBackground(() -> renew ? CertificateManager.getInstance().importCertificateV2(issued, pin)
                : CertificateManager.getInstance().importCertificate(issued, pin), result -> {
            if (result.getRet() != 0) {
                mvpView.get().hideLoading();
                LogUtil.tag(tag).e(result.getMessage());
                ToastUtil.showCenter(result.getMessage());
                return;
            }
            if (renew) {
                StoreAccess.getCustomConfig().setExpiring(false);
                LiveDataBus.get().with("VERITY_POSTPONE_EVENT").postValue(false);
            }
            ToastUtil.showCenter(renew ? R.string.cert_postpone_success : R.string.cert_install_success);
            loadCertificates();
        });
    }

    /**
     * Reads the seals of a certificate: a person's handwritten signature, or the list of a company
     * certificate's seals.
     */
    public void loadSealList(String certSerialNumber, boolean personal) {
        mvpView.get().showLoading("");
        sealModel.getSealList(certSerialNumber, customerId(), new ViewCallback<SealListDto.DataBean>() {
            @Override
            public void onSuccess(SealListDto.DataBean data) {
                mvpView.get().hideLoading();
                SealListDto.Seal seal = findSeal(personal ? data.getPersonSealPage() : data.getCompanySealPage(), certSerialNumber);
                if (seal == null && !personal) {
                    seal = findSeal(data.getUnitidSealPage(), certSerialNumber);
                }
                if (seal == null) {
                    ToastUtil.showCenter(R.string.cert_no_seal);
                } else if (personal) {
                    mvpView.get().showSealSelected(seal.getSeal(), true);
                } else {
                    mvpView.get().showSealList(seal.getSealDto(), certSerialNumber);
                }
            }
        });
    }

    /**
     * Has the seal of sealType made for the certificate, then refreshes the open seal list.
     */
    public void changeSeal(String customerId, String certSerialNumber, String sealType) {
        mvpView.get().showLoading("");
        sealModel.generateSeal(customerId, certSerialNumber, sealType, new ViewCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto dto) {
                sealModel.getSealList(certSerialNumber, customerId, new ViewCallback<SealListDto.DataBean>() {
                    @Override
                    public void onSuccess(SealListDto.DataBean data) {
                        mvpView.get().hideLoading();
                        SealListDto.Seal seal = findSeal(data.getCompanySealPage(), certSerialNumber);
                        if (seal == null) {
                            seal = findSeal(data.getUnitidSealPage(), certSerialNumber);
                        }
                        if (seal != null) {
                            mvpView.get().appendSealList(seal.getSealDto(), certSerialNumber);
                        }
                    }
                });
            }
        });
    }

    private static SealListDto.Seal findSeal(List<SealListDto.Seal> seals, String certSerialNumber) {
        if (seals == null || certSerialNumber == null) {
            return null;
        }
        for (SealListDto.Seal seal : seals) {
            if (certSerialNumber.equalsIgnoreCase(seal.getSerialNumber())) {
                return seal;
            }
        }
        return null;
    }

    private static String encodeRequest(ObjectResult result) {
        try {
            return Base64.encodeToString(((Pkcs10Result) result.getObject()).getP10CertificationRequest().getEncoded(),
                    Base64.NO_WRAP);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Runs a store operation off the main thread and hands its result back on the main thread.
     */
    private void inBackground(Supplier<ObjectResult> work, Consumer<ObjectResult> then) {
        ThreadPool.getInstance().execute(() -> {
            ObjectResult result;
            try {
                result = work.get();
            } catch (RuntimeException e) {
                result = new ObjectResult(-1, e.getMessage(), null);
            }
            ObjectResult done = result;
            mainHandler.post(() -> then.accept(done));
        });
    }

    /**
     * A callback of this screen: a failure hides the loading indicator and shows its message.
     */
    private abstract class ViewCallback<T> implements Callback<T> {
        @Override
        public void onErrorCode(Integer code, String message) {
            CallbackHelper.notifyError(this, code, message);
        }

        @Override
        public void onError(String message) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(message);
        }
    }

    /**
     * Installs the certificates an issue or renewal answered.
     */
    private ViewCallback<CertIssueDto> installing(String pin, boolean renew) {
        return new ViewCallback<CertIssueDto>() {
            @Override
            public void onSuccess(CertIssueDto dto) {
                install(new CertIssueResult(dto.getSignatureCert(), emptyToNull(dto.getEncryptionCert()),
                        dto.getEncryptionPrivateKey()), pin, renew);
            }
        };
    }
}
