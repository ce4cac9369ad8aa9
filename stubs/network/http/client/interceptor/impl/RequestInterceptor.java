/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the SDK's request interceptor (OkHttp interceptor). What the library's own
 * interceptor adds to a request is not known from its caller, so this one sends each request on
 * as it is.
 */
package network.http.client.interceptor.impl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
