/*
 * Shows the outcome of an order payment from three intent extras: success, flow id and whether the
 * certificate is personal. On success with a flow id it asks the presenter to check the
 * certificate. It then picks the icon, texts and which of three buttons to show by success and
 * certificate type. Each button, or the close button, leads to the certificate screen or the order
 * list and closes this screen.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.content.Intent;
import android.view.View;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPayResultBinding;
import cn.valnetia.smart.cert.manager.mvp.presenter.AuthPresenter;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;

public class PayResultActivity extends BaseActivity<AuthPresenter, ActivityPayResultBinding> implements View.OnClickListener, IMvpView {

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void bindPresenter() {
        presenter = new AuthPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.order_order_result);
    }

    @Override
    protected void initData() {
        // Defaults to false, so a missing extra shows the failure layout.
        boolean success = getIntent().getBooleanExtra("PAY_RESULT_IS_SUCCESS", false);
        String orderFlowId = getIntent().getStringExtra("PAY_RESULT_FLOW_ID");
        // The certificate check runs only when the payment succeeded and a flow id is present.
        if (null != orderFlowId && success) {
            presenter.checkCertificate(orderFlowId, true);
        }
        // Defaults to true, unlike the success flag, so a missing extra is treated as a personal
        // certificate.
        boolean personCert = getIntent().getBooleanExtra("PAY_RESULT_CERT_IS_PERSON", true);
        if (success) {
            vBinding.ivIcon.setImageResource(R.mipmap.ic_pay_success);
            vBinding.tvTit.setText(R.string.order_submit_success);
            vBinding.btnRestPay.setVisibility(View.INVISIBLE);
            // Enterprise orders offer the order list and personal orders offer the certificate
            // screen. INVISIBLE keeps the hidden button's space in the layout.
            if (!personCert) {
                vBinding.tvDesc.setText(R.string.order_order_desc2);
                vBinding.btnGoCert.setVisibility(View.INVISIBLE);
                vBinding.btnLookList.setVisibility(View.VISIBLE);
            } else {
                vBinding.tvDesc.setText(R.string.order_order_desc1);
                vBinding.btnGoCert.setVisibility(View.VISIBLE);
                vBinding.btnLookList.setVisibility(View.INVISIBLE);
            }
        } else {
            // Failure offers only the retry button.
            vBinding.ivIcon.setImageResource(R.mipmap.ic_pay_err);
            vBinding.tvTit.setText(R.string.order_submit_error);
            vBinding.btnGoCert.setVisibility(View.INVISIBLE);
            vBinding.btnLookList.setVisibility(View.INVISIBLE);
            vBinding.btnRestPay.setVisibility(View.VISIBLE);
            vBinding.tvDesc.setText(R.string.order_order_desc3);
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnClose.setOnClickListener(this);
        vBinding.btnGoCert.setOnClickListener(this);
        vBinding.btnRestPay.setOnClickListener(this);
        vBinding.btnLookList.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_go_cert) {
            startActivity(new Intent(this, CertificateActivity.class));
            finish();
        } else if (id == R.id.btn_rest_pay) {
            // Retry goes to the order list rather than back to the payment screen.
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        } else if (id == R.id.btn_look_list) {
            startActivity(new Intent(this, MyOrderActivity.class));
            // Asks the lifecycle manager to remove the certificate screen, keyed by its simple
            // class name, before this screen closes.
            ActivityLifecycleManager.getInstance().removeActivity(CertificateActivity.class.getSimpleName());
            finish();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        finish();
    }
}
