/*
 * Payment step. It loads the receiving account for an enterpriseId through
 * presenter.getEnterprisePayInfo, then fills the form in showData and keeps the amount for the
 * payment popup. The payment tip opens a PaymentBottomPopupView built with that amount. "Next"
 * only finishes the screen, and cancel asks for confirmation before calling presenter.closeEntPay.
 * openNextStep also just finishes, so this step returns to whatever screen is underneath rather
 * than moving forward.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.text.Html;
import android.view.View;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise3Binding;
import cn.valnetia.smart.cert.manager.network.dto.EnterprisePayDto;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterprisePresenter;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterpriseView;
import cn.valnetia.smart.cert.manager.presenter.enterprse.MessageDialogs;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;
import cn.valnetia.smart.cert.manager.widget.PaymentBottomPopupView;

public class CreateEnterprise3Activity extends BaseActivity<CreateEnterprisePresenter, ActivityCreateEnterprise3Binding> implements View.OnClickListener, CreateEnterpriseView {

    /**
     * Stays 0 until showData receives pay data, so a popup opened before the data arrives is built
     * with 0.
     */
    private float amount = 0.0f;
    private String enterpriseId;
    private PaymentBottomPopupView paymentPopup;

    @Override
    protected void initListener() {
        vBinding.tvPaymentTip.setOnClickListener(this);
        vBinding.btnNext.setOnClickListener(this);
        vBinding.btnCancel.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.hideTitleBottomDiver();
    }

    @Override
    protected void initData() {
        // Html.fromHtml turns the font tags into colored spans, which highlight the deadline in
        // one notice and the warning in the other.
        vBinding.tvDesc1.setText(Html.fromHtml("·汇款方请在<font color='#0077FF' size='15px'>72小时内</font>完成付款"));
        vBinding.tvDesc2.setText(Html.fromHtml("·收款账户非合同收款方账户，<font color='#0077FF'>请勿额外汇款</font>"));
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        // A null or empty id shows a toast and asks the activity to finish.
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom("企业认证业务异常");
            finish();
        }
        presenter.getEnterprisePayInfo(enterpriseId);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_payment_tip) {
            showPaymentPopup();
        } else if (v.getId() == R.id.btn_next) {
            finish();
        } else if (v.getId() == R.id.btn_cancel) {
            // closeEntPay is reached only through the confirm callback given to showConfirm; the
            // dialog itself does not cancel anything.
            showConfirm("提示", "是否需要取消对公打款认证？", () -> {
                presenter.closeEntPay(enterpriseId);
            }, null, false);
        }
    }

    private void showPaymentPopup() {
        // A new popup is built on every tap, so it reads whatever amount is current at that
        // moment, e.g. 0 before the data loads.
        paymentPopup = new PaymentBottomPopupView(this, amount);
        new XPopup.Builder(this)
                .b(Boolean.FALSE)
                .b(true)
                .c(true)
                .asCustom(paymentPopup)
                .x();
        paymentPopup.a(v -> paymentPopup.g());
        paymentPopup.x();
    }

    @Override
    public void showData(Object info) {
        EnterprisePayDto payDto = (EnterprisePayDto) info;
        if (payDto != null && payDto.getData() != null) {
            vBinding.etAccountName.setText(payDto.getData().getReceivingPaymentAccountName());
            vBinding.etEnterpriseBank.setText(payDto.getData().getReceivingPaymentBankName());
            vBinding.etBankAccount.setText(payDto.getData().getReceivingPaymentAccount());
            // parseFloat throws on null or non-numeric text; for "0.35" the popup gets 0.35f while
            // the text field keeps the original string.
            amount = Float.parseFloat(payDto.getData().getAmount());
            vBinding.etPrice.setText(payDto.getData().getAmount());
            vBinding.etDesc.setText(payDto.getData().getPurpose());
        }
    }

    @Override
    public void openNextStep(String enterpriseId) {
        finish();
    }

    @Override
    public void onImageSelected(String displayPath, String uploadPath) {
        MessageDialogs.showMessage(this, displayPath, uploadPath);
    }

    @Override
    public String getName() {
        return "创建企业";
    }

    @Override
    public int getToolBarId() {
        return R.id.header_detail;
    }
}
