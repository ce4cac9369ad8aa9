/*
 * Exposes the native security core as one process-wide object implementing ILocalDevice. Each
 * method first checks that the native library is loaded, and many also require a prior successful
 * Initialize. The call is then forwarded to the shared coreLib instance, and its integer result is
 * translated through ResultCode. Native calls that create objects fill a Handle, which is wrapped
 * in SecureCoreApplication, SecureCoreSM2Agreement or SecureCoreHash; those wrappers reach the
 * same coreLib through getStatusDev. Methods that create, open, delete, count or enumerate objects
 * hold the coreLib.class monitor, the same lock the wrappers take. Failures surface either as a
 * returned ResultCode or as a SecureCoreException carrying the code's value.
 */
package cn.valnetia.gmcore;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.cls.IHash;
import cn.valnetia.gmcore.cls.ILocalAgreement;
import cn.valnetia.gmcore.cls.ILocalApplication;
import cn.valnetia.gmcore.cls.ILocalDevice;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.util.List;

public class SecureCoreDevice implements ILocalDevice {
    /**
     * Gate for most device operations: set to true only after InitializeJNI returns 0 and never
     * set back to false here, so one successful Initialize unlocks them for the life of the
     * process.
     */
    private boolean initialized = false;

    /**
     * Captured once when the singleton is built; getStatusDev hands this same object to the
     * wrapper classes.
     */
    private coreLib core = coreLib.getInstance();

    /**
     * Returns the single instance created lazily by InstanceHelper; JVM class initialization
     * guarantees it is built exactly once, even under concurrent first calls.
     */
    @NonNull
    public static SecureCoreDevice getInstance() {
        return InstanceHelper.instance;
    }

