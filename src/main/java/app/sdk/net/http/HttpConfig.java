/*
 * Holds the settings SpiderHttpClient.init receives and turns them into the client it works with.
 * ConfigBuilder collects a base client, default headers and interceptors. build() copies them, so
 * later builder calls do not alter a config already built. buildClient() derives the working
 * client from the base client with the interceptors appended.
 */
package app.sdk.net.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** What SpiderHttpClient.init sets up: the base client, the default headers and the interceptors in order. */
public final class HttpConfig {
    private final OkHttpClient client;
    private final Map<String, String> defaultHeaders;
    private final List<Interceptor> interceptors;

    private HttpConfig(ConfigBuilder b) {
        // With no client set, a default OkHttpClient becomes the base.
        client = b.client != null ? b.client : new OkHttpClient();
        // Copied and wrapped unmodifiable, so callers of getDefaultHeaders cannot change them.
        defaultHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(b.defaultHeaders));
        interceptors = new ArrayList<>(b.interceptors);
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }

    /** Headers every request carries unless it sets them itself (HeadersInterceptor). */
    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    OkHttpClient buildClient() {
        OkHttpClient.Builder b = client.newBuilder();
        // Interceptors go after any the base client already has, in addInterceptor order; each
        // call returns a new client.
        for (Interceptor i : interceptors) {
            b.addInterceptor(i);
        }
        return b.build();
    }

    public static final class ConfigBuilder {
        private final Map<String, String> defaultHeaders = new LinkedHashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private OkHttpClient client;

        public ConfigBuilder setDefaultConfig(Map<String, String> headers) {
            // Repeated calls merge; a later value for the same header name replaces the earlier
            // one.
            defaultHeaders.putAll(headers);
            return this;
        }

        public ConfigBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ConfigBuilder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
