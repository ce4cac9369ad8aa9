/*
 * Keeps the process-wide Context that the SDK uses and configures the shared SpiderHttpClient.
 * init stores the given context and builds the HTTP setup. The nested FileProvider also stores its
 * context when the provider is created, so getInstance can return a value before init runs. If
 * neither has set it, getInstance finds the Application through reflection on ActivityThread and
 * caches it.
 */
package cn.valnetia.liveness;

import app.sdk.net.http.HttpConfig;
import app.sdk.net.http.SpiderHttpClient;
import app.sdk.net.http.client.NetworkClientFactory;
import app.sdk.net.http.config.HttpDefaultConfig;
import app.sdk.net.http.interceptor.ContextHeaderInterceptor;
import app.sdk.net.http.interceptor.common.HeadersInterceptor;
import app.sdk.net.http.interceptor.common.RetryInterceptor;
import app.sdk.net.http.interceptor.common.TagLogInterceptor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.core.content.FileProvider;

import java.lang.reflect.InvocationTargetException;

public class SpiderIdContext {
    private static Context unitidApplication;

    private SpiderIdContext() {
    }

    /**
     * Interceptors are added in this order: context headers, tagged logging (enabled only when
     * BuildConfig.DEBUG is true), common headers, then a retry interceptor created with 3.
     */
    private static void configSpiderHttp(Context application) {
        HttpConfig.ConfigBuilder builder = HttpConfig.newBuilder();
        builder.setDefaultConfig(HttpDefaultConfig.getInstance().getConfig());
        builder.setClient(NetworkClientFactory.create(application).getClient());
        builder.addInterceptor(new ContextHeaderInterceptor(application));
        builder.addInterceptor(new TagLogInterceptor(SdkTag.HTTP_TAG, BuildConfig.DEBUG));
        builder.addInterceptor(new HeadersInterceptor());
        builder.addInterceptor(new RetryInterceptor(3));
        SpiderHttpClient.init(builder.build());
    }

    /**
     * Get Application by reflect
     *
     * @return Application
     */
    private static Application getApplicationByReflect() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            // A null Application and every caught reflection failure both end in a
            // NullPointerException, because the catch blocks only print and then fall through to
            // the final throw, so this method never returns null.
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    public static Context getInstance() {
        // The reflective lookup runs only while no context is stored; its first result is cached
        // for later calls.
        if (unitidApplication == null) {
            unitidApplication = getApplicationByReflect();
        }
        return unitidApplication;
    }

    public static void init(Context unitidApplication) {
        SpiderIdContext.unitidApplication = unitidApplication;
        // init replaces any context the provider stored earlier, and the HTTP client is configured
        // only here, not by the provider.
        configSpiderHttp(unitidApplication);
    }

    public static final class SpideridFileProvider extends FileProvider {
        @Override
        public boolean onCreate() {
            SpiderIdContext.unitidApplication = getContext();
            return true;
        }
    }
}
