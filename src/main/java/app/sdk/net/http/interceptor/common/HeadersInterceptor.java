/*
 * Runs for each request inside the OkHttp chain and takes the default headers from the HttpConfig
 * that SpiderHttpClient.init stored. A header the request already carries wins, so values set per
 * request through RequestBuilder.config are kept. With no config stored, the request passes
 * through unchanged.
 */
package app.sdk.net.http.interceptor.common;

import java.io.IOException;
import java.util.Map;

import app.sdk.net.http.HttpConfig;
import app.sdk.net.http.SpiderHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the configured default headers that a request does not set itself. */
public class HeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpConfig config = SpiderHttpClient.getConfig();
        if (config == null) {
            return chain.proceed(request);
        }
        Request.Builder b = request.newBuilder();
        for (Map.Entry<String, String> h : config.getDefaultHeaders().entrySet()) {
            // Checks the original request, not the builder: for example, a request with Accept:
            // text/plain keeps it, and only a missing header is filled in.
            if (request.header(h.getKey()) == null) b.header(h.getKey(), h.getValue());
        }
        return chain.proceed(b.build());
    }
}
