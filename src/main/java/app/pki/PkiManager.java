/*
 * Runs one certificate operation at a time for a scanned request. pkiOperate guards a shared
 * running flag and wraps the caller's listener so the flag is cleared when a result or cancel
 * comes back. It then routes by the request action to a helper that queries the certificate
 * container and asks SignManager to verify, sign or encrypt. buildResultJson turns a finished
 * ResultInfo into the JSON body for that action, and reportResult posts it to the request URL and
 * maps the server reply to an OperationListener call. encryptResult encrypts a result string with
 * an SM2 public key on a background thread.
 */
package app.pki;

import app.core.net.StringBody;
import app.core.net.Tracer;
import app.core.net.client.Response;
import app.core.net.client.ResponseCallback;
import app.pki.model.PkiRequest;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import cn.valnetia.easypki.crypto.CipherException;
import cn.valnetia.easypki.crypto.SM2AsymmetricCipher;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.data.response.DataProcessResult;
import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 数字签名功能
 */
public class PkiManager {

    /**
     * Receives the outcome of reportResult: a success flag and a message for display.
     */
    public interface OperationListener {
        void onComplete(boolean success, String msg);
    }

    /**
     * True while a pkiOperate call is in progress. It is set inside the synchronized block and
     * cleared when the wrapped callback reports, or when pkiOperate rejects a null request or
     * empty uuid.
     */
    private boolean running = false;

    /**
     * Holder idiom: the JVM initialises the nested class, and with it the single PkiManager, on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        private static PkiManager instance = new PkiManager();

    }

    public static PkiManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 数字证书操作
     *
     * @param containerId      证书容器ID
     * @param pin              证书口令
     * @param pkiRequest       请求参数
     * @param pkiResultHandler 返回结果
     */
    public void pkiOperate(String containerId, String pin, PkiRequest pkiRequest, DataProcessListener<ResultInfo> pkiResultHandler) {
        // The check and the set of running happen together under the lock, so two concurrent calls
        // cannot both start; a second call is cancelled and logged while the first runs. Starting
        // also cancels any request tagged netCallback, the tag postCallback uses.
        synchronized (this) {
            if (!running) {
                running = true;
                Tracer.cancel("netCallback");
            } else {
                pkiResultHandler.onCancel();
                LogUtils.e("sample_mcm_sdk", "pkiOperate，当前有任务还在进行中，不允许有新的任务进入");
                return;
            }
        }

        // A null request or empty uuid must reset running before returning, or every later call
        // would be rejected as busy.
        if (pkiRequest == null) {
            running = false;
            pkiResultHandler.onCancel();
            return;
        }
        String uuid = pkiRequest.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            running = false;
            pkiResultHandler.onCancel();
            return;
        }

        // Wraps the caller's handler so running is cleared before any result or cancel is passed
        // on; each helper and the default branch below receive this wrapper, never the raw
        // handler.
        DataProcessListener<ResultInfo> realForegroundCallback = new DataProcessListener<ResultInfo>() {
            @Override
            public void onResult(ResultInfo pkiResult) {

                running = false;
                // Rewrites one specific SDK message, 无法找到key, to 数字信封解包失败 before delivery; other
                // messages pass unchanged.
                if (pkiResult.getMessage() != null) {
                    switch (pkiResult.getMessage()) {
                        case "无法找到key":
                            pkiResult.setMessage("数字信封解包失败");
                            break;
                    }
                }
                pkiResultHandler.onResult(pkiResult);
            }

            @Override
            public void onCancel() {
                running = false;
                pkiResultHandler.onCancel();
            }
        };

