/*
 * Activity base for MVP screens that adds a presenter and a loading dialog. initActivity creates
 * the presenter from the generic type arguments, attaches this activity as its view, then calls
 * initView, initListener and initData. The dialog is created on first use and reused. A back press
 * first cancels a visible dialog instead of leaving. onRestart recreates a missing presenter and
 * onDestroy detaches it.
 */
package cn.valnetia.lib.ature.view.mvp;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FixMemLeak;
import cn.valnetia.lib.ature.view.activity.ViewActivity;
import cn.valnetia.lib.ature.widget.LoadingDialog;

/**
 * MVP 架构基类
 */
public abstract class MvpActivity<Presenter extends MvpPresenter, VB extends ViewBinding> extends ViewActivity<VB> implements Contract.View {

    /**
     * Null when no type argument ends with "Presenter" or construction failed, so every use needs
     * a null check.
     */
    protected Presenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void showLoad(@Nullable Object... hint) {
        // Only the first argument is used: a String is shown as is, and an Integer is read as a
        // string resource id via getString. Anything else, or no argument, shows nothing.
        if (hint.length > 0) {
            if (hint[0] instanceof String) {
                onShowLoading((String) hint[0]);
            } else if (hint[0] instanceof Integer) {
                onShowLoading(getString((int) hint[0]));
            }
        }
    }

    protected void onShowLoading(String hint) {
        // One dialog instance per activity; later calls only change its text and show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setContent(hint);
        loadingDialog.show();
    }

    @Override
    public void hideLoad() {
        this.onHideLoading();
    }

    protected void onHideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initActivity(Context context, View root) {
        // The presenter is attached before initView, so view setup can already call it.
        this.presenter = PresenterCreator.createPresenter(this, getClass());
        if (presenter != null) presenter.attachView(this);
        this.initView(this, root);
        this.initListener();
        this.initData();
    }

    protected abstract void initView(Context context, View root);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onBackPressed() {
        // While the dialog is showing, a back press only closes the dialog.
        if (onCloseLoading()) return;
        super.onBackPressed();
    }

    /**
     * Returns true only when it cancelled a visible dialog.
     */
    protected boolean onCloseLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Each resume sets TAG to the concrete subclass name.
        this.TAG = getClass().getSimpleName();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart creates and attaches a presenter only when none exists yet.
        if (this.presenter == null) {
            this.presenter = PresenterCreator.createPresenter(this, getClass());
            if (presenter != null) presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        FixMemLeak.fixLeak(this);
        // The presenter is detached before the dialog is closed and before the superclass
        // teardown.
        if (presenter != null) presenter.detachView();
        onCloseLoading();
        super.onDestroy();
    }
}
