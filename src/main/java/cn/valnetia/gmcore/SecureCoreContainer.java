/*
 * Wraps one native container handle and forwards each container operation to the object returned
 * by SecureCoreDevice.getInstance().getStatusDev(): PIN checks, key pair generation and import,
 * certificates, ECC signing and decryption, session keys, SM2 agreement, sign-key backup and
 * restore, and co-sign server setup. Every native-facing method first checks
 * SoLoader.isIsLoaded(), then makes its call while holding a lock on coreLib.class, so these calls
 * run one at a time across all container objects. Any Throwable from the native layer is logged
 * and replaced by code -1. Methods that return data or objects throw SecureCoreException with
 * ResultCode.fromCode(code).value() when the code is nonzero; the others return the ResultCode
 * directly. A successful SKF_CloseContainer zeroes the shared handle and clears the flag that
 * isOpened reports.
 */
package cn.valnetia.gmcore;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.cls.ILocalAgreement;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.cls.ISessionKey;
import cn.valnetia.gmcore.comm.ServerInfo;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.util.List;

/**
 * @Description: 本地容器操作实现类，基于SecureCoreDevice进行的本地容器操作封装。
 */

class SecureCoreContainer implements ILocalContainer {
    /**
     * Native container handle read at the moment of each call; the constructor keeps the caller's
     * Handle reference, so setHandle(0) in SKF_CloseContainer is also seen by every other holder
     * of that same Handle object.
     */
    private final Handle mHandle;
    /**
     * 1 while the container counts as open, 0 otherwise; set only in the constructor, cleared only
     * by a successful SKF_CloseContainer, and read by isOpened.
     */
    private int open = 0;

    /**
     * Only a positive handle marks the container open: a handle of 5 gives open = 1, while 0 or -3
     * leave open at 0. A null argument throws NullPointerException at handle.getHandle().
     */
    public SecureCoreContainer(Handle handle) {
        mHandle = handle;

        if (handle.getHandle() > 0)
            open = 1;
    }

