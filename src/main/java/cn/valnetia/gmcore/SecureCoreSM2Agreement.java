/*
 * Exposes a native SM2 agreement handle through ILocalAgreement. The methods that generate
 * exchange data return bytes that the native layer writes into a ByteArray out-parameter. The
 * methods that derive session keys pass a fresh Handle for the native layer to fill and wrap it in
 * a new SecureCoreSessionKey that is separate from this object. Each call is refused unless
 * SoLoader.isIsLoaded() is true, and it runs under the coreLib.class monitor shared with the other
 * wrappers. A Throwable from the native layer is logged and leaves the result at -1, which counts
 * as a failure.
 */
package cn.valnetia.gmcore;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.cls.ILocalAgreement;
import cn.valnetia.gmcore.cls.ISessionKey;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.HandleType;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SecureCoreSM2Agreement implements ILocalAgreement {

    private final Handle mHandle;
    private int mOpen;

    /**
     * mOpen is set to 1 only when the handle value is positive, so a zero or negative handle
     * leaves it at 0.
     */
    public SecureCoreSM2Agreement(Handle handle){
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
                // HandleType.AGREEMENT tells the shared CloseHandle entry point that this is an
                // agreement handle and not a MAC or session key handle.
                result = SecureCoreDevice.getInstance().getStatusDev().CloseHandle(HandleType.AGREEMENT.value(),mHandle.getHandle());
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_CloseHandle：" + t);
            }
            return ResultCode.fromCode(result);
        }
    }


    @Override
    public byte[] SM2DHEGenerateExchangeData() throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateExchangeData："+ "cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            // The native call fills this out-parameter, and its contents are returned only when
            // the result is 0.
            ByteArray data = new ByteArray();
            try {
                result = SecureCoreDevice.getInstance().getStatusDev().SM2DHEGenerateExchangeData(mHandle.getHandle(),data);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateExchangeData：" + t);
            }
            // A result of -1 left by a caught Throwable also ends here, so the caller gets an
            // exception rather than an empty array.
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return data.getByteArray();
        }
    }

    @Override
    public ISessionKey SM2DHEGenerateResponsorExchangeDataSessionKey(@NonNull byte[] responseID, ByteArray otherMac) throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateResponsorExchangeDataSessionKey："+ "cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            // This new Handle is wrapped only after a zero result, so a failed derivation never
            // produces a session key object.
            Handle handle = new Handle();
            try {
                result = SecureCoreDevice.getInstance().getStatusDev().SM2DHEGenerateResponsorExchangeDataSessionKey(mHandle.getHandle(),responseID,otherMac,handle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateResponsorExchangeDataSessionKey：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            // The key is returned as its own object holding the new handle, and the agreement
            // handle stays open after the key is derived.
            return new SecureCoreSessionKey(handle);
        }
    }

    @Override
    public ISessionKey SM2DHEGenerateSessionKey(@NonNull byte[] otherMac) throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSessionKey："+"cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            Handle handle = new Handle();
            try {
                // The derived key's handle is written into the handle object, and mHandle
                // identifies the agreement state that the exchange steps built up.
                result = SecureCoreDevice.getInstance().getStatusDev().SM2DHEGenerateSessionKey(mHandle.getHandle(),otherMac,handle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSessionKey：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return new SecureCoreSessionKey(handle);
        }
    }

    @Override
    public byte[] SM2DHEGenerateSponsorExchangeData() throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSponsorExchangeData："+"cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            ByteArray data = new ByteArray();
            try {
                // The sponsor's exchange data comes back through the ByteArray in the same way as
                // SM2DHEGenerateExchangeData, but through a separate native entry point.
                result = SecureCoreDevice.getInstance().getStatusDev().SM2DHEGenerateSponsorExchangeData(mHandle.getHandle(),data);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSponsorExchangeData：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return data.getByteArray();
        }
    }

    @Override
    public ISessionKey SM2DHEGenerateSponsorSessionKey(@NonNull byte[] otherMac) throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSponsorSessionKey："+"cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            Handle handle = new Handle();
            try {
                // The sponsor-side derivation takes only the peer's bytes and its own agreement
                // handle, and it returns a new key handle just as the other derivation methods do.
                result = SecureCoreDevice.getInstance().getStatusDev().SM2DHEGenerateSponsorSessionKey(mHandle.getHandle(),otherMac,handle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SM2DHEGenerateSponsorSessionKey：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return new SecureCoreSessionKey(handle);
        }
    }

    @Override
    public ISessionKey SKF_GenerateKeyWithECC(@NonNull String userID,
                                              @NonNull ECCPublicKeyBlob otherMac,
                                              @NonNull ECCPublicKeyBlob otherMac1,
                                              @NonNull byte[] responseID) throws SecureCoreException {
        if(!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GenerateKeyWithECC："+ "cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        synchronized (coreLib.class) {
            int result = -1;
            Handle handle = new Handle();
            try {
                // The arguments go to GenerateKeyWithECC in their declared order, userID,
                // otherMac, otherMac1 and then responseID, followed by the handle that receives
                // the key, so swapping the two ECCPublicKeyBlob values changes what the native
                // side receives.
                result = SecureCoreDevice.getInstance().getStatusDev().GenerateKeyWithECC(mHandle.getHandle(),userID,otherMac,otherMac1,responseID,handle);
            } catch (Throwable t) {
                LogUtils.e("unitid_mcm_sdk", "SKF_GenerateKeyWithECC：" + t);
            }
            if(result != 0){
                throw new SecureCoreException(ResultCode.fromCode(result).value());
            }
            return new SecureCoreSessionKey(handle);
        }
    }
}
