/*
 * First step of the certificate check made before the QR scanner opens. On success it hides the
 * loading popup and launches the Intent with JUMP_BODY 0. On error it hands itself to a
 * CertFallbackListener for a second query through CertDataSource.
 */
package cn.valnetia.smart.cert.manager.view;

import app.crypto.sdk.CertDataSource;

import android.content.Intent;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;

import java.util.List;

class CertListListener implements DataListener<List<Certificate>> {

    final MainActivity activity;
    final Intent intent;

    CertListListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onData(List<Certificate> list) {
        activity.hideLoading();
        intent.putExtra("JUMP_BODY", 0);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String code) {
        // The loading popup stays up here; the fallback listener hides it when its own query
        // returns.
        CertDataSource.getInstance().loadCertificates(new CertFallbackListener(this));
    }
}
