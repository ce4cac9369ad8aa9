/*
 * Step after CertDataListener's encrypt call. On success with a callback URL set, it hands the
 * result to PkiManager.encryptResult, passing the callback URL as the key argument, and the final
 * result reaches the original listener. Failures, successes without a URL and cancels go straight
 * to that listener.
 */
package app.pki;

import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

class SignResultCallback implements DataProcessListener<ResultInfo> {
    final CertDataListener certDataListener;

    SignResultCallback(CertDataListener dataListener) {
        this.certDataListener = dataListener;
    }

    @Override
    public void onResult(ResultInfo result) {
        if (result.isSuccess()) {
            //成功时用回调地址中字段加密结果
            if (certDataListener.request.getCallbackUrl() != null) {
                certDataListener.manager.encryptResult(certDataListener.request.getCallbackUrl(), result, certDataListener.listener);
            } else {
                certDataListener.listener.onResult(result);
            }

        } else {
            certDataListener.listener.onResult(result);
        }

    }

    @Override
    public void onCancel() {
        certDataListener.listener.onCancel();
    }
}
