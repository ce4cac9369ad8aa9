// Stand-in for the OkGo-style HTTP client's request base (cn.valnetia.custom.smartnet): URL and
// parameters, sent through the OkHttp client SmartNet holds, with SmartNet's common headers. The
// reply reaches the callback on the main thread: a 2xx reply converted by the callback as success,
// anything else (error status, no connection, bad URL, failed conversion) as failure.
package cn.valnetia.custom.smartnet.request.base;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.AbsCallback;
import cn.valnetia.custom.smartnet.j.d_2;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements cn.valnetia.custom.smartnet.k.e.d_2<T, R> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    // isReplace is ignored, so the value always replaces an earlier one, whereas in OkGo passing
    // false adds a second value under the same key.
    public R params(String key, String value, boolean... isReplace) {
        return params(key, value);
    }

    public R setParams(Map<String, String> params) {
        this.params.clear();
        return params(params);
    }

    public void enqueue(AbsCallback<?> callback) {
        execute(callback);
    }

    public void a(AbsCallback<?> callback) {
        execute(callback);
    }

    /** HTTP method name. */
    protected abstract String method();

    /** Body to send; null for a request without one. */
    protected abstract RequestBody body();

    /** Whether the parameters go into the query string. */
    protected boolean paramsInQuery() {
        return true;
    }

    public void execute(AbsCallback<?> cb) {
        final AbsCallback<Object> callback = (AbsCallback<Object>) cb;
        final SmartNet net = SmartNet.getInstance();
        final okhttp3.Request request;
        try {
            RequestBody body = body();
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (paramsInQuery()) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getValue() != null) {
                        urlBuilder.addQueryParameter(p.getKey(), p.getValue());
                    }
                }
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).method(method(), body);
            net.getCommonHeaders().applyTo(builder);
            request = builder.build();
        } catch (RuntimeException e) {
            AbsCallback.runOnMainThread(() -> callback.dispatchError(new d_2<>(null, null, null, e)));
            return;
        }
        AbsCallback.runOnMainThread(() -> callback.dispatchStart(this));
        final int retries = net.getRetryCount();
        net.getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int attempts;

            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException is retried up to the retry count, whereas OkGo retries only a
                // SocketTimeoutException.
                if (attempts++ < retries && !call.isCanceled()) {
                    call.clone().enqueue(this);
                    return;
                }
                AbsCallback.runOnMainThread(() -> callback.dispatchError(new d_2<>(null, null, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                boolean ok = false;
                d_2<Object> result;
                try {
                    // Every status outside 2xx is a failure here, whereas OkGo fails only 404 and
                    // codes of 500 and up and hands other statuses to convertResponse.
                    if (response.isSuccessful()) {
                        result = new d_2<>(callback.convertResponse(response), response, null, null);
                        ok = true;
                    } else {
                        ResponseBody errorBody = response.body();
                        byte[] bytes = errorBody.bytes();
                        okhttp3.Response kept = response.newBuilder()
                                .body(ResponseBody.create(bytes, errorBody.contentType())).build();
                        result = new d_2<>(null, kept, bytes, new IOException("HTTP " + response.code()));
                    }
                } catch (Throwable t) {
                    result = new d_2<>(null, null, null, t);
                } finally {
                    response.close();
                }
                final boolean success = ok;
                final d_2<Object> delivered = result;
                AbsCallback.runOnMainThread(() -> {
                    if (success) {
                        callback.dispatchSuccess(delivered);
                    } else {
                        callback.dispatchError(delivered);
                    }
                });
            }
        });
    }
}
