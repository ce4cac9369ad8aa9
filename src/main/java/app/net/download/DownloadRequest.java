/*
 * Downloads a URL to a file with a GET on SpiderHttpClient's shared client and reports progress to
 * a DownloadListener. Downloader collects the URL, tag, directory and file name. start() calls
 * onStart on the caller's thread, enqueues the request, and streams a successful body to the
 * target file on the OkHttp thread. It then posts exactly one of onCancel, onError or onSuccess,
 * followed by onFinish, to the main thread.
 */
package app.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.sdk.net.http.SpiderHttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** File downloads through SpiderHttpClient's client. */
public final class DownloadRequest {
    private DownloadRequest() {
    }

    /** Saves a GET reply of status 2xx as directory/fileName (replacing it); other statuses are errors. */
    public static class Downloader {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final String url;
        private String tag;
        private String directory;
        private String fileName;

        public Downloader(String url) {
            this.url = url;
        }

        public Downloader tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Downloader directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Downloader fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public void start(final DownloadListener listener) {
            // The target path is fixed here, so builder calls made after start do not change it.
            final File target = new File(directory, fileName);
            // Runs synchronously on the calling thread, before the request is enqueued.
            listener.onStart();
            Request request = new Request.Builder().url(url).tag(tag).build();
            SpiderHttpClient.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> {
                        if (call.isCanceled()) listener.onCancel();
                        else listener.onError(e);
                        listener.onFinish();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Exception error = null;
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            // A non-2xx status or a missing body becomes an IOException such as
                            // "HTTP 404", which reaches onError like a network failure.
                            throw new IOException("HTTP " + response.code());
                        }
                        // If the directories cannot be made, opening the FileOutputStream throws
                        // and the error goes to onError.
                        target.getParentFile().mkdirs();
                        // FileOutputStream truncates an existing file, so an earlier file with the
                        // same name is replaced.
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        error = e;
                    }
                    final Exception failure = error;
                    MAIN.post(() -> {
                        // Cancellation is checked on the main thread when this runs, so a call
                        // cancelled after its body was written is still reported as onCancel.
                        if (call.isCanceled()) listener.onCancel();
                        else if (failure != null) listener.onError(failure);
                        else listener.onSuccess(target.getAbsolutePath());
                        listener.onFinish();
                    });
                }
            });
        }
    }
}
