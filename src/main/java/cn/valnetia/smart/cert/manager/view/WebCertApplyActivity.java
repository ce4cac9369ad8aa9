/*
 * Shows the certificate application agreement and returns the chosen cert type to the caller once
 * the user accepts it. The WebView is built on the first window focus. When a page starts loading,
 * the WebView is added to the layout container. If the remote page fails or has a TLS error, a
 * bundled agreement page is loaded instead. Each finished page starts a 9-second countdown that
 * keeps the accept button disabled. Tapping accept with the checkbox ticked sends back the
 * CERT_TYPE and VERIFY_FLOW_ID extras under result code 12425.
 */
package cn.valnetia.smart.cert.manager.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.CountDownTimer;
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
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.databinding.ActivityWebcertApplyBinding;

public class WebCertApplyActivity extends BaseActivity<BasePresenter, ActivityWebcertApplyBinding> implements View.OnClickListener {

    /**
     * Created on the first finished page and reused after that; onDestroy cancels it so no ticks
     * touch the button after teardown.
     */
    private ButtonCountDownTimer countDownTimer;

    private WebView webView;

    /**
     * Limits WebView setup to the first onWindowFocusChanged call; later focus changes do nothing.
     */
    private boolean firstFocus = true;

    public void finish() {
        super.finish();
    }

    @Override
    public String getName() {
        return getString(R.string.title_apply_cert);
    }

    @Override
    protected void initListener() {
        vBinding.btnOk.setOnClickListener(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ui3_background_color));
        vBinding.tvTextName.setText(R.string.agreement_cert_apply_hint_1);
        // The license checkbox always starts unchecked, so the user must tick it on every visit.
        vBinding.cbApplyLicense.setChecked(false);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void bindPresenter() {

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        int id = v.getId();
        // Accept needs both the enabled button (after the countdown) and a ticked checkbox; with
        // no tick the user only gets a toast.
        if (id == R.id.btnOk) {
            if (!vBinding.cbApplyLicense.isChecked()) {
                ToastUtil.showCenter(R.string.need_read_agreement);
            } else {
                returnCertType();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may not exist if no page ever finished loading.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // webView is null until first focus, so cleanup is skipped when the activity closes before
        // that. Setting it to null stops the destroyed view from being used again.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearMatches();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press first walks back through the WebView history and only leaves the screen
        // when there is none.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            firstFocus = false;
            // The WebView is made in code and not added to the container yet; onPageStarted adds
            // it, so the container stays empty until a page begins loading.
            webView = new WebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // This runs for every finished page, including the fallback page, so each load
                    // disables the button and restarts the 9-second wait.
                    startCountDown(vBinding.btnOk);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The WebView is attached to the container when a page starts loading, if not already attached.
                    if (webView.getParent() == null) {
                        vBinding.webview.addView(webView);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Errors from subresources such as images or scripts are ignored; only a
                    // failed main page triggers the fallback.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // On a main-frame load error the view is detached and the bundled asset agreement is
                    // loaded instead. onPageStarted then attaches it again for that page.
                    vBinding.webview.removeView(view);
                    // Removing the view first lets onPageStarted add it again cleanly for the
                    // local page.
                    view.loadUrl("file:///android_asset/agreement.html");
                }

                @SuppressLint("WebViewClientOnReceivedSslError")
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书不可信时拒绝加载，改为显示本地协议
                    handler.cancel();
                    vBinding.webview.removeView(view);
                    view.loadUrl("file:///android_asset/agreement.html");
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
                    // The dialog is non-blocking: result.confirm() runs at once, so the page's
                    // script continues while the alert is still on screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage(message).setPositiveButton(getString(R.string.ok), null);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    result.confirm();
                    return true;
                }
            };
            // The remote agreement is the first page tried; on error or TLS failure the clients
            // above switch to the bundled asset copy.
            webView.loadUrl("https://cert.example/agreement.html");
            webView.setBackgroundColor(ContextCompat.getColor(this, R.color.view_background_color));
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            WebSettings settings = webView.getSettings();
            // JavaScript is enabled for the agreement pages; zoom and its controls are turned off.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
        }
    }
    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    public void returnCertType() {
        Intent intent = new Intent();
        // With no CERT_TYPE extra, the value 0 is sent back. VERIFY_FLOW_ID is passed through as
        // is and can be null.
        int certType = getIntent().getIntExtra("CERT_TYPE", 0);
        intent.putExtra("CERT_TYPE", certType);
        //返回上个界面的流程id
        String verifyFlowId = getIntent().getStringExtra("VERIFY_FLOW_ID");
        intent.putExtra("VERIFY_FLOW_ID", verifyFlowId);
        // The caller has to check result code 12425, not RESULT_OK, to read these extras.
        setResult(12425, intent);
        finish();
    }

    public void startCountDown(Button btnAccess) {
        if (null == countDownTimer) {
            // 9秒。秒进度联动
            countDownTimer = new ButtonCountDownTimer(9 * 1000, 1000, btnAccess);
        }
        // The button stays disabled until onFinish turns it back on.
        btnAccess.setEnabled(false);
        countDownTimer.start();
    }

    private class ButtonCountDownTimer extends CountDownTimer {

        private final Button button;

        ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        /**
         * 设置btn的文字
         */
        private void setButtonText(Button btn, String msg) {
            if (btn != null && msg != null) {
                btn.setText(msg);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (button != null) {
                // Whole seconds left are rounded up. For example, 8990 ms gives ceil(8.99) = 9 and
                // 1200 ms gives 2, so the label counts down from 9 and never shows 0 before
                // onFinish.
                setButtonText(button, String.format(getString(R.string.countDown), (int) Math.ceil(millisUntilFinished / 1000.0), 's'));
            }
        }

        /**
         * 结束计时
         */
        @Override
        public void onFinish() {
            if (button != null) {
                // When the countdown ends the label changes to the agree text and the button can
                // be tapped again.
                setButtonText(button, getString(R.string.agree));
                button.setEnabled(true);
            }
        }
    }
}
