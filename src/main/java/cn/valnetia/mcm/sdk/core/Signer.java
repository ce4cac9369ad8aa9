/*
 * Signs data with a certificate on the shared thread pool and reports every outcome to the
 * listener as a ResultInfo. Both signing modes go through CertificateManager with the PIN. A zero
 * ret gives success with the signature result and the signing certificate in Base64-encoded X.509
 * form. Any other ret, a cancel or a thrown error gives the listener a failed ResultInfo with a
 * message.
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

class Signer {
    private LoadingDialog2 loadingDialog;


    /**
     * With hasHash true, data must be Base64 text of a precomputed hash, which is decoded and
     * signed with verifySignatureWithPin. With false, the raw bytes of data are signed. getBytes
     * uses the platform default charset.
     */
    public void sign(Certificate certificate, String data, String pin, boolean hasHash, DataProcessListener<ResultInfo> listener) {
        this.signData(certificate, pin, data.getBytes(), hasHash, listener);
    }

    /**
     * The base64 parameter carries sign's hasHash flag. In that mode, decoding works on the
     * encoded bytes of the Base64 text that sign produced with getBytes.
     */
    private void signData(final Certificate certificate, final String pin, final byte[] data, final boolean base64, final DataProcessListener<ResultInfo> dataProcessListener) {
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<ResultInfo>() {
            @Override
            public ResultInfo doInBackground() throws Throwable {
                ResultInfo resultInfo = new ResultInfo();
                DataProcessResult result;
                if (base64) {
                    byte[] hash = Base64.decode(data, Base64.NO_WRAP);
                    result = CertificateManager.getInstance().verifySignatureWithPin(certificate, hash, null, pin);
                } else {
                    result = CertificateManager.getInstance().signBytes(certificate, data, pin);
                }
                if (result.getRet() == 0) {
                    resultInfo.setSuccess(true);
                    resultInfo.setSignCert(certificate.getX509Certificate().getEncodedBase64());
                    resultInfo.setResult(result.getResult());
                } else {
                    resultInfo = createErrorResult(result.getMessage());
                }
                return resultInfo;
            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {
                loadingDialog = null;
                dataProcessListener.onResult(resultInfo);
            }

            @Override
            public void onCancel() {
                loadingDialog = null;
                dataProcessListener.onResult(createErrorResult("operation canceled"));
            }

            @Override
            public void onFail(Throwable t) {
                // Reports the thrown error's message, which may be null, as a failed result, then
                // logs the stack trace.
                dataProcessListener.onResult(createErrorResult(t.getMessage()));
                LogUtils.e("unitid_mcm_sdk", "p1签名失败：" + t.getMessage(), t);
            }
        });
    }

    /**
     * Builds a failure ResultInfo with only the message set, the same shape as Decryptor's helper.
     */
    private ResultInfo createErrorResult(String message) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(message);
        resultInfo.setSuccess(false);
        return resultInfo;
    }
}
