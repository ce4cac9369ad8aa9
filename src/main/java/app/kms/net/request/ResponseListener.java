package app.kms.net.request;

/** The answer of a KMS request: onResult, or onError when no answer came. */
public abstract class ResponseListener<T> {
    public abstract void onResult(Result<T, String> result);

    public void onError(Exception e) {
    }
}
