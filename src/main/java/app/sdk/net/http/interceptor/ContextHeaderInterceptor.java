package app.sdk.net.http.interceptor;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

import cn.valnetia.liveness.SpiderIdSdkConfig;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Names the caller in User-Agent: the SDK, its version, the Android release and the app's package. */
public class ContextHeaderInterceptor implements Interceptor {
    private final String userAgent;

    public ContextHeaderInterceptor(Context context) {
        userAgent = SpiderIdSdkConfig.SDK_NAME + "/" + SpiderIdSdkConfig.SDK_VERSION
                + " (Android " + Build.VERSION.RELEASE + "; " + context.getPackageName() + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
