/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the interceptor that logs the SDK's requests (OkHttp interceptor).
 */
package network.http.client.interceptor.impl;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** When enabled, logs each request and the status and time of its response under the tag. */
public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean enabled;

    public LoggerInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        Log.d(tag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(tag, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1_000_000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
    }
}
