/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the holder of the client the SDK's requests go through.
 */
package network.http.client;

import okhttp3.OkHttpClient;

/** Holds the client that McmSdk built; later requests of the SDK go through it. */
public final class Tracer {
    private static volatile OkHttpClient client;

    private Tracer() {
    }

    public static void init(OkHttpClient httpClient) {
        client = httpClient;
    }
}
