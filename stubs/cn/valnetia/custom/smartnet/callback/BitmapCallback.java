// Stand-in for the OkGo-style HTTP client's image callback (cn.valnetia.custom.smartnet): the reply
// decoded into a Bitmap of the given config, scaled down to fit maxWidth x maxHeight when those are
// above 0 (0 keeps the full size).
package cn.valnetia.custom.smartnet.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.valnetia.custom.smartnet.j.d_2;
import cn.valnetia.custom.smartnet.model.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;

    /**
     * The scaleType argument is ignored here, and the image is only subsampled by powers of two,
     * whereas OkGo's image callback uses the scale type to size the bitmap and then scales it to
     * that exact size.
     */
    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        byte[] data = response.body().bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / sample > maxWidth)
                || (maxHeight > 0 && options.outHeight / sample > maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public abstract void onSuccess(Response<Bitmap> response);

    public void onError(Response<Bitmap> response) {
        logError(response);
    }

    @Override
    public void dispatchSuccess(d_2<Bitmap> response) {
        onSuccess(response);
    }

    @Override
    public void dispatchError(d_2<Bitmap> response) {
        onError(response);
    }
}
