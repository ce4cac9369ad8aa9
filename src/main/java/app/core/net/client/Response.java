/*
 * Immutable request outcome; check isSuccessful first, because as Tracer builds it success may be
 * null on a true flag (a response without a body) and failure is null whenever the flag is true.
 */
package app.core.net.client;

/** The body of a successful answer, or the failure text. */
public final class Response<S, F> {
    private final boolean successful;
    private final S success;
    private final F failure;

    public Response(boolean successful, S success, F failure) {
        this.successful = successful;
        this.success = success;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public S getSuccess() {
        return success;
    }

    public F getFailure() {
        return failure;
    }
}
