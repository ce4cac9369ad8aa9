/*
 * First step of the authorization-code flow. It receives the challenge code fetched for the
 * certificate, signs it with the pin through CertDataSource and hands the rest to
 * ChallengeCallback; a failed fetch is passed to the caller's listener unchanged.
 */
package app.crypto.sdk.service;

import app.crypto.sdk.CertDataSource;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class AuthCodeCallback implements DataProcessListener<ResultInfo> {
    final String pin;
    final DataProcessListener listener;
    final AuthCodeService authCodeService;

    AuthCodeCallback(AuthCodeService authCodeService, String pin, DataProcessListener listener) {
        this.authCodeService = authCodeService;
        this.pin = pin;
        this.listener = listener;
    }

    @Override
    public void onResult(ResultInfo result) {
        if (result.isSuccess()) {
            // The challenge code is signed with the pin before the authorization code is requested
            String challengeCode = result.getResult();
            CertDataSource.getInstance().signData(challengeCode, pin, new ChallengeCallback(this, challengeCode));
        } else {
            listener.onResult(result);
        }

    }

    @Override
    public void onCancel() {
        // Cancellation goes straight to the caller's listener.
        listener.onCancel();
    }
}
