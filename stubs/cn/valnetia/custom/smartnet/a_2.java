// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// entry point: b(url) makes a GET request, c(url) a POST request.
package cn.valnetia.custom.smartnet;

import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;

public class a_2 {
    public static <T> GetRequest<T> b(String url) {
        return SmartNet.get(url);
    }

    public static <T> PostRequest<T> c(String url) {
        return SmartNet.post(url);
    }
}
