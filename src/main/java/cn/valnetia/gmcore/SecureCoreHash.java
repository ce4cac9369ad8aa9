/*
 * Wraps a native hash context handle obtained from SecureCoreDevice.SKF_DigestInit and forwards
 * digest operations on it to the device's shared coreLib. Each operation holds the coreLib.class
 * monitor, the lock the device takes when creating the handle, so these calls are serialized with
 * other native work. Input goes in through SKF_DigestUpdate or SKF_Digest. Output comes back in a
 * ByteArray filled by native code, and SKF_CloseHandle releases the context under the HASH handle
 * type.
 */
package cn.valnetia.gmcore;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.cls.IHash;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.HandleType;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

class SecureCoreHash implements IHash {
    /**
     * The native context id, read on every call; it is not cleared by SKF_CloseHandle.
     */
    private Handle mHandle;
    private int mOpen;

    public SecureCoreHash(Handle handle) {
        this.mHandle = handle;
        mOpen = 0;
        // Marks the wrapper open only for a positive handle value: a handle of 5 sets 1, while 0
        // or -3 leaves 0.
        if (handle.getHandle() > 0) mOpen = 1;
    }

    @Override
    public ResultCode SKF_CloseHandle(){
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        synchronized (coreLib.class){
            int res = -1;
            try{
                // HASH tells the native side which kind of handle to release; the result is
                // returned and not thrown.
                res = SecureCoreDevice.getInstance().getStatusDev().CloseHandle(HandleType.HASH.value(), mHandle.getHandle());
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：" + t);
            }

            return ResultCode.fromCode(res);
        }
    }

    @Override
    public byte[] SKF_Digest(@NonNull byte[] hashText) throws SecureCoreException{
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_Digest：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class){
            int res = -1;
            ByteArray data = new ByteArray();
            try{
                res = SecureCoreDevice.getInstance().getStatusDev().Digest(mHandle.getHandle(), hashText, data);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_Digest：" + t);
            }

            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }
            return data.getByteArray();
        }
    }

    @Override
    public byte[] SKF_DigestFinal() throws SecureCoreException{
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_DigestFinal：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class){
            int res = -1;
            ByteArray data = new ByteArray();
            try{
                res = SecureCoreDevice.getInstance().getStatusDev().DigestFinal(mHandle.getHandle(), data);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_DigestFinal：" + t);
            }

            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }
            return data.getByteArray();
        }
    }

    @Override
    public ResultCode SKF_DigestUpdate(@NonNull byte[] hashText){
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_DigestUpdate：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        synchronized (coreLib.class){
            int res = -1;
            try{
                res = SecureCoreDevice.getInstance().getStatusDev().DigestUpdate(mHandle.getHandle(), hashText);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_DigestUpdate：" + t);
            }
            return ResultCode.fromCode(res);
        }
    }
}
