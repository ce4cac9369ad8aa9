// Stand-in for the OkGo-style HTTP client's reply (cn.valnetia.custom.smartnet): the converted
// body, the OkHttp reply it came from, and for a failed request the error body or the exception.
package cn.valnetia.custom.smartnet.model;

import java.io.IOException;

public class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final byte[] errorBytes;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, byte[] errorBytes, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.errorBytes = errorBytes;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    /** The HTTP status text of the reply, or the exception's message when no reply came. */
    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        return exception != null ? exception.getMessage() : null;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** The body of a reply with an error status; null when the request got no such reply. */
    public ErrorBody errorBody() {
        return errorBytes == null ? null : new ErrorBody(errorBytes);
    }

    public static final class ErrorBody {
        private final byte[] bytes;

        ErrorBody(byte[] bytes) {
            this.bytes = bytes;
        }

        public ErrorBody source() {
            return this;
        }

        public byte[] readBytes() throws IOException {
            return bytes.clone();
        }
    }
}
