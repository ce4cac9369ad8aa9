package app.kms.net.request;

/** A KMS answer: the body on success, the status text otherwise. */
public final class Result<T, E> {
    private final boolean success;
    private final T body;
    private final String message;

    public Result(boolean success, T body, String message) {
        this.success = success;
        this.body = body;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
