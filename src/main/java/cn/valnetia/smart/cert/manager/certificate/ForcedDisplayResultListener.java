/*
 * Receives the result of the cloud certificate fetch that handleContent starts for a payload of
 * type 2. Any data, whatever the list holds, opens the detail view with the flag true, the one
 * difference from DisplayResultListener.
 */
package cn.valnetia.smart.cert.manager.certificate;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;

import app.pki.QrResult;

import java.util.List;

class ForcedDisplayResultListener implements DataListener<List<Certificate>> {
    final int mode;
    final CertPresenter presenter;
    final QrResult result;

    ForcedDisplayResultListener(CertPresenter presenter, QrResult result, int mode) {
        this.presenter = presenter;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onData(List<Certificate> list) {
        presenter.mvpView.get().showCertificateDetail(result, mode, true);
    }

    @Override
    public void onError(String str) {
        // On failure it shows the verify-error text, logs the state-error text under the
        // presenter's tag and closes the activity.
        ToastUtil.showBottom(presenter.mvpView.get().getString(R.string.tip_qr_code_verify_error));
        LogUtil.tag(presenter.tag).i(presenter.mvpView.get().getString(R.string.tip_qr_code_state_error));
        ActivityLifecycleManager.getInstance().finishActivity();
    }
}
