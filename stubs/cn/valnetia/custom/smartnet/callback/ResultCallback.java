// Stand-in for the OkGo-style HTTP client's text callback used by the order calls
// (cn.valnetia.custom.smartnet): the body as a string to onSuccess, a failed request to onFailure.
package cn.valnetia.custom.smartnet.callback;

import cn.valnetia.custom.smartnet.model.Response;

/** StringCallback under the failure name the order calls use. */
public abstract class ResultCallback extends StringCallback {
    public void onFailure(Response<String> response) {
        super.onError(response);
    }

    @Override
    public void onError(Response<String> response) {
        onFailure(response);
    }
}
