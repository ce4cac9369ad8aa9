/*
 * Result page opened after submission. It has no presenter, reads the PAY_RESULT_IS_SUCCESS flag
 * and offers two buttons that both close it.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.view.View;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPayResultBinding;

public class EnterpriseResultActivity extends BaseActivity<BasePresenter, ActivityPayResultBinding>
        implements View.OnClickListener {

    @Override protected void bindPresenter() {}
    @Override protected int getTitleBarLayoutId() { return 2131231620; }
    @Override protected boolean isStatusBarTextDark() { return true; }
    @Override public String getName() { return getString(2131755687);}

    @Override
    protected void initData() {
        boolean is = getIntent().getBooleanExtra("PAY_RESULT_IS_SUCCESS", false);
        // Only a true flag swaps in the success icon and texts and reveals btnGoCert. A missing or
        // false flag keeps the layout's own content.
        if (is) {
            vBinding.ivIcon.setImageResource(2131558501);
            vBinding.tvTit.setText(2131755983);
            vBinding.btnGoCert.setVisibility(View.VISIBLE);
            vBinding.tvDesc.setText(2131755984);
            vBinding.btnGoCert.setText(2131755982);
        }
    }

    @Override protected void initListener() {
        // INVISIBLE keeps the retry button's space in the layout, while GONE removes the list
        // button entirely.
        vBinding.btnRestPay.setVisibility(View.INVISIBLE);
        vBinding.btnLookList.setVisibility(View.GONE);
        vBinding.btnClose.setOnClickListener(this);
        vBinding.btnGoCert.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034715));
    }

    @Override public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        // Both buttons just finish, so either returns to whatever screen lies beneath.
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_go_cert) {
            finish();
        }
    }
}
