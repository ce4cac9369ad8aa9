/*
 * Exposes a native MAC handle through the IMac interface by forwarding each call, with that
 * handle, to the status device from SecureCoreDevice.getInstance(). Every method first checks
 * SoLoader.isIsLoaded() and then makes its native call while holding the coreLib.class monitor.
 * Calls from all instances that share that lock therefore run one at a time. SKF_CloseHandle and
 * SKF_MacUpdate report results as a ResultCode, while SKF_Mac and SKF_MacFinal return bytes or
 * throw SecureCoreException.
 */
package cn.valnetia.gmcore;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.cls.IMac;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.HandleType;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SecureCoreMac implements IMac {

    private final Handle mHandle;
    private int mOpen;

    /**
     * mOpen becomes 1 only for a positive handle value, so a handle of 0 or -5 leaves it at 0.
     */
    public SecureCoreMac(Handle handle){
        this.mHandle = handle;
        this.mOpen = 0;
        if (handle.getHandle() > 0) {
            mOpen = 1;
        }
    }

    @Override
    public ResultCode SKF_CloseHandle() {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle："+ "cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            int result = -1;
            try {
                // The HandleType.MAC code tells the shared CloseHandle entry point which kind of
                // handle it is releasing.
                result = SecureCoreDevice.getInstance().getStatusDev().CloseHandle(HandleType.MAC.value(),mHandle.getHandle());
            } catch (Throwable t) {
                // The Throwable is only logged, so result keeps its initial -1 and the caller gets
                // ResultCode.fromCode(-1) instead of an exception.
                LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：" + t);
            }
            return ResultCode.fromCode(result);
        }
    }

    @Override
    public byte[] SKF_Mac(@NonNull byte[] data) throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_Mac："+ "cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            // The ByteArray is an out-parameter that the native Mac call fills, and its bytes are
            // returned only after a zero result.
            ByteArray mac = new ByteArray();
            try {
                result = SecureCoreDevice.getInstance().getStatusDev().Mac(mHandle.getHandle(),data,mac);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_Mac：" + t);
            }
            // Any non-zero code throws, including the -1 left when the native call threw, so a
            // failure never returns the empty ByteArray.
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return mac.getByteArray();
        }
    }

    @Override
    public byte[] SKF_MacFinal() throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_MacFinal："+ "cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            ByteArray mac = new ByteArray();
            try {
                // MacFinal takes no input and only reads the output into mac, so the data must
                // already have reached the handle.
                result = SecureCoreDevice.getInstance().getStatusDev().MacFinal(mHandle.getHandle(), mac);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_MacFinal：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return mac.getByteArray();
        }
    }

    @Override
    public ResultCode SKF_MacUpdate(@NonNull byte[] data) {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_MacUpdate："+ "cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }

        synchronized (coreLib.class) {
            int result = -1;
            try {
                // A failed update is reported as a returned ResultCode rather than an exception,
                // so callers must check the value themselves.
                result = SecureCoreDevice.getInstance().getStatusDev().MacUpdate(mHandle.getHandle(),data);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_MacUpdate：" + t);
            }
            return ResultCode.fromCode(result);
        }
    }
}
