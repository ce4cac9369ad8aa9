/*
 * Final step of the CertFetchListener chain: takes the first certificate from the query by ID and
 * stores its Base64 X.509 encoding on the ResultInfo as encCert. It then delivers that ResultInfo
 * to the listener held by the CertFetchListener. A null or empty list, an encoding failure or a
 * query error each deliver a certificate-not-found error result instead.
 */
package app.pki;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataListener;

import java.security.cert.CertificateEncodingException;
import java.util.List;

class EncCertDataListener implements DataListener<List<Certificate>> {
    final CertResultCallback resultCallback;
    final ResultInfo info;

    EncCertDataListener(CertResultCallback resultCallback, ResultInfo info) {
        this.resultCallback = resultCallback;
        this.info = info;
    }

    @Override
    public void onData(List<Certificate> data) {
        if (data != null && data.size() > 0) {
            Certificate encCert = data.get(0);
            try {
                String encCertB64 = encCert.getX509Certificate().getEncodedBase64();
                info.setEncCert(encCertB64);
                // The same ResultInfo that verify produced is updated and passed on, so its
                // earlier message and success flag are kept.
                resultCallback.fetchListener.listener.onResult(info);
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
                resultCallback.fetchListener.listener.onResult(resultCallback.fetchListener.manager.errorResult(Messages.getInstance().getCertNotFoundMessage()));
            }
        } else {
            resultCallback.fetchListener.listener.onResult(resultCallback.fetchListener.manager.errorResult(Messages.getInstance().getCertNotFoundMessage()));
        }
    }

    @Override
    public void onError(String err) {
        resultCallback.fetchListener.listener.onResult(resultCallback.fetchListener.manager.errorResult(Messages.getInstance().getCertNotFoundMessage()));
    }
}
