/*
 * Shows a downloaded bitmap in the banner image view of the MainFragment it was built with,
 * reading the view through that fragment's binding when the download succeeds. A failed download
 * leaves the banner as it was.
 */
package cn.valnetia.smart.cert.manager.view.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.valnetia.custom.smartnet.callback.BitmapCallback;
import cn.valnetia.custom.smartnet.model.Response;

class BannerBitmapTarget extends BitmapCallback {

    final MainFragment mainFragment;

    BannerBitmapTarget(MainFragment mainFragment, int width, int height, Bitmap.Config config, ImageView.ScaleType scaleType) {
        super(width, height, config, scaleType);
        this.mainFragment = mainFragment;
    }

    @Override
    public void onSuccess(Response<Bitmap> bitmapResult) {
        // A response with no body skips the update, so the banner keeps whatever image it already
        // showed.
        if (bitmapResult.body() != null) {
            mainFragment.vBinding.ivBanner.setImageBitmap(bitmapResult.body());
        }
    }

    @Override
    public void onError(Response<Bitmap> bitmapResult) {

    }
}
