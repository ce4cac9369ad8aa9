/*
 * Sends JSON POST requests for the cloud-certificate client through one shared OkHttp client.
 * RequestBuilder gathers string parameters and an optional tag. execute() serializes the
 * parameters with Gson, enqueues the call, reads the answer on the OkHttp thread, and posts the
 * listener call to the main thread through MAIN.
 */
package app.kms.net.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A POST whose parameters are sent as one JSON object. The answer reaches the listener on the main
 * thread: onResult for every HTTP answer (success for a 2xx status, with the body as text), onError
 * when no answer came.
 */
public final class PostRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PostRequest() {
    }

    public static final class RequestBuilder {
        private final String url;
        /**
         * LinkedHashMap keeps keys in the order first added, which is the order of the JSON
         * object; a repeated key replaces its value but keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private Object tag;

        public RequestBuilder(String url) {
            this.url = url;
        }

        /**
         * A null value leaves the key out of the body.
         */
        public RequestBuilder param(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        /**
         * Names the request (kept as the OkHttp request tag).
         */
        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public void execute(final ResponseListener<String> listener) {
            Request request;
            try {
                // Gson turns the map into a flat object, e.g. param("a","1").param("b","2") sends
                // {"a":"1","b":"2"}; with no parameters the body is {}.
                request = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .post(RequestBody.create(new Gson().toJson(params), JSON))
                        .build();
            } catch (IllegalArgumentException e) {
                // An invalid URL is reported through onError on the main thread rather than thrown
                // from execute.
                MAIN.post(() -> listener.onError(e));
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> listener.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body;
                    // The body is read and closed before any callback is posted;
                    // try-with-resources skips a null resource, so a missing body just leaves body
                    // null.
                    try (ResponseBody responseBody = response.body()) {
                        body = responseBody != null ? responseBody.string() : null;
                    } catch (IOException e) {
                        // A failure while reading the body goes to onError and no onResult
                        // follows.
                        MAIN.post(() -> listener.onError(e));
                        return;
                    }
                    // The body is kept even for a failed status; message is empty on success and
                    // the status line otherwise, e.g. "401 Unauthorized".
                    Result<String, String> result = new Result<>(response.isSuccessful(), body,
                            response.isSuccessful() ? "" : response.code() + " " + response.message());
                    MAIN.post(() -> listener.onResult(result));
                }
            });
        }
    }
}
