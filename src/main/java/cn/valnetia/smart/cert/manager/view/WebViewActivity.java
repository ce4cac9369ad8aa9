/*
 * Shows any web page whose address arrives in the WEB_VIEW_URL extra, with an optional title taken
 * from WEB_VIEW_TITLE. The WebView is created and configured when the activity window is attached,
 * and it loads the address as its last step. onPageStarted adds it to the layout container. A
 * loading indicator shown in onResume is hidden by onPageFinished. Every link the page follows is
 * loaded inside the same WebView.
 */
package cn.valnetia.smart.cert.manager.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.smart.cert.manager.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<BasePresenter, ActivityWebViewBinding> implements View.OnClickListener {

    private WebView webView;

    /**
     * Read in initData and loaded at the end of configureWebView, so it has to be set before the
     * window is attached.
     */
    private String url;

    /**
     * Despite its name, this flag guards onAttachedToWindow so the WebView is built only once.
     */
    private boolean firstFocus = true;

    @Override
    public void initData() {
        url = getIntent().getStringExtra("WEB_VIEW_URL");
        String title = getIntent().getStringExtra("WEB_VIEW_TITLE");
        // The title bar keeps its default title when no title extra is given.
        if (title != null) {
            titleBar.setTitle(title);
            titleBar.setTitleSize(17);
        }
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.ui3_background_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the file chooser result. A cancelled or failed pick sends null.
        // Clearing the callback afterwards ensures each callback is answered only once.
        if (requestCode == 1) {
            if (null == filePathCallback) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs a single time. The new view is configured and starts loading, but it is not in the
        // layout until onPageStarted.
        if (firstFocus) {
            firstFocus = false;
            webView = new WebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            configureWebView(webView);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        if (R.id.back_btn == v.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) vBinding.webView.getParent()).removeView(vBinding.webView);
        filePathCallback = null;
        webView.removeAllViews();
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearMatches();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first moves through the page history and leaves the screen only when there is
            // no earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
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
    protected void onResume() {
        super.onResume();
        // A loading indicator is shown on the first resume, before the WebView exists, and is hidden by onPageFinished.
        if (webView == null) {
            // webView is still null on the first resume, so the indicator appears once and waits
            // for the first onPageFinished.
            showLoading("");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Pages are always fetched from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // This runs on every page start. After the first load the view already has a
                    // parent, so addView throws and the exception is swallowed, which makes only
                    // the first attach take effect.
                    vBinding.webView.addView(webView);
                } catch (IllegalStateException ignore) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书不可信时拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation is logged and then loaded in this same WebView. Returning true
                // stops the system from handing the link to another app.
                LogUtil.tag("webview").e("url>>>" + request.getUrl());
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.setBackgroundColor(getResources().getColor(R.color.view_background_color));
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Loading starts only after all the settings and clients are in place. A null url from a
        // missing extra is passed straight to loadUrl.
        webView.loadUrl(url);
    }

    private ValueCallback<Uri> filePathCallback;

    @Override
    protected void bindPresenter() {

    }

    @Override
    public String getName() {
        return "...";
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }
}
