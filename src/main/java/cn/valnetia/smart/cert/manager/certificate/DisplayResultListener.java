/*
 * Receives the result of the container query that handleContent starts for a payload of type 1 and
 * finishes that scan. Any data, even an empty list, opens the detail view with the flag false, and
 * the list is not read.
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

class DisplayResultListener implements DataListener<List<Certificate>> {
    final int mode;
    final CertPresenter presenter;
    final QrResult result;

    DisplayResultListener(CertPresenter presenter, QrResult result, int mode) {
        this.presenter = presenter;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onData(List<Certificate> data) {
        presenter.mvpView.get().showCertificateDetail(result, mode, false);
    }

    @Override
    public void onError(String msg) {
        // A failed query shows the verify-error text but logs the state-error text, then closes
        // the activity.
        ToastUtil.showBottom(presenter.mvpView.get().getString(R.string.tip_qr_code_verify_error));
        LogUtil.tag(presenter.tag).i(presenter.mvpView.get().getString(R.string.tip_qr_code_state_error));
        ActivityLifecycleManager.getInstance().finishActivity();
    }
}
