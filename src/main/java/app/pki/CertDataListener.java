/*
 * Receives the certificate list from a container query made by PkiManager.fetchAndOperate. When
 * the request's algorithm is 1, it hands the first certificate to SignManager.encrypt. The outcome
 * goes to the stored listener directly, or through a SignResultCallback when the request has a
 * callback URL. Any other algorithm, an empty list or a query error yields an error result built
 * by PkiManager.errorResult.
 */
package app.pki;

import app.pki.model.PkiRequest;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.core.SignManager;

import java.util.List;

class CertDataListener implements DataListener<List<Certificate>> {
    final DataProcessListener listener;
    final PkiRequest request;
    /**
     * fetchAndOperate passes the PIN here as content and the request uuid as identifier.
     */
    final String content;
    final String identifier;
    final PkiManager manager;

    CertDataListener(PkiManager manager, PkiRequest pkiRequest, String content, String identifier, DataProcessListener listener) {
        this.manager = manager;
        this.request = pkiRequest;
        this.content = content;
        this.identifier = identifier;
        this.listener = listener;


    }

    @Override
    public void onData(List<Certificate> data) {
        if (data.isEmpty()) {
            onError(null);
            return;
        }
        Certificate certificate = data.get(0);
        if (request.getAlgorithm() == 1) {
            if (request.getCallbackUrl() != null) {
                SignManager.getInstance().encrypt(certificate, content, identifier, new SignResultCallback(this));
            } else {
                SignManager.getInstance().encrypt(certificate, content, identifier, listener);
            }
        } else {
            listener.onResult(manager.errorResult(Messages.getInstance().getInvalidQrMessage()));
        }
    }

    @Override
    public void onError(String err) {
        listener.onResult(manager.errorResult(Messages.getInstance().getCertNotFoundMessage()));
    }
}
