/*
 * Settings screen with three rows. About opens AboutActivity, delete account asks for confirmation
 * before opening DeleteAccountActivity, and exit asks ResetPresenter to clear local data. When the
 * presenter reports the clear through onDataCleared, the screen opens login, finishes itself and
 * removes the MainActivity entry from ActivityLifecycleManager.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.view.View;

import cn.valnetia.custom.xpopup.a_2.a_3;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivitySettingBinding;
import cn.valnetia.smart.cert.manager.reset.ResetPresenter;
import cn.valnetia.smart.cert.manager.reset.ResetView;

public class SettingActivity extends BaseActivity<ResetPresenter, ActivitySettingBinding> implements ResetView, View.OnClickListener {

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        vBinding.tvAbout.setOnClickListener(this);
        vBinding.tvDelelteAcc.setOnClickListener(this);
        vBinding.tvExit.setOnClickListener(this);

    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorSettingBackground));
    }

    @Override
    public String getName() {
        return getString(R.string.setting);
    }


    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (R.id.tv_about == v.getId()) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (R.id.tv_delelte_acc == v.getId()) {
            // The dialog has an empty message; its confirm action opens the account deletion
            // screen and its cancel action does nothing.
            String sure = getString(R.string.sure);
            String title = getString(R.string.delete_acc_title);
            String content = "";
            String cancelText = getString(R.string.cancel);
            showAlert(title, content, sure, cancelText, () -> {
                Intent intent = new Intent(this, DeleteAccountActivity.class);
                startActivity(intent);
            }, () -> {
            }, false);
        } else if (R.id.tv_exit == v.getId()) {
            // Navigation waits for the presenter's onDataCleared callback instead of happening
            // here.
            presenter.clearLocalData();
        }
    }

    @Override
    public void onLeftClick(TitleBar view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.title_bar;
    }


    /**
     * Builds the dialog only while alertDialog is null, so the texts and callbacks of the first
     * call stay in place on later calls.
     */
    @Override
    protected void showAlert(String title, String message, String cancelText, String confirmText, OnConfirmListener confirmCallback, OnCancelListener cancelCallback, boolean isBottom) {
        if (alertDialog == null) {
            a_3 popupBuilder = new a_3(this);
            popupBuilder.b(Boolean.valueOf(false));
            popupBuilder.c(Boolean.valueOf(false));
            popupBuilder.b(true);
            popupBuilder.a(0);
            popupBuilder.c(getResources().getColor(R.color.colorPopupBackground));
            // The value is 0.72 times e_2.c(this), truncated to int: 1080 gives 777.
            popupBuilder.b((int) (e_2.c(this) * 0.72F));
            alertDialog = popupBuilder.a(title, message, confirmText, cancelText, confirmCallback, cancelCallback, isBottom, R.layout.my_xpopup_confirm);
        }

        alertDialog.y();
    }

    @Override
    public void onDataCleared() {
        // Opens login, finishes this screen, then removes MainActivity from the lifecycle manager
        // by its simple class name.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        ActivityLifecycleManager.getInstance().removeActivity(MainActivity.class.getSimpleName());
    }

    @Override
    protected void bindPresenter() {
        presenter = new ResetPresenter();
        presenter.attachView(this);
    }
}
