/*
 * Resets the account password with an SMS code. The phone field sends a code request through
 * ChangePasswordPresenter, and a 60-second countdown runs on that field once onCodeSent arrives.
 * The commit button validates phone, code and the new password pair before asking the presenter to
 * reset. On success the phone number is handed back to the caller as the activity result and the
 * screen closes.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.PatternMatchUtils;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityPasswordResetBinding;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.device.PasswordRules;
import cn.valnetia.smart.cert.manager.password.ChangePasswordPresenter;
import cn.valnetia.smart.cert.manager.password.ChangePasswordView;

/**
 * 修改密码Activity
 */
public class PasswordResetActivity extends BaseActivity<ChangePasswordPresenter, ActivityPasswordResetBinding> implements ChangePasswordView, View.OnClickListener {

    /**
     * 数字倒计时控制类的对象
     */
    private CountDownTimer countDownTimer;

    /**
     * 是否正在倒计时
     */
    private boolean isCounting = false;

    @Override
    protected void bindPresenter() {
        presenter = new ChangePasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.password_reset);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    /**
     * 重置密码成功，返回手机号并关闭页面
     */
    @Override
    public void onPasswordChanged() {
        Intent intent = new Intent();
        // The phone is read from the field at success time, so it is the current field text that
        // the caller receives under password_modify.
        String data = vBinding.resetPhone.getEditableText().toString().trim();
        intent.putExtra("password_modify", data);
        setResult(4121, intent);
        finish();
    }

    @Override
    public void initData() {
        String phone = StoreAccess.getUserSession().getPhone();
        // A null session phone leaves the field empty for the user to fill.
        if (phone != null) {
            vBinding.resetPhone.setText(phone);
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);
        // Counts 60 seconds in one-second ticks; it must exist before onCodeSent calls start, so
        // initListener has to run before any code request returns.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Restores the accent color and the get-code label, and clears isCounting so the
                // next onCodeSent can start a new countdown.
                vBinding.resetPhone.setCustomColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.colorAccent));
                vBinding.resetPhone.setCustomText(getString(R.string.get_vcode));
                isCounting = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated by integer division, so 45300 ms left shows 45.
                String customText = String.format(getString(R.string.countdown_time), millisUntilFinished / 1000 + "");
                vBinding.resetPhone.setCustomText(customText);
            }
        };
        vBinding.resetPhone.setCustomListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Needs exactly 11 characters counted before trimming, while the number sent is
            // trimmed.
            if (vBinding.resetPhone.getText() == null || vBinding.resetPhone.getText().length() != 11) {
                ToastUtil.showCenter(R.string.please_input_phone);
                return;
            }
            presenter.sendPasswordCode(vBinding.resetPhone.getText().toString().trim());
        });
        vBinding.resetVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trimStr = s.toString();
                // Commit stays enabled only while the code field holds at least 6 characters,
                // spaces included; the other fields are checked only on click.
                vBinding.btnCommit.setEnabled(trimStr.length() >= 6);
            }
        });
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.cert_color_white));
        // The old-password field is hidden: the reset request sends only phone, code and new
        // password.
        vBinding.resetOldPassword.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        String phone = vBinding.resetPhone.getEditableText().toString().trim();
        if (v.getId() == R.id.btn_commit) {
            String vcode = vBinding.resetVcode.getEditableText().toString().trim();
            String password = vBinding.resetPassword.getEditableText().toString().trim();
            String confirmPassword = vBinding.resetPasswordCommit.getEditableText().toString().trim();

            // Checks run in a fixed order, and the first failure shows its toast and stops: phone
            // empty, phone pattern, code empty, password empty, length 6 to 18 inclusive,
            // PasswordRules, then a match with the confirmation. For example, a 5-character
            // password stops at register_password_limit. Inputs are trimmed first, so leading and
            // trailing spaces never count.
            if (phone.isEmpty()) {
                ToastUtil.showCenter(R.string.please_input_account);
                return;
            }
            if (!PatternMatchUtils.isMobile(phone)) {
                ToastUtil.showCenter(R.string.phone_length_overflow);
                return;
            }
            if (vcode.isEmpty()) {
                ToastUtil.showCenter(R.string.phone_code_empty);
                return;
            }
            if (password.isEmpty()) {
                ToastUtil.showCenter(R.string.please_input_new_password);
                return;
            }
            if (password.length() < 6 || password.length() > 18) {
                ToastUtil.showCenter(R.string.register_password_limit);
                return;
            }
            if (!PasswordRules.isValidPassword(password)) {
                ToastUtil.showCenter(R.string.password_error);
                return;
            }
            if (!password.equals(confirmPassword)) {
                ToastUtil.showCenter(R.string.password_inconsistent);
                return;
            }
            presenter.resetPassword(phone, vcode, password);
        } else if (v.getId() == R.id.set_phonecode) {
            // This path checks only emptiness and a trimmed length of 11, not the mobile pattern
            // used on commit.
            if (phone.isEmpty()) {
                ToastUtil.showCenter(R.string.please_input_account);
                return;
            }
            if (phone.trim().length() != 11) {
                ToastUtil.showCenter(R.string.phone_length_overflow);
                return;
            }
            presenter.sendPasswordCode(phone);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or finish callback touches the views after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Hides the keyboard before closing; no result is set on this path.
        KeyboardUtil.hideKeyboard(this);
        this.finish();
    }

    /**
     * 验证码发送成功回调，开始倒计时
     */
    @Override
    public void onCodeSent() {
        // The flag stops a second success from restarting a running countdown; the field switches
        // to the primary color while counting.
        if (!isCounting) {
            isCounting = true;
            vBinding.resetPhone.setCustomColor(ContextCompat.getColor(this, R.color.colorPrimary));
            countDownTimer.start();
        }
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }
}
