/*
 * Lets the user change a six-digit PIN for a certificate whose id comes in the launching intent
 * under "CERT_ID". Without that id the screen shows a toast and closes. Text watchers enable the
 * commit button only while the old, new and confirmation fields all hold six characters. The click
 * handler revalidates the trimmed values and passes the id and both PINs to
 * presenter.bindEnterpriseCert.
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

public class ModifyPinActivity extends BaseActivity<EnterpriseCertPresenter, ActivityPinModifyBinding> implements View.OnClickListener, EnterpriseCertView {

    /**
     * Filled only from the intent extra in initData; the presenter callback does not change it.
     */
    private String certId;

    @Override
    protected void bindPresenter() {
        presenter = new EnterpriseCertPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public String getName() {
        return getString(2131755170);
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
        // A null or empty extra both count as missing, and either one closes the screen.
        certId = getIntent().getStringExtra("CERT_ID");
        if (certId == null || certId.isEmpty()) {
            ToastUtil.showCenter(2131755711);
            // No return follows, but nothing else in this method runs after finish, so the
            // presenter is never called without an id.
            finish();
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);
        // The same watcher instance is attached to all three fields, so typing in any one rechecks
        // every length.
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
                vBinding.btnCommit.setEnabled(
                        vBinding.regOldpin.getEditableText().length() == 6 &&
                                vBinding.regNewpin.getEditableText().length() == 6 &&
                                vBinding.regNewpinCommit.getEditableText().length() == 6
                );
            }
        };

        vBinding.regOldpin.addTextChangedListener(textWatcher);
        vBinding.regNewpin.addTextChangedListener(textWatcher);
        vBinding.regNewpinCommit.addTextChangedListener(textWatcher);
    }

    @Override
    public void showCertificateId(String certId) {

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        if (v.getId() == R.id.btn_commit) {
            // Trimming makes the click checks stricter than the watcher: "12345 " turns the button
            // on but trims to 5 characters and is rejected at the length check.
            String oldPin = vBinding.regOldpin.getEditableText().toString().trim();
            String newPin = vBinding.regNewpin.getEditableText().toString().trim();
            String newPinCommit = vBinding.regNewpinCommit.getEditableText().toString().trim();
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
            // A mismatch is reported before any length problem, so "111111" against "222222" shows
            // the mismatch toast.
            if (!newPin.equals(newPinCommit)) {
                ToastUtil.showCenter(2131755227);
                return;
            }
            // The confirmation length needs no separate test, because it already equals newPin at
            // this point.
            if (oldPin.length() != 6 || newPin.length() != 6) {
                ToastUtil.showCenter(2131755801);
                return;
            }
            presenter.bindEnterpriseCert(certId, oldPin, newPin);
        }
    }

    @Override
    public void onLeftClick(TitleBar v) {
        // The keyboard is hidden before the debounce, so a debounced back tap still dismisses it.
        KeyboardUtil.hideKeyboard(this);
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

}
