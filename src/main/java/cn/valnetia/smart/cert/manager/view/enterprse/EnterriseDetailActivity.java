/*
 * Displays one enterprise certification record and routes the user according to its state.
 * initData takes the enterprise id from the intent and asks the presenter to load it. The
 * presenter answers through showEnterpriseInfo, which fills the text fields and uses the status
 * string to pick the icon, labels and visible action button. Those buttons lead to a contact page,
 * a resubmission flow for the same enterprise, or the certificate screen; the certificate screen
 * opens only when the session has an organization id.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.databinding.ActivityEnterriseDetailBinding;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.presenter.enterprse.EnterriseDetailPresenter;
import cn.valnetia.smart.cert.manager.presenter.enterprse.EnterpriseDetailView;
import cn.valnetia.smart.cert.manager.view.AboutMasterActivity;
import cn.valnetia.smart.cert.manager.view.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class EnterriseDetailActivity extends BaseActivity<EnterriseDetailPresenter, ActivityEnterriseDetailBinding> implements View.OnClickListener, EnterpriseDetailView {

    /**
     * Comes from the intent and is reused by the resubmit button, so CreateEnterprise2Activity
     * works on the same record.
     */
    private String enterpriseId;

    @Override
    protected void initData() {
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom("企业认证业务异常");
            finish();
        }
        presenter.getEnterpriseInfo(enterpriseId);
    }

    @Override
    protected void initListener() {
        vBinding.btnGoCert.setOnClickListener(this);
        vBinding.btnRest.setOnClickListener(this);
        vBinding.btnTel.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View baseView) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.setDrawableLeft(2131165380, -1);
        mHeader.setTitleColor(2131034656);
        mHeader.hideTitleBottomDiver();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick())
            return;
        if (v.getId() == R.id.btn_tel) {
            startActivity(new Intent(this, AboutMasterActivity.class));
        } else if (v.getId() == R.id.btn_rest) {
            // Forwards the id and finishes this screen, so going back from the resubmit flow does
            // not land on the detail view it may have made out of date.
            Intent intent = new Intent(this, CreateEnterprise2Activity.class);
            intent.putExtra("enterpriseId", enterpriseId);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.btn_go_cert) {
            // Certificates need a bound organization
            if (TextUtils.isEmpty(UserSession.getInstance().getOrganizationId())) {
                // TextUtils.isEmpty treats both a null and an empty organization id as unbound,
                // and either one stops navigation here.
                ToastUtil.showCenter("请先绑定机构");
                return;
            }
            startActivity(new Intent(this, CertificateActivity.class));
        }
    }

    @Override
    public String getName() {
        return "企业详情";
    }

    @Override
    public int getToolBarId() {
        return R.id.tool_bar;
    }

    @Override
    public void showEnterpriseInfo(Object enterpriseInfo) {
        // The presenter hands over an untyped Object, and the cast assumes it is an
        // EnterpriseInfoDto. A null dto or null payload returns early and leaves every view as it
        // was.
        EnterpriseInfoDto dto = (EnterpriseInfoDto) enterpriseInfo;
        if (dto == null || dto.getData() == null) return;
        vBinding.tvDate.setText(dto.getData().getCreateDate());
        vBinding.tvForm.setText(dto.getData().getChannelText());
        vBinding.tvEnterpriseName.setText(dto.getData().getCompanyName());
        vBinding.tvFarenName.setText(dto.getData().getCorporateName());
        vBinding.tvCardid.setText(dto.getData().getCorporateIdcard());
        vBinding.tvEnterpriseId.setText(dto.getData().getIdNumber());
        vBinding.tvAdd.setText(dto.getData().getAddress());

        // Each status leaves exactly one action button visible. WAIT_SUBMIT, WAIT_AUDIT and
        // ENT_PAY show only the contact button, FAILED shows only resubmit, and SUCCESS shows only
        // go-to-certificate. A status matching no case leaves the icon, status text and buttons in
        // their earlier state, even though the fields above have already been filled.
        switch (dto.getData().getStatus()) {
            case "WAIT_SUBMIT":
                vBinding.ivIcon.setImageResource(2131558496);
                vBinding.tvStatus.setText("待提交");
                vBinding.tvDesc.setText("预计1-3个工作日内完成认证");
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "WAIT_AUDIT":
                vBinding.ivIcon.setImageResource(2131558496);
                vBinding.tvStatus.setText("待审核");
                vBinding.tvDesc.setText("预计1-3个工作日内审核完成");
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "FAILED":
                vBinding.ivIcon.setImageResource(2131558494);
                vBinding.tvStatus.setText("认证失败");
                vBinding.tvDesc.setText("上传企业资料不清晰");
                vBinding.btnTel.setVisibility(View.GONE);
                vBinding.btnRest.setVisibility(View.VISIBLE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
            case "SUCCESS":
                vBinding.ivIcon.setImageResource(2131558495);
                vBinding.tvStatus.setText("认证成功");
                vBinding.tvDesc.setText("恭喜您！认证成功");
                vBinding.btnTel.setVisibility(View.GONE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.VISIBLE);
                break;
            case "ENT_PAY":
                vBinding.ivIcon.setImageResource(2131558496);
                vBinding.tvStatus.setText("待打款");
                vBinding.tvDesc.setText("预计1-3个工作日内完成认证");
                vBinding.btnTel.setVisibility(View.VISIBLE);
                vBinding.btnRest.setVisibility(View.GONE);
                vBinding.btnGoCert.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the super call on every start, so the status-bar text setting is applied
        // again each time the screen comes back to the foreground.
        setStatusBarTextDark(false);
    }
}
