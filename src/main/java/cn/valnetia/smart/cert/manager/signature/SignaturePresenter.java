/*
 * Renders the signature pad at a fixed width of 300 pixels, keeping the aspect ratio, and uploads
 * it as Base64 PNG text. The loading indicator is hidden on every path that ends.
 */
package cn.valnetia.smart.cert.manager.signature;

import android.graphics.Bitmap;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.BitmapUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.signature.library.view.SignaturePad;
import cn.valnetia.smart.cert.manager.model.SealModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

public class SignaturePresenter extends BasePresenter<SignatureView> {
    private final String TAG = SignaturePresenter.class.getSimpleName();
    private final SealModel sealModel = new SealModel();

    public void uploadSignature(SignaturePad signaturePad, String customerId) {
        mvpView.get().showLoading("");

        try {
            int oldWidth = signaturePad.getWidth();
            int width = 300;
            // Height is scaled with integer math: a 600x400 pad gives 300x200. A pad width of 0
            // makes this divide by zero, which the catch below handles by hiding the loading
            // indicator.
            int height = signaturePad.getHeight() * width / oldWidth;
            String signatureBase64 = BitmapUtil.bitmapToBase64(signaturePad.getFixedSizeSignatureBitmap(width, height), Bitmap.CompressFormat.PNG);
            submitSignature(signatureBase64, customerId);
        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage());
            mvpView.get().hideLoading();
        }
    }

    private void submitSignature(String signatureBase64, String customerId) {
        // A null Base64 string ends the upload with a toast instead of a request.
        if (signatureBase64 == null) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(2131755730);
            return;
        }
        sealModel.uploadHandwriting(signatureBase64, customerId, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(2131755731);
                mvpView.get().onSignatureSaved();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                // Shows the server's message as is.
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                // Error codes are forwarded to CallbackHelper with this callback as the target.
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
