/*
 * Abstract activity base that styles the status bar, inflates the layout, pads the top view and
 * creates a loading dialog. It then calls the subclass hooks in a fixed order: getLayoutId,
 * initView, initData, bindListeners. A title bar can be bound by id: its back button finishes the
 * activity and its right button calls onRightClicked. onDestroy detaches any assigned presenter,
 * so subclasses that set presenter need not detach it themselves.
 */
package cn.valnetia.business.view;

import app.liveness.ui.base.BasePresenter2;
import app.liveness.ui.base.BaseView;
import app.liveness.util.StatusBarUtil;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.ui.widget.LoadingDialog;
import cn.valnetia.liveness.utils.FastClickUtil;

public abstract class BaseActivity<T extends BasePresenter2> extends AppCompatActivity implements BaseView, View.OnClickListener {

    //标题区域
    private AppCompatTextView backButton;
    private AppCompatTextView titleView;
    private AppCompatTextView rightButton;
    //加载框
    private LoadingDialog loadingDialog;
    public T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        // Status bar text colour follows ProcessHelper's setting and is chosen before the layout
        // is inflated.
        if (ProcessHelper.getInstance().isStatusBarTextDark()) {
            StatusBarUtil.setDarkStatusBarText(this);
        } else {
            StatusBarUtil.setLightStatusBarText(this);
        }
        // Must precede applyStatusBarPadding and initView, because both look up views by id in
        // this layout.
        setContentView(getLayoutId());
        applyStatusBarPadding();
        // Created before initView and initData, so subclasses may call showLoading from either
        // hook.
        loadingDialog = new LoadingDialog(this);
        initView();
        initData();
        bindListeners();
    }

    /**
     * 获取状态栏高度，调整top——view的高度
     */
    private void applyStatusBarPadding() {
        // A layout without R.id.top_view, or a status bar height of 0 or less, leaves the view
        // unchanged, and any exception is swallowed. Otherwise the view gets full width and the
        // bar's height, for example 72 px tall for a 72 px bar.
        try {
            View topView = findViewById(R.id.top_view);
            if (topView == null) {
                return;
            }
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.getApplicationContext());
            if (statusBarHeight <= 0) {
                return;
            }
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            topView.setLayoutParams(Params);
        } catch (Exception ignore) {
        }
    }


    /**
     * 绑定标题布局
     */
    public void bindTitleBar(int layout) {
        // The layout must contain back_tv, page_title and right_tv. If back_tv or right_tv is
        // missing, the setOnClickListener calls throw NullPointerException.
        View view = findViewById(layout);
        backButton = view.findViewById(R.id.back_tv);
        titleView = view.findViewById(R.id.page_title);
        rightButton = view.findViewById(R.id.right_tv);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }


    public void setTitle(String title) {
        // Does nothing until bindTitleBar has set titleView, and also ignores a null title.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        // The back_tv button finishes directly, without going through onBackClicked and its
        // fast-click check.
        int i = view.getId();
        if (R.id.back_tv == i) {
            finish();
        } else if (R.id.right_tv == i) {
            onRightClicked();
        }
    }

    public void onRightClicked() {

    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog before the window goes away; then detaches the presenter, if
        // one was set.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            hideLoading();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * back键事件
     */
    public void onBackClicked() {
        // A press that FastClickUtil reports as too fast is dropped, so finish is not called for
        // it.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    public abstract void bindListeners();

    //初始化
    public abstract void initView();

    //处理数据
    public abstract void initData();

    //获取布局
    public abstract int getLayoutId();

    public void showLoading(String text) {
        // Shows the dialog first and then sets its message; does nothing if onCreate has not yet
        // created the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
            loadingDialog.setLoadingMsg(text);
        }
    }
}
