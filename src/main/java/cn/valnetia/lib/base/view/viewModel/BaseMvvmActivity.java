/*
 * MVVM base activity. Before the normal BaseViewActivity setup, initActivity obtains the view
 * model and observes its showLoad, hideLoad, showTip and toast events with this activity as
 * lifecycle owner, routing each event to the matching method here. Tips are not toasted directly:
 * hideLoad and both tip methods pass a callback, text, type and duration to onHideLoading, so a
 * single subclass hook closes the loading UI and presents the result. Back press and destroy let
 * onCloseLoading close any loading UI first.
 */
package cn.valnetia.lib.base.view.viewModel;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FixMemLeak;
import cn.valnetia.lib.ature.view.mvvm.ViewModelCreator;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.view.activity.BaseViewActivity;

public abstract class BaseMvvmActivity<VMODEL extends BaseMvvmModel, VB extends ViewBinding> extends BaseViewActivity<VB> {
    protected VMODEL vModel;

    /**
     * 隐藏加载 对应showLoad
     */
    public void hideLoad(@Nullable Runnable... runs) {
        // Only the first runnable is forwarded; with none, onHideLoading receives a null callback,
        // null text, type 0 and time 0.
        if (runs != null && runs.length > 0) {
            onHideLoading(runs[0], null, 0, 0);
        } else {
            onHideLoading(null, null, 0, 0);
        }
    }

    @Override
    protected void initActivity(Context context, View view) {
        // Binding happens before super.initActivity so the observers are registered before the
        // subclass setup hooks run.
        vModel = (VMODEL) ViewModelCreator.bindViewModel(this, BaseMvvmActivity.class);
        if (vModel != null) {
            /**
             * 显示加载动画
             */
            vModel.showLoad.observe(this, msgId -> showLoad(msgId));

            /**
             * 隐藏加载动画
             */
            vModel.hideLoad.observe(this, run -> hideLoad(run));

            /**
             * 显示Toast提示 时间默认
             */
            vModel.showTip.observe(this, msg -> {
                // A TipMsg without a callback becomes a plain tip. Because getMsg is typed Object,
                // it arrives as the single element msg[0], so no msg[1] duration can be passed
                // through this path.
                if (msg.getRun() == null) {
                    showTip(msg.getType(), msg.getMsg());
                } else {
                    showTipWith(msg.getRun(), msg.getType(), msg.getMsg());
                }
            });

            /**
             * toast
             */
            vModel.toast.observe(this, msg -> {
                // Toast events skip onHideLoading and show a bottom toast directly.
                showToast(msg);
            });
        }
        super.initActivity(context, view);
    }

    @Override
    public void onBackPressed() {

        // A true result from onCloseLoading consumes the back press and keeps the activity open.
        if (onCloseLoading()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        FixMemLeak.fixLeak(this);
        onCloseLoading();
        super.onDestroy();
    }

    /**
     * 隐藏加载
     *
     * @param run
     */
    protected synchronized void onHideLoading(Runnable run, String msg, int type, @Nullable int... time) {
    }

    protected boolean onCloseLoading() {
        return false;
    }


    @Override
    protected void onResume() {
        // TAG is the simple name of the concrete subclass.
        TAG = getClass().getSimpleName();
        super.onResume();
    }

    /**
     * 显示加载 对应showLoad
     *
     * @param msg
     */
    protected void onShowLoading(String msg) {
    }

    public void showLoad(@Nullable Object... msgId) {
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
            // The text goes to onHideLoading instead of a toast; for example, showTip(1, "Done",
            // 3000) calls onHideLoading(null, "Done", 1, 3000).
            onHideLoading(null, res, type, showTime);
        }
    }

    public void showTipWith(Runnable run, int type, @Nullable Object... msg) {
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
            onHideLoading(run, res, type, showTime);
        }
    }

    public void showToast(@Nullable Object... msgId) {
        if (msgId != null && msgId.length > 0) {
            if (msgId[0] instanceof String) {
                // Posted to the UI thread so showToast can also be called from a background
                // thread.
                runOnUiThread(() -> ToastUtil.showBottom((String) msgId[0]));
            } else if (msgId[0] instanceof Integer) {
                runOnUiThread(() -> ToastUtil.showBottom(getString((Integer) msgId[0])));
            }
        }
    }

    /**
     * Default duration in milliseconds passed to onHideLoading when msg[1] gives none.
     */
    public int getTipShowTime() {
        return 1500;
    }
}
