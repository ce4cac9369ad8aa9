package cn.valnetia.liveness;

import android.content.Context;

import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.listener.IInitCallback;

public class IdentityVerificationSdk {
    static {
        // Runs once when this class is first loaded. A missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary("datamac");
    }

    /**
     * 初始化sdk
     *
     * @param context    application
     * @param appId      appId
     * @param appKey     appKey
     * @param initFinish 根据回调判断是否初始化成功
     */
    public static void initializeSDK(Context context, String appId, String appKey, IInitCallback initFinish) {
        // Stores the context and builds the HTTP client before the face SDK starts.
        SpiderIdContext.init(context);
        FaceSDKManager.getInstance().initialize(context, appId, appKey, initFinish);
    }
}
