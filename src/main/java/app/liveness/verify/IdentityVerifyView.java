/*
 * Lets a presenter drive the identity-verification screen: it toggles loading, fills in the
 * person's details and image, starts liveness, reports the outcome, and hands back the SMS code
 * field.
 */
package app.liveness.verify;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatTextView;

import app.liveness.ui.base.BaseView;

/**
 * Screen contract for identity verification.
 */
public interface IdentityVerifyView extends BaseView {

    void showLoading(String tip);

    void hideLoading();

    /**
     * The outcome comes as three separate flags plus a message text.
     */
    void showVerifyResult(boolean success, boolean manualVerify, boolean failure, String message);

    void showImageBitmap(Bitmap bitmap);

    void fillNameAndId(String name, String idNumber);

    void initStepLayout();

    void startLiveness();

    AppCompatTextView getSmsCodeView();

}
