/*
 * Shows the outcome screen after an enterprise submission, reusing the payment-result layout.
 * initData reads a boolean extra, and only when it is true switches the icon, texts and go-cert
 * button to a waiting-for-manual-review state; otherwise the layout's default content stays.
 * initListener hides the retry-pay and list buttons, and both remaining buttons just close the
 * screen.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPayResultBinding;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class EnterpriseResultActivity extends BaseActivity<BasePresenter, ActivityPayResultBinding> implements View.OnClickListener{

    /**
     * Taken from the "isSuccess" extra; a missing extra counts as false, so the layout is left
     * untouched.
     */
    private boolean success;

    @Override
    protected void initData() {
        success = getIntent().getBooleanExtra("isSuccess", false);
        if (success) {
            vBinding.ivIcon.setImageResource(R.mipmap.icon_enterprise_wait);
            vBinding.tvTit.setText("等待人工审核");
            vBinding.btnGoCert.setVisibility(View.VISIBLE);
            vBinding.tvDesc.setText("预计1-3个工作日内审核完成，请您耐心等待 您可以在【我的企业】查看审核结果");
            vBinding.btnGoCert.setText("查看结果");
        }
    }

    @Override
    protected void initListener() {
        // INVISIBLE keeps the retry-pay button's space reserved, while GONE drops the list button
        // from layout entirely.
        vBinding.btnRestPay.setVisibility(View.INVISIBLE);
        vBinding.btnLookList.setVisibility(View.GONE);
        vBinding.btnClose.setOnClickListener(this);
        vBinding.btnGoCert.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View baseView) {
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitleVisible(View.GONE);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too close together are ignored, so a double tap
        // cannot call finish twice.
        if (FastClickUtil.isFastClick())
            return;
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_go_cert) {
            finish();
        }
    }

    @Override
    public String getName() {
        return "人工审核";
    }

    @Override
    public int getToolBarId() {
        return R.id.tool_bar;
    }
}
