// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// text callback: a(reply) on success, b(reply) on failure.
package cn.valnetia.custom.smartnet.d;

import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.j.d_2;
import cn.valnetia.custom.smartnet.model.Response;

public abstract class e_2 extends StringCallback {
    public abstract void a(d_2<String> response);

    public void b(d_2<String> response) {
        super.onError(response);
    }

    @Override
    public final void onSuccess(Response<String> response) {
        a((d_2<String>) response);
    }

    @Override
    public final void onError(Response<String> response) {
        b((d_2<String>) response);
    }
}
