// Stand-in for the OkGo-style HTTP client's header set (cn.valnetia.custom.smartnet): names and
// values in insertion order, sent with every request.
package cn.valnetia.custom.smartnet.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    /** Copies the headers onto an OkHttp request; a null value is left out. */
    public void applyTo(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
    }
}
