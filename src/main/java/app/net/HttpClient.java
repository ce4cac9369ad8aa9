package app.net;

import app.net.download.DownloadRequest;
import app.net.request.Builders;
import app.net.request.Requests;
import app.sdk.net.http.SpiderHttpClient;

/** Entry to the request builders of the fast-verify screen; they share SpiderHttpClient's client. */
public final class HttpClient {
    private HttpClient() {
    }

    /** A GET; params go in the query string. */
    public static Builders.RequestBuilder get(String url) {
        return new Builders.RequestBuilder(url);
    }

    /** A POST; params go as a JSON object. */
    public static Requests.ConfigBuilder post(String url) {
        return new Requests.ConfigBuilder(url);
    }

    public static void cancel(String tag) {
        SpiderHttpClient.cancelTag(tag);
    }

    public static final class Get {
        private Get() {
        }

        /** A file download by GET. */
        public static DownloadRequest.Downloader download(String url) {
            return new DownloadRequest.Downloader(url);
        }
    }
}