        // Codes 0 to 4 and 7 pick a helper; any other code gets an unsupported error result
        // through the wrapper, which also clears running.
        int action = pkiRequest.getAction();
        switch (action) {
            case 0:
                signWithCert(containerId, pin, pkiRequest, uuid, realForegroundCallback);
                break;
            case 1:
                signByAlgorithm(containerId, pin, pkiRequest, uuid, realForegroundCallback);
                break;
            case 2:
                // Mode 1 makes the flag passed on to signWithFlag true; any other mode passes
                // false.
                signWithMode(containerId, pin, pkiRequest, uuid, realForegroundCallback, pkiRequest.getMode() == 1);
                break;
            case 3:
                signWithFirstCert(containerId, pin, pkiRequest, uuid, realForegroundCallback);
                break;
            case 4:
                fetchAndOperate(containerId, pin, pkiRequest, uuid, realForegroundCallback);
                break;
            case 7:
                signAndAttachCallback(containerId, pin, pkiRequest, uuid, realForegroundCallback);
                break;
            default:
                realForegroundCallback.onResult(errorResult(Messages.getInstance().getUnsupportedMessage()));
                break;
        }

    }

    /**
     * Uses CertDataListener, which forwards the PIN as its content and uuid as its identifier to
     * SignManager.encrypt.
     */
    private void fetchAndOperate(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback) {
        SignManager.getInstance().queryContainer(containerId, new CertDataListener(this, pkiRequest, pin, uuid, realForegroundCallback));
    }

    /**
     * CertFetchListener verifies, then re-queries the certificate to attach its encryption
     * certificate to the result.
     */
    private void signWithFirstCert(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback) {
        SignManager.getInstance().queryContainer(containerId, new CertFetchListener(this, uuid, pin, realForegroundCallback));
    }

    /**
     * Like signWithCert, but copies the request's callback data onto the result before it reaches
     * the wrapper, so buildResultJson can read openid and sealInfos for action 7.
     */
    private void signAndAttachCallback(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback) {
        SignManager.getInstance().queryContainer(containerId, new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> data) {
                Certificate certificate = data.get(0);
                pkiRequest.getCallbackData();
                SignManager.getInstance().verify(certificate, uuid, pin, new DataProcessListener<ResultInfo>() {
                    @Override
                    public void onResult(ResultInfo pkiResult) {
                        pkiResult.setCallbackData(pkiRequest.getCallbackData());
                        realForegroundCallback.onResult(pkiResult);
                    }

                    @Override
                    public void onCancel() {
                        realForegroundCallback.onCancel();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                realForegroundCallback.onResult(PkiManager.this.errorResult(Messages.getInstance().getCertNotFoundMessage()));
            }
        });
    }

    /**
     * Verifies with the first certificate in the container, the uuid and the PIN, and hands the
     * SDK result straight to the wrapper; an error from the container query becomes a
     * certificate-not-found result.
     */
    private void signWithCert(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback) {
        SignManager.getInstance().queryContainer(containerId, new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> data) {
                Certificate certificate = data.get(0);
                SignManager.getInstance().verify(certificate, uuid, pin, realForegroundCallback);
            }

            @Override
            public void onError(String msg) {
                realForegroundCallback.onResult(PkiManager.this.errorResult(Messages.getInstance().getCertNotFoundMessage()));
            }
        });
    }

    /**
     * The algorithm picks the call: 1 verifies uuid as given, 2 and 3 Base64-decode uuid first and
     * verify the decoded text, 4 calls signData on the raw uuid, and anything else returns the
     * invalid-QR message.
     */
    private void signByAlgorithm(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback) {
        SignManager.getInstance().queryContainer(containerId, new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> data) {
                Certificate certificate = data.get(0);
                switch (pkiRequest.getAlgorithm()) {
                    case 1:
                        SignManager.getInstance().verify(certificate, uuid, pin, realForegroundCallback);
                        break;
                    case 2:
                    case 3:
                        // new String uses the platform default charset; for example, uuid aGVsbG8=
                        // becomes the text hello before verify.
                        byte[] b64original = Base64.decode(uuid, Base64.DEFAULT);
                        String original = new String(b64original);
                        SignManager.getInstance().verify(certificate, original, pin, realForegroundCallback);
                        break;
                    case 4:
                        SignManager.getInstance().signData(certificate, uuid, pin, realForegroundCallback);
                        break;

                    default:
                        realForegroundCallback.onResult(errorResult(Messages.getInstance().getInvalidQrMessage()));
                        break;

                }
            }

            @Override
            public void onError(String msg) {
                realForegroundCallback.onResult(PkiManager.this.errorResult(Messages.getInstance().getCertNotFoundMessage()));
            }
        });
    }

    /**
     * Same algorithm switch as signByAlgorithm, but 1 to 3 call signWithFlag with the mode-derived
     * signWithCert flag, and 4 calls signBytes, which does not take the flag.
     */
    private void signWithMode(String containerId, String pin, PkiRequest pkiRequest, String uuid, DataProcessListener<ResultInfo> realForegroundCallback, boolean signWithCert) {
        SignManager.getInstance().queryContainer(containerId, new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> data) {
                Certificate certificate = data.get(0);
                switch (pkiRequest.getAlgorithm()) {
                    case 1:
                        SignManager.getInstance().signWithFlag(certificate, uuid, pin, signWithCert, realForegroundCallback);
                        break;
                    case 2:
                    case 3:
                        byte[] b64original = Base64.decode(uuid, Base64.DEFAULT);
                        String original = new String(b64original);
                        SignManager.getInstance().signWithFlag(certificate, original, pin, signWithCert, realForegroundCallback);
                        break;
                    case 4:
                        SignManager.getInstance().signBytes(certificate, uuid, pin, realForegroundCallback);
                        break;

                    default:
                        realForegroundCallback.onResult(errorResult(Messages.getInstance().getInvalidQrMessage()));
                        break;

                }
            }

            @Override
            public void onError(String msg) {
                realForegroundCallback.onResult(PkiManager.this.errorResult(Messages.getInstance().getCertNotFoundMessage()));
            }
        });
    }

    /**
     * Builds a failed ResultInfo carrying only a message; the listeners use it for not-found,
     * invalid and unsupported cases.
     */
    final ResultInfo errorResult(@NonNull String msg) {
        ResultInfo errorResult = new ResultInfo();
        errorResult.setMessage(msg);
        errorResult.setSuccess(false);
        return errorResult;
    }



    /**
     * 构建返回结果
     */
    public JsonObject buildResultJson(PkiRequest pkiRequest, ResultInfo resultInfo) {

        JsonObject resultJson = new JsonObject();

        // Returns null, not an empty object, when the request is missing or no identifier can be
        // found; reportResult treats null as a parameter error.
        if (pkiRequest == null) {
            return null;
        }
        //优先使用challengeCode，其次使用url中的uuid，最后使用请求中的uuid
        String temUuid;
        // Identifier order is challenge code, then the uuid value in the URL, then the request
        // uuid; a null URL returns null here even when the request has a uuid. For example, a URL
        // ending in ?uuid=ab12&x=1 splits on uuid= into two parts, and splitting the second part
        // on & gives ab12.
        if (pkiRequest.getChallengeCode() != null) {
            temUuid = pkiRequest.getChallengeCode();
        } else {
            if (pkiRequest.getUrl() == null) {
                return null;
            }

            String[] urlSlice = pkiRequest.getUrl().split("uuid=");
            if (urlSlice.length > 1) {
                temUuid = urlSlice[1].split("&")[0];
            } else {
                if (pkiRequest.getUuid() == null) {
                    return null;
                }
                temUuid = pkiRequest.getUuid();
            }
        }

        // Key names differ by action: 0, 1 and 7 use certificate; 3 and 4 use signCert plus
        // encCert; 4 puts the result under data rather than signature; 5 and 6 put it under token.
        // Any other action leaves the object empty.
        switch (pkiRequest.getAction()) {
            case 0:
                resultJson.addProperty("certificate", resultInfo.getSignCert());
                // Action 0 sends the same identifier as both challengeCode and uuid.
                resultJson.addProperty("challengeCode", temUuid);
                resultJson.addProperty("signature", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 1:
                resultJson.addProperty("certificate", resultInfo.getSignCert());
                resultJson.addProperty("signature", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 2:
                resultJson.addProperty("signature", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 3:
                resultJson.addProperty("signCert", resultInfo.getSignCert());
                resultJson.addProperty("encCert", resultInfo.getEncCert());
                resultJson.addProperty("signature", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 4:
                resultJson.addProperty("signCert", resultInfo.getSignCert());
                resultJson.addProperty("encCert", resultInfo.getEncCert());
                resultJson.addProperty("data", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 5:
            case 6:
                resultJson.addProperty("token", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                break;
            case 7:
                resultJson.addProperty("certificate", resultInfo.getSignCert());
                resultJson.addProperty("signature", resultInfo.getResult());
                resultJson.addProperty("uuid", temUuid);
                // Action 7 needs callback data on the result, as signAndAttachCallback sets it; a
                // null value for either key is serialised by Gson as JSON null.
                resultJson.add("openid", new Gson().toJsonTree(resultInfo.getCallbackData().get("openid")));
                resultJson.add("sealInfos", new Gson().toJsonTree(resultInfo.getCallbackData().get("sealInfos")));
                break;

        }
        return resultJson;
    }

    /**
     * 自定义回调参数
     */
    public void reportResult(PkiRequest pkiRequest, ResultInfo resultInfo, OperationListener operationListener) {

        // Builds the body first; a null body stops here with 参数异常 and no network call.
        JsonObject resultJson = buildResultJson(pkiRequest, resultInfo);

        if (resultJson == null) {
            operationListener.onComplete(false, "参数异常");
            return;
        }
        postCallback(pkiRequest, operationListener, resultJson);
    }

    private void postCallback(PkiRequest pkiRequest, OperationListener operationListener, JsonObject resultJson) {
        // Posts the JSON string to the request URL with 15-second connect and read timeouts; the
        // netCallback tag lets pkiOperate cancel it when a new operation starts.
        Tracer.request(pkiRequest.getUrl())
                .tag("netCallback")
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .body(new StringBody(resultJson.toString()))
                .perform(new ResponseCallback<String>() {

                    @Override
                    public void onResponse(Response<String, String> stringStringResult) {
                        // A transport success still needs a JSON body with a non-null code. Code 0
                        // means success, with the server message or 操作成功, and any other code fails
                        // with the server message appended. A missing code or an unparsable body
                        // fails as a format error.
                        if (stringStringResult.isSuccessful()) {
                            try {
                                JsonObject resultResponseJson = new Gson().fromJson(stringStringResult.getSuccess(), JsonObject.class);
                                if (resultResponseJson.get("code") != null && !resultResponseJson.get("code").isJsonNull()) {
                                    String msg = null;
                                    if (resultResponseJson.get("message") != null && !resultResponseJson.get("message").isJsonNull()) {
                                        // A message that cannot be read as a string throws, and
                                        // the catch below turns that into a format error.
                                        msg = resultResponseJson.get("message").getAsString();
                                    }
                                    if (resultResponseJson.get("code").getAsInt() == 0) {
                                        operationListener.onComplete(true, msg == null ? "操作成功" : msg);
                                    } else {
                                        operationListener.onComplete(false, "业务回调失败:" + msg);
                                    }
                                } else {
                                    operationListener.onComplete(false, "业务回调失败:回调格式异常");
                                }

                            } catch (Exception e) {
                                operationListener.onComplete(false, "业务回调失败:回调格式异常");
                            }
                        } else {
                            // HTTP-level failure: the failure value is appended to the message.
                            operationListener.onComplete(false, "业务回调失败:" + stringStringResult.getFailure());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        // Exceptions from the request arrive here with their message appended.
                        operationListener.onComplete(false, "业务回调失败:" + e.getMessage());
                    }
                });
    }



    /**
     * 用SM2公钥加密结果
     */
    public void encryptResult(String publicKeyB64, ResultInfo param, DataProcessListener<ResultInfo> foregroundListener) {
        // The cipher work runs in doInBackground on the ThreadPoolManager; onSuccess and onFail
        // pass the outcome to foregroundListener.
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<ResultInfo>() {
            @Override
            public ResultInfo doInBackground() throws Throwable {
                PkiResult pkiResult = new PkiResult();
                try {
                    SM2AsymmetricCipher sm2AsymmetricCipher = new SM2AsymmetricCipher();
                    byte[] b64PublicKey = Base64.decode(publicKeyB64, Base64.DEFAULT);
                    // The key is built from the Base64-decoded bytes of publicKeyB64.
                    sm2AsymmetricCipher.init(1, new SM2BCPublicKey(b64PublicKey));
                    //加密
                    sm2AsymmetricCipher.update(param.getResult().getBytes());
                    byte[] ciphertextByte = sm2AsymmetricCipher.doFinal();
                    pkiResult.setSuccess(true);
                    pkiResult.setMessage("success");
                    pkiResult.setCiphertextByte(ciphertextByte);
                } catch (CipherException e) {
                    pkiResult.setSuccess(false);
                    pkiResult.setMessage(e.getMessage());
                }

                // The outcome is reshaped through DataProcessResult: ret 0 carries the Base64
                // ciphertext without line breaks, and ret -1 carries the cipher error message.
                DataProcessResult dataProcessResult;
                if (pkiResult.isSuccess()) {
                    String b64EncryptResult = Base64.encodeToString(pkiResult.getCiphertextByte(), Base64.NO_WRAP);
                    dataProcessResult = new DataProcessResult(0, "", b64EncryptResult);
                } else {
                    dataProcessResult = new DataProcessResult(-1, pkiResult.getMessage(), "");
                }
                // The same param object is updated and returned. On success its result is replaced
                // by the ciphertext; on failure its earlier result stays while success becomes
                // false.
                if (dataProcessResult.getRet() == 0) {
                    param.setSuccess(true);
                    param.setResult(dataProcessResult.getResult());
                } else {
                    param.setSuccess(false);
                    param.setMessage(dataProcessResult.getMessage());
                }
                return param;
            }

            @Override
            public void onSuccess(ResultInfo result) {
                foregroundListener.onResult(result);
            }

            @Override
            public void onFail(Throwable t) {
                // A Throwable reported by the pool becomes a generic 加密失败 error result.
                foregroundListener.onResult(errorResult("加密失败"));
            }

            @Override
            public void onCancel() {

            }
        });

    }



}
