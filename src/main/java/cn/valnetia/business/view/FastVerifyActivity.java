/*
 * Entry screen for fast identity verification. initData creates and attaches a
 * FastVerifyPresenter, then asks it to load config using the auth token from ProcessHelper. The
 * presenter reports back through showBanner and showError. The confirm button opens
 * IdentifyVerifyActivity only once the agreement box is checked, the presenter has a token and
 * ProcessHelper holds a process list. That activity's result is passed straight back to this
 * screen's caller. Back presses and errors end the screen with a code and message result.
 */
package cn.valnetia.business.view;

import app.liveness.api.ApiService;
import app.liveness.ui.verify.FastVerifyPresenter;
import app.liveness.ui.verify.FastVerifyView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.utils.FastClickUtil;
import cn.valnetia.liveness.utils.ToastUtil;

public class FastVerifyActivity extends BaseActivity<FastVerifyPresenter> implements FastVerifyView {
    private ImageView imageView;
    private AppCompatTextView licenseTextView;
    private CheckBox agreeCheckBox;
    private Button loginButton;
    private String authToken;

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    public void showBanner(Bitmap bitmap) {
        // A null banner leaves the current image unchanged.
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void showError(int code, String message) {
        // Every exit through here uses result code -1; the real outcome travels in the code and
        // message extras.
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        this.setResult(-1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 0x1001, the IdentifyVerifyActivity launch, is forwarded. Its resultCode is
        // not checked, and data is passed on as is, even when null.
        if (requestCode == 0x1001) {
            setResult(-1, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.unitid_spiderid_navigation_bar_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_fast_identity_verify;
    }

    @Override
    public void onBackClicked() {
        // The base method may return early on a fast click without finishing; showError still
        // runs, setting code 2 and finishing.
        super.onBackClicked();
        this.showError(2, "cancel");
    }

    @Override
    public void bindListeners() {
        loginButton.setOnClickListener(this);
        licenseTextView.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // The presenter is attached before the token check, so BaseActivity.onDestroy detaches it
        // even when the screen ends at once.
        this.presenter = new FastVerifyPresenter();
        presenter.attachView(this);
        authToken = ProcessHelper.getInstance().getAuthToken();
        // An empty or null token ends the screen with code -1 and never calls loadConfig.
        if (TextUtils.isEmpty(authToken)) {
            ToastUtil.showBottomToast(this, "token can not be null");
            showError(-1, "token can not be null");
            return;
        }
        presenter.loadConfig(authToken);
    }

    public void initView() {
        imageView = findViewById(R.id.fast_verify_img);
        loginButton = findViewById(R.id.fast_btn);
        // Must run before setTitle, because setTitle does nothing while titleView is null.
        bindTitleBar(R.id.title_layout);
        setTitle(getString(R.string.spiderid_identity_verify));
        agreeCheckBox = findViewById(R.id.agree_license);
        licenseTextView = findViewById(R.id.user_license);
    }

    @Override
    public void onClick(View view) {
        // The throttle runs before super.onClick, so title bar clicks are dropped too when they
        // come too fast.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        super.onClick(view);
        if (R.id.user_license == view.getId()) {
            Intent intent = new Intent(FastVerifyActivity.this, WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", ApiService.getInstance().getAgreementUrl());
            startActivity(intent);
        } else if (R.id.fast_btn == view.getId()) {
            // Checks run in order: agreement, then the presenter's token, then the process list;
            // the first that fails shows its toast and stops.
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showBottomToast(this, getString(R.string.string_agree_with_spiderid_agreement));
                return;
            }
            if (!presenter.isTokenFetched()) {
                ToastUtil.showBottomToast(this, getString(R.string.string_spiderid_page_session_get_failed));
                return;
            }
            if (null == ProcessHelper.getInstance().getProcessList()) {
                ToastUtil.showBottomToast(this, "未获取到配置信息");
                return;
            }
            Intent intent = new Intent(this, IdentifyVerifyActivity.class);
            intent.setClass(this, IdentifyVerifyActivity.class);
            // Launched with request code 0x1001, which onActivityResult matches to forward the
            // result.
            startActivityForResult(intent, 0x1001);
        }
    }

}
