/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the builder McmSdk sets its client up with. It hands on to OkHttp.
 */
package network.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Makes the SDK's OkHttp client. */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        /** Every request carries these headers unless it sets a header of the same name itself. */
        public Builder setHeaders(final Headers headers) {
            client.addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder withDefaults = request.newBuilder();
                for (String name : headers.names()) {
                    if (request.header(name) == null) {
                        for (String value : headers.values(name)) {
                            withDefaults.addHeader(name, value);
                        }
                    }
                }
                return chain.proceed(withDefaults.build());
            });
            return this;
        }

        public Builder setCache(Cache cache) {
            client.cache(cache);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            client.readTimeout(timeout, unit);
            return this;
        }

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            client.connectTimeout(timeout, unit);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            client.addInterceptor(interceptor);
            return this;
        }

        public OkHttpClient build() {
            return client.build();
        }
    }
}
