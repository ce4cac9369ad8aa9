/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the headers every request of the SDK carries.
 */
package network.http.client.header;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * The default request headers, one process-wide set. Nothing the SDK calls adds to it, so the set
 * it builds is empty until something does.
 */
public final class DefaultHeaders {
    private static final DefaultHeaders INSTANCE = new DefaultHeaders();
    private final Map<String, String> headers = new LinkedHashMap<>();

    private DefaultHeaders() {
    }

    public static DefaultHeaders getInstance() {
        return INSTANCE;
    }

    public synchronized Headers build() {
        return Headers.of(headers);
    }
}
