/*
 * Wraps one OkHttpClient that the constructor builds and getClient hands out unchanged. Each
 * create call builds a new factory with its own client, so a caller that wants to share one client
 * keeps the factory or its client.
 */
package app.sdk.net.http.client;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Makes the base OkHttp client of the liveness library (30 s timeouts). */
public final class NetworkClientFactory {
    private final OkHttpClient client;

    private NetworkClientFactory(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static NetworkClientFactory create(Context context) {
        return new NetworkClientFactory(context);
    }

    public OkHttpClient getClient() {
        return client;
    }
}