    /**
     * bSign is passed through unchanged to choose which certificate the native layer looks for;
     * the native code, or -1 after a caught Throwable, is mapped with ResultCode.fromCode and
     * returned, never thrown.
     */
    @Override
    public ResultCode CheckCertificateExistence(boolean bSign) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "CheckCertificateExistence：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        // Locking the coreLib.class object rather than this instance serializes this call with
        // every other block that locks the same class, whichever container object it runs on.
        synchronized (coreLib.class) {
            try {
                //调用接口判断指定本地证书是否存在
                nRes = SecureCoreDevice.getInstance().getStatusDev().CheckCertificateExistence(mHandle.getHandle(),bSign);
            } catch (Throwable t) {
                // Catching Throwable also catches Errors such as UnsatisfiedLinkError, so a broken
                // native binding reaches the caller as code -1 rather than as an exception.
                LogUtils.e("unitid_mcm_sdk", "CheckCertificateExistence：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * The native call writes the retry count into a fresh ByteArray holder, which is read only
     * when the call returns 0. Any other code, including -1 from a caught Throwable, is thrown as
     * SecureCoreException, so a returned array always comes from a successful call.
     */
    @Override
    public byte[] GetPINRetryNum() throws SecureCoreException {
        int nRes = -1;


        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "GetPINRetryNum：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            ByteArray sPINRetryNum = new ByteArray();

            try {
                //调用接口获取口令剩余重试次数
                nRes = SecureCoreDevice.getInstance().getStatusDev().GetPINRetryNum(mHandle.getHandle(),sPINRetryNum);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "GetPINRetryNum：" + t);
                nRes = -1;
            }

            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return sPINRetryNum.getByteArray();
        }
    }

    /**
     * Same return-code pattern as CheckCertificateExistence; bSign selects which key pair the
     * native layer checks.
     */
    @Override
    public ResultCode SKF_CheckKeyPairExistence(boolean bSign) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CheckKeyPairExistence：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口判断指定密钥对是否存在
                nRes = SecureCoreDevice.getInstance().getStatusDev().CheckKeyPairExistence(mHandle.getHandle(),bSign);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_CheckKeyPairExistence：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Releases the native container. Only a native result of 0 clears open and sets the shared
     * Handle to 0. Any other result, for example 7, or -1 from a caught Throwable, returns
     * SAR_FAIL rather than the mapped code and leaves both the flag and the handle unchanged, so
     * the close can be attempted again.
     */
    @Override
    public ResultCode SKF_CloseContainer() {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CloseContainer：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口关闭容器
                nRes = SecureCoreDevice.getInstance().getStatusDev().CloseContainer(mHandle.getHandle());
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_CloseContainer：" + t);
                nRes = -1;
            }

            if (nRes != 0) {
                return ResultCode.SAR_FAIL;
            }

            //变更open参数，标记容器已关闭
            open = 0;
            //句柄置为0，避免重复调用
            mHandle.setHandle(0);
            return ResultCode.SAR_OK;
        }
    }

    /**
     * Decrypts pECCCipherBlob with this container's key, passing sym through as-is. The plaintext
     * lands in a fresh ByteArray and is returned only when the native code is 0; otherwise
     * SecureCoreException is thrown.
     */
    @Override
    public byte[] SKF_ECCDecrypt(@NonNull String sym, @NonNull ECCCipherBlob pECCCipherBlob) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCDecrypt：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            ByteArray pPlainText = new ByteArray();

            try {
                //调用接口进行ECC解密数据
                nRes = SecureCoreDevice.getInstance().getStatusDev().ECCDecrypt(mHandle.getHandle(), sym, pECCCipherBlob, pPlainText);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ECCDecrypt：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return pPlainText.getByteArray();
        }
    }

    /**
     * The native call leaves a new key handle in phSessionKey. That handle is wrapped in
     * SecureCoreSessionKey only after a 0 result, so a failed export never yields a session key
     * object. The algorithm is passed as its numeric value().
     */
    @Override
    public ISessionKey SKF_ECCExportSessionKey(@NonNull Algorithm nAlgID, @NonNull ECCPublicKeyBlob pTempECCPublicKeyBlob, @NonNull ECCCipherBlob pECCCipherBlob) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCExportSessionKey：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            Handle phSessionKey = new Handle();

            try {
                //调用接口ECC导出会话密钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().ECCExportSessionKey(mHandle.getHandle(), nAlgID.value(), pTempECCPublicKeyBlob, pECCCipherBlob, phSessionKey);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ECCExportSessionKey：" + t);
                nRes = -1;
            }

            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            //生成会话密钥类对象
            return new SecureCoreSessionKey(phSessionKey);
        }
    }

    /**
     * The signature is written into the caller-supplied pSignature. Because failures come back as
     * a ResultCode instead of an exception, callers must check for success before reading
     * pSignature.
     */
    @Override
    public ResultCode SKF_ECCHashAndSignData(@NonNull String strUserID, @NonNull byte[] pbHash, @NonNull ECCSignatureBlob pSignature) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCHashAndSignData：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口进行杂凑并ECC签名数据
                nRes = SecureCoreDevice.getInstance().getStatusDev().ECCHashAndSignData(mHandle.getHandle(), strUserID, pbHash, pSignature);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ECCHashAndSignData：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Same pattern as SKF_ECCHashAndSignData, but calls the native ECCSignData; the result goes
     * into the caller's signDevice blob and only the code is returned.
     */
    @Override
    public ResultCode SKF_ECCSignData(@NonNull String deviceName, @NonNull byte[] data, @NonNull ECCSignatureBlob signDevice) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCSignData：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口进行ECC签名数据
                nRes = SecureCoreDevice.getInstance().getStatusDev().ECCSignData(mHandle.getHandle(), deviceName, data, signDevice);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ECCSignData：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * The certificate bytes are collected in a fresh ByteArray and returned only on code 0;
     * isSignKey is passed through to pick the certificate.
     */
    @Override
    public byte[] SKF_ExportCertificate(boolean isSignKey) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ExportPublicKey：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            ByteArray pbCertificate = new ByteArray();

            try {
                //调用接口导出证书
                nRes = SecureCoreDevice.getInstance().getStatusDev().ExportCertificate(mHandle.getHandle(), isSignKey, pbCertificate);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ExportPublicKey：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return pbCertificate.getByteArray();
        }
    }

    /**
     * Returns the public key bytes the native call writes into pbBlob, or throws
     * SecureCoreException with the mapped code when the call fails.
     */
    @Override
    public byte[] SKF_ExportPublicKey(boolean bSign) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ExportPublicKey：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            ByteArray pbBlob = new ByteArray();

            try {
                //调用接口导出公钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().ExportPublicKey(mHandle.getHandle(), bSign, pbBlob);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ExportPublicKey：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return pbBlob.getByteArray();
        }
    }

    @Override
    public ResultCode SKF_GenECCKeyPair(String strContainerName, Algorithm nAlgID, ECCPublicKeyBlob pBlob) {
        int nRes = -1;


        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GenECCKeyPair：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口生成ECC密钥对
                nRes = SecureCoreDevice.getInstance().getStatusDev().GenECCKeyPair(mHandle.getHandle(), strContainerName, nAlgID.value(), pBlob);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_GenECCKeyPair：" + t);
                nRes = -1;
            }
            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Hands the server's signing, exchange and temporary public keys and both identity byte arrays
     * to the native call, which leaves a handle to the derived key in phAgreementHandle. That
     * handle is wrapped as a SecureCoreSessionKey only on code 0.
     */
    @Override
    public ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(@NonNull String strContainerName, @NonNull Algorithm nAlgID, @NonNull ECCPublicKeyBlob pServerSigPubKey, @NonNull ECCPublicKeyBlob pServerExchPubKey, @NonNull ECCPublicKeyBlob pServerTmpPubKey, @NonNull byte[] IDa, @NonNull byte[] IDb) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GenerateAgreementDataAndKeyWithECC：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            Handle phAgreementHandle = new Handle();

            try {
                //调用接口SM2根据对端公钥产生协商数据和密钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().GenerateAgreementDataAndKeyWithECC(mHandle.getHandle(), nAlgID.value(), strContainerName, pServerSigPubKey, pServerExchPubKey, pServerTmpPubKey, IDb, IDa, phAgreementHandle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_GenerateAgreementDataAndKeyWithECC：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return new SecureCoreSessionKey(phAgreementHandle);
        }
    }

    /**
     * The agreement handle filled by the native call is wrapped in SecureCoreSM2Agreement, an
     * ILocalAgreement, not in a session key. Non-zero codes are thrown like the other
     * object-returning methods.
     */
    @Override
    public ILocalAgreement SKF_GenerateAgreementDataWithECC(@NonNull Algorithm nAlgID, @NonNull ECCPublicKeyBlob pServerSigPublicKey, @NonNull byte[] IDa) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成crash。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GenerateAgreementDataWithECC：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            Handle phAgreementHandle = new Handle();

            try {
                //调用接口SM2产生协商数据
                nRes = SecureCoreDevice.getInstance().getStatusDev().GenerateAgreementDataWithECC(mHandle.getHandle(), nAlgID.value(), pServerSigPublicKey, IDa, phAgreementHandle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_GenerateAgreementDataWithECC：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return new SecureCoreSM2Agreement(phAgreementHandle);
        }
    }

    /**
     * pbCert is passed to the native layer unchanged; bSignFlag selects the certificate slot, and
     * only the mapped code is returned.
     */
    @Override
    public ResultCode SKF_ImportCertificate(boolean bSignFlag, @NonNull byte[] pbCert) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ImportCertificate：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口ImportCertificate导入证书
                nRes = SecureCoreDevice.getInstance().getStatusDev().ImportCertificate(mHandle.getHandle(), bSignFlag, pbCert);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ImportCertificate：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * The enveloped blob is passed whole and also as its getPubKey() and getECCCipherBlob() parts.
     * Those getters run inside the try, so an exception from them is also reported as -1.
     */
    @Override
    public ResultCode SKF_ImportECCKeyPair(@NonNull String context, @NonNull EnvelopedKeyBlob blob) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ImportECCKeyPair：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            try {
                //调用接口ImportECCKeyPairWithSessionKey导入ECC密钥对
                nRes = SecureCoreDevice.getInstance().getStatusDev().ImportECCKeyPairWithSessionKey(mHandle.getHandle(), context, blob, blob.getPubKey(), blob.getECCCipherBlob());
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ImportECCKeyPair：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * deviceIndex is passed as a string alongside the algorithm value. The resulting key handle is
     * wrapped in SecureCoreSessionKey only after a 0 result.
     */
    @Override
    public ISessionKey SKF_ImportSessionKey(@NonNull String deviceIndex, @NonNull Algorithm nAlgID, @NonNull ECCCipherBlob blob) throws SecureCoreException {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ImportSessionKey：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            Handle phKey = new Handle();

            try {
                //调用接口ImportSessionKey导入会话密钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().ImportSessionKey(mHandle.getHandle(), nAlgID.value(), deviceIndex, blob, phKey);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_ImportSessionKey：" + t);
                nRes = -1;
            }
            if (nRes != 0) {
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());
            }

            return new SecureCoreSessionKey(phKey);
        }
    }

    /**
     * Verifies the password through the native VerifySignKeyPIN and returns the mapped code. The
     * remaining attempt count is read separately through GetPINRetryNum.
     */
    @Override
    public ResultCode SKF_VerifyPIN(@NonNull String passWord) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_VerifyPIN：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {

            try {
                //调用接口判断口令是否正确
                nRes = SecureCoreDevice.getInstance().getStatusDev().VerifySignKeyPIN(mHandle.getHandle(), passWord);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_VerifyPIN：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Returns the blob that BackupSignKeyData writes into pbBlob. Here nRes is declared inside the
     * lock, but failures still throw SecureCoreException with the mapped code.
     */
    @Override
    public byte[] backupSignKey() throws SecureCoreException {
        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "backupSignKey：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int nRes = -1;
            ByteArray pbBlob = new ByteArray();

            try {
                //调用接口BackupSignKeyData备份签名私钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().BackupSignKeyData(mHandle.getHandle(), pbBlob);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "backupSignKey：" + t);
                nRes = -1;
            }

            if (nRes != 0)
                throw new SecureCoreException(ResultCode.fromCode(nRes).value());

            return pbBlob.getByteArray();
        }
    }

    /**
     * Both passwords go to the native ChangeSignKeyPIN in old-then-new order. The mapped code is
     * returned and nothing is thrown.
     */
    @Override
    public ResultCode changeSignKeyPIN(@NonNull String oldPassWord, @NonNull String newPassWord) {
        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "changeSignKeyPIN：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            int nRes = -1;

            try {
                //调用接口ChangeSignKeyPIN更改签名密钥口令
                nRes = SecureCoreDevice.getInstance().getStatusDev().ChangeSignKeyPIN(mHandle.getHandle(), oldPassWord, newPassWord);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "changeSignKeyPIN：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Returns null when the library is not loaded and when a Throwable is caught. A null from the
     * native call itself is passed through too, so callers cannot tell these cases apart.
     */
    @Override
    public String getSignKeyID() {
        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "getSignKeyID：cosign so 动态库加载失败，无法执行native方法");
            return null;
        }

        synchronized (coreLib.class) {
            String nRes = null;

            try {
                //调用接口GetSignKeyID获取签名密钥编号
                nRes = SecureCoreDevice.getInstance().getStatusDev().GetSignKeyID(mHandle.getHandle());
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "getSignKeyID：" + t);
                nRes = null;
            }

            return nRes;
        }
    }

    /**
     * Reports only the Java-side flag and does not query the native layer.
     */
    @Override
    public boolean isOpened() {
        return 1 == open;
    }


    /**
     * This overload restores the co-sign signing key through syn_RestoreCoSignKey using the two
     * passwords. The byte[] overload below restores from a blob instead.
     */
    @Override
    public ResultCode restoreSignKey(@NonNull String oldPassword, @NonNull String newPassword) {
        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "restoreSignKey：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            int nRes = -1;

            try {
                //调用接口syn_RestoreCoSignKey恢复协签签名密钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().syn_RestoreCoSignKey(mHandle.getHandle(), oldPassword, newPassword);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "restoreSignKey：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

    /**
     * Passes context and the key blob to RestoreSignKeyData and returns the mapped code.
     */
    @Override
    public ResultCode restoreSignKey(@NonNull String context, @NonNull byte[] pbBlob) {
        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "restoreSignKey：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            int nRes = -1;

            try {
                //调用接口RestoreSignKeyData恢复签名私钥
                nRes = SecureCoreDevice.getInstance().getStatusDev().RestoreSignKeyData(mHandle.getHandle(), context, pbBlob);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "restoreSignKey：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }
    @Override
    public ResultCode setServerAuthInfo(@NonNull String coSignai, @NonNull String coSignContainer, @NonNull List<ServerInfo> serverInfos) {
        int nRes = -1;

        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "setServerAuthInfo：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {

            if(serverInfos != null && !serverInfos.isEmpty()) {
                ServerInfo serverInfo = serverInfos.get(0);
                try {
                    //调用接口SetServerAuthInfo设置协签服务认证信息，仅使用第一个服务地址
                    nRes = SecureCoreDevice.getInstance().getStatusDev().SetServerAuthInfo(mHandle.getHandle(), coSignai, coSignContainer, serverInfo.getIP(), serverInfo.getPort());
                } catch (Throwable t) {
                    LogUtils.e("unitid_mcm_sdk", "setServerAuthInfo：" + t);
                    nRes = -1;
                }

                return ResultCode.fromCode(nRes);
            }else{
                LogUtils.e("unitid_mcm_sdk", "setServerAuthInfo: 未配置协签数据");
                return ResultCode.SAR_FAIL;
            }
        }
    }

    /**
     * Checks run before the lock: an empty or null signPin, a null list or a null pubKey returns
     * SAR_OBJERR. An empty list passes that check, so get(0) throws IndexOutOfBoundsException
     * inside the try and becomes code -1. An element that is not a ServerInfo ends the same way
     * through ClassCastException.
     */
    @Override
    public ResultCode SKF_GenECCKeyPair(@NonNull String signPin, @NonNull Algorithm algorithm, @NonNull String cosignAi, @NonNull String cosignContainer, @NonNull List cosignServerInfos, @NonNull ECCPublicKeyBlob pubKey) {
        int nRes = -1;

        //判断cosign so库是否加载成功，防止直接调用native方法造成崩溃。
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GenECCKeyPair：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        if(TextUtils.isEmpty(signPin) || cosignServerInfos == null || pubKey == null){
            LogUtils.e("unitid_mcm_sdk", "SKF_GenECCKeyPair：pin，serverList，pubKey 存在为空参数");
            return ResultCode.SAR_OBJERR;
        }
        synchronized (coreLib.class) {
            try {
                //与协签服务协同生成密钥对，仅使用第一个服务地址
                byte[] phCertificate = new byte[65];
                ServerInfo serverInfo = (ServerInfo) cosignServerInfos.get(0);
                // Port comes before IP in this call, the reverse of the SetServerAuthInfo argument
                // order. pubKey is handed straight to the native layer along with the co-sign
                // identifiers and signPin.
                nRes = SecureCoreDevice.getInstance().getStatusDev().CoOperationWithServer(mHandle.getHandle(),serverInfo.getPort(),serverInfo.getIP(),phCertificate, cosignAi ,cosignContainer,signPin,pubKey);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_GenECCKeyPair：" + t);
                nRes = -1;
            }

            return ResultCode.fromCode(nRes);
        }
    }

}
