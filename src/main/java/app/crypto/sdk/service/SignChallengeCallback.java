/*
 * Last local step of the sign/p1 flow. With the signed challenge in hand, it calls requestSign
 * with the parameters kept in SignCallback, the challenge code and the signature from
 * result.getResult(). A failed signing or a cancel goes to the caller's listener.
 */
package app.crypto.sdk.service;

import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class SignChallengeCallback implements DataProcessListener<ResultInfo> {
    final String challengeCode;
    final SignCallback signCallback;

    SignChallengeCallback(SignCallback signCallback, String challengeCode) {
        this.signCallback = signCallback;
        this.challengeCode = challengeCode;
    }

    @Override
    public void onResult(ResultInfo result) {
        String message = "onResult: " + result.getSignCert();
        if (result.isSuccess()) {
            String signature = result.getResult();
            signCallback.signService.requestSign(signCallback.certId, signCallback.data, signCallback.dataType,
                    signCallback.signDataType, challengeCode, signature, signCallback.listener);
        } else {
            signCallback.listener.onResult(result);
        }
    }

    @Override
    public void onCancel() {
        signCallback.listener.onCancel();
    }
}
