package app.kms.net.request;

/**
 * Receives the answer of a request: onResult for an HTTP answer, onError when the request failed
 * before one came.
 */
public abstract class ResponseListener<T> {

    public abstract void onResult(Result<T, String> result);

    public void onError(Exception e) {
    }
}
