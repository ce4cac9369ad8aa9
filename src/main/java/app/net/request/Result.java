package app.net.request;

/** A reply of any HTTP status: the status, its body and the status text. */
public class Result<T, E> {
    private final int code;
    private final T body;
    private final E message;

    public Result(int code, T body, E message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    /** True when the reply's body was read. */
    public boolean isSuccess() {
        return body != null;
    }

    /** The HTTP status. */
    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public E message() {
        return message;
    }
}
