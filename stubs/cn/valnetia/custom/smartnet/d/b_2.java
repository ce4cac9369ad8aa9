// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// image callback: a(reply) on success, b(reply) on failure.
package cn.valnetia.custom.smartnet.d;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.valnetia.custom.smartnet.callback.BitmapCallback;
import cn.valnetia.custom.smartnet.j.d_2;
import cn.valnetia.custom.smartnet.model.Response;

public abstract class b_2 extends BitmapCallback {
    public b_2(int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
        super(maxWidth, maxHeight, config, scaleType);
    }

    public abstract void a(d_2<Bitmap> response);

    public void b(d_2<Bitmap> response) {
        super.onError(response);
    }

    @Override
    public final void onSuccess(Response<Bitmap> response) {
        a((d_2<Bitmap>) response);
    }

    @Override
    public final void onError(Response<Bitmap> response) {
        b((d_2<Bitmap>) response);
    }
}
