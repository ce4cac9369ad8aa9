/*
 * Single entry point for the SDK's signing, decryption, certificate-query and account-query
 * requests. Each public method first runs one of two gate checks and reports any failure through
 * the caller's listener rather than by throwing. It then validates its own arguments and hands the
 * work to a helper: Signer, P7Signer, Decryptor, CertManager or AccountManager. Operations that
 * return ResultInfo use checkListener, and the DataListener queries use checkReady. Both gates
 * check that the store is initialised, then that an account is bound.
 */
package cn.valnetia.mcm.sdk.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.R;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.AccountListener;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SignManager {

    /**
     * The holder-class idiom creates the single instance lazily on first call, and JVM class
     * initialisation makes that creation thread-safe without locking.
     */
    public static  SignManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 检查回调是否为空，SDK是否已初始化并已绑定帐户
     *
     * @param listener 检查结果回调
     * @return 为true时调用方应中止
     */
    private boolean checkReady(DataListener listener) {
        // With no listener there is nowhere to report, so the problem is only logged and the
        // caller is told to stop.
        if (listener == null) {
            LogUtils.e("unitid_mcm_sdk", "Listener can not be null");
            return true;
        }
        // The order matters: a false isStoreLocked is reported as "SDK not initialised" before
        // isStoreOpen is consulted for the account-binding check.
        if (!CertificateManager.getInstance().isStoreLocked()) {
            // 未初始化
            listener.onError(McmAppContext.getInstance().getString(R.string.mcm_string_mcm_sdk_not_init));
            return true;
        }
        if (!CertificateManager.getInstance().isStoreOpen()) {
            // 未绑定帐户
            listener.onError(McmAppContext.getInstance().getString(R.string.mcm_string_not_bind_account));
            return true;
        }
        return false;
    }

    /**
     * 使用指定的证书和密码对数据进行签名
     *
     * @param certificate 签名用的证书
     * @param data        被签名的数据
     * @param password    签名需要的密码
     * @param listener    签名结果回调
     */
    public void signData(Certificate certificate, @NonNull String data, String password, @NonNull DataProcessListener<ResultInfo> listener) {
        // The gate runs before argument checks, so an uninitialised SDK is reported even when data
        // or PIN are also empty.
        if (checkListener(listener)) return;
        if (TextUtils.isEmpty(data)) {
            ResultInfo result = errorResult("data can not be null or empty");
            listener.onResult(result);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ResultInfo result = errorResult("pin can not be null or empty");
            listener.onResult(result);
            return;
        }
        // The same Signer path as verify, but with the flag set to true.
        new Signer().sign(certificate, data, password, true, listener);
    }

    /**
     * The data string is treated as Base64 text: its bytes are decoded by P7Signer before PKCS#7
     * signing, and a non-Base64 string ends in the listener's failure callback.
     */
    public void signBytes(Certificate certificate, @NonNull String data, String password, @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkListener(listener)) return;
        if (TextUtils.isEmpty(data)) {
            ResultInfo result = errorResult("data can not be null or empty");
            listener.onResult(result);
            return;
        }
        // isDetached is passed as false, but it has no effect on P7Signer's base64 path.
        new P7Signer().sign(certificate, password, data.getBytes(), false, listener, true);
    }

    /**
     * 私有化构造函数
     */
    private SignManager() {
    }

    /**
     * 单例类
     */
    private static class InstanceHolder {
        /**
         * Initialised when InstanceHolder is first touched, which happens only inside getInstance.
         */
        private static SignManager INSTANCE = new SignManager();
    }

    /**
     * 检查回调是否为空，SDK是否已初始化并已绑定帐户，失败时通过回调返回错误
     *
     * @param listener 结果回调
     * @return 为true时调用方应中止
     */
    private boolean checkListener(DataProcessListener<ResultInfo> listener) {
        // Mirrors checkReady but reports through onResult with a failed ResultInfo instead of
        // onError with a plain string.
        if (listener == null) {
            LogUtils.e("unitid_mcm_sdk", "Listener can not be null");
            return true;
        }
        if (!CertificateManager.getInstance().isStoreLocked()) {
            // 未初始化
            ResultInfo result = errorResult(McmAppContext.getInstance().getString(R.string.mcm_string_mcm_sdk_not_init));
            listener.onResult(result);
            return true;
        }
        if (!CertificateManager.getInstance().isStoreOpen()) {
            // 未绑定帐户
            ResultInfo result = errorResult(McmAppContext.getInstance().getString(R.string.mcm_string_not_bind_account));
            listener.onResult(result);
            return true;
        }
        return false;
    }

    /**
     * 使用指定的证书和密码对数据进行签名，获取数据签名
     *
     * @param certificate 签名使用的证书
     * @param data        需要被签名的数据
     * @param pin         签名所需的密码
     * @param listener    签名结果回调
     */
    public void verify(Certificate certificate, @NonNull String data, String pin, @NonNull DataProcessListener<ResultInfo> listener) {
        // Uses the same gate and non-empty checks for data and PIN as signData.
        if (checkListener(listener)) return;
        if (TextUtils.isEmpty(data)) {
            ResultInfo result = errorResult("data can not be null or empty");
            listener.onResult(result);
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            ResultInfo result = errorResult("pin can not be null or empty");
            listener.onResult(result);
            return;
        }
        // Differs from signData only in the false flag handed to Signer.
        new Signer().sign(certificate, data, pin, false, listener);
    }

    /**
     * 使用指定的证书，密码签名数据，返回的签名数据基于P7格式
     *
     * @param certificate 签名用的证书
     * @param data        待签名数据
     * @param pin         签名数据需要的密码
     * @param isDetached  签名是否包含数据
     * @param listener    签名结果回调
     */
    public void signWithFlag(Certificate certificate, @NonNull String data, String pin, boolean isDetached, @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkListener(listener)) return;
        if (TextUtils.isEmpty(data)) {
            ResultInfo result = errorResult("data can not be null or empty");
            listener.onResult(result);
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            ResultInfo result = errorResult("pin can not be null or empty");
            listener.onResult(result);
            return;
        }
        // String data is converted with the platform default charset before being signed on
        // P7Signer's raw-bytes path, which honours isDetached.
        new P7Signer().sign(certificate, pin, data.getBytes(), isDetached, listener, false);
    }

    /**
     * 使用指定的证书，PIN码对密文进行解密，获取明文信息
     *
     * @param certificate 解密使用的证书
     * @param pin         PIN码
     * @param data        密文
     * @param listener    解密结果回调
     */
    public void encrypt(Certificate certificate, @NonNull String pin, @NonNull String data, @NonNull DataProcessListener<ResultInfo> listener) {
        // Validates data before PIN, so with both empty the listener hears only about data.
        if (checkListener(listener)) return;
        if (TextUtils.isEmpty(data)) {
            ResultInfo result = errorResult("data can not be null or empty");
            listener.onResult(result);
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            ResultInfo result = errorResult("pin can not be null or empty");
            listener.onResult(result);
            return;
        }
        // Forwards to Decryptor.decrypt with the data before the PIN, which reverses this method's
        // own parameter order.
        new Decryptor().decrypt(certificate, data, pin, listener);
    }

    /**
     * 列出所有有效的证书
     *
     * @param listener 查询结果回调
     */
    public void listCertificates(@NonNull DataListener listener) {
        if (checkReady(listener)) {
            return;
        }
        // Loading and the reporting of results or errors are left entirely to CertManager.
        CertManager.getInstance().loadCertificates(listener);
    }

    /**
     * 根据证书id查询指定证书
     *
     * @param certId   证书Id
     * @param valid    是否是有效的证书
     * @param listener 查询结果回调
     */
    public void queryCertificate(@NonNull String certId, boolean valid, @NonNull DataListener listener) {
        if (checkReady(listener)) {
            return;
        }
        // The certId check comes after the readiness gate, so a not-initialised error takes
        // precedence over an empty id.
        if (TextUtils.isEmpty(certId)) {
            listener.onError("certId can not be null or empty");
            return;
        }
        CertManager.getInstance().getCertificateById(certId, valid, listener);
    }

    /**
     * 根据签名证书用途查询证书列表
     *
     * @param usage    证书用途
     * @param validy   是否是有效的证书
     * @param listener 查询结果回调
     */
    public void queryCertificateByIndex(int usage, boolean validy, @NonNull DataListener listener) {
        // The usage value and validity flag are passed through unchecked.
        if (checkReady(listener)) {
            return;
        }
        CertManager.getInstance().getCertificatesByType(usage, validy, listener);
    }

    /**
     * 查询帐户
     *
     * @param listener 查询结果回调
     */
    public void fetchAccount(AccountListener listener) {
        // A null listener returns silently here, without the log entry the other gates write.
        if (listener == null) {
            return;
        }
        // Only initialisation is required; unlike the other queries, no bound account is needed to
        // list accounts.
        if (!CertificateManager.getInstance().isStoreLocked()) {
            listener.onFailure(McmAppContext.getInstance().getString(R.string.mcm_string_mcm_sdk_not_init));
            return;
        }
        AccountManager.getInstance().queryAccounts(listener);
    }

    /**
     * 根据证书容器名查询关联的证书
     *
     * @param containerName 容器名
     * @param listener      查询结果回调
     */
    public void queryContainer(String containerName, DataListener listener) {
        if (checkReady(listener)) {
            return;
        }
        // An empty container name is reported through onError after the readiness gate passes.
        if (TextUtils.isEmpty(containerName)) {
            listener.onError("containr can not be null or empty");
            return;
        }
        CertManager.getInstance().getValidCertificate(containerName, listener);
    }

    /**
     * Same shape as P7Signer's helper: a failed ResultInfo with only the message set.
     */
    private ResultInfo errorResult(@NonNull String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }
}
