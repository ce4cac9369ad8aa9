// Stand-in for the OkGo-style HTTP client's POST call view (cn.valnetia.custom.smartnet),
// implemented by request.PostRequest.
package cn.valnetia.custom.smartnet.request;

import java.util.Map;

import org.json.JSONObject;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface PostCall {
    PostCall setParams(Map<String, String> params);

    PostCall setBody(String json);

    PostCall setBody(JSONObject json);

    void enqueue(AbsCallback<?> callback);
}
