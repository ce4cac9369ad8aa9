/*
 * Keeps process-wide certificate state for the crypto SDK: the KMS address (held in appId), the
 * current cloud certificate id, a customer id, the cached Base64 public key, and a map of parsed
 * sign and encryption certificate pairs keyed by id. Callers set the address and cloud certificate
 * first. loadCertificates then queries the container for certId and caches its public key, which
 * fetchChallengeCode posts to the KMS together with the id. signData signs in the background and
 * reports every outcome, including cancellation and failure, to one listener as a ResultInfo.
 */
package app.crypto.sdk;

import app.kms.net.Tracer;
import app.kms.net.request.PostRequest.RequestBuilder;
import app.kms.net.request.ResponseListener;
import app.kms.net.request.Result;

import android.util.ArrayMap;
import android.util.Base64;

import cn.valnetia.cloud.response.ChallengeCodeResponse;
import cn.valnetia.easypki.util.CertificateConverter;
import com.google.gson.Gson;
import cn.valnetia.mcm.sdk.business.CertPkiClient;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.data.response.DataProcessResult;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

public class CertDataSource {

    /**
     * Created eagerly, so every getInstance caller shares the same fields below.
     */
    private static final CertDataSource INSTANCE = new CertDataSource();

    public static CertDataSource getInstance() {
        return INSTANCE;
    }

    /**
     * Holds the KMS address passed to setKmsAddr, and KmsUrls reads it only once, when that class
     * is first loaded.
     */
    private String appId;
    private String certId;
    private String customerId;
    /**
     * Set only when loadCertificates receives data; fetchChallengeCode refuses to run while it is
     * null or empty, and clearCloudCert empties it again.
     */
    private String publicKeyBase64;
    /**
     * Keyed by certId; registering the same id again replaces the earlier record.
     */
    private Map<String, CertificateRecord> records = new ArrayMap<>();

