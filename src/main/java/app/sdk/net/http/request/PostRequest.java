/*
 * Collects body fields in a RequestParams; execute turns them into one JSON object with jsonBody
 * and posts it, with the builder's headers and tag, through SpiderHttpClient.enqueue. jsonBody is
 * public, so other callers can build the same body.
 */
package app.sdk.net.http.request;

import org.json.JSONObject;

import java.util.Map;

import app.sdk.net.http.RequestParams;
import app.sdk.net.http.SpiderHttpClient;
import app.sdk.net.http.base.RequestBuilder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A POST whose fields go as a JSON object (a null field is left out). */
public final class PostRequest {
    /**
     * Declares UTF-8, which matches how RequestBody.create encodes the String body.
     */
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private PostRequest() {
    }

    public static class Builder extends RequestBuilder {
        private final RequestParams params = new RequestParams();

        public Builder(String url) {
            super(url);
        }

        public Builder params(RequestParams params) {
            // Fields merge: a later call overwrites an equal key, and a null map is ignored.
            if (params != null) this.params.putAll(params);
            return this;
        }

        public void execute(HttpCallback<String> callback) {
            SpiderHttpClient.enqueue(newRequest().url(url).post(jsonBody(params)).build(), callback);
        }
    }

    /** The fields as one JSON object. */
    public static RequestBody jsonBody(Map<String, String> fields) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> f : fields.entrySet()) {
                // Every value is put as a JSON string, so {"n": "5", "x": null} is sent as
                // {"n":"5"}: numbers stay quoted and null fields are dropped.
                if (f.getValue() != null) json.put(f.getKey(), f.getValue());
            }
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown as an unchecked IllegalArgumentException, so
            // execute declares no checked exception.
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(json.toString(), JSON);
    }
}
