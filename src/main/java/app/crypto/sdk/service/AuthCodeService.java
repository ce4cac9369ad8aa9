/*
 * Obtains an authorization code for an operation on a certificate in three asynchronous steps:
 * fetch a challenge code for the operation, sign it with the pin, then post the challenge code and
 * its signature to the authorization endpoint. runOperation starts the chain through
 * AuthCodeCallback and ChallengeCallback, which end by calling requestAuthCode. All results reach
 * the caller's listener.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.KmsUrls;
import app.crypto.sdk.model.OperationType;
import app.crypto.http.Tracer;
import app.crypto.http.request.ResponseListener;
import app.crypto.http.request.Result;

import cn.valnetia.cloud.response.AuthResponse;
import com.google.gson.Gson;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

public class AuthCodeService {

    public void runOperation(String certId, OperationType operationType, String pin,
            final DataProcessListener<ResultInfo> listener) {
        // operationType.name() sends the enum constant's name as the operation for which the
        // challenge is issued.
        CertDataSource.getInstance().fetchChallengeCode(certId, operationType.name(), new AuthCodeCallback(this, pin,
                listener));
    }

    final void requestAuthCode(String challengeCode, String challengeCodeSignature,
            final DataProcessListener<ResultInfo> listener) {
        Tracer.newCall(KmsUrls.APPLY_AUTH_CODE_URL)
                .addRawParam("challengeCodeSignature", challengeCodeSignature)
                .addRawParam("challengeCode", challengeCode)
                .setOperation("AUTHORIZATION_CODE")
                .execute(new ResponseListener<String>() {
                    @Override
                    public void onResponse(Result<String, String> result) {
                        if (result.isSuccess()) {
                            try {
                                AuthResponse authResponse = new Gson().fromJson(result.getData(),
                                        AuthResponse.class);
                                ResultInfo resultInfo = new ResultInfo();
                                // A response code of 0 means success, with the authorization code
                                // as the result; any other code gives success false.
                                if (authResponse.getCode() == 0) {
                                    resultInfo.setResult(authResponse.getData().getAuthorizationCode());
                                    resultInfo.setSuccess(true);
                                } else {
                                    resultInfo.setSuccess(false);
                                }
                                // The same fixed message is set on both branches, so callers tell
                                // the outcomes apart by isSuccess.
                                resultInfo.setMessage("授权码获取失败");
                                listener.onResult(resultInfo);
                            } catch (Exception e) {
                                listener.onResult(errorResult("授权码获取失败"));
                            }
                            return;
                        }
                        listener.onResult(errorResult(result.getError()));
                    }

                    @Override
                    public void onError(Exception e) {
                        listener.onResult(errorResult(e.getMessage()));
                    }
                });
    }

    private ResultInfo errorResult(String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }


}
