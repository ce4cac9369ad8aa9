/*
 * Activity base for MVVM screens: it takes its view model from the activity's ViewModelStore and
 * drives a loading dialog from the model's loading LiveData. initActivity obtains the model,
 * registers the loading observer with this activity as lifecycle owner, then calls initView,
 * initListener and initData. The dialog is created once and reused. A back press cancels a visible
 * dialog before leaving. There is no restart handling, since the store keeps the model.
 */
package cn.valnetia.lib.ature.view.mvvm;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FixMemLeak;
import cn.valnetia.lib.ature.view.activity.ViewActivity;
import cn.valnetia.lib.ature.widget.LoadingDialog;

/**
 * Describe: MVVM基类
 */
public abstract class MvvmActivity<VMODEL extends MvvmModel, VB extends ViewBinding> extends ViewActivity<VB> {

    /**
     * Null when no type argument name ends with "Model".
     */
    protected VMODEL vModel;
    private LoadingDialog loadingDialog;

    /**
     * Uses the first argument only: a String as text, an Integer as a string resource id.
     */
    public void showLoad(@Nullable Object... hint) {
        if (hint.length > 0) {
            if (hint[0] instanceof String) {
                onShowLoading((String) hint[0]);
            } else if (hint[0] instanceof Integer) {
                onShowLoading(getString((int) hint[0]));
            }
        }
    }

    protected void onShowLoading(String hint) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setContent(hint);
        loadingDialog.show();
    }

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
        // The store returns the existing instance for this class when there is one, so the model
        // survives configuration changes.
        this.vModel = ViewModelCreator.bindViewModel(this, getClass());
        if (vModel != null) {
            // An empty loading text hides the dialog, any other text shows it
            vModel.loading.observe(this, hint -> {
                if (hint.isEmpty()) {
                    hideLoad();
                } else {
                    showLoad(hint);
                }
            });
        }

        this.initView(this, root);
        this.initListener();
        this.initData();
    }

    protected abstract void initView(Context context, View root);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onBackPressed() {
        if (onCloseLoading()) return;
        super.onBackPressed();
    }

    /**
     * Returns true only when a visible dialog was cancelled, which lets onBackPressed stop there.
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
        this.TAG = getClass().getSimpleName();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The lifecycle-bound loading observer is removed by LiveData on destroy, so only the
        // dialog is closed here.
        FixMemLeak.fixLeak(this);
        onCloseLoading();
        super.onDestroy();
    }
}
