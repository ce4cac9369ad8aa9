/*
 * Holds the view only through a weak reference, so the presenter does not keep a destroyed view
 * alive. attachView stores the view and detachView clears it.
 */
package cn.valnetia.lib.mvp.presenter;

import android.content.Context;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.lib.mvp.base.IPresenter;

import java.lang.ref.WeakReference;

/**
 * Mvp Presenter基类---抽象类
 */
public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    public WeakReference<V> mvpView;
    protected Context mAppContext;

    @Override
    public void detachView() {
        if (mvpView != null) {
            mvpView.clear();
            mvpView = null;
        }
    }

    @Override
    public void attachView(V v) {
        // A second attach is ignored until detachView resets the reference to null, and a null
        // view is ignored as well.
        if (mvpView == null) if (v != null) mvpView = new WeakReference<>(v);
    }
}
