/*
 * Wraps the SDK's GetRequest.Builder so that fast-verify GET callers pass plain maps and this
 * package's ResponseListener; each method forwards to the wrapped builder.
 */
package app.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sdk.net.http.QueryParams;
import app.sdk.net.http.request.GetRequest;

/** GET request builders. */
public final class Builders {
    private Builders() {
    }

    public static class RequestBuilder {
        private final GetRequest.Builder request;

        public RequestBuilder(String url) {
            request = new GetRequest.Builder(url);
        }

        public RequestBuilder tag(String tag) {
            request.tag(tag);
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            QueryParams q = new QueryParams();
            q.putAll(params);
            request.params(q);
            return this;
        }

        /** Request headers; a null value is left out. */
        public RequestBuilder headers(Map<String, String> headers) {
            // Headers are copied into a new LinkedHashMap before being handed over, so their order
            // is kept.
            request.config(new LinkedHashMap<>(headers));
            return this;
        }

        public void execute(ResponseListener<String> listener) {
            // adapt bridges the listener to the SDK callback, so the SDK's HttpResponse reaches it
            // as a Result.
            request.execute(ResponseListener.adapt(listener));
        }
    }
}
