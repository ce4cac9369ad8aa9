/*
 * Last local step of the envelope-unpack flow. On a successful signing it calls requestUnpack with
 * the stored parameters, the challenge code and the signature. On failure it sends a new failure
 * result holding only the signing message, so other fields of the signing result are not passed
 * on.
 */
package app.crypto.sdk.service;

import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class UnpackChallengeCallback implements DataProcessListener<ResultInfo> {
    final String challengeCode;
    final UnpackCallback unpackCallback;

    UnpackChallengeCallback(UnpackCallback unpackCallback, String challengeCode) {
        this.unpackCallback = unpackCallback;
        this.challengeCode = challengeCode;
    }

    @Override
    public void onResult(ResultInfo result) {
        if (result.isSuccess()) {
            unpackCallback.envelopeService.requestUnpack(unpackCallback.certId, unpackCallback.data,
                    unpackCallback.dataType, unpackCallback.unpackingDataType, challengeCode, result.getResult(),
                    unpackCallback.listener);
        } else {
            unpackCallback.listener.onResult(unpackCallback.envelopeService.errorResult(result.getMessage()));
        }
    }

    @Override
    public void onCancel() {
        unpackCallback.listener.onCancel();
    }
}
