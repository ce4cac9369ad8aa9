// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// header set: a(name, value) puts a header.
package cn.valnetia.custom.smartnet.j;

import cn.valnetia.custom.smartnet.model.HttpHeaders;

public class a_2 extends HttpHeaders {
    public void a(String key, String value) {
        put(key, value);
    }
}
