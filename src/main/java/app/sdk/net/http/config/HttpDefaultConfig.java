/*
 * Holds a process-wide singleton whose header map is built once and then wrapped read-only.
 * Callers can iterate getConfig, but a put on it throws UnsupportedOperationException; the map
 * holds only the Accept entry.
 */
package app.sdk.net.http.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The library's default request headers. */
public final class HttpDefaultConfig {
    private static final HttpDefaultConfig INSTANCE = new HttpDefaultConfig();
    private final Map<String, String> headers;

    private HttpDefaultConfig() {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("Accept", "application/json");
        headers = Collections.unmodifiableMap(h);
    }

    public static HttpDefaultConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfig() {
        return headers;
    }
}
