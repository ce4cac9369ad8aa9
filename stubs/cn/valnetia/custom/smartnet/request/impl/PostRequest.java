// Stand-in for the OkGo-style HTTP client's POST request view used by the order calls
// (cn.valnetia.custom.smartnet), implemented by request.PostRequest.
package cn.valnetia.custom.smartnet.request.impl;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface PostRequest {
    PostRequest setBody(String json);

    void execute(AbsCallback<?> callback);
}
