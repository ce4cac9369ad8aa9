/*
 * Third step of enterprise registration. It shows the payment details the presenter loads for the
 * "ENTERPRISE_ID" extra. initData colours fixed character ranges in two description strings, then
 * requests the payment data. showEnterpriseDetail fills the fields and stores the amount shown in
 * the payment popup. Cancel goes through an alert whose callback deletes the enterprise. Next,
 * back and a reported enterprise id all just close the screen.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise3Binding;
import cn.valnetia.smart.cert.manager.network.dto.EnterprisePayDto;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseHelper;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseUploadPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseView;
import cn.valnetia.smart.cert.manager.widget.PaymentBottomPopupView;

public class CreateEnterpriseStep3Activity extends BaseActivity<EnterpriseUploadPresenter, ActivityCreateEnterprise3Binding> implements View.OnClickListener, EnterpriseView {

    /**
     * Stays 0 until showEnterpriseDetail parses the loaded amount, so a popup opened before the
     * data arrives shows 0.
     */
    private float amount = 0F;
    /**
     * Kept so onDestroy can release it; each showPaymentPopup call replaces it with a new
     * instance.
     */
    private PaymentBottomPopupView paymentPopup;
    private String enterpriseId;

    private void showPaymentPopup() {
        // The amount is captured when the popup is built, so a later amount change needs a new
        // popup.
        paymentPopup = new PaymentBottomPopupView(this, amount);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.a(false);
        builder.b(true);
        builder.c(Color.WHITE);
        builder.c(true);
        BasePopupView popup = paymentPopup;
        builder.a(popup);
        popup.y();
        // The lambda reads the paymentPopup field when clicked, so it acts on whichever popup the
        // field holds at that moment.
        paymentPopup.setClickListener(view -> paymentPopup.g());
        paymentPopup.y();
    }

    @Override
    protected void bindPresenter() {
        presenter = new EnterpriseUploadPresenter();
        presenter.attachView(this);
        presenter.attachContext(this);
    }

    @Override
    public void showEnterpriseId(String id) {
        // No further navigation happens here; a reported id only ends this step.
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
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(2131755539));
        // The span covers characters 6 to 10 (end exclusive), i.e. 5 characters. If the string
        // resource were shorter than 11 characters, setSpan would throw IndexOutOfBoundsException.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvDesc1.setText(ssb);
        ssb = new SpannableStringBuilder(getString(2131755540));
        // Highlights characters 14 to 19, six in total; these offsets are tied to the text of the
        // string resource.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvDesc2.setText(ssb);
        enterpriseId = getIntent().getStringExtra("ENTERPRISE_ID");
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom(2131755520);
            finish();
            // Returning prevents loadEnterprisePay from running with a missing id.
            return;
        }
        presenter.loadEnterprisePay(enterpriseId);
    }

    @Override
    protected void initListener() {
        vBinding.tvPaymentTip.setOnClickListener(this);
        vBinding.btnNext.setOnClickListener(this);
        vBinding.btnCancel.setOnClickListener(this);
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
        if (v.getId() == cn.valnetia.lib.base.R.id.tv_payment_tip) {
            showPaymentPopup();
        } else if (v.getId() == cn.valnetia.lib.base.R.id.btn_next) {
            finish();
        } else if (v.getId() == cn.valnetia.lib.base.R.id.btn_cancel) {
            // Deletion happens only through the lambda handed to showAlert, not directly on click,
            // and it uses the id read in initData.
            showAlert(getString(2131755392), getString(2131755434), "", "", () -> {
                presenter.deleteEnterprise(enterpriseId);
            }, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is released before super.onDestroy, and the field is nulled so the destroyed
        // activity no longer references it.
        if (paymentPopup != null) {
            if (paymentPopup.t()) {
                paymentPopup.g();
            }
            paymentPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void showEnterpriseDetail(Object dto) {
        // The presenter must pass an EnterprisePayDto.DataBean here; another type throws
        // ClassCastException.
        EnterprisePayDto.DataBean data = (EnterprisePayDto.DataBean) dto;
        vBinding.etAccountName.setText(data.getReceivingPaymentAccountName());
        vBinding.etEnterpriseBank.setText(data.getReceivingPaymentBankName());
        vBinding.etBankAccount.setText(data.getReceivingPaymentAccount());
        // Float.parseFloat throws on a null or non-numeric amount before the price and purpose
        // fields are filled; "99.00" becomes 99.0.
        amount = Float.parseFloat(data.getAmount());
        vBinding.etPrice.setText(data.getAmount());
        vBinding.etDesc.setText(data.getPurpose());
    }

    @Override
    public void showUploadResult(String status, String message) {
        // Status and message go straight to the shared helper, the same as in the earlier steps.
        EnterpriseHelper.submit(this, status, message);
    }
}
