/*
 * Takes the first certificate from a container query and calls SignManager.verify with it, the
 * uuid and input. A CertResultCallback holding this listener and the certificate carries the
 * verify result on to the next step. An empty list is routed to onError, which reports certificate
 * not found to the stored listener.
 */
package app.pki;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.core.SignManager;

import java.util.List;

class CertFetchListener implements DataListener<List<Certificate>> {
    final DataProcessListener listener;
    final String uuid;
    final String input;
    final PkiManager manager;

    CertFetchListener(PkiManager manager, String uuid, String input, DataProcessListener listener) {
        this.manager = manager;
        this.uuid = uuid;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onData(List<Certificate> data) {
        if (data.isEmpty()) {
            onError(null);
            return;
        }
        Certificate certificate = data.get(0);
        SignManager.getInstance().verify(certificate, uuid, input, new CertResultCallback(this, certificate));
    }

    @Override
    public void onError(String err) {
        listener.onResult(manager.errorResult(Messages.getInstance().getCertNotFoundMessage()));
    }
}
