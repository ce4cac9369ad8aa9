/*
 * Listener the fast-verify GET and POST builders report to; adapt bridges it to the SDK's
 * HttpCallback by forwarding each of the three calls unchanged.
 */
package app.net.request;

import app.sdk.net.http.request.HttpCallback;
import app.sdk.net.http.request.HttpResponse;

/** The outcome of one request, on the main thread: onResult or onError, then onFinish. */
public abstract class ResponseListener<T> {
    public abstract void onResult(Result<T, String> result);

    public abstract void onFinish();

    public abstract void onError(Exception e);

    /**
     * Package-private; Builders and Requests call it from execute.
     */
    static HttpCallback<String> adapt(final ResponseListener<String> listener) {
        return new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> r) {
                // Status code, body and message pass through as they are, so the listener can
                // judge the status with code().
                listener.onResult(new Result<>(r.getCode(), r.getBody(), r.getMessage()));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        };
    }
}
