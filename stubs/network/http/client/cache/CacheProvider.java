/*
 * Stands in for the HTTP client library of the mcm SDK (package network.http.client), which no
 * registry serves: the response cache of the SDK's client, an OkHttp cache in the app's cache dir.
 */
package network.http.client.cache;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

/** One cache directory per app: {@code <cacheDir>/http}, at most 10 MB. */
public final class CacheProvider {
    private static final long MAX_SIZE = 10L * 1024 * 1024;
    private static CacheProvider instance;
    private final File directory;

    private CacheProvider(Context context) {
        directory = new File(context.getApplicationContext().getCacheDir(), "http");
    }

    public static synchronized CacheProvider getInstance(Context context) {
        if (instance == null) {
            instance = new CacheProvider(context);
        }
        return instance;
    }

    public Cache build() {
        return new Cache(directory, MAX_SIZE);
    }
}
