/*
 * Second step of the CertFetchListener chain: whatever ResultInfo verify returns, success or not,
 * it queries the same certificate ID again with false as the flag. It passes that ResultInfo to an
 * EncCertDataListener, which adds the encryption certificate. Cancels go straight to the original
 * listener.
 */
package app.pki;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.core.SignManager;

class CertResultCallback implements DataProcessListener<ResultInfo> {
    final CertFetchListener fetchListener;
    final Certificate certificate;

    CertResultCallback(CertFetchListener fetchListener, Certificate certificate) {
        this.fetchListener = fetchListener;
        this.certificate = certificate;
    }

    @Override
    public void onResult(ResultInfo result) {
        SignManager.getInstance().queryCertificate(certificate.getId(), false, new EncCertDataListener(this, result));
    }

    @Override
    public void onCancel() {
        fetchListener.listener.onCancel();
    }
}
