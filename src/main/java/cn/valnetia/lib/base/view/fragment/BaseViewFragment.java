/*
 * Base fragment that, once ViewFragment hands over the created view, calls initView, initListener
 * and initData in that order. Layouts are scaled to a 375 dp design width. The status-bar flag
 * here is only stored; no bar styling is applied.
 */
package cn.valnetia.lib.base.view.fragment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ature.view.fragment.ViewFragment;
import cn.valnetia.lib.autosize.internal.CustomAdapt;

public abstract class BaseViewFragment<VB extends ViewBinding> extends ViewFragment<VB> implements CustomAdapt {
    // 改变状态栏字体颜色
    private boolean isStatusBarTextDark = false;

    protected boolean getIsStatusBarTextDark() {
        return this.isStatusBarTextDark;
    }

    @Override
    protected void onCreateView(View view) {
        /**
         * 初始化view
         */
        initView(view);
        /**
         * 初始化数据层的监听
         */
        initListener();
        /**
         * 初始化UI显示
         */
        initData();
    }

    /**
     * Only records the flag for getIsStatusBarTextDark and leaves the window untouched.
     */
    public void setStatusBarTextDark(boolean isStatusBarTextDark) {
        if (this.isStatusBarTextDark != isStatusBarTextDark) {
            this.isStatusBarTextDark = isStatusBarTextDark;
        }
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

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
    protected abstract void initView(View view);
}
