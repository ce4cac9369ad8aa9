package app.sdk.net.http.base;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/** A request being built: its URL, a tag to cancel it by, and headers (a null value is left out). */
public abstract class RequestBuilder {
    protected final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String tag;

    protected RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Headers of this request. */
    public RequestBuilder config(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /** A request builder with the headers and tag set. */
    protected Request.Builder newRequest() {
        Request.Builder b = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) b.header(h.getKey(), h.getValue());
        }
        return b;
    }
}
