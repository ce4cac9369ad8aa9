/*
 * First step of the envelope-unpack flow. It keeps the request parameters while the challenge code
 * for DIGITAL_ENVELOPE_UNPACKING is fetched, then signs the code with the pin and passes on to
 * UnpackChallengeCallback, which reads these fields back to call requestUnpack. A failed fetch or
 * a cancel goes to the caller's listener unchanged.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class UnpackCallback implements DataProcessListener<ResultInfo> {
    final String pin;
    final String certId;
    final String data;
    final String dataType;
    final String unpackingDataType;
    final DataProcessListener listener;
    final EnvelopeService envelopeService;

    UnpackCallback(EnvelopeService envelopeService, String pin, String certId, String data, String dataType,
            String unpackingDataType, DataProcessListener listener) {
        this.envelopeService = envelopeService;
        this.pin = pin;
        this.certId = certId;
        this.data = data;
        this.dataType = dataType;
        this.unpackingDataType = unpackingDataType;
        this.listener = listener;
    }

    @Override
    public void onResult(ResultInfo result) {
        if (result.isSuccess()) {
            String challengeCode = result.getResult();
            CertDataSource.getInstance().signData(challengeCode, pin, new UnpackChallengeCallback(this, challengeCode));
        } else {
            listener.onResult(result);
        }
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
