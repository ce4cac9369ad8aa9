/*
 * Sends each library request through one shared OkHttpClient: get and post return builders whose
 * execute builds an okhttp3.Request and hands it to enqueue, which uses the client that init
 * stored. init also keeps the HttpConfig that HeadersInterceptor reads back through getConfig, so
 * it must run before the first request. The reply is read on OkHttp's thread, and only the
 * finished HttpResponse or the exception is posted to the main looper.
 */
package app.sdk.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.sdk.net.http.base.RequestBuilder;
import app.sdk.net.http.request.GetRequest;
import app.sdk.net.http.request.HttpCallback;
import app.sdk.net.http.request.HttpResponse;
import app.sdk.net.http.request.PostRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The liveness library's HTTP client over OkHttp. SpiderIdContext.init configures it; until then
 * a request fails with IllegalStateException. Callbacks run on the main thread; a request whose
 * tag was cancelled reports nothing.
 */
public final class SpiderHttpClient {
    /**
     * Bound to the main looper once, at class load, so each callback pair is posted there whatever
     * thread enqueue ran on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a config and client set by init on one thread are seen by the worker threads
     * and by later callers.
     */
    private static volatile HttpConfig config;
    private static volatile OkHttpClient client;

    private SpiderHttpClient() {
    }

    /**
     * A second init replaces both for later requests; calls already enqueued keep running on the
     * old client, and cancelTag no longer reaches them.
     */
    public static void init(HttpConfig httpConfig) {
        config = httpConfig;
        client = httpConfig.buildClient();
    }

    public static HttpConfig getConfig() {
        return config;
    }

    public static OkHttpClient getClient() {
        // Read once into a local so that the null check and the return see the same client even if
        // init runs at the same time.
        OkHttpClient c = client;
        if (c == null) {
            throw new IllegalStateException("SpiderIdContext.init has not configured the HTTP client");
        }
        return c;
    }

    public static RequestBuilder get(String url) {
        return new GetRequest.Builder(url);
    }

    public static RequestBuilder post(String url) {
        return new PostRequest.Builder(url);
    }

    public static void cancelTag(String tag) {
        OkHttpClient c = client;
        if (c == null || tag == null) {
            return;
        }
        // Both lists are walked so that a call still waiting for a slot and one already in flight
        // are both cancelled; a request built without a tag has a null tag and never matches.
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Sends the request; onResponse (any HTTP status) or onError, then onFinish, on the main thread. */
    public static void enqueue(Request request, final HttpCallback<String> callback) {
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call returns before posting, so neither onError nor onFinish runs.
                if (call.isCanceled()) return;
                MAIN.post(() -> {
                    callback.onError(e);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // The body is read here on the OkHttp thread and closed by try-with-resources; a
                // failed read leaves body null, which HttpResponse.isSuccessful then reports as
                // false.
                try (ResponseBody b = response.body()) {
                    body = b == null ? null : b.string();
                } catch (IOException ignored) {
                    // read failure: reported as an unsuccessful response
                }
                // Checked after the read, so a cancel that lands during the read still suppresses
                // the callbacks.
                if (call.isCanceled()) return;
                HttpResponse<String, String> result = new HttpResponse<>(response.code(), body, response.message());
                MAIN.post(() -> {
                    callback.onResponse(result);
                    callback.onFinish();
                });
            }
        });
    }
}
