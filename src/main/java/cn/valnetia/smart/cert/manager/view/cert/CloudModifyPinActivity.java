/*
 * Lets the user change a six-digit PIN for a cloud certificate. initData asks the presenter to
 * load the enterprise certificate, and the presenter hands the id back through showCertificateId.
 * One text watcher enables the commit button only while all three fields hold six characters. On
 * click, the trimmed inputs are checked once more, and the certificate id plus the old and new PIN
 * go to presenter.bindEnterpriseCert.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPinModifyBinding;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.enterprise2.EnterpriseCertPresenter;
import cn.valnetia.smart.cert.manager.enterprise2.EnterpriseCertView;

public class CloudModifyPinActivity extends BaseActivity<EnterpriseCertPresenter, ActivityPinModifyBinding> implements View.OnClickListener, EnterpriseCertView {

    /**
     * Stays null until the presenter calls showCertificateId, so a commit before that passes a
     * null id to the presenter.
     */
    private String certId;

    @Override
    protected void bindPresenter() {
        // The presenter must exist before attachView, and this runs before initData uses it.
        presenter = new EnterpriseCertPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public String getName() {
        return getString(2131755929);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034715));
    }

    @Override
    public void initData() {
        // No result is returned here; the id arrives later through showCertificateId.
        presenter.loadEnterpriseCert();
    }

    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);
        // One watcher is shared by all three fields, so an edit in any of them re-evaluates all
        // three lengths.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 三个输入框都为 6 位时才可提交
                vBinding.btnCommit
                        .setEnabled(vBinding.regOldpin.getEditableText().length() == 6 &&
                                vBinding.regNewpin.getEditableText().length() == 6 &&
                                vBinding.regNewpinCommit.getEditableText().length() == 6);
            }
        };
        vBinding.regOldpin.addTextChangedListener(textWatcher);
        vBinding.regNewpin.addTextChangedListener(textWatcher);
        vBinding.regNewpinCommit.addTextChangedListener(textWatcher);
    }

    @Override
    public void showCertificateId(String certId) {
        this.certId = certId;
    }

    @Override
    public void onClick(View v) {
        // The debounce check comes before hiding the keyboard, so a rapid second tap changes
        // nothing.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        if (v.getId() == R.id.btn_commit) {
            // Inputs are trimmed here, but the watcher counted raw length. For example, "12345 "
            // enables the button yet trims to 5 characters and fails the length check below.
            String oldPin = vBinding.regOldpin.getEditableText().toString().trim();
            String newPin = vBinding.regNewpin.getEditableText().toString().trim();
            String newPinCommit = vBinding.regNewpinCommit.getEditableText().toString().trim();
            // Checks run in field order, and the first failure shows its toast and stops. So an
            // empty old PIN is reported even when the new ones also mismatch.
            if (oldPin.isEmpty()) {
                ToastUtil.showCenter(2131755221);
                return;
            }
            if (newPin.isEmpty()) {
                ToastUtil.showCenter(2131755218);
                return;
            }
            if (newPinCommit.isEmpty()) {
                ToastUtil.showCenter(2131755250);
                return;
            }
            // The match check comes before the length check. Once newPin equals newPinCommit,
            // checking newPin's length also covers the confirmation field.
            if (!newPin.equals(newPinCommit)) {
                ToastUtil.showCenter(2131755227);
                return;
            }
            // Six characters is the only accepted length: "123456" passes, while "12345" or
            // "1234567" gets the length toast.
            if (oldPin.length() != 6 || newPin.length() != 6) {
                ToastUtil.showCenter(2131755801);
                return;
            }
            presenter.bindEnterpriseCert(certId, oldPin, newPin);
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates; nothing specific to this screen is released.
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar v) {
        // Here the keyboard is hidden before the debounce check, so even a debounced back tap
        // closes it.
        KeyboardUtil.hideKeyboard(this);
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

}
