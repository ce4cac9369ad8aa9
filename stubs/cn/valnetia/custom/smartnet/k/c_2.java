// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// POST request (implemented by request.PostRequest): a(callback) sends it.
package cn.valnetia.custom.smartnet.k;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface c_2 {
    void a(AbsCallback<?> callback);
}
