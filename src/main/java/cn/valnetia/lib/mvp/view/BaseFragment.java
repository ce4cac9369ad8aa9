/*
 * Fragment base whose onCreateView inflates the view binding by reflection once and caches the
 * root view. It then runs the same setup sequence as the activity base: immersive bars, an
 * optional title bar, and the initView, bindPresenter, initListener and initData hooks. Later
 * onCreateView calls return the cached root without running setup again. A reusable confirm popup
 * and a reusable loading popup are built lazily and closed in onDestroyView.
 */
package cn.valnetia.lib.mvp.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.impl.LoadingPopupView;
import cn.valnetia.custom.xpopup.util.CertificateStore;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.immersionbar.ImmersionBar;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.ui.titlebar.OnTitleBarListener;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.BarUtils;

/**
 * Mvp Fragment基类
 */

public abstract class BaseFragment<P extends BasePresenter, VB extends ViewBinding> extends Fragment implements OnTitleBarListener {

    protected P presenter;
    protected TitleBar titleBar;
    public VB vBinding;
    protected Handler mHandler;
    protected LoadingPopupView loadingPopupView;
    protected ConfirmPopupView alertDialog;

    protected abstract int getTitleBarLayoutId();

    protected abstract void initView();

    protected abstract void bindPresenter();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract String getName();

    protected boolean isStatusBarTextDark() {
        return false;
    }

    /**
     * Never cleared in this class, so after onDestroyView the same view tree and binding are
     * handed back on the next onCreateView.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard makes inflation and every init hook run once per fragment instance, not once
        // per view creation.
        if (rootView == null) {
            // Inflates through the fragment's own getLayoutInflater() with no parent, so the
            // inflater and container arguments are not used.
            vBinding = ViewBindingCreator.createViewBinding(getClass(), getLayoutInflater());
            rootView = vBinding.getRoot();
            mHandler = new Handler(Looper.getMainLooper());
            // The root is not attached to the activity yet, so initTitleBar must search rootView.
            // The hooks run in the same order as in the activity base.
            if (rootView != null) {
                // A layout root with its own background keeps it; otherwise the library's tint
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
        return rootView;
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
            // Top padding equal to the status bar height keeps the title below the transparent
            // status bar. Unlike the activity base, no side padding, icons or button backgrounds
            // are set here.
            int statusBarHeight = BarUtils.getStatusBarHeight(getContext().getApplicationContext());
            titleBar = rootView.findViewById(getTitleBarLayoutId());
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            // A null name becomes an empty title.
            titleBar.setTitle(getName() != null ? getName() : "");
            titleBar.setTitleSize(18);
            titleBar.setOnTitleBarListener(this);
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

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
        // Makes the status and navigation bars transparent without full screen. Status bar text is
        // dark only when isStatusBarTextDark returns true.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .fullScreen(false)
                .statusBarDarkFont(isStatusBarTextDark(), 0.2f)
                .init();
    }

    /**
     * Closes both popups when the view goes away. The cached rootView and binding remain, so a
     * later onCreateView reuses them.
     */
    @Override
    public void onDestroyView() {
        hideLoading();
        dismissAlert(null);
        super.onDestroyView();
    }

    /**
     * Same lazy, reusable confirm popup as the activity base, built on the hosting activity. This
     * version also enables drag and sets no shadow color or popup animation.
     */
    protected void showAlert(String title, String message, String cancel, String confirm, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean showCancel) {
        if (alertDialog == null) {
            XPopup.Builder builder = new XPopup.Builder(getActivity());
            builder.setDismissOnTouchOutside(false);
            builder.setHasShadowBg(false);
            builder.setEnableDrag(true);
            builder.setDestroyOnDismiss(false);
            // Measured with the application context and truncated to an int: a 1440 px screen
            // gives 1036 px (1036.8 truncated).
            int maxWidth = (int) (CertificateStore.getScreenWidth(getContext().getApplicationContext()) * 0.72f);
            builder.setMaxWidth(maxWidth);
            alertDialog = builder.asConfirm(title, message, TextUtils.isEmpty(cancel) ? "取消" : cancel, TextUtils.isEmpty(confirm) ? "确定" : confirm, confirmListener, cancelListener, showCancel, R.layout._xpopup_center_impl_confirm);
        }
        // A popup already on screen is dismissed first. Only showCancel, the title, the message
        // and the listeners are refreshed; the button labels stay as first built.
        if (alertDialog.isShow()) {
            alertDialog.dismiss();
        }
        alertDialog.showCancel = showCancel;
        alertDialog.setContent(title, message, "");
        alertDialog.setListeners(confirmListener, cancelListener);
        alertDialog.show();
    }

    /**
     * Dismisses the alert if one was ever built, then calls cancelListener when given, whether or
     * not the alert was showing.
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
     * Same lazily built spinner popup as the activity base, but setTitle and show both run
     * directly on the calling thread, with no runOnUiThread hop.
     */
    public void showLoading(String msg) {
        if (loadingPopupView == null) {
            XPopup.Builder builder = new XPopup.Builder(getActivity());
            builder.setDismissOnTouchOutside(true);
            builder.setHasShadowBg(false);
            builder.setDarkStatusBar(isStatusBarTextDark());
            builder.setDestroyOnDismiss(false);
            builder.setAutoOpenSoftInput(false);
            builder.setEnableDrag(true);
            loadingPopupView = builder.asLoading(msg, R.layout.mvp_loading_view, LoadingPopupView.Style.Spinner);
        }
        loadingPopupView.setTitle(msg);
        loadingPopupView.show();
    }

    /**
     * Does nothing when the popup was never built or is hidden; the dismiss runs on the calling
     * thread.
     */
    public void hideLoading() {
        if (loadingPopupView != null && loadingPopupView.isShow())
            loadingPopupView.dismiss();
    }
}
