package app.liveness.verify;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatTextView;

import app.liveness.ui.base.BaseView;

/**
 * Screen contract for identity verification. Unlike FastVerifyView, error codes here are strings.
 */
public interface IdentityVerifyView extends BaseView {

    void showLoading(String tip);

    void hideLoading();

    void showError(String errorCode, String errorMsg);

    void showBanner(Bitmap bitmap);

    void showFlowState(boolean isFace, boolean isIdCard, boolean isMail, String errorMsg);

    void showSmsCodeInput();

    void showFaceStep();

    AppCompatTextView getTitleView();

}
