/*
 * Wraps one native session-key handle and runs block encryption, decryption and MAC setup on it by
 * passing the handle to the object returned by SecureCoreDevice.getInstance().getStatusDev(). Each
 * method first checks SoLoader.isIsLoaded(), then makes its native call inside a block
 * synchronized on coreLib.class, the same monitor that the static synchronized coreLib.getInstance
 * takes. Methods returning ResultCode map the native status through ResultCode.fromCode. Methods
 * returning bytes throw SecureCoreException on any non-zero status; otherwise they return what the
 * native side wrote into a fresh ByteArray.
 */
package cn.valnetia.gmcore;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.BlockCipherParam;
import cn.valnetia.gmcore.cls.IMac;
import cn.valnetia.gmcore.cls.ISessionKey;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.HandleType;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SecureCoreSessionKey implements ISessionKey {
    /**
     * Fixed for the object's life; its getHandle() value is read on every call and passed as the
     * key argument to each native operation.
     */
    private final Handle mHandle;
    private int mOpen;

    /**
     * mOpen becomes 1 only for a positive handle value: a getHandle() of 7 gives 1, while 0 or -3
     * leaves it at 0.
     */
    public SecureCoreSessionKey(Handle handle){
        mHandle = handle;
        mOpen = 0;
        if (mHandle.getHandle() > 0) {
            mOpen = 1;
        }
    }

    @Override
    public ResultCode SKF_CloseHandle() {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        synchronized (coreLib.class) {
            // Starts at -1 so that a Throwable from the call, which is only logged, still yields a
            // non-zero status; ResultCode.fromCode(-1) is then returned instead of a success code.
            int code = -1;
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().CloseHandle(HandleType.SESSION.value(), mHandle.getHandle());
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：" + throwable);
            }
            return ResultCode.fromCode(code);
        }
    }

    @Override
    public ResultCode SKF_DecryptInit(@NonNull BlockCipherParam blockCipherParam) {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_DecryptInit：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        synchronized (coreLib.class) {
            int code = -1;
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().DecryptInit(mHandle.getHandle(), blockCipherParam);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_DecryptInit：" + throwable);
            }
            return ResultCode.fromCode(code);
        }
    }

    @Override
    public byte[] SKF_Decrypt(@NonNull byte[] bytes) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_Decrypt：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            // A new ByteArray per call, so results from different calls never share a buffer
            // object.
            ByteArray byteArray = new ByteArray();
            int code = -1;
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().Decrypt(mHandle.getHandle(), bytes, byteArray);
            } catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_Decrypt：" + throwable);
            }
            // Any non-zero status, including the -1 left when the call threw, becomes a
            // SecureCoreException carrying ResultCode.fromCode(code).value(); only 0 returns the
            // buffer contents.
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public byte[] SKF_DecryptUpdate(@NonNull byte[] bytes) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_DecryptUpdate：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            ByteArray byteArray = new ByteArray();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().DecryptUpdate(mHandle.getHandle(), bytes, byteArray);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_DecryptUpdate：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public byte[] SKF_DecryptFinal() throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_DecryptFinal：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            ByteArray byteArray = new ByteArray();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().DecryptFinal(mHandle.getHandle(), byteArray);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_DecryptFinal：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public ResultCode SKF_EncryptInit(@NonNull BlockCipherParam blockCipherParam) {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_EncryptInit：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        synchronized (coreLib.class) {
            int code = -1;
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().EncryptInit(mHandle.getHandle(), blockCipherParam);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_EncryptInit：" + throwable);
            }
            return ResultCode.fromCode(code);
        }
    }

    @Override
    public byte[] SKF_Encrypt(@NonNull byte[] bytes) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_Encrypt：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            ByteArray byteArray = new ByteArray();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().Encrypt(mHandle.getHandle(), bytes, byteArray);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_Encrypt：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public byte[] SKF_EncryptUpdate(@NonNull byte[] bytes) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_EncryptUpdate：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            ByteArray byteArray = new ByteArray();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().EncryptUpdate(mHandle.getHandle(), bytes, byteArray);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_EncryptUpdate：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public byte[] SKF_EncryptFinal() throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_EncryptFinal：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            ByteArray byteArray = new ByteArray();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().EncryptFinal(mHandle.getHandle(), byteArray);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_EncryptFinal：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            return byteArray.getByteArray();
        }
    }

    @Override
    public IMac SKF_MacInit(@NonNull BlockCipherParam blockCipherParam) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()){
            LogUtils.e("unitid_mcm_sdk", "SKF_MacInit：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int code = -1;
            // Empty Handle that MacInit fills; it is read only after the status check passes.
            Handle macHandle = new Handle();
            try {
                code = SecureCoreDevice.getInstance().getStatusDev().MacInit(mHandle.getHandle(), blockCipherParam, macHandle);
            }catch (Throwable throwable) {
                LogUtils.e("unitid_mcm_sdk", "SKF_MacInit：" + throwable);
            }
            if (code != 0) {
                throw new SecureCoreException(ResultCode.fromCode(code).value());
            }
            // The new SecureCoreMac takes macHandle; this session key keeps no reference to it.
            return new SecureCoreMac(macHandle);
        }
    }
}
