/*
 * Decrypts data with a certificate on the shared thread pool and always answers the listener with
 * a ResultInfo instead of passing an exception on. A zero ret gives success with the decrypted
 * result and the certificate's Base64-encoded X.509 form. Any other ret, a cancel or a thrown
 * error gives a failed ResultInfo carrying a message.
 */
package cn.valnetia.mcm.sdk.core;

import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.data.response.DataProcessResult;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;
import cn.valnetia.mcm.sdk.view.dialog.LoadingDialog2;

class Decryptor {
    private LoadingDialog2 loadingDialog;


    /**
     * Returns immediately. The listener is called later from one of the task callbacks.
     */
    public void decrypt(final Certificate certificate, final String data, final String pin, final DataProcessListener<ResultInfo> listener){
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<ResultInfo>() {
            @Override
            public ResultInfo doInBackground() throws Throwable {
                DataProcessResult result = CertificateManager.getInstance().decryptData(certificate, data, pin);
                ResultInfo resultInfo = new ResultInfo();
                // Set before the ret check. On a non-zero ret the whole object is replaced by
                // createErrorResult, so this flag survives only on the success path.
                resultInfo.setSuccess(true);
                if (result.getRet() == 0) {
                    resultInfo.setResult(result.getResult());
                    resultInfo.setEncCert(certificate.getX509Certificate().getEncodedBase64());
                } else {
                    resultInfo = createErrorResult(result.getMessage());
                }
                return resultInfo;
            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {
                loadingDialog = null;
                listener.onResult(resultInfo);
            }

            @Override
            public void onCancel() {
                loadingDialog = null;
                listener.onResult(createErrorResult("operation canceled"));
            }

            @Override
            public void onFail(Throwable t) {
                loadingDialog = null;
                listener.onResult(createErrorResult(t.getMessage()));
                LogUtils.e("unitid_mcm_sdk", "解密失败：" + t.getMessage(), t);
            }
        });

    }

    /**
     * Builds a failure ResultInfo holding only the message, with the result and certificate fields
     * left unset.
     */
    private ResultInfo createErrorResult(String message) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(message);
        resultInfo.setSuccess(false);
        return resultInfo;
    }
}
