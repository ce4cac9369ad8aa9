package app.kms.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A form POST to the KMS; the answer reaches the listener on the main thread. */
public final class PostRequest {
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PostRequest() {
    }

    public static final class RequestBuilder {
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();
        private Object tag;

        public RequestBuilder(String url) {
            this.url = url;
        }

        public RequestBuilder param(String name, String value) {
            if (value != null) {
                form.add(name, value);
            }
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public void execute(final ResponseListener<String> listener) {
            Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> listener.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        String body = r.body() != null ? r.body().string() : null;
                        Result<String, String> result = r.isSuccessful()
                                ? new Result<>(true, body, r.message())
                                : new Result<>(false, null, r.code() + " " + r.message());
                        MAIN.post(() -> listener.onResult(result));
                    } catch (IOException e) {
                        MAIN.post(() -> listener.onError(e));
                    }
                }
            });
        }
    }
}
