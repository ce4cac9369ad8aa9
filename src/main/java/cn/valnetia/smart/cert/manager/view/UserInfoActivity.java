/*
 * Shows the signed-in user's details. initData asks the presenter to load a UserInfo, and the
 * presenter answers through showUserInfo. The verify flag on that UserInfo decides whether the
 * name and rid rows are filled or hidden. The text itself comes from StoreAccess's user session,
 * not from the loaded object, so both have to be set up before showUserInfo runs.
 */
package cn.valnetia.smart.cert.manager.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.UserInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityUserInfoBinding;
import cn.valnetia.smart.cert.manager.device.PhoneMasker;
import cn.valnetia.smart.cert.manager.userinfo.UserInfoPresenter;
import cn.valnetia.smart.cert.manager.userinfo.UserInfoView;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter, ActivityUserInfoBinding> implements UserInfoView {

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Verified users see their name and rid. For unverified users, the icon, name and rid rows
        // and their three divider lines are all hidden.
        if (userInfo.getVerifyStatus()){
            vBinding.tvName.setText(StoreAccess.getUserSession().getName());
            vBinding.ridTv.setText(StoreAccess.getUserSession().getRid());
        }else {
            vBinding.llIcon.setVisibility(View.GONE);
            vBinding.llName.setVisibility(View.GONE);
            vBinding.llRid.setVisibility(View.GONE);
            vBinding.vLine.setVisibility(View.GONE);
            vBinding.vLine2.setVisibility(View.GONE);
            vBinding.line3.setVisibility(View.GONE);
        }
        // The phone row is shown in both cases, always passed through PhoneMasker.mask before
        // display.
        vBinding.tvPhone.setText(PhoneMasker.mask(StoreAccess.getUserSession().getPhone()));
    }

    @Override
    protected void bindPresenter() {
        // initData uses this presenter, so it has to be created and attached before loadUserInfo
        // is called.
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.user_info);
    }

    @Override
    public void initData() {
        presenter.loadUserInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ui2_background_color));
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Quick repeat taps are ignored, so a double tap can't call finish twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }
}
