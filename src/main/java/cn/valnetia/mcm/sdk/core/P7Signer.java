/*
 * Runs a PKCS#7 signature off the calling thread through ThreadPoolManager and reports the outcome
 * to a DataProcessListener as a ResultInfo. The work is delegated to CertificateManager: the
 * base64 flag picks between signPkcs7 on Base64-decoded input and signDataWithFlag on the raw
 * bytes. Every path of the task (success, a nonzero return code, cancellation or a thrown error)
 * is turned into a ResultInfo by errorResult or by the success branch.
 */
package cn.valnetia.mcm.sdk.core;

import android.util.Base64;

import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.data.response.DataProcessResult;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;
import cn.valnetia.mcm.sdk.view.dialog.LoadingDialog2;

class P7Signer {

    /**
     * Dialog reference that is only ever reset to null here, in onSuccess and onCancel.
     */
    private LoadingDialog2 view;

    private void signAsync(final Certificate certificate, final String pin, final byte[] data, final boolean isDetached,
                           final DataProcessListener<ResultInfo> listener, final boolean base64) {
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<ResultInfo>() {

            @Override
            public ResultInfo doInBackground() throws Throwable {
                ResultInfo resultInfo = new ResultInfo();
                DataProcessResult result;
                // With base64 set, the input bytes are Base64 text and are decoded before signing,
                // and isDetached is not used on this path.
                if (base64) {
                    byte[] codeData = Base64.decode(data, Base64.NO_WRAP);
                    result = CertificateManager.getInstance().signPkcs7(certificate, codeData, pin);
                } else {
                    // On the raw path, isDetached is forwarded, so the data is left out of or
                    // embedded in the PKCS#7 output according to that flag.
                    result = CertificateManager.getInstance().signDataWithFlag(certificate, data, pin, isDetached);
                }
                // A return code of 0 means success. The result then carries the Base64 signing
                // certificate alongside the signature, and any other code returns the manager's
                // message as a failed result.
                if (result.getRet() == 0) {
                    resultInfo.setSuccess(true);
                    resultInfo.setSignCert(certificate.getX509Certificate().getEncodedBase64());
                    resultInfo.setResult(result.getResult());
                } else {
                    return errorResult(result.getMessage());
                }
                return resultInfo;
            }

            @Override
            public void onSuccess(ResultInfo result) {
                view = null;
                listener.onResult(result);
            }

            @Override
            public void onCancel() {
                view = null;
                ResultInfo r = errorResult("operation canceled");
                listener.onResult(r);
            }

            // Exceptions thrown in doInBackground arrive here, including a Base64 decode error,
            // and are reported to the listener as a failed result and then logged.
            @Override
            public void onFail(Throwable throwable) {
                ResultInfo r = errorResult(throwable.getMessage());
                listener.onResult(r);
                LogUtils.e("unitid_mcm_sdk", "p7签名失败：" + throwable.getMessage(), throwable);
            }
        });
    }

    /**
     * Only starts the background task and returns at once, so the outcome reaches the caller
     * solely through the listener.
     */
    public void sign(final Certificate certificate, final String pin, final byte[] data, final boolean isDetached,
                     final DataProcessListener<ResultInfo> listener, final boolean base64) {
        signAsync(certificate, pin, data, isDetached, listener, base64);
    }

    /**
     * Builds a failed ResultInfo that carries only the message, with no signature or certificate
     * set.
     */
    private ResultInfo errorResult(String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }
}
