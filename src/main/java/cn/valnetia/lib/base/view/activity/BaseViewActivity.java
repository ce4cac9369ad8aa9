/*
 * Base activity that runs a fixed setup sequence for a view-binding screen. initActivity sets up
 * the title bar first, then calls the subclass hooks initView, initListener, binderData, initData,
 * addDataView and addDataListener in that order. The title bar's buttons call back into this
 * class, and its left button finishes the activity. Every path through initHeaderView makes the
 * status bar transparent with dark text.
 */
package cn.valnetia.lib.base.view.activity;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.ature.view.activity.ViewActivity;
import cn.valnetia.lib.autosize.internal.CustomAdapt;
import cn.valnetia.lib.immersionbar.ImmersionBar;
import cn.valnetia.lib.ui.widget.CustomActionBar;

public abstract class BaseViewActivity<VB extends ViewBinding> extends ViewActivity<VB> implements IHeader, CustomAdapt, CustomActionBar.ActionBarListener {
    // 改变状态栏字体颜色
    private boolean isStatusBarTextDark = false;

    protected boolean getIsStatusBarTextDark() {
        return this.isStatusBarTextDark;
    }

    @Override
    protected void initActivity(Context context, View view) {
        // The header is set up first so that mHeader is already available when the subclass hooks
        // below run.
        initHeaderView(getToolBarId());
        /**
         * 初始化view
         */
        initView(context, view);
        /**
         * 初始化数据层的监听
         */
        initListener();
        /**
         * 绑定数据层
         */
        binderData();
        /**
         * 当要重新加载所有数据
         */
        if (isReLoad()) {
        } else {
            // This is skipped when isReLoad returns true, because onResume then loads the data on
            // every resume instead.
            initData();
        }
        addDataView(context, view);
        addDataListener();
    }

    /**
     * 当要重新加载所有数据
     *
     * @return false
     */
    public boolean isReLoad() {
        return false;
    }

    @Override
    public void initHeaderView(int toolBarId) {
        // Zero means the screen has no toolbar (see getToolBarId), so only the status bar is
        // styled.
        if (toolBarId == 0) {
            setStatusBarTextDark(true);
            return;
        }
        // findViewById returns null when the id is not in this layout, and the else branch then
        // still styles the status bar.
        mHeader = findViewById(toolBarId);
        if (mHeader != null) {
            setHeader();
            mHeader.setActionBarListener(this);
            setStatusBarTextDark(true);
            mHeader.setActionRightVisible(View.INVISIBLE);
            mHeader.setActionLeftVisible(View.VISIBLE);
            mHeader.setTitleTextSize(18);
            mHeader.setActionTextTitle(getName());
        } else {
            setStatusBarTextDark(true);
        }
    }

    @Override
    public float getSizeInDp() {
        // Layouts are scaled as if the screen were 375 dp wide, measured on width because
        // isBaseOnWidth returns true.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public String getLeftTxt() {
        return "";
    }

    @Override
    public void leftBtnClick() {
        // Repeated taps inside FastClickUtil's window are ignored, so a quick double tap cannot
        // call finish twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void rightBtnClick() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
    }

    @Override
    public void titleClick() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
    }

    @Override
    public void setHeader() {
        mHeader.setActionLeftTxt(getLeftTxt());

    }

    /**
     * 标题栏控件 -> mHeader
     */
    protected CustomActionBar mHeader;

    /**
     * 数据监听
     */
    protected abstract void addDataListener();

    /**
     * 加载一些有数据关联的view
     *
     * @param mContext 上下文
     * @param view     activity的主view
     */
    protected abstract void addDataView(Context mContext, View view);

    /**
     * 数据层的绑定
     */
    protected abstract void binderData();

    /**
     * 初始化UI显示
     */
    protected abstract void initData();

    /**
     * 数据监听
     */
    protected abstract void initListener();

    /**
     * 获取加载和操作UI的布局的view
     */
    protected abstract void initView(Context context, View view);

    /**
     * Stores the flag and runs the ImmersionBar setup again on every call, even when the value has
     * not changed.
     */
    public void setStatusBarTextDark(boolean isStatusBarTextDark) {
        if (this.isStatusBarTextDark != isStatusBarTextDark) {
            this.isStatusBarTextDark = isStatusBarTextDark;
        }

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(isStatusBarTextDark, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        mHeader = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 当要重新加载所有数据
         */
        if (isReLoad()) {
            // When isReLoad is true this is the only place initData runs, so the data is reloaded
            // each time the screen returns to the foreground.
            initData();
        }
    }
}
