// Stand-in for the OkGo-style HTTP client's DELETE request (cn.valnetia.custom.smartnet); it may
// carry a body like POST.
package cn.valnetia.custom.smartnet.request;

import cn.valnetia.custom.smartnet.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
