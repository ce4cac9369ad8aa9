/*
 * Collects query fields in a QueryParams and, in execute, appends each non-null field to the URL
 * before passing the request, with its headers and tag, to SpiderHttpClient.enqueue.
 */
package app.sdk.net.http.request;

import java.util.Map;

import app.sdk.net.http.QueryParams;
import app.sdk.net.http.SpiderHttpClient;
import app.sdk.net.http.base.RequestBuilder;
import okhttp3.HttpUrl;

/** A GET whose fields go in the query string. */
public final class GetRequest {
    private GetRequest() {
    }

    public static class Builder extends RequestBuilder {
        private final QueryParams params = new QueryParams();

        public Builder(String url) {
            super(url);
        }

        public Builder params(QueryParams params) {
            // Fields merge: a later call overwrites an equal key, and a null map is ignored.
            if (params != null) this.params.putAll(params);
            return this;
        }

        public void execute(HttpCallback<String> callback) {
            // HttpUrl.get throws IllegalArgumentException for a URL that isn't well-formed HTTP or
            // HTTPS, before anything is enqueued.
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                // Appended after any query the URL already has: "…/a?x=1" with {y: "2"} becomes
                // "…/a?x=1&y=2", with encoding done by addQueryParameter.
                if (p.getValue() != null) u.addQueryParameter(p.getKey(), p.getValue());
            }
            SpiderHttpClient.enqueue(newRequest().url(u.build()).get().build(), callback);
        }
    }
}
