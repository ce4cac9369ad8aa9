/*
 * Login screen with two modes, account plus password and phone plus SMS code, switched by a radio
 * group that shows one input block and hides the other. A first launch shows a non-cancelable
 * privacy dialog while no agreement is stored; later launches prefill the saved account and
 * license tick and move focus to a field. The login button checks the license box and field
 * lengths before calling the presenter. The presenter reports back through startCountdown,
 * onLoginSuccess and the agreement and policy callbacks. A 60-second timer drives the resend label
 * of the SMS button, and onDestroy cancels the timer, the pending keyboard task and the dialog.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.Apps;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityLoginBinding;
import cn.valnetia.smart.cert.manager.device.DisplayUtil;
import cn.valnetia.smart.cert.manager.device.KeyboardUtil;
import cn.valnetia.smart.cert.manager.login.LoginPresenter;
import cn.valnetia.smart.cert.manager.login.LoginView;
import cn.valnetia.smart.cert.manager.widget.PrivacyDialog;

public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginView, View.OnClickListener {
    private PrivacyDialog privacyDialog;
    private ActivityResultLauncher<Intent> passwordResetLauncher;
    /**
     * A single timer serves every captcha request; the counting flag keeps it from restarting
     * while it runs.
     */
    private CountDownTimer smsCountDown;
    private Handler handler;

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected void bindPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // While agreement is missing, prefill and keyboard focus are skipped, so the fields start
        // empty and no delayed focus task is posted.
        if (!StoreAccess.getAppPrefs().isPrivacyAgreed()) {
            privacyDialog = new PrivacyDialog(this,
                    v -> presenter.loadUserAgreement(),
                    v -> presenter.loadPrivacyPolicy());
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
            privacyDialog.show();
            if (privacyDialog.getWindow() != null) {
                privacyDialog.getWindow().getDecorView().setBackground(null);
            }
        } else {
            String account = StoreAccess.getUserSession().getAccount();
            if (account != null) {
                vBinding.etAccount.setText(account);
                // The saved account goes into both the account and phone fields, because each
                // login mode takes an 11-character number.
                vBinding.etPhone.setText(account);
            }
            vBinding.rbApplyLicense.setChecked(StoreAccess.getAppPrefs().isLicenseChecked());
            focusInput();
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnLogin.setOnClickListener(this);
        vBinding.rbApplyLicense.setOnClickListener(this);
        vBinding.tvRegister.setOnClickListener(this);
        vBinding.tvUserLicense.setOnClickListener(this);
        vBinding.tvUserPrivacy.setOnClickListener(this);

        passwordResetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only result code 4121 with a data intent is used: the extra "password_modify"
            // replaces the account field's text, and any other result leaves the form untouched.
            if (result.getResultCode() == 4121 && result.getData() != null) {
                vBinding.etAccount.setText(result.getData().getStringExtra("password_modify"));
            }
        });

        vBinding.etPassword.setCustomListener(view -> {
            Intent intent = new Intent(getBaseContext(), PasswordResetActivity.class);
            passwordResetLauncher.launch(intent);
        });

        initCountDownTimer();
        vBinding.etPhone.setCustomListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The phone must be exactly 11 characters before a captcha is requested; the length is
            // checked untrimmed, while the value sent is trimmed.
            if (vBinding.etPhone.getText() == null || vBinding.etPhone.getText().length() != 11) {
                ToastUtil.showCenter(R.string.noti_phone);
                return;
            }
            presenter.sendCaptcha(vBinding.etPhone.getText().toString().trim());
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both the password and SMS fields, so the button state depends
                // only on the field just edited: six characters in the password field enable it
                // even while the SMS field is empty.
                vBinding.btnLogin.setEnabled(s.toString().length() >= 6);
            }
        };
        vBinding.etPassword.addTextChangedListener(textWatcher);
        vBinding.etSms.addTextChangedListener(textWatcher);

        vBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // The chosen button gets the selected colour and style, and the branch below gives the
            // other button the unselected ones; the hidden block uses INVISIBLE, so it keeps its
            // space in the layout.
            radioButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_color_333));
            DisplayUtil.setTextAppearance(radioButton, getBaseContext(), R.style.TextAppearance_Selected);
            if (checkedId == R.id.rb_account) {
                vBinding.llAccount.setVisibility(View.VISIBLE);
                vBinding.rbSms.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_color_ccc));
                DisplayUtil.setTextAppearance(vBinding.rbSms, getBaseContext(), R.style.TextAppearance_NoSelected);
                vBinding.llSms.setVisibility(View.INVISIBLE);
                KeyboardUtil.showKeyboard(this, vBinding.etAccount);
            } else if (checkedId == R.id.rb_sms) {
                vBinding.llSms.setVisibility(View.VISIBLE);
                vBinding.rbAccount.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_color_ccc));
                DisplayUtil.setTextAppearance(vBinding.rbAccount, getBaseContext(), R.style.TextAppearance_NoSelected);
                vBinding.llAccount.setVisibility(View.INVISIBLE);
                KeyboardUtil.showKeyboard(this, vBinding.etPhone);
            }
        });
    }

    private void initCountDownTimer() {
        smsCountDown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 59,400 ms left shows 59 and partial
                // seconds are always rounded down.
                String text = String.format(getString(R.string.resend_in_seconds), String.valueOf(millisUntilFinished / 1000L));
                vBinding.etPhone.setCustomText(text);
            }

            @Override
            public void onFinish() {
                vBinding.etPhone.setCustomColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.colorAccent));
                vBinding.etPhone.setCustomText(getString(R.string.send_captcha));
                // Clearing the flag here is what lets startCountdown run the timer again.
                counting = false;
            }
        };
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorTitleBarBg));
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        KeyboardUtil.hideKeyboard(this);
        if (v.getId() == R.id.btn_login) {
            // An unticked license box stores false and stops here, so a stored true is written
            // only after a login request has passed validation.
            if (!vBinding.rbApplyLicense.isChecked()) {
                ToastUtil.showCenter(R.string.noti_eula);
                StoreAccess.getAppPrefs().setLicenseChecked(false);
                return;
            }

            if (vBinding.rbAccount.isChecked()) {
                String account = vBinding.etAccount.getEditableText().toString().trim();
                if (account.isEmpty()) {
                    ToastUtil.showCenter(R.string.noti_account);
                    return;
                } else if (account.length() != 11) {
                    ToastUtil.showCenter(R.string.noti_phone);
                    return;
                }

                String password = vBinding.etPassword.getEditableText().toString().trim();
                if (password.isEmpty()) {
                    ToastUtil.showCenter(R.string.noti_pwd);
                    return;
                } else if (password.length() < 6 || password.length() > 18) {
                    ToastUtil.showCenter(R.string.noti_pwd_length);
                    return;
                }

                presenter.passwordLogin(account, password, Apps.isDebug);
                StoreAccess.getAppPrefs().setLicenseChecked(true);
            } else {
                String phone = vBinding.etPhone.getEditableText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.showCenter(R.string.noti_account);
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.showCenter(R.string.noti_phone);
                    return;
                }

                String sms = vBinding.etSms.getEditableText().toString().trim();
                if (sms.isEmpty()) {
                    // The SMS code reuses the password hints and the same 6 to 18 character range.
                    ToastUtil.showCenter(R.string.noti_pwd);
                    return;
                } else if (sms.length() < 6 || sms.length() > 18) {
                    ToastUtil.showCenter(R.string.noti_pwd_length);
                    return;
                }

                presenter.smsLogin(phone, sms, Apps.isDebug);
                StoreAccess.getAppPrefs().setLicenseChecked(true);
            }
        } else if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v.getId() == R.id.tv_user_license) {
            presenter.loadUserAgreement();
        } else if (v.getId() == R.id.tv_user_privacy) {
            presenter.loadPrivacyPolicy();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending delayed keyboard task so it cannot touch the views of a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (smsCountDown != null) {
            // Cancelling stops further onTick calls from writing to the phone field after destroy.
            smsCountDown.cancel();
        }

        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }

        passwordResetLauncher = null;
        super.onDestroy();
    }

    public void focusInput() {
        // A new handler is made on each call; the task runs 500 ms later on the main thread and
        // targets the account field when it is empty, otherwise the password field.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (vBinding.etAccount.getEditableText().toString().isEmpty()) {
                KeyboardUtil.showKeyboard(LoginActivity.this, vBinding.etAccount);
            } else {
                KeyboardUtil.showKeyboard(LoginActivity.this, vBinding.etPassword);
            }
        }, 500);
    }

    private boolean counting = false;
    @Override
    public void startCountdown() {
        // Further captcha callbacks while counting do nothing, so a running countdown is never
        // restarted.
        if (!counting) {
            counting = true;
            vBinding.etPhone.setCustomColor(ContextCompat.getColor(this, R.color.text_color_FF9900));
            smsCountDown.start();
        }
    }

    @Override
    public void onLoginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing this activity keeps back navigation from returning to the login screen.
        finish();
    }

    @Override
    public void showUserAgreement(String url) {
        // Both document callbacks open WebViewActivity with the extra keys HelpActivity also uses,
        // and differ only in the title.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", getString(R.string.user_agreement));
        intent.putExtra("WEB_VIEW_URL", url);
        startActivity(intent);
    }

    @Override
    public void showPrivacyPolicy(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", getString(R.string.privacy_policy));
        intent.putExtra("WEB_VIEW_URL", url);
        startActivity(intent);
    }
}
