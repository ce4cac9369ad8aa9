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
    private final SealModel api = new SealModel();

    public void uploadSignature(SignaturePad signaturePad, String description) {
        mvpView.get().showLoading("");

        try {
            int oldWidth = signaturePad.getWidth();
            int width = 300;
            int height = signaturePad.getHeight() * width / oldWidth;
            String binary = BitmapUtil.bitmapToBase64(signaturePad.getFixedSizeSignatureBitmap(width, height), Bitmap.CompressFormat.PNG);
            submitSignature(binary, description);
        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage());
            mvpView.get().hideLoading();
        }
    }

    private void submitSignature(String binary, String description) {
        if (binary == null) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(2131755730);
            return;
        }
        api.uploadHandwriting(binary, description, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(2131755731);
                mvpView.get().onSignatureSaved();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
