/*
 * Opens a digital envelope on the server for a certificate, guarded by a signed challenge. unpack
 * validates the data, and unpackRequest fetches a challenge code for DIGITAL_ENVELOPE_UNPACKING.
 * UnpackCallback signs that code with the pin, and UnpackChallengeCallback then calls
 * requestUnpack, which posts the envelope, the challenge code and its signature. The parsed reply,
 * or a failure built by errorResult, goes to the caller's listener.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.KmsUrls;
import app.crypto.sdk.model.DataEncoding;
import app.crypto.sdk.model.OperationType;
import app.crypto.http.Tracer;
import app.crypto.http.request.ResponseListener;
import app.crypto.http.request.Result;

import cn.valnetia.cloud.response.EnvResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

public class EnvelopeService {

    private void unpackRequest(String certId, String data, String pin, String dataType, String unpackingDataType,
            final DataProcessListener<ResultInfo> listener) {
        // Null or empty data is rejected before any network call, so no challenge code is fetched
        // for it.
        if (data == null || data.length() == 0) {
            listener.onResult(errorResult("signature data can not be empty"));
            return;
        }
        CertDataSource.getInstance().fetchChallengeCode(certId, OperationType.DIGITAL_ENVELOPE_UNPACKING.name(), new UnpackCallback(this, pin, certId, data, dataType, unpackingDataType, listener));
    }

    public void unpack(String certId, String data, String pin, final DataProcessListener<ResultInfo> listener) {
        // The envelope is sent as BASE64 and the opened content is asked for as ORIGINAL.
        unpackRequest(certId, data, pin, DataEncoding.BASE64.name(), DataEncoding.ORIGINAL.name(), listener);
    }

    final void requestUnpack(String certId, String data, String dataType, String unpackingDataType,
            String challengeCode, String challengeCodeSignature, final DataProcessListener<ResultInfo> listener) {
        Tracer.newCall(KmsUrls.UNPACK_URL)
                .addParam("certId", certId)
                .addParam("data", data)
                .addParam("dataType", dataType)
                .addParam("unpackingDataType", unpackingDataType)
                .addParam("challengeCodeSignature", challengeCodeSignature)
                .addParam("challengeCode", challengeCode)
                .setOperation("ENVELOPE_UNPACK")
                .execute(new ResponseListener<String>() {
                    @Override
                    public void onResponse(Result<String, String> result) {
                        if (result.isSuccess()) {
                            try {
                                EnvResponse envResponse = new Gson().fromJson(result.getData(), EnvResponse.class);
                                ResultInfo resultInfo = new ResultInfo();
                                // Code 0 is success: the opened content becomes the result and the
                                // recipient becomes encCert. Otherwise the server's message is
                                // passed on.
                                if (envResponse.getCode() == 0) {
                                    resultInfo.setResult(envResponse.getData().getData());
                                    resultInfo.setEncCert(envResponse.getData().getRecipient());
                                    resultInfo.setSuccess(true);
                                } else {
                                    resultInfo.setSuccess(false);
                                    resultInfo.setMessage(envResponse.getMessage());
                                }
                                listener.onResult(resultInfo);
                            } catch (NullPointerException | JsonParseException e) {
                                listener.onResult(errorResult(e.getMessage()));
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

    /**
     * Package-visible so that UnpackChallengeCallback can build its failure result the same way,
     * with success false and only a message.
     */
    final ResultInfo errorResult(String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }

}
