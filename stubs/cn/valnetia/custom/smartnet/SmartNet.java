// Stand-in for the OkGo-style HTTP client's entry point (cn.valnetia.custom.smartnet): one shared
// OkHttp client, the headers sent with every request, the retry count, and the request factories.
package cn.valnetia.custom.smartnet;

import android.content.Context;

import cn.valnetia.custom.smartnet.cache.CacheMode;
import cn.valnetia.custom.smartnet.model.HttpHeaders;
import cn.valnetia.custom.smartnet.request.DeleteRequest;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.custom.smartnet.request.PutRequest;
import okhttp3.OkHttpClient;

/**
 * Keeps one shared instance whose setters only store values and return it for chaining; init keeps
 * the application context when there is one, a null header set becomes an empty one, and each
 * static factory builds a new request for its URL.
 */
public class SmartNet {
    private static final SmartNet INSTANCE = new SmartNet();

    private Context context;
    private OkHttpClient httpClient = new OkHttpClient();
    private HttpHeaders commonHeaders = new HttpHeaders();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount;

    public static SmartNet getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public SmartNet init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /** Only NO_CACHE exists, so replies are never cached. */
    public SmartNet setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public SmartNet setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** How often a request that got no reply is sent again. */
    public SmartNet setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public SmartNet setCommonHeaders(HttpHeaders headers) {
        this.commonHeaders = headers != null ? headers : new HttpHeaders();
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public SmartNet setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }
}
