/*
 * Server-side signing for a certificate, with each request guarded by a challenge code that is
 * fetched for the SIGN operation and signed locally with the pin. The raw sign methods all go
 * through sign, which starts the SignCallback and SignChallengeCallback chain ending in
 * requestSign. signP7 runs the same three steps with inline listeners and posts to the PKCS#7
 * endpoint. Replies from both endpoints are read by signReply, and every outcome, including
 * rejected input, reaches the caller's listener.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.KmsUrls;
import app.crypto.sdk.model.DataEncoding;
import app.crypto.sdk.model.OperationType;
import app.crypto.http.Tracer;
import app.crypto.http.request.ResponseListener;
import app.crypto.http.request.Result;

import cn.valnetia.cloud.response.SignResponse;
import com.google.gson.Gson;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

public class SignService {

    public void signDigest(String certId, String data, String pin,
            final DataProcessListener<ResultInfo> listener) {
        // The data is a Base64 digest (DIGEST_BASE64) and the signature is asked for as BASE64.
        sign(certId, data, pin, DataEncoding.DIGEST_BASE64.name(), DataEncoding.BASE64.name(), listener);
    }

    public void signOriginal(String certId, String data, String pin,
            final DataProcessListener<ResultInfo> listener) {
        // The data is sent as given (ORIGINAL); the signature still comes back as BASE64.
        sign(certId, data, pin, DataEncoding.ORIGINAL.name(), DataEncoding.BASE64.name(), listener);
    }

    public void sign(String certId, String data, String pin, String dataEncodeMethod, String signatureEncodeMethod,
            final DataProcessListener<ResultInfo> listener) {
        // Null or empty data is reported through the listener before any challenge is fetched.
        if (data == null || data.length() == 0) {
            listener.onResult(errorResult("signature data can not be empty"));
            return;
        }
        // The challenge is fetched for SIGN whatever the encodings. For example, signDigest passes
        // DIGEST_BASE64 and BASE64 on as dataType and signDataType.
        CertDataSource.getInstance().fetchChallengeCode(certId, OperationType.SIGN.name(),
                new SignCallback(this, pin, certId, data, dataEncodeMethod, signatureEncodeMethod, listener));
    }


    public void signBase64(String certId, String data, String pin, final DataProcessListener<ResultInfo> listener) {
        sign(certId, data, pin, DataEncoding.BASE64.name(), DataEncoding.BASE64.name(), listener);
    }

    /**
     * Called by SignChallengeCallback once the challenge code is signed. The signature travels as
     * challengeCodeSignature next to the challenge code itself.
     */
    final void requestSign(String certId, String data, String dataType, String signDataType, String challengeCode,
            String challengeCodeSignature, final DataProcessListener<ResultInfo> listener) {
        Tracer.newCall(KmsUrls.SIGN_P1_URL)
                .addParam("certId", certId)
                .addParam("data", data)
                .addParam("dataType", dataType)
                .addParam("signDataType", signDataType)
                .addParam("challengeCodeSignature", challengeCodeSignature)
                .addParam("challengeCode", challengeCode)
                .setOperation("SIGN_P1")
                .execute(signReply(listener));
    }

    /**
     * PKCS#7 signature on the server (sign/p7): the same challenge flow as sign, with attach
     * telling whether the data is carried inside the signature.
     */
    public void signP7(final String certId, final String data, final String pin, final String dataType,
            final boolean attach, final DataProcessListener<ResultInfo> listener) {
        if (data == null || data.length() == 0) {
            listener.onResult(errorResult("signature data can not be empty"));
            return;
        }
        // The anonymous listeners capture the final parameters instead of holding them in callback
        // classes. A failure at any step stops the chain and goes to the listener as received.
        CertDataSource.getInstance().fetchChallengeCode(certId, OperationType.SIGN.name(), new DataProcessListener<ResultInfo>() {
            @Override
            public void onResult(ResultInfo challenge) {
                if (!challenge.isSuccess()) {
                    listener.onResult(challenge);
                    return;
                }
                final String challengeCode = challenge.getResult();
                CertDataSource.getInstance().signData(challengeCode, pin, new DataProcessListener<ResultInfo>() {
                    @Override
                    public void onResult(ResultInfo signed) {
                        if (!signed.isSuccess()) {
                            listener.onResult(signed);
                            return;
                        }
                        // attach is sent as the text true or false via String.valueOf, and the
                        // signature from signData is sent as challengeCodeSignature.
                        Tracer.newCall(KmsUrls.SIGN_P7_URL)
                                .addParam("certId", certId)
                                .addParam("data", data)
                                .addParam("dataType", dataType)
                                .addParam("attach", String.valueOf(attach))
                                .addParam("challengeCodeSignature", signed.getResult())
                                .addParam("challengeCode", challengeCode)
                                .setOperation("SIGN_P7")
                                .execute(signReply(listener));
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * Reads a sign reply (sign/p1 or sign/p7) for the listener.
     */
    private ResponseListener<String> signReply(final DataProcessListener<ResultInfo> listener) {
        // Code 0 gives success with the signed data as the result; any other code gives success
        // false. The server's message is set either way.
        return new ResponseListener<String>() {
            @Override
            public void onResponse(Result<String, String> result) {
                if (result.isSuccess()) {
                    try {
                        SignResponse signResponse = new Gson().fromJson(result.getData(), SignResponse.class);
                        ResultInfo resultInfo = new ResultInfo();
                        if (signResponse.getCode() == 0) {
                            resultInfo.setResult(signResponse.getData().getSignData());
                            resultInfo.setSuccess(true);
                        } else {
                            resultInfo.setSuccess(false);
                        }
                        resultInfo.setMessage(signResponse.getMessage());
                        listener.onResult(resultInfo);
                    } catch (Exception e) {
                        listener.onResult(errorResult(e.getMessage()));
                    }
                    return;
                }
                // A failed HTTP result passes on its error text; onError below does the same with
                // the exception's message.
                listener.onResult(errorResult(result.getError()));
            }

            @Override
            public void onError(Exception e) {
                listener.onResult(errorResult(e.getMessage()));
            }
        };
    }

    private ResultInfo errorResult(String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }


}
