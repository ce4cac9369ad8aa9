/*
 * Status page for one enterprise. initData takes the ENTERPRISE_ID extra and asks
 * EnterpriseInfoPresenter to load it. showEnterpriseInfo then fills the text fields and, from the
 * status string, picks the icon, the texts and which one of three action buttons is visible. Those
 * buttons open the support page, return to step two to redo the application with the same id, or
 * open the certificate screen when a certificate app id is configured.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityEnterriseDetailBinding;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseInfoPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseInfoView;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.view.AboutMasterActivity;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;

public class EnterpriseDetailActivity extends BaseActivity<EnterpriseInfoPresenter, ActivityEnterriseDetailBinding>
        implements View.OnClickListener, EnterpriseInfoView {
    /**
     * Read once in initData and reused by the redo button, so step two continues the same
     * enterprise rather than starting a new one.
     */
    private String enterpriseId;

    @Override protected void bindPresenter() {
        presenter = new EnterpriseInfoPresenter();
        presenter.attachView(this);
    }

    @Override protected int getTitleBarLayoutId() { return 2131231620;}
    @Override public String getName() { return getString(2131755919); }

    @Override
    protected void initData() {
        this.enterpriseId = getIntent().getStringExtra("ENTERPRISE_ID");
        if (null == enterpriseId || enterpriseId.isEmpty()) {
            ToastUtil.showBottom(2131755520);
            this.finish();
        }
        presenter.loadEnterpriseInfo(enterpriseId);
    }

    @Override protected void initListener() {
        vBinding.btnGoCert.setOnClickListener(this);
        vBinding.btnRest.setOnClickListener(this);
        vBinding.btnTel.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034197));
        this.titleBar.setBackgroundColor(getResources().getColor(2131034683));
        this.titleBar.setLeftBackground(2131034683);
        this.titleBar.setLeftIconTint(getResources().getColor(2131034715));
        this.titleBar.setTitleColor(getResources().getColor(2131034715));
    }

    @Override
    public void showEnterpriseInfo(EnterpriseInfoDto.DataBean info) {
        vBinding.tvDate.setText(info.getCreateDate());
        vBinding.tvForm.setText(info.getChannelText());
        vBinding.tvEnterpriseName.setText(info.getCompanyName());
        vBinding.tvFarenName.setText(info.getCorporateName());
        vBinding.tvCardid.setText(info.getCorporateIdcard());
        vBinding.tvEnterpriseId.setText(info.getIdNumber());
        // Each known status shows exactly one action button. The three pending states ENT_PAY,
        // WAIT_SUBMIT and WAIT_AUDIT share an icon and show only the support button; FAILED shows
        // only redo, and SUCCESS only go-to-certificate. Any other status matches no case and
        // leaves the layout defaults; a null status would throw from the string switch.
        switch (info.getStatus()) {
            case "ENT_PAY":
                vBinding.ivIcon.setImageResource(2131558498);
                vBinding.tvStatus.setText(2131755553);
                vBinding.tvDesc.setText(2131755554);
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "WAIT_SUBMIT":
                vBinding.ivIcon.setImageResource(2131558498);
                vBinding.tvStatus.setText(2131755555);
                vBinding.tvDesc.setText(2131755556);
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "WAIT_AUDIT":
                vBinding.ivIcon.setImageResource(2131558498);
                vBinding.tvStatus.setText(2131755551);
                vBinding.tvDesc.setText(2131755552);
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "FAILED":
                vBinding.ivIcon.setImageResource(2131558496);
                vBinding.tvStatus.setText(2131755547);
                vBinding.tvDesc.setText(2131755548);
                vBinding.btnTel.setVisibility(View.GONE);
                vBinding.btnRest.setVisibility(View.VISIBLE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "SUCCESS":
                vBinding.ivIcon.setImageResource(2131558497);
                vBinding.tvStatus.setText(2131755549);
                vBinding.tvDesc.setText(2131755550);
                vBinding.btnTel.setVisibility(View.GONE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.btnTel) {
            // The support page opens on top, so Back returns here.
            startActivity(new Intent(this, AboutMasterActivity.class));
        } else if (v.getId() == R.id.btnRest) {
            Intent intent = new Intent(this, CreateEnterpriseStep2Activity.class);
            intent.putExtra("ENTERPRISE_ID", enterpriseId);
            startActivity(intent);
            this.finish();
        } else if (v.getId() == R.id.btnGoCert) {
            // Without a configured certificate app id, the user gets a toast and stays here
            // instead of opening CertificateActivity.
            if (TextUtils.isEmpty(StoreAccess.getCustomConfig().getCertAppId())) {
                ToastUtil.showCenter(getString(2131755573));
                return;
            }
            startActivity(new Intent(this, CertificateActivity.class));
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        this.finish();
    }

}
