// Stand-in for the OkGo-style HTTP client's PUT request (cn.valnetia.custom.smartnet).
package cn.valnetia.custom.smartnet.request;

import cn.valnetia.custom.smartnet.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {
    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
