/*
 * Lets the user set a new password in one of two modes, chosen in initView from the stored
 * session: with the old password when one is already set, or with the phone number and an SMS code
 * when not. initView stores that choice in oldPasswordRequired, and onClick reads it after the
 * shared checks on the new password to call either presenter.changePassword or
 * presenter.resetPassword. Requesting a code goes through the presenter, which calls back
 * onCodeSent to start a 60-second countdown shown on the phone field. countDownTimer is created in
 * initListener, the same method that registers the send-code listener, so the timer exists before
 * a code can be requested from the screen. onPasswordChanged hands a result back to the caller and
 * closes the screen.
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
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityPasswordUpdateBinding;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.device.PasswordRules;
import cn.valnetia.smart.cert.manager.password.ChangePasswordPresenter;
import cn.valnetia.smart.cert.manager.password.ChangePasswordView;

/**
 * 修改密码
 */
public class PasswordUpdateActivity extends BaseActivity<ChangePasswordPresenter, ActivityPasswordUpdateBinding> implements ChangePasswordView, View.OnClickListener {

    /**
     * Started only from onCodeSent and cancelled in onDestroy, so its callbacks stop writing to
     * the phone field once the screen is torn down.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in onCodeSent and cleared in onFinish, so a second successful send during a running
     * countdown does not restart the timer.
     */
    private boolean countingDown = false;           //表示正在倒计时

    /**
     * 用于区分用户是否设置了密码，如果设置了密码必须调用旧密码来修改密码，
     * {@code true}：表示用户设置过密码
     * {@code false}：表示用户未设置过密码
     */
    private boolean oldPasswordRequired;

    @Override
    protected void bindPresenter() {
        presenter = new ChangePasswordPresenter();
        presenter.attachView(this);
    }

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
        return getString(R.string.activity_password_title);
    }

    /**
     * 修改密码
     */
    @Override
    public void onPasswordChanged() {
        Intent data = new Intent();
        // The returned extra holds the trimmed text of the phone field, sent with result code 4121
        // before the screen closes.
        data.putExtra("password_modify", vBinding.etPhone.getEditableText().toString().trim());
        setResult(4121, data);
        //密码修改完成，关闭当前界面
        finish();
    }

    @Override
    public void initData() {
        // A null phone in the session leaves the field empty for the user to type.
        String account = StoreAccess.getUserSession().getPhone();
        if (account != null) {
            vBinding.etPhone.setText(account);
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);

        // Runs for 60 000 ms with a tick every 1 000 ms; the phone field's custom text shows the
        // remaining seconds until onFinish restores it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so 59 400 ms remaining is shown as 59.
                String s = String.format(getString(R.string.validate_next_txt), "" + l / 1000);
                vBinding.etPhone.setCustomText(s);
            }

            @Override
            public void onFinish() {
                // Restores the accent color and the get-SMS label, and clears countingDown so the
                // next successful send can start the timer again.
                vBinding.etPhone.setCustomColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.colorAccent));
                vBinding.etPhone.setCustomText(getString(R.string.register_get_sms));
                countingDown = false;
            }
        };


        //发送验证码
        vBinding.etPhone.setCustomListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Only the length is checked here, exactly 11 characters; any other content is left to
            // the presenter and the server.
            if (vBinding.etPhone.getText() == null || vBinding.etPhone.getText().length() != 11) {
                ToastUtil.showCenter(R.string.toast_input_phone_no_is_incorrect);
                return;
            }
            presenter.sendPasswordCode(vBinding.etPhone.getText().toString().trim());
        });

        vBinding.etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables commit once the code holds 6 or more characters; the old-password
                // watcher below writes the same flag, so whichever field changed last decides the
                // button state.
                vBinding.btnCommit.setEnabled(s.toString().length() >= 6);
            }
        });

        vBinding.etOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                vBinding.btnCommit.setEnabled(s.toString().length() >= 6);
            }
        });
    }


    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorOfButtonBg));
        // Read once per creation of the screen; onClick relies on this value to pick the change or
        // reset path.
        oldPasswordRequired = StoreAccess.getUserSession().hasPassword();
        if (oldPasswordRequired) {
            vBinding.etPhone.setVisibility(View.GONE);
            vBinding.etVcode.setVisibility(View.GONE);
            vBinding.etOldPass.setVisibility(View.VISIBLE);
            vBinding.etOldPass.requestFocus();
        } else {
            vBinding.etPhone.setVisibility(View.VISIBLE);
            vBinding.etVcode.setVisibility(View.VISIBLE);
            vBinding.etOldPass.setVisibility(View.GONE);
            vBinding.etPhone.requestFocus();
        }

    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Runs before any validation, so the keyboard is hidden even when a check below fails and
        // shows a toast.
        KeyboardUtil.hideKeyboard(this);
        //手机号码
        String phone = vBinding.etPhone.getEditableText().toString().trim();
        // Only the commit button is handled; clicks from any other view do nothing beyond hiding
        // the keyboard.
        if (view.getId() == R.id.btn_commit) {
            //新密码
            String password = vBinding.etPassword.getEditableText().toString().trim();
            //确认密码
            String passwordCommit = vBinding.etPasswordCommit.getEditableText().toString().trim();
            if (password.isEmpty()) {
                ToastUtil.showCenter(R.string.toast_password_is_not_null);
                return;
            }
            // Bounds are inclusive: 5 characters are rejected, 6 and 18 are accepted, 19 is
            // rejected.
            if (password.length() < 6 || password.length() > 18) {
                ToastUtil.showCenter(R.string.reg_password_length_errors);
                return;
            }
            // The content rule in PasswordRules is applied only after the length passes.
            if (!PasswordRules.isValidPassword(password)) {
                ToastUtil.showCenter(R.string.reg_password_norules_errors);
                return;
            }
            // Both values are trimmed before comparing, so surrounding spaces do not cause a
            // mismatch.
            if (!password.equals(passwordCommit)) {
                ToastUtil.showCenter(R.string.toast_password_is_ni_match);
                return;
            }
            if (!oldPasswordRequired) {
                //验证码
                String code = vBinding.etVcode.getEditableText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.showCenter(R.string.toast_verification_code_is_not_null);
                    return;
                }
                // The phone is read before the branch and is not checked again in this method.
                presenter.resetPassword(phone, code, password);
            } else {
                // In this mode the code field is hidden, so only the old password is required.
                String oldPassword = vBinding.etOldPass.getEditableText().toString().trim();
                if (oldPassword.isEmpty()) {
                    ToastUtil.showCenter(R.string.toast_password_is_not_null);
                    return;
                }
                presenter.changePassword(oldPassword, password);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is assigned only in initListener, so it is null if that method never ran.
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
        KeyboardUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void onCodeSent() {
        // Ignores repeat callbacks while a countdown is already running.
        if (!countingDown) {
            countingDown = true;
            vBinding.etPhone.setCustomColor(ContextCompat.getColor(this, R.color.colorOfCountDown));
            countDownTimer.start();
        }
    }
}
