/*
 * Base screen that inflates its view binding by reflection and then runs a fixed setup sequence in
 * onCreate: immersive bars, an optional title bar, and then the subclass hooks initView,
 * bindPresenter, initListener and initData, in that order. It owns one reusable confirm popup and
 * one reusable loading popup, each built lazily on first use. onDestroy closes both and detaches
 * the presenter. Screen adaptation is reported as a 375 dp design width.
 */
package cn.valnetia.lib.mvp.view;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.impl.LoadingPopupView;
import cn.valnetia.custom.xpopup.util.CertificateStore;
import cn.valnetia.lib.autosize.internal.CustomAdapt;
import cn.valnetia.lib.autosize.utils.AutoSizeUtils;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.immersionbar.ImmersionBar;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.ui.titlebar.OnTitleBarListener;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.BarUtils;

/**
 * Mvp Activity基类
 */

public abstract class BaseActivity<P extends BasePresenter, VB extends ViewBinding> extends AppCompatActivity implements CustomAdapt, OnTitleBarListener {

    protected String TAG;
    protected TitleBar titleBar;
    protected VB vBinding;
    public P presenter;
    protected Handler mHandler;
    /**
     * Null until the first showLoading call; after that the same popup is reused.
     */
    protected LoadingPopupView loadingPopupView;
    /**
     * Built on the first showAlert call and reused afterwards, so its button labels stay the ones
     * given on that first call.
     */
    protected ConfirmPopupView alertDialog;
    private View rootView;

    {
        // The instance initializer runs for the concrete subclass, so the tag names the actual
        // screen class.
        TAG = getClass().getSimpleName();
    }

    /**
     * Together with isBaseOnWidth returning true, this asks the screen-adaptation library to scale
     * layouts so that the screen width counts as 375 dp.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Return a view id greater than zero to have initTitleBar find and style that TitleBar; a
     * value of zero or less skips the title bar entirely.
     */
    protected abstract int getTitleBarLayoutId();

    protected abstract void initView();

    protected abstract void bindPresenter();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract String getName();

    protected boolean isStatusBarTextDark() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the VB type from this class's direct generic superclass and calls that type's
        // static inflate method.
        vBinding = ViewBindingCreator.createViewBinding(getClass(), getLayoutInflater());
        rootView = vBinding.getRoot();
        mHandler = new Handler(Looper.getMainLooper());
        // Setup runs only when a root view exists. The content view must be set before
        // initTitleBar looks up the title bar by id. bindPresenter runs after initView but before
        // initListener and initData.
        if (rootView != null) {
            setContentView(rootView);
            // A layout root that already has a background keeps it; otherwise the library's tint
            // color is applied.
            if (rootView.getBackground() == null) {
                setBackgroundColor(getResources().getColor(R.color.colorBackgroundTint));
            }
            initImmersionBar();
            initTitleBar();
            initView();
            bindPresenter();
            initListener();
            initData();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    protected void setBackgroundColor(@ColorInt int color) {
        rootView.setBackgroundColor(color);
    }

    protected void setBackgroundDrawableRes(@DrawableRes int drawableId) {
        rootView.setBackgroundResource(drawableId);
    }

    private void initTitleBar() {
        if (getTitleBarLayoutId() > 0) {
            // Top padding equal to the status bar height keeps the title bar's content below the
            // transparent status bar set up by initImmersionBar.
            int statusBarHeight = BarUtils.getStatusBarHeight(getApplicationContext());
            titleBar = findViewById(getTitleBarLayoutId());
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            titleBar.setTitle(getName() != null ? getName() : "");
            titleBar.setTitleSize(18);
            titleBar.setOnTitleBarListener(this);
            // Adds 20 dp of left and right padding, converted to pixels by the adaptation
            // utilities so it scales with the 375 dp design width.
            titleBar.setChildHorizontalPadding(AutoSizeUtils.dp2px(this, 20), 0, AutoSizeUtils.dp2px(this, 20));
            titleBar.setLeftBackground(R.color.transparent);
            titleBar.setRightBackground(R.color.transparent);
            titleBar.setLeftIcon(R.drawable.base_icon_nav_bt_back);
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * The callbacks are empty by default, so the back icon set in initTitleBar does nothing unless
     * onLeftClick is overridden.
     */
    @Override
    public void onLeftClick(TitleBar titleBar) {
    }

    @Override
    public void onTitleClick(TitleBar titleBar) {
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
    }

    /**
     * 默认使用沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Makes the status and navigation bars transparent without going full screen. Status bar
        // text is dark only when isStatusBarTextDark is overridden to return true.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .fullScreen(false)
                .statusBarDarkFont(isStatusBarTextDark(), 0.2f)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both popups are closed before the presenter drops its view reference. dismissAlert
        // receives null, so no cancel callback fires during teardown.
        hideLoading();
        dismissAlert(null);
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    /**
     * On the first call, builds the confirm popup, replacing a null or empty cancel or confirm
     * label with the built-in default. Touching outside the popup does not dismiss it, and
     * setDestroyOnDismiss(false) keeps it reusable.
     */
    protected void showAlert(String title, String message, String cancel, String confirm, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean showCancel) {
        if (alertDialog == null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.setDismissOnTouchOutside(false);
            builder.setHasShadowBg(false);
            builder.setDestroyOnDismiss(false);
            builder.setShadowBgColor(Color.parseColor("#7F000000"));
            builder.setPopupAnimation(0);
            // 72% of the screen width, truncated to an int: a 1080 px screen gives 777 px (777.6
            // truncated).
            int maxWidth = (int) (CertificateStore.getScreenWidth(this) * 0.72f);
            builder.setMaxWidth(maxWidth);
            alertDialog = builder.asConfirm(title, message, TextUtils.isEmpty(cancel) ? "取消" : cancel, TextUtils.isEmpty(confirm) ? "确定" : confirm, confirmListener, cancelListener, showCancel, R.layout._xpopup_center_impl_confirm);
        }
        // A popup already on screen is dismissed first so it reopens with the new content. Only
        // showCancel, the title, the message and the listeners are refreshed, not the button
        // labels.
        if (alertDialog.isShow()) {
            alertDialog.dismiss();
        }
        alertDialog.showCancel = showCancel;
        alertDialog.setContent(title, message, "");
        alertDialog.setListeners(confirmListener, cancelListener);
        alertDialog.show();
    }

    /**
     * Dismisses the alert if one was ever built, then calls cancelListener directly when one is
     * given, whether or not the alert was showing.
     */
    public void dismissAlert(OnCancelListener cancelListener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    /**
     * Lazily builds a spinner loading popup that a touch outside can dismiss, updates its title,
     * then shows it. Only the show call is posted through runOnUiThread; setTitle runs on the
     * calling thread.
     */
    public void showLoading(String msg) {
        if (loadingPopupView == null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.setDismissOnTouchOutside(true);
            builder.setHasShadowBg(false);
            builder.setDarkStatusBar(isStatusBarTextDark());
            builder.setDestroyOnDismiss(false);
            builder.setAutoOpenSoftInput(false);
            builder.setEnableDrag(true);
            loadingPopupView = builder.asLoading(msg, R.layout.mvp_loading_view, LoadingPopupView.Style.Spinner);
        }
        loadingPopupView.setTitle(msg);
        runOnUiThread(() -> loadingPopupView.show());
    }

    /**
     * Does nothing when no popup exists or it is not showing. The isShow check runs on the calling
     * thread, and the dismiss is posted to the UI thread.
     */
    public void hideLoading() {
        if (loadingPopupView != null && loadingPopupView.isShow())
            runOnUiThread(() -> loadingPopupView.dismiss());
    }
}
