/*
 * View-model base exposing four event channels that BaseMvvmActivity observes; posting to
 * showLoad, hideLoad, showTip or toast triggers the matching activity method. TipMsg bundles a
 * tip's text or resource id, its type and an optional callback.
 */
package cn.valnetia.lib.base.view.viewModel;

import cn.valnetia.lib.ature.event.ProtectedUnPeekLiveData;
import cn.valnetia.lib.ature.view.mvvm.MvvmModel;

public class BaseMvvmModel extends MvvmModel {
    public ProtectedUnPeekLiveData<Object> showLoad = new ProtectedUnPeekLiveData<>();
    public ProtectedUnPeekLiveData<TipMsg> showTip = new ProtectedUnPeekLiveData<>();

    public ProtectedUnPeekLiveData<Runnable> hideLoad = new ProtectedUnPeekLiveData<>();
    public ProtectedUnPeekLiveData<Object> toast = new ProtectedUnPeekLiveData<>();


    /**
     * This is an inner, non-static class, so each instance must be created through a BaseMvvmModel
     * instance.
     */
    public class TipMsg {
        public TipMsg(Runnable run, int type, Object msg) {
            this.run = run;
            this.type = type;
            this.msg = msg;
        }

        public Object getMsg() {
            return msg;
        }

        private Object msg;

        public Runnable getRun() {
            return run;
        }

        private Runnable run;
        /**
         * 显示toast的 类型
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