    /**
     * Builds the failure shape every error path shares: success false, the given message (possibly
     * null) and no result.
     */
    private ResultInfo failResult(String message) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(message);
        resultInfo.setSuccess(false);
        return resultInfo;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }

    /**
     * Stores nothing unless all three arguments are non-empty and both certificates parse; a
     * rejected pair leaves any earlier record under that id in place.
     */
    public void register(String certId, String p1CertPem, String p7CertPem) {
        if (certId == null || certId.isEmpty()) {
            return;
        }
        if (p1CertPem == null || p1CertPem.isEmpty()) {
            return;
        }
        if (p7CertPem == null || p7CertPem.isEmpty()) {
            return;
        }

        CertificateRecord record = new CertificateRecord();
        record.onPemReceived(certId);
        record.setSignCertPem(p1CertPem);
        record.setEncCertPem(p7CertPem);

        // The sign certificate is parsed first; if it fails, the encryption certificate is never
        // parsed.
        X509Certificate sign = parseCertificate(p1CertPem);
        if (sign == null) {
            return;
        }
        record.setSignCertificate(new Certificate(new CertPkiClient(sign, null)));

        X509Certificate enc = parseCertificate(p7CertPem);
        if (enc == null) {
            return;
        }
        record.setEncCertificate(new Certificate(new CertPkiClient(enc, null)));

        records.put(certId, record);
    }

    /**
     * Text starting with the PEM certificate header goes to fromPEM, and anything else is treated
     * as bare Base64. Any converter exception is printed and yields null, which register takes as
     * a rejection.
     */
    private X509Certificate parseCertificate(String p1CertPem) {
        X509Certificate sign = null;
        try {
            if (p1CertPem.startsWith("-----BEGIN CERTIFICATE-----")) {
                sign = CertificateConverter.fromPEM(p1CertPem);
            } else {
                sign = CertificateConverter.fromBase64(p1CertPem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public String getAppId() {
        return appId;
    }

    /** The customer's KMS address, the base of the KMS URLs (see KmsUrls). */
    public void setKmsAddr(String kmsAddr) {
        // Stores the address as appId, so hasAppId reports whether an address is set; this must
        // happen before KmsUrls is first used.
        setAppId(kmsAddr);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /** The customer's cloud certificate: its id becomes the current certId and its pair is registered. */
    public void setCloudCert(String cloudCertId, String signatureCert, String encryptionCert) {
        // certId is set first, so it changes even when register rejects the pair.
        setCertId(cloudCertId);
        register(cloudCertId, signatureCert, encryptionCert);
    }

    /** Forgets the cloud certificate of the previous customer. */
    public void clearCloudCert() {
        // Clearing the public key as well makes fetchChallengeCode fail until loadCertificates
        // runs for the new certificate.
        certId = null;
        publicKeyBase64 = null;
        clearRecords();
    }

    /**
     * Runs on ThreadPoolManager's pool using the current certId; doInBackground's returned
     * ResultInfo goes to the listener through onSuccess, and cancellation or a thrown error is
     * turned into a failure ResultInfo.
     */
    public void signData(final String base64Content, final String pin, final DataProcessListener<ResultInfo> dataProcessListener) {
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<ResultInfo>() {
            @Override
            public ResultInfo doInBackground() throws Throwable {
                // Any nonzero ret from the container lookup ends the task with the lookup's
                // message.
                ObjectResult objectResult = CertificateManager.getInstance().getContainerCertificate(certId, true);
                if (objectResult.getRet() != 0) {
                    return failResult(objectResult.getMessage());
                }
                final Certificate certificate = (Certificate) objectResult.getObject();
                // A certificate whose private key cannot be reached is deleted from the manager
                // before failing, so later calls do not find it again.
                if (!certificate.isPrivateKeyAccessible()) {
                    LogUtils.w("mcm_sdk", "当前证书私钥丢失，将被自动清理，请重新申请证书");
                    CertificateManager.getInstance().deleteCertificate(certificate.getId());
                    return failResult("当前证书私钥丢失，将被自动清理，请重新申请证书");
                }
                LogUtils.v("mcm_sdk", "当前准备延期的证书序列号：" + certificate.getSerialNumber());
                DataProcessResult signResult = CertificateManager.getInstance().signString(certificate, base64Content, pin);
                // Codes -1, 2, 3 and 4 each log their own error label, then fail with the sign
                // result's message.
                switch (signResult.getRet()) {
                    case -1:
                        LogUtils.e("mcm_sdk", "签名失败:" + signResult.getMessage());
                        return failResult(signResult.getMessage());
                    case 2:
                        LogUtils.e("mcm_sdk", "协签服务异常，签名失败:" + signResult.getMessage());
                        return failResult(signResult.getMessage());
                    case 3:
                        LogUtils.e("mcm_sdk", "证书口令锁定，签名失败:" + signResult.getMessage());
                        return failResult(signResult.getMessage());
                    case 4:
                        LogUtils.e("mcm_sdk", "证书口令错误，签名失败:" + signResult.getMessage());
                        return failResult(signResult.getMessage());
                    // Only ret 0 succeeds and carries the signature result; any other unlisted
                    // code also fails with the sign result's message.
                    default:
                        ResultInfo resultInfo = new ResultInfo();
                        if (signResult.getRet() == 0) {
                            resultInfo.setSuccess(true);
                            resultInfo.setResult(signResult.getResult());
                        } else {
                            return failResult(signResult.getMessage());
                        }
                        return resultInfo;
                }
            }

            @Override
            public void onSuccess(ResultInfo result) {
                dataProcessListener.onResult(result);
            }

            @Override
            public void onCancel() {
                // A cancelled task still answers the listener, as a failure with fixed text.
                dataProcessListener.onResult(failResult("operation canceled"));
            }

            @Override
            public void onFail(Throwable exception) {
                // The listener gets the exception's message, which may be null, before the error
                // is logged.
                dataProcessListener.onResult(failResult(exception.getMessage()));
                LogUtils.e("mcm_sdk", "p1签名失败：" + exception.getMessage(), exception);
            }
        });
    }

    /**
     * Null or empty ids return null without looking up the map.
     */
    public CertificateRecord getRecord(String certId) {
        if (certId == null || certId.isEmpty()) {
            return null;
        }
        return records.get(certId);
    }

    public void clearRecords() {
        records.clear();
    }

    /**
     * The two guards answer the listener at once, without a request, when the id or the cached
     * public key is missing.
     */
    public void fetchChallengeCode(String certId, String accessObjective, final DataProcessListener<ResultInfo> listener) {
        if (certId == null || certId.isEmpty()) {
            listener.onResult(failResult("certId为空"));
            return;
        }
        if (publicKeyBase64 == null || publicKeyBase64.isEmpty()) {
            listener.onResult(failResult("publicKey为空"));
            return;
        }

        // The URL comes from KmsUrls, so it is built from whatever address was set when that class
        // first loaded.
        RequestBuilder builder = Tracer.post(KmsUrls.CHALLENGE_CODE_URL);
        builder.param("certId", certId);
        builder.param("publicKey", publicKeyBase64);
        builder.param("accessObjective", accessObjective);

        builder.tag("GET_CHALLENG_CODE")
                .execute(new ResponseListener<String>() {
                    @Override
                    public void onResult(Result<String, String> result) {
                        // A successful reply is parsed with Gson; code 0 puts the challenge code
                        // into the result, and the reply's message is copied in either case.
                        if (result.isSuccess()) {
                            try {
                                ChallengeCodeResponse response = new Gson().fromJson(result.body(), ChallengeCodeResponse.class);
                                ResultInfo resultInfo = new ResultInfo();
                                if (response.getCode() == 0) {
                                    resultInfo.setResult(response.getData().getChallengeCode());
                                    resultInfo.setSuccess(true);
                                } else {
                                    resultInfo.setSuccess(false);
                                }
                                resultInfo.setMessage(response.getMessage());
                                listener.onResult(resultInfo);
                            } catch (Exception exception) {
                                // If parsing fails, the listener gets the transport message rather
                                // than anything from the body.
                                listener.onResult(failResult(result.message()));
                            }
                        } else {
                            listener.onResult(failResult(result.message()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The base listener's handling runs first, then the caller gets the
                        // exception message as a failure.
                        super.onError(e);
                        listener.onResult(failResult(e.getMessage()));
                    }
                });
    }

    /**
     * Takes the first certificate of the returned list and caches its encoded public key as
     * single-line Base64 (NO_WRAP), so it fits one form parameter. The whole list is then
     * forwarded to the caller.
     */
    public void loadCertificates(final DataListener listener) {
        SignManager.getInstance().queryContainer(certId, new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> data) {
                Certificate certificate = data.get(0);
                byte[] encoded = certificate.getX509Certificate().getCertificate().getPublicKey().getEncoded();
                publicKeyBase64 = Base64.encodeToString(encoded, Base64.NO_WRAP);
                listener.onData(data);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }
    /** Waits for the certificate of container certId (the cloud certificate) to load. */
    public void fetchCertificates(final DataListener listener) {
        loadCertificates(listener);
    }

    /** The valid certificates of the store (its error: the SDK not ready). */
    public void queryCertificates(final DataListener listener) {
        // Passes straight through to SignManager and, unlike loadCertificates, leaves the cached
        // public key untouched.
        SignManager.getInstance().listCertificates(listener);
    }

    /** Keeps a cloud certificate's id with its sign and encryption certificates. */
    public void cacheCertificateIds(String certId, String signCertPem, String encCertPem) {
        // Unlike setCloudCert, this registers the pair without changing the current certId.
        register(certId, signCertPem, encCertPem);
    }

    /**
     * This method and findCertificate are plain aliases of getRecord, and clearCache is an alias
     * of clearRecords.
     */
    public CertificateRecord getCertificate(String certId) {
        return getRecord(certId);
    }

    public CertificateRecord findCertificate(String certId) {
        return getRecord(certId);
    }

    public void clearCache() {
        clearRecords();
    }
}
