/*
 * Launch screen that installs error reporting, then waits one second and calls
 * LoginPresenter.checkLogin. The presenter answers with onUserLoaded, which opens MainActivity, or
 * onUserMissing, which opens LoginActivity, and the screen finishes itself in both cases. The
 * CrashHandler crash callback and the LogUtil callback both wrap the action and the error message
 * in JSON and post them through CrashHandler.aticonCrashUp.
 */
package cn.valnetia.smart.cert.manager.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityWelcomeBinding;
import cn.valnetia.smart.cert.manager.login2.LoginPresenter;
import cn.valnetia.smart.cert.manager.login2.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<LoginPresenter, ActivityWelcomeBinding> implements LoginView {

    @Override
    public String getName() {
        // No title is shown; getTitleBarLayoutId below returns 0.
        return null;
    }

    /**
     * Both reporters build the same payload, a loginfo key whose value is the inner
     * action/errorMessage object serialized as a string. On a JSONException the trace is printed
     * and the possibly incomplete param is still posted.
     */
    private void initCrashReporting() {
        CrashHandler.getInstance().init(BaseApplication.getApplication()).setCrash((action, errorMessage) -> {
            JSONObject param = new JSONObject();
            try {
                JSONObject loginfo = new JSONObject();
                loginfo.put("action", action);
                loginfo.put("errorMessage", errorMessage);
                param.put("loginfo", loginfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CrashHandler.getInstance().aticonCrashUp("https://app.example/api/mobile-log", param);
        });

        LogUtil.init((action, errorMessage) -> {
            JSONObject param = new JSONObject();
            try {
                JSONObject loginfo = new JSONObject();
                loginfo.put("action", action);
                loginfo.put("errorMessage", errorMessage);
                param.put("loginfo", loginfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CrashHandler.getInstance().aticonCrashUp("https://app.example/api/mobile-log", param);
        });


    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        initCrashReporting();
        // Reporting is installed before the countdown, so failures during the login check are
        // reported too.
        startCountdown();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so onFinish cannot call the presenter after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void startCountdown() {
        // Total 1000 ms with a 1000 ms interval, so onTick has nothing to do and onFinish runs
        // once after about a second.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If FastClickUtil reports a recent call, onFinish returns without the login
                // check, and the splash screen stays open.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                presenter.checkLogin();
            }
        }.start();
    }

    @Override
    protected void bindPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onUserLoaded() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onUserMissing() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
