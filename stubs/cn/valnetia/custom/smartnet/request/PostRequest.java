// Stand-in for the OkGo-style HTTP client's POST request (cn.valnetia.custom.smartnet).
package cn.valnetia.custom.smartnet.request;

import cn.valnetia.custom.smartnet.request.base.BodyRequest;

/**
 * Sends its BodyRequest as POST through several request views.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>>
        implements PostCall, cn.valnetia.custom.smartnet.request.impl.PostRequest,
        cn.valnetia.custom.smartnet.request.method.PostRequest, cn.valnetia.custom.smartnet.k.c_2 {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
