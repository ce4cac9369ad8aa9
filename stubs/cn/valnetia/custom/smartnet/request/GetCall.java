// Stand-in for the OkGo-style HTTP client's GET call view (cn.valnetia.custom.smartnet),
// implemented by request.GetRequest.
package cn.valnetia.custom.smartnet.request;

import java.util.Map;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface GetCall {
    GetCall setParams(Map<String, String> params);

    void enqueue(AbsCallback<?> callback);
}
