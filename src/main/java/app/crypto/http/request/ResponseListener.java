package app.crypto.http.request;

/** The answer of a cloud-certificate operation, on the main thread. */
public abstract class ResponseListener<T> {
    public abstract void onResponse(Result<T, String> result);

    public void onError(Exception e) {
    }
}
