package app.sdk.net.http.request;

/** A reply of any HTTP status: the status, its body and the status text. */
public class HttpResponse<T, E> {
    private final int code;
    private final T body;
    private final E message;

    public HttpResponse(int code, T body, E message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    /** The HTTP status. */
    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public E getMessage() {
        return message;
    }

    /** True when the reply's body was read. */
    public boolean isSuccessful() {
        return body != null;
    }
}
