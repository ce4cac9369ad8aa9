package app.crypto.http.request;

/** The data of a successful answer, or the error text. */
public final class Result<T, E> {
    private final boolean success;
    private final T data;
    private final E error;

    public Result(boolean success, T data, E error) {
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public E getError() {
        return error;
    }
}
