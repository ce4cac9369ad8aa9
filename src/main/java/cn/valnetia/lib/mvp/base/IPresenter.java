package cn.valnetia.lib.mvp.base;

/**
 * Mvp Presenter基类---接口
 */
public interface IPresenter<V> {

    //绑定View
    void attachView(V v);

    //释放引用
    void detachView();
}
