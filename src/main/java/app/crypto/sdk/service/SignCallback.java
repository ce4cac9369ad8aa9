/*
 * First step of the raw (sign/p1) signing flow. It holds the request parameters while the
 * challenge code is fetched, then signs that code with the pin and passes on to
 * SignChallengeCallback, which reads these fields back to send the request. A failed fetch or a
 * cancel goes to the caller's listener unchanged.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class SignCallback implements DataProcessListener<ResultInfo> {

    final String pin;
    final String certId;
    final String data;
    final String dataType;
    final String signDataType;
    final DataProcessListener listener;
    final SignService signService;

    SignCallback(SignService signService, String pin, String certId, String data, String dataType, String signDataType,
            DataProcessListener listener) {
        this.signService = signService;
        this.pin = pin;
        this.certId = certId;
        this.data = data;
        this.dataType = dataType;
        this.signDataType = signDataType;
        this.listener = listener;
    }

    @Override
    public void onResult(ResultInfo result) {
        if (result.isSuccess()) {
            String challengeCode = result.getResult();
            CertDataSource.getInstance().signData(challengeCode, pin, new SignChallengeCallback(this, challengeCode));
        } else {
            listener.onResult(result);
        }
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
