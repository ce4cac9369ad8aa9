/*
 * Screen side of FastVerifyPresenter: shows or hides a loading tip, reports errors as a numeric
 * code with a message, and displays the downloaded banner.
 */
package app.liveness.ui.verify;

import android.graphics.Bitmap;

import app.liveness.ui.base.BaseView;

public interface FastVerifyView extends BaseView {

    void showLoading(String tip);

    void hideLoading();

    void showError(int errorCode, String errorMsg);

    void showBanner(Bitmap bitmap);

}
