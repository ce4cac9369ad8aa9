/*
 * Wraps the SDK's PostRequest.Builder so that fast-verify POST callers pass plain maps and this
 * package's ResponseListener; each method forwards to the wrapped builder.
 */
package app.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sdk.net.http.RequestParams;
import app.sdk.net.http.request.PostRequest;

/** POST request builders. */
public final class Requests {
    private Requests() {
    }

    public static class ConfigBuilder {
        private final PostRequest.Builder request;

        public ConfigBuilder(String url) {
            request = new PostRequest.Builder(url);
        }

        public ConfigBuilder tag(String tag) {
            request.tag(tag);
            return this;
        }

        /** Request headers; a null value is left out. */
        public ConfigBuilder headers(Map<String, String> headers) {
            // Headers are copied into a new LinkedHashMap before being handed over, so their order
            // is kept.
            request.config(new LinkedHashMap<>(headers));
            return this;
        }

        public ConfigBuilder params(Map<String, String> params) {
            RequestParams p = new RequestParams();
            p.putAll(params);
            request.params(p);
            return this;
        }

        public void execute(ResponseListener<String> listener) {
            // adapt bridges the listener to the SDK callback, so the SDK's HttpResponse reaches it
            // as a Result.
            request.execute(ResponseListener.adapt(listener));
        }
    }
}
