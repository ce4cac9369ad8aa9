/*
 * Posts one JSON object per cloud-certificate operation and delivers the outcome to a
 * ResponseListener on the main thread. newCall() gives a Call that gathers body properties through
 * addParam and addRawParam plus an optional operation name. execute() serializes the body,
 * enqueues it on the shared CLIENT, and posts onResponse or onError through the main-thread
 * Handler.
 */
package app.crypto.http;

import android.os.Handler;
import android.os.Looper;

import app.crypto.http.request.ResponseListener;
import app.crypto.http.request.Result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Client of the cloud-certificate operations: one JSON POST per operation. */
public final class Tracer {
    /**
     * One client for every operation, with fixed 15-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tracer() {
    }

    public static Call newCall(String url) {
        return new Call(url);
    }

    public static final class Call {
        private final String url;
        private final JsonObject body = new JsonObject();
        private String operation;

        Call(String url) {
            this.url = url;
        }

        public Call addParam(String name, String value) {
            // Gson stores a null value as JSON null rather than leaving the key out; repeating a
            // name replaces the earlier value.
            body.addProperty(name, value);
            return this;
        }

        /** A parameter that is already JSON text is sent as JSON, other text as a string. */
        public Call addRawParam(String name, String value) {
            try {
                // Text that parses as JSON goes in as that value, so "123" is sent as the number
                // 123 and {"a":1} as an object; a parse failure falls back to a plain string.
                body.add(name, JsonParser.parseString(value));
            } catch (RuntimeException e) {
                body.addProperty(name, value);
            }
            return this;
        }

        public Call setOperation(String operation) {
            this.operation = operation;
            return this;
        }

        public void execute(final ResponseListener<String> listener) {
            // The body is serialized here, so parameters added after execute are not sent; this is
            // outside any try, so an invalid URL throws IllegalArgumentException to the caller
            // instead of reaching the listener.
            Request.Builder request = new Request.Builder().url(url)
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")));
            if (operation != null) {
                request.tag(operation);
            }
            CLIENT.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    MAIN.post(() -> listener.onError(e));
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    try (Response r = response) {
                        String text = r.body() != null ? r.body().string() : null;
                        // A non-2xx status drops the body and carries the status line as error
                        // text, e.g. "500 Internal Server Error".
                        Result<String, String> result = r.isSuccessful()
                                ? new Result<>(true, text, null)
                                : new Result<>(false, null, r.code() + " " + r.message());
                        MAIN.post(() -> listener.onResponse(result));
                    } catch (IOException e) {
                        MAIN.post(() -> listener.onError(e));
                    }
                }
            });
        }
    }
}
