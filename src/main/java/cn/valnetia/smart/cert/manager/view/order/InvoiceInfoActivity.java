/*
 * Collects invoice details for one order and submits them through EnterprisePresenter, with this
 * activity implementing the EnterpriseView callbacks. The launching Intent supplies the order id
 * and display-only fields. A radio group switches between a personal form (name, email) and an
 * enterprise form (name, email, id, phone). initListener dereferences the enterprise picker, which
 * only initView creates, so initView must run first. initData asks the presenter for enterprises.
 * Choosing a company in the picker requests its detail, and showEnterprise copies the name and id
 * into the enterprise inputs.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.util.XPopupUtils;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.utils.PatternMatchUtils;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityInvoiceInfoBinding;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterprisePresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterpriseView;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.view.AboutMasterActivity;
import cn.valnetia.smart.cert.manager.widget.WheelBottomPopupView;

import java.util.List;
import java.util.Objects;

public class InvoiceInfoActivity extends BaseActivity<EnterprisePresenter, ActivityInvoiceInfoBinding> implements View.OnClickListener, EnterpriseView {
    /**
     * Tracks the expand toggle rather than the invoice type. true means the customer and
     * order-date rows are hidden, and each tap on tvPack flips it.
     */
    private boolean personalInvoice = true;
    /**
     * Starts empty, is replaced by the ORDER_ID extra (null if that extra is absent), and is
     * passed as-is to both submit calls.
     */
    private String orderId = "";
    /**
     * Created in initView and given items only when showEnterpriseList receives a non-empty list;
     * the confirmed item's company id drives the detail request.
     */
    private WheelBottomPopupView<EnterpriseInfo> enterprisePicker;


    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public String getName() {
        return getString(2131755620);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("ORDER_ID");

        String orderPrice = getIntent().getStringExtra("ORDER_PRICE");
        String customerName = getIntent().getStringExtra("CUSTOMER_NAME");
        String certType = getIntent().getStringExtra("CERT_TYPE");
        String createTime = getIntent().getStringExtra("ORDER_CREATE_TIME");

        // Each display extra is optional; a missing one leaves the layout's own text in place.
        if (certType != null) {
            vBinding.tvCertType.setText(certType);
        }

        if (orderPrice != null) {
            vBinding.tvPrice.setText(orderPrice);
        }

        if (customerName != null) {
            vBinding.tvCustom.setText(customerName);
        }

        if (createTime != null) {
            vBinding.tvOrderDate.setText(createTime);
        }

        // Enterprises are requested up front. The picker gets them in showEnterpriseList only if the
        // list is non-empty.
        presenter.loadEnterprises();
    }

    @Override
    protected void initListener() {
        vBinding.tvPack.setOnClickListener(this);

        // Only the visibility of the two form sections changes here; onClick reads rgType's
        // checked id again to decide which form to validate.
        vBinding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_person) {
                vBinding.llEnterprise.setVisibility(View.GONE);
                vBinding.llPerson.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_enterprise) {
                vBinding.llEnterprise.setVisibility(View.VISIBLE);
                vBinding.llPerson.setVisibility(View.GONE);
            }
        });

        vBinding.tvSelectEnterprise.setOnClickListener(this);
        vBinding.btnSubmit.setOnClickListener(this);

        enterprisePicker.setCancelListener(v -> enterprisePicker.g());
        // Confirming a choice loads that company's detail, and showEnterprise then fills the
        // name and id inputs.
        enterprisePicker.setConfirmListener(enterpriseInfo -> {
            // Only the company id is sent; the detail arrives later through showEnterprise.
            String enterpriseId = enterpriseInfo.getUserCompanyId();
            presenter.loadEnterpriseDetail(enterpriseId);
        });

    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034197));

        // The span covers indices 0 to 1, so each label's first character turns red; this needs
        // every label string to be non-empty.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(2131755622));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvInvoiceName.setText(spannableString);
        spannableString = new SpannableStringBuilder(getString(2131755617));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvInvoiceEmail.setText(spannableString);
        // The same builder is set on both email labels, so they share one text instance.
        vBinding.tvEnterpriseEmail.setText(spannableString);
        spannableString = new SpannableStringBuilder(getString(2131755492));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvEnterpriseName.setText(spannableString);
        spannableString = new SpannableStringBuilder(getString(2131755526));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vBinding.tvEnterpriseId.setText(spannableString);

        // Must exist before initListener runs, since that method attaches the cancel and confirm
        // listeners to it.
        enterprisePicker = new WheelBottomPopupView<>(this, getString(2131755865));
    }


    @Override
    protected void bindPresenter() {
        // Attaches this activity as the presenter's view; the EnterpriseView methods below are the
        // callbacks it implements.
        presenter = new EnterprisePresenter();
        presenter.attachView(this);
    }


    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // The first tap shows the customer and order-date rows and swaps the label and trailing
        // icon; the next tap reverses both.
        if (v.getId() == R.id.tv_pack) {
            if (personalInvoice) {
                vBinding.llCustom.setVisibility(View.VISIBLE);
                vBinding.llOrderDate.setVisibility(View.VISIBLE);
                vBinding.tvPack.setText(getString(2131755144));
                Drawable drawable = ContextCompat.getDrawable(this, 2131558495);
                vBinding.tvPack.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                personalInvoice = false;
            } else {
                vBinding.llCustom.setVisibility(View.GONE);
                vBinding.llOrderDate.setVisibility(View.GONE);
                vBinding.tvPack.setText(getString(2131755676));
                Drawable drawable = ContextCompat.getDrawable(this, 2131558581);
                vBinding.tvPack.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                personalInvoice = true;
            }

        } else if (v.getId() == R.id.tv_select_enterprise) {
            // The picker opens only when StoreAccess's custom config reports an enterprise login;
            // otherwise a toast is shown.
            boolean isEnterpriseLogin = StoreAccess.getCustomConfig().isEnterpriseLogin();
            if (isEnterpriseLogin) {
                showEnterprisePicker();
            } else {
                ToastUtil.showBottom(2131755624);
            }
        } else if (v.getId() == R.id.btn_submit) {
            // Validation follows the checked radio button; if neither button is checked, nothing
            // is submitted.
            if (vBinding.rgType.getCheckedRadioButtonId() == R.id.rb_enterprise) {
                // requireNonNull throws if an input's text is null. Trimming means input of only
                // spaces counts as empty.
                String enterpriseName = Objects.requireNonNull(vBinding.etEnterpriseName.getText()).toString().trim();
                String enterpriseEmail = Objects.requireNonNull(vBinding.etEnterpriseEmail.getText()).toString().trim();
                String enterpriseId = Objects.requireNonNull(vBinding.etEnterpriseId.getText()).toString().trim();
                String phone = Objects.requireNonNull(vBinding.etPhone.getText()).toString().trim();

                if (enterpriseName.isEmpty()) {
                    ToastUtil.showBottom(2131755621);
                    return;
                }

                if (enterpriseEmail.isEmpty()) {
                    ToastUtil.showBottom(2131755616);
                    return;
                }

                // The format check comes after the emptiness check, so an empty field gets the
                // empty-field toast rather than the format toast.
                if (!PatternMatchUtils.isEmail(enterpriseEmail)) {
                    ToastUtil.showBottom(2131755615);
                    return;
                }

                // Phone has no check and may be submitted as an empty string.
                if (enterpriseId.isEmpty()) {
                    ToastUtil.showBottom(2131755525);
                    return;
                }

                presenter.submitEnterpriseInfo(orderId, enterpriseName, enterpriseEmail, enterpriseId, phone);
            } else if (vBinding.rgType.getCheckedRadioButtonId() == R.id.rb_person) {
                String etName = Objects.requireNonNull(vBinding.etName.getText()).toString().trim();
                String etEmail = Objects.requireNonNull(vBinding.etEmail.getText()).toString().trim();
                if (etName.isEmpty()) {
                    ToastUtil.showBottom(2131755621);
                    return;
                }
                if (etEmail.isEmpty()) {
                    ToastUtil.showBottom(2131755616);
                    return;
                }

                // The personal path reuses the same submit call with null id and phone; its email
                // is checked for emptiness only, with no format check.
                presenter.submitEnterpriseInfo(orderId, etName, etEmail, null, null);
            }
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void showSubmitError(String message) {
        ToastUtil.showBottom(message);
    }

    public void showAboutMasterDialog(String companyName) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.d(true);
        builder.b(false);
        // The popup width is 72% of XPopupUtils.c(this), truncated by the int cast; for example,
        // 1080 gives 777.6, which becomes 777.
        builder.b((int) (XPopupUtils.c(this) * 0.72f));
        (alertDialog = builder.a(getString(2131755618), getString(2131755619, companyName), getString(2131755430), getString(2131755427),
                () -> {
                    // Confirming opens AboutMasterActivity and finishes this screen, so back does
                    // not return here.
                    Intent intent = new Intent(getBaseContext(), AboutMasterActivity.class);
                    startActivity(intent);
                    finish();
                }, null, false, 2131427350)).y();
    }

    @Override
    public void showSubmitSuccess(String companyId) {
        // this::finish is handed to showAlert as its first callback; the companyId argument is not
        // read here.
        showAlert(getString(2131755628), getString(2131755629), "", "", this::finish, null, true);
    }

    @Override
    public void showEnterprise(EnterpriseInfoDto.DataBean data) {
        vBinding.etEnterpriseName.setText(data.getCompanyName());
        vBinding.etEnterpriseId.setText(data.getIdNumber());
    }

    @Override
    public void showEnterpriseList(List<EnterpriseInfo> enterpriseInfos) {
        // An empty list leaves any items the picker already holds unchanged.
        if (enterpriseInfos.size() > 0) {
            enterprisePicker.setItems(enterpriseInfos);
        }
    }


    /**
     * Reuses the single picker from initView, so items set earlier stay with it between openings.
     */
    private void showEnterprisePicker() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.a(Boolean.FALSE);
        builder.b(true);
        builder.c(true);
        builder.c(Boolean.FALSE);
        builder.a(enterprisePicker);
        enterprisePicker.y();
    }

}
