/*
 * Sends JSON POST requests and hands each outcome to a ResponseCallback on the main thread.
 * request() yields a Builder that collects the URL, tag, timeouts and body. perform() derives a
 * client from the shared CLIENT with those timeouts, enqueues the call, and posts onResponse or
 * onException through the main-thread Handler. Derived clients share CLIENT's dispatcher, so
 * cancel() finds the calls perform started by their tag.
 */
package app.core.net;

import android.os.Handler;
import android.os.Looper;

import app.core.net.client.Response;
import app.core.net.client.ResponseCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Posts a JSON body to a URL; requests carry a tag by which they can be cancelled. */
public final class Tracer {
    /**
     * Base client; clients made from it by newBuilder() share its dispatcher and connection pool,
     * which is what lets cancel() reach their calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tracer() {
    }

    public static Builder request(String url) {
        return new Builder(url);
    }

    /** Cancels the queued and running requests with this tag. */
    public static void cancel(Object tag) {
        // A cancelled call fails inside OkHttp, so its ResponseCallback gets onException instead
        // of onResponse.
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            // Tags match by equals, not identity; a request built without a tag has a null tag and
            // never matches.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static final class Builder {
        private final String url;
        private Object tag;
        private long connectMillis = 10_000;
        private long readMillis = 10_000;
        private StringBody body;

        Builder(String url) {
            this.url = url;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder connectTimeout(long time, TimeUnit unit) {
            // Stored in milliseconds, e.g. 30 SECONDS becomes 30000, which perform hands back with
            // TimeUnit.MILLISECONDS; both values start at 10 seconds.
            connectMillis = unit.toMillis(time);
            return this;
        }

        public Builder readTimeout(long time, TimeUnit unit) {
            readMillis = unit.toMillis(time);
            return this;
        }

        public Builder body(StringBody body) {
            this.body = body;
            return this;
        }

        public void perform(final ResponseCallback<String> callback) {
            // A new client per call keeps these timeouts local to this request.
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(connectMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(readMillis, TimeUnit.MILLISECONDS).build();
            Request request;
            try {
                // A null body is sent as an empty JSON-typed body; an invalid URL makes
                // Request.Builder throw IllegalArgumentException, caught below.
                request = new Request.Builder().url(url).tag(tag)
                        .post(RequestBody.create(body == null ? "" : body.text,
                                MediaType.get("application/json; charset=utf-8"))).build();
            } catch (IllegalArgumentException e) {
                // Even this immediate failure is posted, so the callback does not run inside
                // perform itself.
                MAIN.post(() -> callback.onException(e));
                return;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onException(e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    // Closing the response after reading releases its connection.
                    try (okhttp3.Response r = response) {
                        String text = r.body() != null ? r.body().string() : null;
                        // Only a 2xx status is successful; otherwise the body is dropped and the
                        // failure text is the status line, e.g. 404 with message Not Found gives
                        // "404 Not Found".
                        Response<String, String> result = r.isSuccessful()
                                ? new Response<>(true, text, null)
                                : new Response<>(false, null, r.code() + " " + r.message());
                        MAIN.post(() -> callback.onResponse(result));
                    } catch (IOException e) {
                        MAIN.post(() -> callback.onException(e));
                    }
                }
            });
        }
    }
}
