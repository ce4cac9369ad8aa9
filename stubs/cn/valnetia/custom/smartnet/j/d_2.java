// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// reply: a() is the body, e() the error text.
package cn.valnetia.custom.smartnet.j;

import cn.valnetia.custom.smartnet.model.Response;

public class d_2<T> extends Response<T> {
    public d_2(T body, okhttp3.Response rawResponse, byte[] errorBytes, Throwable exception) {
        super(body, rawResponse, errorBytes, exception);
    }

    public T a() {
        return body();
    }

    public String e() {
        return message();
    }
}
