/*
 * Shows a deletion agreement page in a lazily created WebView and walks the user through
 * unregistering the account. Ticking the agreement box enables the confirm button, and its click
 * asks the presenter to start unregistering. onUnregistered then opens a popup that collects a
 * code and passes it to presenter.unregisterWithCode, and showUnregisterResult receives the
 * outcome. On success a non-cancelable LogoutDialog leads to LoginActivity; on failure an alert is
 * shown that carries onUnregistered as a callback. The WebView loads a remote page, falls back to
 * a bundled asset page on main-frame or SSL errors, and is torn down in onDestroy.
 */
package cn.valnetia.smart.cert.manager.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.valnetia.custom.xpopup.impl.InputConfirmPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityWebcertApplyBinding;
import cn.valnetia.smart.cert.manager.account2.UnregisterPresenter;
import cn.valnetia.smart.cert.manager.account2.UnregisterView;

public class DeleteAccountActivity extends BaseActivity<UnregisterPresenter, ActivityWebcertApplyBinding> implements View.OnClickListener, UnregisterView {

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public String getName() {
        return getString(R.string.cancellation_agreement);
    }

    @Override
    protected void bindPresenter() {
        presenter = new UnregisterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        vBinding.btnOk.setOnClickListener(this);
        // The confirm button's enabled state mirrors the agreement checkbox, so unregistering can
        // only be requested while the box is ticked.
        vBinding.cbApplyLicense.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                vBinding.btnOk.setEnabled(true);
            } else {
                vBinding.btnOk.setEnabled(false);
            }
        });
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorTitleBarBg));

        vBinding.btnOk.setText(R.string.confirm);
        vBinding.tvTextName.setText(R.string.read_revoke_permission);
        // The checkbox starts unchecked on every creation, so a tick from an earlier visit is
        // never carried over.
        vBinding.cbApplyLicense.setChecked(false);
    }

    /**
     * Builds the code-entry popup and keeps it in inputPopup so the confirm callback can still
     * reach it after this method returns.
     */
    @Override
    public void onUnregistered() {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        Boolean disabled = false;
        builder.b(disabled);
        builder.c(disabled);
        builder.b(true);
        builder.a(0);
        builder.c(getResources().getColor(R.color.gray_1C1C1E));
        // The popup width is 72 percent of what e_2.c returns, truncated to an int: a value of
        // 1080 gives 777.6, stored as 777.
        int popupWidth = (int) (e_2.c(this) * 0.72F);
        builder.b(popupWidth);

        inputPopup = builder.a(getString(R.string.notice),
                getString(R.string.unregister_notice),
                "",
                "",
                code -> {
                    // An empty code only shows a hint and returns, so nothing is sent to the
                    // presenter.
                    if (code.isEmpty()) {
                        ToastUtil.showBottom(getString(R.string.noti_captcha));
                        return;
                    }
                    presenter.unregisterWithCode(code);
                    inputPopup.g();
                },
                () -> {
                },
                2131427350);
        inputPopup.y();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so that one burst of taps cannot start two unregister
        // requests.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.btnOk) {
            presenter.unregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Nothing happens here if the view was never built because the window never gained
            // focus; otherwise the view is emptied and its history, cache and find matches are
            // cleared before destroy().
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearMatches();
            webView.destroy();
            webView = null;
        }
    }

    private WebView webView;
    /**
     * True means the WebView has not been built yet; it flips to false on the first focus change
     * and is never set back.
     */
    private boolean initialized = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's page history first and only falls through to the
        // default handling when there is no earlier page.
        if ((webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The web view is created only once, on the first focus change
        if (initialized) {
            initialized = false;

            // The new view is not attached here; onPageStarted adds it to the container once the
            // first page begins loading.
            webView = new WebView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);

            final WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for the remote page and the fallback page alike, so the loading
                    // indicator is cleared whichever page ends up shown.
                    hideLoading();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // This runs for every page start, including the bundled fallback page. The
                    // view is therefore added only when it has no parent, because adding a view
                    // that already has a parent throws.
                    if (webView.getParent() == null) {
                        vBinding.webview.addView(webView);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Failures of sub-resources such as images or scripts are ignored; only a
                    // failed main document triggers the fallback.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // Fall back to the bundled page
                    vBinding.webview.removeView(view);
                    view.loadUrl("file:///android_asset/cancellation.html");
                    hideLoading();
                }

                @SuppressLint("WebViewClientOnReceivedSslError")
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The request is cancelled rather than proceeded, and the same fallback as for
                    // load errors follows: the view is detached, the bundled page is loaded, and
                    // onPageStarted reattaches it.
                    handler.cancel();
                    vBinding.webview.removeView(view);
                    view.loadUrl("file:///android_asset/cancellation.html");
                    hideLoading();
                }
            };

            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
                    dialog.setMessage(message)
                            .setPositiveButton(getString(R.string.OK), null);
                    dialog.setCancelable(false);
                    dialog.create().show();
                    // The JavaScript result is confirmed straight away, so the page continues
                    // without waiting for the user to press OK on the native dialog.
                    result.confirm();
                    return true;
                }
            };

            webView.loadUrl("https://service.example/cancellation.html");
            webView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.view_background_color));
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
        }
    }

    private LogoutDialog logoutDialog;
    private InputConfirmPopupView inputPopup;

    @Override
    public void showUnregisterResult(Boolean result, String message) {
        // Loading is hidden first so that neither outcome leaves the indicator showing.
        hideLoading();
        if (result) {
            // The dialog ignores back presses and outside taps, so its confirm button is the only
            // way onward after a successful unregister.
            logoutDialog = new LogoutDialog(this);
            logoutDialog.setCanceledOnTouchOutside(false);
            logoutDialog.setCancelable(false);
            logoutDialog.show();
            if (logoutDialog.getWindow() != null) {
                // Removes the window's default background so that only the dialog layout's own
                // drawing is visible.
                logoutDialog.getWindow().getDecorView().setBackground(null);
            }
        } else {
            // On failure the message is shown in an alert that takes onUnregistered as its first
            // callback, the method that builds the code popup.
            showAlert(message, "", "", "", this::onUnregistered, () -> {
            }, true);
        }
    }

    /**
     * Non-static inner dialog, so its click handler can use the activity's logoutDialog field and
     * startActivity.
     */
    class LogoutDialog extends Dialog implements View.OnClickListener {
        Context context;

        LogoutDialog(@NonNull Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.unregister_notification_dialog);

            initViews();
            bindConfirmButton();
        }

        private void initViews() {
        }

        private void bindConfirmButton() {
            findViewById(R.id.btnOk).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnOk) {
                // The dialog is dismissed through the outer field and cancelled; LoginActivity is
                // started before ActivityLifecycleManager.removeAllActivity() runs.
                logoutDialog.dismiss();
                cancel();

                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                ActivityLifecycleManager.getInstance().removeAllActivity();
            }
        }
    }
}
