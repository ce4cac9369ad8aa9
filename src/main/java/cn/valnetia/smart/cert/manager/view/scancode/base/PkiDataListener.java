/*
 * Receives the result of a certificate-list load for a BaseScanCodePkiActivity. On success it
 * ignores the list and calls revokeCertificate(true) on the activity's presenter, cast to
 * CertPresenter. On error it ignores the message and shows pki_init_error through
 * ToastUtil.showBottom.
 */
package cn.valnetia.smart.cert.manager.view.scancode.base;

import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.certificate.CertPresenter;

import java.util.List;

/**
 * PKI 证书数据加载回调
 */
class PkiDataListener implements DataListener<List<Certificate>> {
    final BaseScanCodePkiActivity activity;

    PkiDataListener(BaseScanCodePkiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(List<Certificate> data) {
        ((CertPresenter) activity.presenter).revokeCertificate(true);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showBottom(R.string.pki_init_error);
    }
}
