/*
 * Sets up process-wide services when the application starts and sends the user back to the login
 * screen when the server reports a missing or expired session. init initializes MMKV first, then
 * the shared SmartNet client, activity tracking, the SDK and the liveness-check settings. Last, it
 * registers two permanent event-bus observers: "NET_CODE_401" is ignored while SplashActivity is
 * in front, and "NET_DATA_CODE_10107" always acts. Both observers clear the tracked activities and
 * open LoginActivity.
 */
package cn.valnetia.smart.cert.manager;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.cache.CacheMode;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.ActionConfig;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.LivenessTypeEnum;
import cn.valnetia.smart.cert.manager.device.RequestHeaders;
import cn.valnetia.smart.cert.manager.device.SdkInitializer;
import cn.valnetia.smart.cert.manager.net.interceptor.DecryptInterceptor;
import cn.valnetia.smart.cert.manager.view.LoginActivity;

import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

public class Apps extends BaseApplication {
    public final String tag = Apps.class.getSimpleName();
    public static boolean isDebug = false;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before any class outside the primary dex is loaded.
        MultiDex.install(this);
    }

    @Override
    protected void init() {
        super.init();
        //选项配置
        MMKV.initialize(this);
        initNetwork();
        ActivityLifecycleManager.getInstance().setShowLog(false);
        SdkInitializer.getInstance().init(this);
        ActionConfig.setAction(LivenessTypeEnum.Eye);
        FaceSDKManager.getInstance().getFaceConfig().setLivenessRandomCount(1);
        //网络请求没有认证信息
        LiveDataBus.get().with("NET_CODE_401", Boolean.class).observeForever(value -> {
            String lastActivityName = ActivityLifecycleManager.getInstance().getCurrentActivity().getClass().getSimpleName();
            if ("SplashActivity".equals(lastActivityName)) {
                return;
            }
            ToastUtil.showCenter("登录有效期超时，请重新登录");
            LogUtil.tag(tag).i("401" + lastActivityName);
            // Tracked activities are cleared first, then LoginActivity is started from the
            // activity the lifecycle manager reports next.
            ActivityLifecycleManager.getInstance().removeAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            ActivityLifecycleManager.getInstance().getCurrentActivity().startActivity(intent);
        });
        //110107未登录的情况也需要跳转到登录
        LiveDataBus.get().with("NET_DATA_CODE_10107", Boolean.class).observeForever(value -> {
            LogUtil.tag(tag).i("110107");
            ActivityLifecycleManager.getInstance().removeAllActivity();
            // Started from the Application context, so FLAG_ACTIVITY_NEW_TASK is required; Android
            // refuses to start an activity from outside an activity context without it.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    private void initNetwork() {
        SmartNet smartNet = SmartNet.getInstance();
        smartNet.init(getApplication());
        //请求访问 配置
        smartNet.setCacheMode(CacheMode.NO_CACHE);
        smartNet.setCacheTime(-1L);
        smartNet.setRetryCount(0);
        smartNet.setCommonHeaders(RequestHeaders.buildHeaders());
        SmartNet netInstance = SmartNet.getInstance();
        // newBuilder copies the client SmartNet has already configured, keeping its settings and
        // interceptors; DecryptInterceptor is added on top, and the rebuilt client replaces the
        // old one.
        OkHttpClient.Builder httpClientBuilder = SmartNet.getInstance().getHttpClient().newBuilder();
        httpClientBuilder.addInterceptor(new DecryptInterceptor());
        netInstance.setHttpClient(httpClientBuilder.build());
    }
}
