// Stand-in for the OkGo-style HTTP client's GET request view used by the order calls
// (cn.valnetia.custom.smartnet), implemented by request.GetRequest.
package cn.valnetia.custom.smartnet.request.impl;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface GetRequest {
    GetRequest params(String key, String value);

    void execute(AbsCallback<?> callback);
}
