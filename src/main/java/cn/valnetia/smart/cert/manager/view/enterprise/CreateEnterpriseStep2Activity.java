/*
 * Second step of enterprise registration. It needs the "ENTERPRISE_ID" extra, without which it
 * shows a toast and closes. With it, the presenter loads enterprise info, which comes back through
 * showEnterpriseDetail to prefill the name and id number. Next sends the entered bank account to
 * presenter.payEnterprise2, and a reported id opens step 3. The manual button jumps straight to
 * step 4 with the same id.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.content.Intent;
import android.view.View;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise2Binding;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseHelper;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseUploadPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseView;

import java.util.Objects;

public class CreateEnterpriseStep2Activity extends BaseActivity<EnterpriseUploadPresenter, ActivityCreateEnterprise2Binding> implements View.OnClickListener, EnterpriseView {

    /**
     * Read once in initData and reused by the manual-route button and the payment call.
     */
    private String enterpriseId;

    @Override
    public void showEnterpriseDetail(Object dto) {
        // The presenter must pass an EnterpriseInfoDto.DataBean; any other type makes this cast
        // throw ClassCastException.
        EnterpriseInfoDto.DataBean data = (EnterpriseInfoDto.DataBean) dto;
        vBinding.etEnterpriseName.setText(data.getCompanyName());
        vBinding.etEnterpriseId.setText(data.getIdNumber());
    }

    @Override
    protected void bindPresenter() {
        presenter = new EnterpriseUploadPresenter();
        presenter.attachView(this);
        presenter.attachContext(this);
    }

    @Override
    public void showEnterpriseId(String id) {
        // Step 3 receives the id reported by the presenter, not the enterpriseId field, though
        // both usually name the same enterprise.
        Intent intent = new Intent(this, CreateEnterpriseStep3Activity.class);
        intent.putExtra("ENTERPRISE_ID", id);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public String getName() {
        return getString(2131755916);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initData() {
        enterpriseId = getIntent().getStringExtra("ENTERPRISE_ID");
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom(2131755520);
            finish();
            // The return keeps loadEnterpriseInfo from running with a missing id, since finish
            // alone does not stop this method.
            return;
        }
        presenter.loadEnterpriseInfo(enterpriseId);
    }

    @Override
    protected void initListener() {
        vBinding.ivTipClose.setOnClickListener(this);
        vBinding.btnRengong.setOnClickListener(this);
        vBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034715));
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_tip_close) {
            // Hiding the tip uses GONE, so the layout reclaims its space; nothing shows it again
            // on this screen.
            vBinding.llTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_rengong) {
            // The manual route skips the payment call entirely and forwards the stored
            // enterpriseId to step 4, closing this step.
            Intent intent = new Intent(this, CreateEnterpriseStep4Activity.class);
            intent.putExtra("ENTERPRISE_ID", enterpriseId);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.btn_next) {
            // The account is used untrimmed; only an empty field is rejected before the presenter
            // call.
            String bankAccount = Objects.requireNonNull(vBinding.etBankAccount.getText()).toString();
            if (bankAccount.isEmpty()) {
                ToastUtil.showBottom(2131755512);
                return;
            }
            presenter.payEnterprise2(bankAccount, enterpriseId);
        }
    }

    @Override
    public void onLeftClick(TitleBar v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void showUploadResult(String status, String message) {
        EnterpriseHelper.submit(this, status, message);
    }
}
