/*
 * MVP base fragment. The presenter is built from the host activity on the first onStart, attached
 * on each start, and detached when the view is destroyed. Contract.View requests take a string or
 * a string resource id as the first argument. The loading hooks are empty by default, and tips are
 * shown as bottom toasts. Unlike the activity variant, showTipWith runs its callback synchronously
 * right after the toast.
 */
package cn.valnetia.lib.base.view.mvp;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FixMemLeak;
import cn.valnetia.lib.ature.view.mvp.PresenterCreator;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.view.fragment.BaseViewFragment;

public abstract class BaseMvpFragment<Presenter extends BaseMvpPresenter,VB extends ViewBinding> extends BaseViewFragment<VB> implements Contract.View {
    protected Presenter presenter;

    @Override
    public void hideLoad() {
        onHideLoading();
    }

    /**
     * 对应隐藏加载
     */
    protected synchronized void onHideLoading() {

    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

    }


    @Override
    public void onDestroyView() {
        // The host context is passed here because a fragment is not itself a Context.
        FixMemLeak.fixLeak(this.getContext());
        if (presenter != null) {
            presenter.detachView();
        }
        // This runs before super.onDestroyView, so subclasses can close their loading UI while the
        // view still exists.
        onCloseLoading();
        super.onDestroyView();
    }

    protected boolean onCloseLoading() {
        return false;
    }

    @Override
    public void onStart() {
        // The presenter is created from the host activity once and attached on every onStart before
        // super.onStart.
        if (presenter == null) {
            presenter = (Presenter) PresenterCreator.createPresenter(getActivity(), getClass());
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onStart();
    }

    @Override
    public void showLoad(@Nullable Object... msgId) {
        // Unlike BaseMvpActivity, calling this with no arguments shows nothing instead of an empty
        // loading message.
        if (msgId != null && msgId.length > 0) {
            if (msgId[0] instanceof String) {
                String msg = (String) msgId[0];
                onShowLoading(msg);
            } else if (msgId[0] instanceof Integer) {
                String msg = getString((Integer) msgId[0]);
                onShowLoading(msg);
            }
        }
    }

    protected void onShowLoading(String message){}


    @Override
    public void showTip(int type, @Nullable Object... msg) {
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

        }
    }

    @Override
    public void showTipWith(Runnable run, int type, @Nullable Object... msg) {
        // run is invoked after the tip is shown, and the optional time in msg[1] is not used further.
        int showTime = getTipShowTime();
        if(msg != null && msg.length > 0){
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

        }
        // run executes even when msg is null or empty, whereas BaseMvpActivity never runs it in
        // that case.
        if (run != null) {
            run.run();
        }
    }

    /**
     * Default tip duration in milliseconds; subclasses may override it.
     */
    public int getTipShowTime() {
        return 1500;
    }
}
