package app.sdk.net.http.request;

/** The outcome of one request, on the main thread: onResponse or onError, then onFinish. */
public abstract class HttpCallback<T> {
    public abstract void onResponse(HttpResponse<T, String> response);

    public abstract void onFinish();

    public abstract void onError(Exception e);
}
