/*
 * Declares what a presenter may call on its view: string lookup and a loading indicator.
 */
package cn.valnetia.lib.mvp.base;

/**
 * Mvp 视图基类---接口
 */
public interface IMvpView {

    String getString(int id);

    void showLoading(String msg);

    void hideLoading();
}
