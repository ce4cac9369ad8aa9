/*
 * Presenter base that ties MvpPresenter's view type to a constructor requiring the host Activity.
 */
package cn.valnetia.lib.base.view.mvp;

import android.app.Activity;

import cn.valnetia.lib.ature.view.mvp.MvpPresenter;

public class BaseMvpPresenter<View> extends MvpPresenter<View> {
    public BaseMvpPresenter(Activity activity) {
        super(activity);
    }
}
