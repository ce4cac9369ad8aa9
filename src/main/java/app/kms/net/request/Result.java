package app.kms.net.request;

/**
 * An HTTP answer: whether its status was a success, its body, and a message for a failed status.
 */
public final class Result<B, M> {
    private final boolean success;
    private final B body;
    private final M message;

    public Result(boolean success, B body, M message) {
        this.success = success;
        this.body = body;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public B body() {
        return body;
    }

    public M message() {
        return message;
    }
}
