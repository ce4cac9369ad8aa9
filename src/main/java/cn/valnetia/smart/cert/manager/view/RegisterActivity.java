/*
 * Collects a phone number, SMS code and password, checks them locally and passes registration to
 * RegisterPresenter, which reports back through the RegisterView callbacks. onClick routes the
 * register button, the two agreement links and the back-to-login link; each link asks the
 * presenter for a URL that returns through showUserProtocol or showPrivacyPolicy and opens in
 * WebViewActivity. Code sending mirrors the password screen: the presenter calls onCodeSent, which
 * starts a 60-second countdown on the phone field, guarded by countingDown. On success,
 * onRegistered opens MainActivity and calls removeAllActivity on ActivityLifecycleManager.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.PatternMatchUtils;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityRegisterBinding;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.device.PasswordRules;
import cn.valnetia.smart.cert.manager.register.RegisterPresenter;
import cn.valnetia.smart.cert.manager.register.RegisterView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, ActivityRegisterBinding> implements RegisterView, View.OnClickListener {

    /**
     * Set in onCodeSent and cleared in the timer's onFinish; while true, further sends do not
     * restart the countdown.
     */
    private boolean countingDown = false;           //表示正在倒计时

    /**
     * Created in initListener and cancelled in onDestroy; the null check there covers the case
     * where initListener never ran.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void bindPresenter() {
        presenter = new RegisterPresenter();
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
        return getString(R.string.activity_register_title);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        vBinding.btnReg.setOnClickListener(this);
        vBinding.tvUserLicense.setOnClickListener(this);
        vBinding.tvUserPrivacy.setOnClickListener(this);

        vBinding.tvBreakLogin.setOnClickListener(this);

        // 60 000 ms in total with 1 000 ms ticks; each tick rewrites the custom text on the phone
        // field.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so 42 700 ms remaining is shown as 42.
                String s = String.format(getString(R.string.validate_next_txt), "" + l / 1000);
                vBinding.regPhone.setCustomText(s);
            }

            @Override
            public void onFinish() {
                // Resets the label and color and clears countingDown so a new code can be
                // requested.
                vBinding.regPhone.setCustomColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.colorAccent));
                vBinding.regPhone.setCustomText(getString(R.string.register_get_sms));
                countingDown = false;
            }
        };
        vBinding.regPhone.setCustomListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Only an exact length of 11 is checked before the request; the format check with
            // PatternMatchUtils.isMobile happens only on register.
            if (vBinding.regPhone.getText() == null || vBinding.regPhone.getText().length() != 11) {
                ToastUtil.showCenter(R.string.toast_input_phone_no_is_incorrect);
                return;
            }

            presenter.sendRegisterCode(vBinding.regPhone.getText().toString().trim());
        });

        vBinding.regSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The register button is enabled once the code holds 6 or more characters and
                // disabled again if it drops below.
                vBinding.btnReg.setEnabled(s.toString().length() >= 6);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        //手机号码
        String phone = vBinding.regPhone.getEditableText().toString().trim();
        // The phone is read before this branch for every click, but only the register path uses
        // it.
        if (view.getId() == R.id.btnReg) {
            //密码
            String password = vBinding.regPassword.getEditableText().toString().trim();
            //确认密码
            String passwordCommit = vBinding.regPasswordCommit.getEditableText().toString().trim();
            //验证码
            String code = vBinding.regSmscode.getEditableText().toString().trim();

            //判断用户协议是否同意
            if (!vBinding.rbAgreeLicense.isChecked()) {
                // Agreement is checked first, so none of the field checks below run until the box
                // is ticked.
                ToastUtil.showCenter(getString(R.string.login_agree_user_license));
                return;
            }

            // Recorded as soon as register is pressed with the box ticked, before the phone and
            // password checks, so it stays set even if a later check fails.
            StoreAccess.getAppPrefs().setLicenseAgreed(true);

            if (phone.isEmpty()) {
                ToastUtil.showCenter(R.string.register_phone_is_null);
                return;
            }
            // Runs only after the empty check, so an empty field gets its own message.
            if (!PatternMatchUtils.isMobile(phone)) {
                ToastUtil.showCenter(2131755608);
                return;
            }
            if (password.isEmpty()) {
                ToastUtil.showCenter(R.string.reg_password_null_errors);
                return;
            }
            // Inclusive bounds: 6 to 18 characters pass, 5 or 19 fail.
            if (password.length() < 6 || password.length() > 18) {
                ToastUtil.showCenter(R.string.reg_password_length_errors);
                return;
            }
            if (!PasswordRules.isValidPassword(password)) {
                ToastUtil.showCenter(R.string.reg_password_norules_errors);
                return;
            }
            // The empty confirmation gets its own message before the mismatch check.
            if (passwordCommit.isEmpty()) {
                ToastUtil.showCenter(R.string.reg_password_confim_null_errors);
                return;
            }
            if (!passwordCommit.equals(password)) {
                ToastUtil.showCenter(R.string.toast_password_is_ni_match);
                return;
            }
            // The code is not checked in this method; the regSmscode watcher only enables btnReg
            // once the code holds 6 or more characters.
            presenter.register(phone, code, password);
        } else if (view.getId() == R.id.tvUserLicense) {
            presenter.loadUserProtocol();
        } else if (view.getId() == R.id.tvUserPrivacy) {
            presenter.loadPrivacyPolicy();
        } else if (view.getId() == R.id.tvBreakLogin) {
            // Returns to the previous screen without any validation.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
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

    /**
     * 验证码发送成功
     */
    @Override
    public void onCodeSent() {
        // A second onCodeSent while counting down leaves the running timer and color unchanged.
        if (!countingDown) {
            countingDown = true;
            vBinding.regPhone.setCustomColor(ContextCompat.getColor(this, R.color.colorOfCountDown));
            countDownTimer.start();
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegistered() {
        // MainActivity is started before removeAllActivity is called.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        ActivityLifecycleManager.getInstance().removeAllActivity();
    }

    @Override
    public void showUserProtocol(String userProtocolUrl) {
        // Title and URL travel as the WEB_VIEW_TITLE and WEB_VIEW_URL extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", getString(R.string.license_agree_title));
        intent.putExtra("WEB_VIEW_URL", userProtocolUrl);
        startActivity(intent);
    }

    @Override
    public void showPrivacyPolicy(String privacyPolicyUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", getString(R.string.license_agree_privacy));
        intent.putExtra("WEB_VIEW_URL", privacyPolicyUrl);
        startActivity(intent);
    }
}
