// Stand-in for the OkGo-style HTTP client's POST request view with a JSONObject body
// (cn.valnetia.custom.smartnet), implemented by request.PostRequest.
package cn.valnetia.custom.smartnet.request.method;

import org.json.JSONObject;

import cn.valnetia.custom.smartnet.callback.AbsCallback;

public interface PostRequest {
    PostRequest jsonBody(JSONObject json);

    void execute(AbsCallback<?> callback);
}
