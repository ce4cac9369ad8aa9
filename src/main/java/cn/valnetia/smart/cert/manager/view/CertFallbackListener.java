/*
 * Handles the second certificate lookup that CertListListener starts after its own query fails,
 * and then opens the scan screen either way. It reaches the activity and Intent through the
 * wrapped CertListListener, tags the Intent with a JUMP_BODY value and launches it.
 */
package cn.valnetia.smart.cert.manager.view;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import java.util.List;

class CertFallbackListener implements DataListener<List<Certificate>> {

    final CertListListener listener;

    CertFallbackListener(CertListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onData(List<Certificate> list) {
        listener.activity.hideLoading();
        listener.intent.putExtra("JUMP_BODY", 0);
        listener.activity.startActivity(listener.intent);
    }

    @Override
    public void onError(String code) {
        listener.activity.hideLoading();
        // On failure the value depends on the stored custom config: 1 when it lists no
        // certificates, 2 when it lists at least one.
        if (StoreAccess.getCustomConfig().getCertificates().isEmpty()) {
            listener.intent.putExtra("JUMP_BODY", 1);
        } else {
            listener.intent.putExtra("JUMP_BODY", 2);
        }
        listener.activity.startActivity(listener.intent);
    }
}
