/*
 * Drives the home screen: entry tiles that open other screens, a title bound to the current
 * customer, a banner image, an expiry tip card and a first-run tip. Every tile click first passes
 * a fast-click filter and the agreement check from MainActivity. Certificate, seal and order tiles
 * also require a bound customer ID, and otherwise post "CUSTOM_NOT_BINDER_EVENT". LiveDataBus
 * events update the title and banner, reload certificates through MainPresenter and show or hide
 * the expiry card. The first-run tip hides itself after three seconds or on its close button, and
 * in both cases a preference flag records that it was shown.
 */
package cn.valnetia.smart.cert.manager.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseFragment;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.config.CertStatus;
import cn.valnetia.smart.cert.manager.databinding.FragmentMainBinding;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.main.ExpiryView;
import cn.valnetia.smart.cert.manager.main.MainPresenter;
import cn.valnetia.smart.cert.manager.view.CustomerActivity;
import cn.valnetia.smart.cert.manager.view.MainActivity;
import cn.valnetia.smart.cert.manager.view.SealManagerActivity;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.enterprise.MyEnterpriseActivity;
import cn.valnetia.smart.cert.manager.view.order.MyOrderActivity;

public class MainFragment extends BaseFragment<MainPresenter, FragmentMainBinding> implements ExpiryView, View.OnClickListener {

    /**
     * Exists only while the first-run tip is pending; onDestroy cancels it.
     */
    private CountDownTimer tipTimer;

    /**
     * Only ever goes from 0 to 1, marking that the first resume has happened.
     */
    private int resumeCount = 0;

    /**
     * Returns true when the stored custom ID is not the empty string. Because "".equals(null) is
     * false, a null ID also counts as bound. Otherwise it posts the not-bound event and returns
     * false, and callers stop before navigating.
     */
    private boolean isCustomBound() {
        if (!"".equals(StoreAccess.getCustomConfig().getCustomId())) {
            return true;
        }
        LiveDataBus.get().with("CUSTOM_NOT_BINDER_EVENT").postValue(true);
        return false;
    }

    @Override
    protected void bindPresenter() {
        presenter = new MainPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vBinding.clMycert.setOnClickListener(this);
        vBinding.ivExtendTipClose.setOnClickListener(this);
        vBinding.clSeal.setOnClickListener(this);
        vBinding.clOrder.setOnClickListener(this);
        vBinding.tvTitle.setOnClickListener(this);
        vBinding.ivTipClose.setOnClickListener(this);
        vBinding.ivMessage.setOnClickListener(this);
        vBinding.clMyenc.setOnClickListener(this);
        LiveDataBus.get().with("MAIN_FRAGMENT_INIT_EVENT", Boolean.class).observe(this, (Observer<Boolean>) aBoolean -> {
            // The payload is ignored; the title text depends only on the session's enterprise
            // flag.
            if (StoreAccess.getUserSession().isEnterprise()) {
                vBinding.tvTitle.setText(2131755684);
            } else {
                vBinding.tvTitle.setText(2131755680);
            }
        });
        // On a customer switch the title, the banner and the certificate data are all refreshed
        // from the new customer config.
        LiveDataBus.get().with("CUSTOM_SHIFT_EVENT", Boolean.class).observe(this, (Observer<Boolean>) aBoolean -> {
            vBinding.tvTitle.setText(StoreAccess.getCustomConfig().getCustomName());
            SmartNet.get(StoreAccess.getCustomConfig().getBannerUrl())
                    .execute(new BannerBitmapTarget(this, 0, 0,
                            Bitmap.Config.RGB_565, ImageView.ScaleType.CENTER_INSIDE));
            presenter.loadCertificates();
        });
        LiveDataBus.get().with("CERT_CHANGE_EVENT", CertStatus.class).observe(this, (Observer<CertStatus>) certStatus -> {
            presenter.loadCertificates();
        });
        // The event's Boolean is passed straight through as shouldShow.
        LiveDataBus.get().with("VERITY_POSTPONE_EVENT", Boolean.class).observe(this, this::showExpiry);
    }


    @Override
    protected void initView() {
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), 2131034715));
        // Once the flag is stored, the tip never appears again.
        if (!StoreAccess.getAppPrefs().isTipShown()) {
            vBinding.llTip.setVisibility(View.VISIBLE);
            // A 3000 ms countdown with 1000 ms ticks. Ticks do nothing, so only onFinish matters.
            // If the fragment is destroyed before the three seconds end, the timer is cancelled,
            // the flag stays unset and the tip returns next time.
            tipTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    StoreAccess.getAppPrefs().setTipShown(true);
                    vBinding.llTip.setVisibility(View.GONE);
                }
            };
            tipTimer.start();
        } else {
            vBinding.llTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Blocks every click below, including the title and both tip close buttons, until the
        // notice check passes.
        if (!MainActivity.hasNoNotice()) {
            LiveDataBus.get().with("NOT_AGREE_TEXT_EVENT").postValue(true);
            return;
        }
        if (v.getId() == R.id.cl_mycert) {
            // The certificate, seal and order tiles need a bound customer; the title, enterprise
            // and close buttons do not.
            if (!isCustomBound()) {
                return;
            }
            startActivity(new Intent(getActivity(), CertificateActivity.class));
        } else if (v.getId() == R.id.iv_extend_tip_close) {
            // Only hands off to the presenter; the card's visibility is not changed here.
            presenter.saveTodayDate();
        } else if (v.getId() == R.id.iv_tip_close) {
            // The flag is stored before hiding the tip, just as in the timer's onFinish, so a
            // manual close also prevents the tip from showing again.
            StoreAccess.getAppPrefs().setTipShown(true);
            vBinding.llTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_title) {
            startActivity(new Intent(getActivity(), CustomerActivity.class));
        } else if (v.getId() == R.id.cl_seal) {
            if (!isCustomBound()) {
                return;
            }
            Intent intent = new Intent(getActivity(), SealManagerActivity.class);
            // false here, while MineFragment's signature entry passes true.
            intent.putExtra("SEAL_IS_ALL", false);
            startActivity(intent);
        } else if (v.getId() == R.id.cl_order) {
            if (!isCustomBound()) {
                return;
            }
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
        } else if (v.getId() == R.id.cl_myenc) {
            startActivity(new Intent(getActivity(), MyEnterpriseActivity.class));
        }
    }

    @Override
    protected String getName() {
        return null;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from touching the binding after destroy.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones resync the server time
        if (resumeCount != 0) {
            presenter.syncServerTime();
        } else {
            resumeCount++;
        }
    }

    public void showTipDays(int days) {
        // The day count fills the format argument of the string resource.
        vBinding.mtvTip.setText(getString(2131755442, days));
    }

    @Override
    public void showExpiry(boolean shouldShow) {
        if (shouldShow) {
            // The day count comes from the PostponeState singleton, not from the event that
            // triggered the call.
            showTipDays(PostponeState.getInstance().getPostponeDays());
            vBinding.clTip.setVisibility(View.VISIBLE);
        } else {
            vBinding.clTip.setVisibility(View.GONE);
        }
    }
}
