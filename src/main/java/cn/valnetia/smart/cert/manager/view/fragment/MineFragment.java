/*
 * Shows the profile screen: a version label, the user's name and phone in the header, and entries
 * that open account, help and settings screens. onClick filters fast taps and lets the settings
 * icon through before the agreement check, which blocks every other entry and posts
 * "NOT_AGREE_TEXT_EVENT". onResume rebuilds the header from the stored user session on each
 * return. It works without its own presenter; bindPresenter is empty.
 */
package cn.valnetia.smart.cert.manager.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseFragment;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.PackageUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.FragmentMineBinding;
import cn.valnetia.smart.cert.manager.device.PhoneMasker;
import cn.valnetia.smart.cert.manager.view.AboutMasterActivity;
import cn.valnetia.smart.cert.manager.view.AgreementActivity;
import cn.valnetia.smart.cert.manager.view.CustomerActivity;
import cn.valnetia.smart.cert.manager.view.HelpActivity;
import cn.valnetia.smart.cert.manager.view.MainActivity;
import cn.valnetia.smart.cert.manager.view.PasswordUpdateActivity;
import cn.valnetia.smart.cert.manager.view.SealManagerActivity;
import cn.valnetia.smart.cert.manager.view.SettingActivity;
import cn.valnetia.smart.cert.manager.view.UserInfoActivity;
import cn.valnetia.smart.cert.manager.view.cert.CloudModifyPinActivity;

public class MineFragment extends BaseFragment<BasePresenter, FragmentMineBinding> implements View.OnClickListener {

    @Override
    protected String getName() {
        return null;
    }

    /**
     * Creates no presenter, since this screen loads nothing through one.
     */
    @Override
    protected void bindPresenter() {

    }

    @Override
    protected void initData() {
        // Prefixes the version name with "V", e.g. a version name of 2.1.0 is shown as "V2.1.0".
        String version = "V" + PackageUtil.getInstance().getLocalVersionName();
        vBinding.tvVersion.setText(version);
    }

    @Override
    protected void initListener() {
        vBinding.ivAvatar.setOnClickListener(this);
        vBinding.tvCustom.setOnClickListener(this);
        vBinding.tvSign.setOnClickListener(this);
        vBinding.tvPassword.setOnClickListener(this);
        vBinding.tvHelp.setOnClickListener(this);
        vBinding.tvText.setOnClickListener(this);
        vBinding.llVersion.setOnClickListener(this);
        vBinding.ivSetting.setOnClickListener(this);
        vBinding.tvAbout.setOnClickListener(this);
        vBinding.tvCloudPass.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), 2131034715));
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Settings stay reachable before the agreement is accepted
        if (v.getId() == R.id.iv_setting) {
            // Control then falls into the second chain below, where no branch matches iv_setting,
            // so nothing further happens.
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (!MainActivity.hasNoNotice()) {
            LiveDataBus.get().with("NOT_AGREE_TEXT_EVENT").postValue(true);
            return;
        }

        if (v.getId() == R.id.tv_password) {
            startActivity(new Intent(getActivity(), PasswordUpdateActivity.class));
        } else if (v.getId() == R.id.iv_avatar) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else if (v.getId() == R.id.tv_custom) {
            startActivity(new Intent(getActivity(), CustomerActivity.class));
        } else if (v.getId() == R.id.tv_sign) {
            Intent intent = new Intent(getActivity(), SealManagerActivity.class);
            // true here, whereas MainFragment's seal tile passes false.
            intent.putExtra("SEAL_IS_ALL", true);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        } else if (v.getId() == cn.valnetia.lib.base.R.id.tv_text) {
            startActivity(new Intent(getActivity(), AgreementActivity.class));
        } else if (v.getId() == R.id.ll_version) {
            // Raises the upgrade check through the bus instead of opening a screen; setValue is
            // used here where other posts use postValue.
            LiveDataBus.get().with("CHECK_APP_UPGRADE").setValue(true);
        } else if (v.getId() == R.id.tv_about) {
            startActivity(new Intent(getActivity(), AboutMasterActivity.class));
        } else if (v.getId() == R.id.tv_cloudPass) {
            startActivity(new Intent(getActivity(), CloudModifyPinActivity.class));
        }
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume. Without real-name verification, the name slot shows the masked
        // phone, the badge is hidden and the phone slot shows a fixed string. With verification,
        // it shows the real name, the masked phone and the badge.
        if (!StoreAccess.getUserSession().isRealNameVerified()) {
            vBinding.tvName.setText(PhoneMasker.mask(StoreAccess.getUserSession().getPhone()));
            vBinding.tvMineReal.setVisibility(View.GONE);
            vBinding.tvPhone.setText(2131755755);
        } else {
            vBinding.tvMineReal.setVisibility(View.VISIBLE);
            vBinding.tvName.setText(StoreAccess.getUserSession().getRealName());
            vBinding.tvPhone.setText(PhoneMasker.mask(StoreAccess.getUserSession().getPhone()));
        }
    }
}
