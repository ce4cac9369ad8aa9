package app.kms.net;

import app.kms.net.request.PostRequest;

/**
 * Entry point of the small HTTP client the cloud-certificate (KMS) calls go through.
 */
public final class Tracer {

    private Tracer() {
    }

    /**
     * Starts a POST to the given absolute URL; its parameters travel as a JSON object.
     */
    public static PostRequest.RequestBuilder post(String url) {
        return new PostRequest.RequestBuilder(url);
    }
}
