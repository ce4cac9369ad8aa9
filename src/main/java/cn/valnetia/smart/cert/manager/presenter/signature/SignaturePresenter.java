/*
 * Turns a drawn signature into a Base64-encoded PNG of fixed width and posts it, with a customer
 * id, to the server. saveSignature shows the loading state, builds the image and passes the string
 * to uploadSignature. A successful response goes to onSignatureUploaded, which shows a tip and
 * tells the view the signature is saved. An exception while building the image is logged and hides
 * the loading state.
 */
package cn.valnetia.smart.cert.manager.presenter.signature;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.valnetia.lib.base.utils.BitmapUtil;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.signature.library.view.SignaturePad;
import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public class SignaturePresenter extends BasePresenter<SignatureView> {

    public SignaturePresenter(Activity activity) {
        super(activity);
    }

    public void saveSignature(SignaturePad signaturePad, String customerId){
        mvpView.showLoad();
        try {
            int width = signaturePad.getWidth();
            int height = signaturePad.getHeight();
            // Height is scaled by the same ratio as width. For example, a 600x200 pad gives
            // 300x100, and integer division drops any fraction. A zero pad width throws
            // ArithmeticException, which the catch below logs.
            int dstWidth = 300;
            // 按固定宽度等比缩放签名图片
            Bitmap out = signaturePad.getFixedSizeSignatureBitmap(dstWidth, height * dstWidth / width);
            String signatureHex = BitmapUtil.bitmapToBase64(out, Bitmap.CompressFormat.PNG);
            uploadSignature(signatureHex, customerId);
        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage());
            mvpView.hideLoad();
        }
    }

    private void uploadSignature(String signatureHex, String customerId){
        // A null encoding means no image string was produced, so an error tip is shown and no
        // request is sent.
        if(signatureHex==null){
            mvpView.showTip(-2, mContext.getString(2131755559));
            return;
        }
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(CommonDto.class);
        ApiRequest<CommonDto> apiRequest = new ApiRequest<>(1, "https://api.example/api/openid/sign_photo", new CommonDto());
        builder.setRequest(apiRequest);
        builder.addParam("handwriting",signatureHex);
        builder.addParam("customerId",customerId);
        builder.execute(new HttpClient.DataCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                onSignatureUploaded(data);
            }

            @Override
            public boolean onFailure(String traceId, NetworkError error, CommonDto data) {
                return false;
            }
        });
    }

    /**
     * Public, so it is reachable outside the upload callback. It shows a success tip before
     * telling the view to finish saving.
     */
    public void onSignatureUploaded(CommonDto data){
        mvpView.showTip(1, mContext.getString(2131755560));
        mvpView.onSignatureSaved();
    }

}