    @Override
    public int GetCanCreateNumApplication() throws SecureCoreException{
        // Every method checks the loader flag before anything else, so no native method is invoked
        // when the shared library failed to load.
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "GetCanCreateNumApplication：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        if (!initialized){
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.GetCanCreateNumApplication：未完成初始化");
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
        }
        // Serializes this native call with other handle-based calls on coreLib, including those
        // made by the wrapper objects.
        synchronized (coreLib.class){
            // Starts at -1 so that a Throwable from the native call, which is only logged, still
            // leaves a nonzero code that is reported through ResultCode.fromCode.
            int res = -1;
            Handle handle = new Handle();
            try{
                res = core.GetRemainApplication(handle);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "GetCanCreateNumApplication：" + t);
            }

            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }
            // the native call returns the remaining count through the handle
            return handle.getHandle();
        }
    }

    /**
     * Idempotent: a second call after success returns SAR_OK without touching native code, and a
     * null context is only checked when not yet initialized. The native side is given the app's
     * private files directory and the license string; initialized flips only on a 0 result.
     */
    @Override
    public ResultCode Initialize(@NonNull Context context) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "Initialize：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if (initialized){
            return ResultCode.SAR_OK;
        }
        if (context == null){
            LogUtils.e("unitid_mcm_sdk", "Initialize(Context context): context can not be null");
            return ResultCode.SAR_OBJERR;
        }

        String path = context.getFilesDir().getPath();
        // A missing license is passed as an empty string, so the native call always receives a
        // non-null argument.
        String lic = UnitidLicense.getUnitidLicense();
        if (lic == null) {
            lic = "";
        }

        int res = -1;
        try{
            res = core.InitializeJNI(path, lic);
        }catch (Throwable x){
            LogUtils.e("unitid_mcm_sdk", "Initialize：" + x);
        }
        // A failed or thrown native init leaves initialized false, so the caller may retry
        // Initialize later.
        if (res != 0) {
            return ResultCode.fromCode(res);
        }

        initialized = true;
        return ResultCode.SAR_OK;
    }

    @Override
    public ILocalApplication SKF_CreateApplication(@NonNull String appName) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CreateApplication：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_CreateApplication：未完成初始化");
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
        }

        synchronized (coreLib.class){
            Handle handle = new Handle();

            int res = -1;
            try{
                res = core.CreateApplication(appName, "", 0, "", 0,0, handle);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_CreateApplication：" + t);
            }

            // On a nonzero code the Handle is discarded and no wrapper is created, so callers
            // never get an object around an unfilled handle.
            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }

            return new SecureCoreApplication(handle);
        }
    }

    @Override
    public ILocalAgreement SKF_CreateSM2DHEInstance(@NonNull Algorithm algorithm) throws SecureCoreException{
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_CreateSM2DHEInstance：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int res = -1;
            Handle handle = new Handle();
            try{
                res = core.SM2DHEInit(algorithm.value(), handle);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_CreateSM2DHEInstance：" + t);
            }
            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }

            return new SecureCoreSM2Agreement(handle);
        }
    }

    @Override
    public ResultCode SKF_DeleteApplication(@NonNull String appName) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_DeleteApplication：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_DeleteApplication：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        synchronized (coreLib.class) {
            int res = -1;
            try{
                res = core.DeleteApplication(appName);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_DeleteApplication：" + t);
            }
            return ResultCode.fromCode(res);
        }
    }

    @Override
    public IHash SKF_DigestInit(@NonNull Algorithm algorithm,
            ECCPublicKeyBlob eccPublicKeyBlob, byte[] id) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_DigestInit：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        synchronized (coreLib.class) {
            int res = -1;
            Handle handle = new Handle();

            try{
                res = core.DigestInit(algorithm.value(), eccPublicKeyBlob, id, handle);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_DigestInit：" + t);
            }
            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }

            return new SecureCoreHash(handle);
        }
    }

    @Override
    public ResultCode SKF_ECCHashAndVerify(@NonNull ECCPublicKeyBlob eccPublicKeyBlob,
            @NonNull byte[]  hashedtext, @NonNull ECCSignatureBlob ecd) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCHashAndVerify：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_ECCHashAndVerify：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        int res = -1;
        try{
            res = core.ECCHashAndVerify(eccPublicKeyBlob, hashedtext, ecd);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCHashAndVerify：" + t);
        }
        return ResultCode.fromCode(res);
    }

    @Override
    public ResultCode SKF_ECCVerify(@NonNull ECCPublicKeyBlob eccPublicKeyBlob,
            @NonNull byte[]  hashedtext, @NonNull ECCSignatureBlob ecd) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCVerify：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_ECCVerify：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        int res = -1;
        try{
            res = core.ECCVerify(eccPublicKeyBlob, hashedtext, ecd);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "SKF_ECCVerify：" + t);
        }
        return ResultCode.fromCode(res);
    }

    @Override
    public ResultCode SKF_EnumApplication(@NonNull List<String> appNames) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_EnumApplication：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_EnumApplication：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        synchronized (coreLib.class) {
            int res = -1;
            try{
                res = core.EnumApplications("filter", appNames);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_EnumApplication：" + t);
            }
            return ResultCode.fromCode(res);
        }
    }

    @Override
    public ResultCode SKF_ExtECCEncrypt(@NonNull ECCPublicKeyBlob eccPublicKeyBlob,
            @NonNull byte[]  plaintext, @NonNull ECCCipherBlob ecd) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ExtECCEncrypt：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_ExtECCEncrypt：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        int res = -1;
        try{
            res = core.ExtECCEncrypt(eccPublicKeyBlob, plaintext, ecd);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "SKF_ExtECCEncrypt：" + t);
        }
        return ResultCode.fromCode(res);
    }

    @Override
    public ResultCode SKF_ExtECCSign(@NonNull byte[] privateKey,@NonNull
            byte[] pbDigest, @NonNull ByteArray  pbSignature) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_ExtECCSign：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_ExtECCSign：未完成初始化");
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        int res = -1;
        try{
            res = core.ExtECCSign(privateKey, pbDigest, pbSignature);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "SKF_ExtECCSign：" + t);
        }
        return ResultCode.fromCode(res);
    }

    @Override
    public byte[] SKF_GetRandom(String appName, String containerName, String iv) throws SecureCoreException {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_GetRandom：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        int res = -1;
        ByteArray array = new ByteArray();
        try{
            res = core.GetRandom(appName, containerName, iv, array);
        }catch (Throwable x){
            LogUtils.e("unitid_mcm_sdk", "SKF_GetRandom：" + x);
        }
        if (res != 0){
            throw new SecureCoreException(ResultCode.fromCode(res).value());
        }

        return array.getByteArray();
    }

    @Override
    public ILocalApplication SKF_OpenApplication(@NonNull String appName) throws SecureCoreException{
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_OpenApplication：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }
        if(!initialized) {
            LogUtils.e("unitid_mcm_sdk", "SecureCoreDevice.SKF_OpenApplication：未完成初始化");
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
        }
        synchronized (coreLib.class) {

            Handle handle = new Handle();
            int res = -1;
            try{
                res = core.OpenApplication(appName, handle);
            }catch (Throwable t){
                LogUtils.e("unitid_mcm_sdk", "SKF_OpenApplication：" + t);
            }
            if (res != 0){
                throw new SecureCoreException(ResultCode.fromCode(res).value());
            }

            return new SecureCoreApplication(handle);
        }
    }

    @Override
    public ResultCode SKF_SeverConnect(String ip, String port) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "SKF_SeverConnect：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        int res = -1;
        try{
            res = core.ServerTryConnect(ip,port);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "SKF_SeverConnect：" + t);
        }

        return ResultCode.fromCode(res);
    }

    @Override
    public long getCertTime(byte[] cert, int num) throws SecureCoreException{
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "getCertTime：cosign so 动态库加载失败，无法执行native方法");
            throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
        }

        try{
            return core.GetCertTime(cert, num);
        }catch (Throwable x){
            LogUtils.e("unitid_mcm_sdk", "getCertTime：" + x);
            throw new SecureCoreException(ResultCode.SAR_FAIL.value());
        }
    }

    /**
     * Gives SecureCoreHash and the other wrappers access to the shared coreLib so their native
     * calls use the same instance.
     */
    public coreLib getStatusDev(){
        return core;
    }

    @Override
    public ResultCode setLogLevel(int level) {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "setLogLevel：cosign so 动态库加载失败，无法执行native方法");
            return ResultCode.SAR_SO_LOAD_FAILURE;
        }
        int res = -1;
        try{
            res = core.SetLogLevel(level);
        }catch (Throwable t){
            LogUtils.e("unitid_mcm_sdk", "setLogLevel：" + t);
        }
        return ResultCode.fromCode(res);
    }

    /**
     * Private so that getInstance is the only way to obtain the device.
     */
    private SecureCoreDevice (){}

    /**
     * Holder class: its static field is created on first access to getInstance, not when
     * SecureCoreDevice itself loads.
     */
    private static final class InstanceHelper{
        private static final SecureCoreDevice instance = new SecureCoreDevice();
    }
}
