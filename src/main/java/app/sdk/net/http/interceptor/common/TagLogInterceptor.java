/*
 * Wraps the rest of the chain and times it with System.nanoTime, logging one debug line for a
 * reply or for an IOException. Whether to log is fixed at construction.
 */
package app.sdk.net.http.interceptor.common;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** When enabled, logs each request's method, URL, status and time under the tag (no bodies, no headers). */
public class TagLogInterceptor implements Interceptor {
    private final String tag;
    private final boolean enabled;

    public TagLogInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled, the request goes straight on, with no timing and no logging.
        if (!enabled) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            // The nanosecond span is divided by 1,000,000 and truncated, so 1,999,999 ns logs as 1
            // ms.
            Log.d(tag, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.nanoTime() - start) / 1_000_000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(tag, request.method() + " " + request.url() + " failed: " + e);
            // Rethrown after logging, so the failure still reaches enqueue's onFailure.
            throw e;
        }
    }
}
