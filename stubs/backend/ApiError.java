// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

/** A refused request: the HTTP status and the envelope's {@code code} and {@code message}. */
public class ApiError extends RuntimeException {
    final int status;
    final int code;

    ApiError(int code, String message) {
        this(200, code, message);
    }

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
