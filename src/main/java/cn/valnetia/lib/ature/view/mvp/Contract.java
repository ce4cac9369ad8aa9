package cn.valnetia.lib.ature.view.mvp;

import androidx.annotation.Nullable;

/**
 * 基础Base契约类
 */
public interface Contract {

    /**
     * 持有者
     *
     * @param <V> 视图
     */
    interface Presenter<V> {
        /**
         * 绑定视图
         *
         * @param view 视图
         */
        void attachView(V view);

        /**
         * 解绑视图
         */
        void detachView();
    }

    /**
     * 视图接口
     */
    interface View {

        /**
         * Implementations read only the first hint. A String is shown as is, an Integer is a
         * string resource id.
         */
        void showLoad(@Nullable Object... hint);

        void hideLoad();

    }

}
