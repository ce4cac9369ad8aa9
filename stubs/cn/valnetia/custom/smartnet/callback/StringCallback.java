// Stand-in for the OkGo-style HTTP client's text callback (cn.valnetia.custom.smartnet): the reply
// body as a string to onSuccess, a failed request to onError.
package cn.valnetia.custom.smartnet.callback;

import cn.valnetia.custom.smartnet.j.d_2;
import cn.valnetia.custom.smartnet.model.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        logError(response);
    }

    @Override
    public void dispatchSuccess(d_2<String> response) {
        onSuccess(response);
    }

    @Override
    public void dispatchError(d_2<String> response) {
        onError(response);
    }
}
