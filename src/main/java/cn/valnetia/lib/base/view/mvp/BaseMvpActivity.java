/*
 * MVP base activity. binderData, which BaseViewActivity calls during setup, builds the presenter
 * through PresenterCreator and attaches this view; onResume creates the presenter if it is still
 * missing and attaches it again. Loading and tip requests arrive through Contract.View, where the
 * first argument is either a literal string or a string resource id. Subclasses supply the loading
 * UI through onShowLoading, onHideLoading and onCloseLoading. On destroy the presenter is detached
 * and the loading and alert dialogs are closed before the superclass teardown.
 */
package cn.valnetia.lib.base.view.mvp;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FixMemLeak;
import cn.valnetia.lib.ature.view.mvp.PresenterCreator;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.view.activity.BaseViewActivity;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMvpActivity<Presenter extends BaseMvpPresenter, VB extends ViewBinding> extends BaseViewActivity<VB> implements Contract.View {

    protected Presenter presenter;


    @Override
    protected void addDataListener() {

    }

    @Override
    protected void addDataView(Context mContext, View view) {

    }

    @Override
    protected void binderData() {
        // createPresenter receives the runtime subclass rather than BaseMvpActivity; a null result
        // is tolerated here and retried in onResume.
        presenter = (Presenter) PresenterCreator.createPresenter(this, getClass());
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * 隐藏加载 对应showLoad
     */
    @Override
    public void hideLoad() {
        onHideLoading();
    }

    /**
     * 隐藏加载
     */
    protected abstract void onHideLoading();

    @Override
    public void onBackPressed() {

        // When onCloseLoading returns true the back press is consumed and the activity stays open.
        if (onCloseLoading()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        FixMemLeak.fixLeak(this);
        if (presenter != null) {
            presenter.detachView();
        }
        onCloseLoading();
        /**
         * 销毁alert dialog
         */
        onDissAlertDialog();
        super.onDestroy();
    }

    protected abstract boolean onDissAlertDialog();

    @Override
    protected void onResume() {
        TAG = getClass().getSimpleName();
        super.onResume();

        if (presenter == null) {
            presenter = (Presenter) PresenterCreator.createPresenter(this, getClass());
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoad(@Nullable Object... msgId) {
        // With no argument the loading UI shows an empty message; a first argument that is neither
        // a String nor an Integer shows nothing.
        if (msgId == null || msgId.length <= 0) {
            onShowLoading("");
            return;
        }
        if (msgId[0] instanceof String) {
            String msg = (String) msgId[0];
            onShowLoading(msg);
        } else if (msgId[0] instanceof Integer) {
            // An Integer is read as a string resource id and resolved to its text before being
            // shown.
            String msg = getString((Integer) msgId[0]);
            onShowLoading(msg);
        }
    }

    /**
     * 显示加载 对应showLoad
     */
    protected abstract void onShowLoading(String msg);

    @Override
    public void showTip(int type, @Nullable Object... msg) {
        if (msg == null || msg.length <= 0) return;
        String res = null;
        if (msg[0] instanceof String) {
            res = (String) msg[0];
        } else if (msg[0] instanceof Integer) {
            res = getString((Integer) msg[0]);
        }
        // Extra arguments are ignored here, and a first argument of any other type reaches the
        // toast as null.
        ToastUtil.showBottom(res);
    }

    @Override
    public void showTipWith(Runnable run, int type, @Nullable Object... msg) {
        // An Integer in msg[1] replaces the 1500 ms default delay; for example, showTipWith(r, t,
        // "Saved", 3000) shows the toast at once and runs r on the UI thread after 3 s.
        int showTime = getTipShowTime();
        if (msg != null && msg.length > 0) {
            String res = null;
            if (msg[0] instanceof String) {
                res = (String) msg[0];
            } else if (msg[0] instanceof Integer) {
                res = getString((Integer) msg[0]);
            }
            if (msg.length > 1 && msg[1] instanceof Integer) {
                showTime = (int) msg[1];
            }
            ToastUtil.showBottom(res);
            // The Timer waits on its own thread and then posts run to the main thread. With null
            // or empty msg, run never executes.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(run);
                }
            }, showTime);
        }
    }

    /**
     * Delay in milliseconds before showTipWith runs its callback; subclasses may override it.
     */
    public int getTipShowTime() {
        return 1500;
    }

    protected abstract boolean onCloseLoading();
}
