package app.kms.net;

import app.kms.net.request.PostRequest;

/** Entry point of the KMS client: builds form POST requests. */
public final class Tracer {
    private Tracer() {
    }

    public static PostRequest.RequestBuilder post(String url) {
        return new PostRequest.RequestBuilder(url);
    }
}
