package cn.valnetia.lib.base.view.mvp;

import androidx.annotation.Nullable;

public interface Contract {
    /**
     * attachView may be called more than once for the same view, and detachView runs during
     * teardown.
     */
    interface Presenter<V> {
        /**
         * Presenter 绑定 View 的 IContract.View 接口
         *
         * @param v 要绑定 V 的 IContract.View 子类
         */
        void attachView(V v);

        /**
         * 解除 IContract.Presenter 和 IContract.View 的绑定，
         * 防止 IContract.View 不被回收，引起内存泄漏
         */
        void detachView();
    }

    /**
     * msgs[0] may be a String used as is, or an Integer resolved as a string resource. For tips,
     * an Integer in msgs[1] gives a display time in ms.
     */
    interface View {
        /**
         * 所有 IContract.View 接口的方法都放在这里面（这里定义你认为的通用方法）
         */

        /**
         * 显示加载 msgs为硬参则为动态设置文本值,为string则是直接替换
         */
        void showLoad(@Nullable Object... msgs);

        /**
         * 显示加载 隐藏
         */
        void hideLoad();

        /**
         * 显示提示信息
         *
         * @param msgs 提示信息支持多种类型 msgs[0]
         */
        void showTip(int type, @Nullable Object... msgs);

        /**
         * 显示提示信息并执行run
         *
         * @param msgs 提示信息支持多种类型 msgs[0]
         */
        void showTipWith(Runnable run, int type, @Nullable Object... msgs);
    }
}
