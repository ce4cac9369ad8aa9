/*
 * Changes the PIN through BusinessManager.modifyPin inside a ThreadPool task, after the view shows
 * its loading state. A ret of zero counts as success: the saved PIN is cleared, PIN remembering is
 * switched off, a success tip shows and the current activity is finished. Any other ret shows the
 * result message as a tip and logs it.
 */
package cn.valnetia.smart.cert.manager.presenter.pin;

import android.app.Activity;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.base.view.mvp.Contract;
import cn.valnetia.mcm.sdk.business.BusinessManager;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.lib.base.view.mvp.BaseMvpPresenter;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

/**
 * 修改PIN
 */
public class ModifyPinPresenter extends BaseMvpPresenter<Contract.View> {

    public ModifyPinPresenter(Activity context) {
        super(context);
    }

    //修改PIN码
    public void updatePin(String currentPin, String newPin, String confirmPin) {
        mvpView.showLoad();
        ThreadPool.getInstance().execute(() -> {
            // This call runs inside the pooled task, so every view call below is made from that
            // task rather than from the caller of updatePin.
            BaseResult result = BusinessManager.getInstance().modifyPin(currentPin, newPin, confirmPin);
            if (result.getRet() == 0) {
                //更新PIN修改状态
                StoreAccess.getUserSession().setSavedPin(null);
                // Both the stored PIN and the remember flag are reset, so the old PIN is no longer
                // kept once the change succeeds.
                StoreAccess.getUserSession().setPinRemembered(false);
                mvpView.showTip(1, R.string.modify_success);
                ActivityLifecycleManager.getInstance().finishActivity();
            } else {
                mvpView.showTip(-1, result.getMessage());
                LogUtil.tag(TAG).e(result.getMessage());
            }
        });
    }
}
