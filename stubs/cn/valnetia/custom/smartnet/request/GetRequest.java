// Stand-in for the OkGo-style HTTP client's GET request (cn.valnetia.custom.smartnet): the
// parameters go into the query string.
package cn.valnetia.custom.smartnet.request;

import cn.valnetia.custom.smartnet.request.base.Request;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>>
        implements GetCall, cn.valnetia.custom.smartnet.request.impl.GetRequest {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
