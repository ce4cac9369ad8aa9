package app.liveness.ui.base;

import android.content.Context;

import cn.valnetia.liveness.SpiderIdContext;

/**
 * 基层Presenter
 *
 */
public abstract class BasePresenter2<V extends BaseView> {

    /**
     * Null before attachView and after detachView; async callbacks have to allow for that.
     */
    protected V view;
    public Context context = SpiderIdContext.getInstance() ;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** Ends the presenter; subclasses release their own work first. */
    public void onDestroy() {
        detachView();
    }
}
