/*
 * Second step of the authorization-code flow. On success it passes the challenge code and the
 * signature (the result) to requestAuthCode with the original caller's listener; a failed signing
 * or a cancel goes to that listener unchanged.
 */
package app.crypto.sdk.service;

import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class ChallengeCallback implements DataProcessListener<ResultInfo> {
    final AuthCodeCallback authCodeCallback;
    final String challengeCode;

    ChallengeCallback(AuthCodeCallback authCodeCallback, String challengeCode) {
        this.authCodeCallback = authCodeCallback;
        this.challengeCode = challengeCode;
    }

    @Override
    public void onResult(ResultInfo result) {
        String message = "onResult: " + result.getSignCert();
        if (result.isSuccess())
            authCodeCallback.authCodeService.requestAuthCode(challengeCode, result.getResult(), authCodeCallback.listener);
        else
            authCodeCallback.listener.onResult(result);
    }

    @Override
    public void onCancel() {
        authCodeCallback.listener.onCancel();
    }
}
