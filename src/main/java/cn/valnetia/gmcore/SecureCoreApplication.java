/*
 * Wraps a native application handle so callers can close the application and create, delete, list
 * and open containers inside it. Each operation first checks that the native library loaded and
 * validates any container name. It then calls the device's status object while holding the coreLib
 * class lock, so these native calls run one at a time with other code locking on that class.
 * Create and open return a new SecureCoreContainer around the handle the native call filled in,
 * and raise failures as SecureCoreException; the rest return ResultCode values.
 */
package cn.valnetia.gmcore;

import android.text.TextUtils;

import cn.valnetia.gmcore.cls.ILocalApplication;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.util.List;

class SecureCoreApplication implements ILocalApplication {

	/**
	 * Names are rejected when empty or longer than this; a 65-character name fails before any
	 * native call.
	 */
	private final int CONTAINER_NAME_MAX_LENGTH =64;

	private Handle mAppHandle;

	/**
	 * 1 means open and 0 closed; only isOpened reads it.
	 */
	private int open =0;

	public SecureCoreApplication(Handle appHandle) {
		mAppHandle = appHandle;
		// A zero or negative handle leaves the application marked closed.
		if(appHandle.getHandle()>0){
			open = 1;
		}
	}

	@Override
	public ResultCode SKF_CloseApplication() {
		if(!SoLoader.isIsLoaded()){
			LogUtils.e("unitid_mcm_sdk", "SKF_CloseApplication：cosign so 动态库加载失败，无法执行native方法");
			return ResultCode.SAR_SO_LOAD_FAILURE;
		}
		synchronized (coreLib.class)
		{
			try {
				// Any nonzero native return becomes SAR_FAIL rather than its specific code, and
				// the handle and flag stay as they were.
				if (SecureCoreDevice.getInstance().getStatusDev().CloseApplication(mAppHandle.getHandle())!= 0) {
					return ResultCode.SAR_FAIL;
				}
				open = 0;
				// Zeroing the Handle object itself means any other holder of the same object also
				// sees zero.
				mAppHandle.setHandle(0);
				return ResultCode.SAR_OK;
			} catch (Throwable e) {
				LogUtils.e("unitid_mcm_sdk", "SKF_CloseApplication：cosign so 动态库加载失败，无法执行native方法");
				return ResultCode.SAR_FAIL;
			}
		}
	}
	
	@Override
	public ILocalContainer SKF_CreateContainer(String containerName) throws SecureCoreException {
		if(!SoLoader.isIsLoaded()){
			LogUtils.e("unitid_mcm_sdk", "SKF_CreateContainer：cosign so 动态库加载失败，无法执行native方法");
			throw new  SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
		}
		if(TextUtils.isEmpty(containerName)||containerName.length()>CONTAINER_NAME_MAX_LENGTH){
			LogUtils.e("unitid_mcm_sdk","SKF_CreateContainer, 容器名称不合法：conName = "+containerName);
			throw new SecureCoreException(ResultCode.SAR_INDATAERR.value());
		}
		synchronized (coreLib.class)
		{
			Handle conHandle = new Handle();
			// Starting at -1 means a thrown native error is reported through fromCode(-1) instead
			// of returning a container with an unfilled handle.
			int ret = -1;
			try {
				ret = SecureCoreDevice.getInstance().getStatusDev().CreateContainer(mAppHandle.getHandle(), containerName,
						conHandle);
			} catch (Throwable e) {
				LogUtils.e("unitid_mcm_sdk","SKF_CreateContainer："+e);
			}
			if (ret != 0) {
				throw new SecureCoreException(ResultCode.fromCode(ret).value());
			}
			return new SecureCoreContainer(conHandle);
		}
	}

	@Override
	public ResultCode SKF_DeleteContainer(String containerName) {
		if(!SoLoader.isIsLoaded()){
			LogUtils.e("unitid_mcm_sdk", "SKF_DeleteContainer：cosign so 动态库加载失败，无法执行native方法");
			return ResultCode.SAR_SO_LOAD_FAILURE;
		}
		if(TextUtils.isEmpty(containerName)||containerName.length()>CONTAINER_NAME_MAX_LENGTH){
			LogUtils.e("unitid_mcm_sdk","SKF_DeleteContainer, 容器名称不合法：conName = "+containerName);
			// Unlike create and open, which raise SAR_INDATAERR, a bad name here returns
			// SAR_INVALIDPARAMERR.
			return ResultCode.SAR_INVALIDPARAMERR;
		}
		synchronized (coreLib.class)
		{
			int ret = -1;
			try {
				ret = SecureCoreDevice.getInstance().getStatusDev().DeleteContainer(mAppHandle.getHandle(), containerName);
			}catch (Throwable e){
				LogUtils.e("unitid_mcm_sdk","SKF_DeleteContainer："+e);
			}
			// If the native call threw, ret is still -1 and fromCode translates that.
			return ResultCode.fromCode(ret);
		}
	}

	@Override
	public ResultCode SKF_EnumContainer(List conList) {
		if(!SoLoader.isIsLoaded()){
			LogUtils.e("unitid_mcm_sdk", "SKF_EnumContainer：cosign so 动态库加载失败，无法执行native方法");
			return ResultCode.SAR_SO_LOAD_FAILURE;
		}
		if(conList == null){
			LogUtils.e("unitid_mcm_sdk","conList can not be null");
			return ResultCode.SAR_OBJERR;
		}
		synchronized (coreLib.class)
		{
			// The native call writes into conList and its code is passed through; only an
			// exception falls through to SAR_FAIL.
			try {
				return ResultCode.fromCode(
						SecureCoreDevice.getInstance().getStatusDev()
						.EnumContainers(mAppHandle.getHandle(), conList));
			} catch (Throwable e) {
				LogUtils.e("unitid_mcm_sdk","SKF_EnumContainer："+e);
			}
			return ResultCode.SAR_FAIL;
		}
	}

	@Override
	public ILocalContainer SKF_OpenContainer(String containerName) throws SecureCoreException {
		if(!SoLoader.isIsLoaded()){
			LogUtils.e("unitid_mcm_sdk", "SKF_OpenContainer：cosign so 动态库加载失败，无法执行native方法");
			throw new SecureCoreException(ResultCode.SAR_SO_LOAD_FAILURE.value());
		}
		if(TextUtils.isEmpty(containerName)||containerName.length()>CONTAINER_NAME_MAX_LENGTH){
			LogUtils.e("unitid_mcm_sdk","SKF_OpenContainer, 容器名称不合法：conName = "+containerName);
			throw new SecureCoreException(ResultCode.SAR_INDATAERR.value());
		}
		synchronized (coreLib.class)
		{
			Handle conHandle = new Handle();
			int ret = -1;
			try {
				ret = SecureCoreDevice.getInstance().getStatusDev().OpenContainer(mAppHandle.getHandle(), containerName,
						conHandle);
			} catch (Throwable e) {
				LogUtils.e("unitid_mcm_sdk","SKF_OpenContainer："+e);
			}
			// As in create, a thrown native error leaves ret at -1 and so also ends here.
			if (ret != 0) {
				throw new SecureCoreException(ResultCode.fromCode(ret).value());

			}
			return new SecureCoreContainer(conHandle);
		}
	}

	@Override
	public boolean isOpened() {
		// Changes only at construction and on a successful close, so a failed close leaves this
		// true.
		return 1 == open;
	}
}
