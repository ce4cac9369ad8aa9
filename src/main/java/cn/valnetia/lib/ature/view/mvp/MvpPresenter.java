/*
 * Presenter base that keeps the constructing activity as context and the view between attachView
 * and detachView. mvpView is null after detach.
 */
package cn.valnetia.lib.ature.view.mvp;

import android.app.Activity;
import android.content.Context;

/**
 * MVP 持有类
 */
public abstract class MvpPresenter<View> implements Contract.Presenter<View> {

    public View mvpView;
    public final String TAG = this.getClass().getSimpleName();
    public Context mContext;


    /**
     * PresenterCreator needs subclasses to expose a public constructor with exactly this Activity
     * parameter.
     */
    public MvpPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public void attachView(View view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

}
