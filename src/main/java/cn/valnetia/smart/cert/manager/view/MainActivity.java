/*
 * Hosts the home and mine tabs as fragments and reacts to presenter callbacks, bottom-bar taps and
 * LiveDataBus events. At start, initView builds the first tab and the AppUpdater, and initData
 * runs an upgrade check whose callback loads the home info through MainPresenter2. Notice data
 * arrives through showNotice and is kept in a static field. The category tab and the
 * NOT_AGREE_TEXT_EVENT handler read that field to choose between showing the notices again and
 * calling presenter.logout. Two nested dialogs show text notices and option prompts and report the
 * user's choice back through the callback interfaces declared at the end.
 */
package cn.valnetia.smart.cert.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.immersionbar.ImmersionBar;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivityMainBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewMainCustomTipBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewMainTextTipBinding;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.device.AppUpdater;
import cn.valnetia.smart.cert.manager.main.MainPresenter2;
import cn.valnetia.smart.cert.manager.main.MainView;
import cn.valnetia.smart.cert.manager.network.dto.HomeInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.NoticeDto;
import cn.valnetia.smart.cert.manager.view.fragment.MainFragment;
import cn.valnetia.smart.cert.manager.view.fragment.MineFragment;
import cn.valnetia.smart.cert.manager.view.scancode.QrCodeScanningActivity;

import java.util.Objects;

/**
 * 主页面class
 */
public class MainActivity extends BaseActivity<MainPresenter2, ActivityMainBinding> implements MainView, View.OnClickListener {

    /**
     * Created lazily by switchTab the first time tab 0 is shown, then only hidden and shown again;
     * null means it has not been added to the container yet.
     */
    private MainFragment mainFragment;

    /**
     * Same lazy rule as mainFragment, for tab 1.
     */
    private MineFragment mineFragment;

    /**
     * Set in initView and dereferenced by initData, initListener, the reload paths and onDestroy,
     * so initView must run before them.
     */
    private AppUpdater permissionHelper;

    /**
     * Static, so the last notice data outlives this activity instance and is shared by every
     * MainActivity; showNotice only ever replaces it with a non-null value.
     */
    private static NoticeDto.DataBean notice;

    /**
     * True when no notice data has arrived or it carries none of user_pro, privacy_policy and
     * using_help. For example, data with only privacy_policy set gives false, so the category tab
     * goes through the notice flow instead of logout.
     */
    public static boolean hasNoNotice() {
        return notice == null || (notice.getUser_pro() == null && notice.getPrivacy_policy() == null && notice.getUsing_help() == null);
    }

    /**
     * Shows a loading popup and queries the configured container. CertListListener, and
     * CertFallbackListener on error, hide the popup and start the scanner with a JUMP_BODY extra,
     * so the scanner opens whether or not the query succeeds.
     */
    public void checkCertAndScan() {
        Intent intent = new Intent(this, QrCodeScanningActivity.class);
        showLoading("");
        SignManager.getInstance().queryContainer(StoreAccess.getCustomConfig().getContainerName(), new CertListListener(this, intent));
    }

    public void reloadHome() {
        // The updater's callback here is a home reload with false as the flag.
        permissionHelper.downloadApk(() -> presenter.loadHomeInfo(false));
    }

    public void showNetworkError() {
        AlertDialogHelper.getInstance().show(this, getString(R.string.network_error));
    }

    public void showLoadFailure() {
        AlertDialogHelper.getInstance().show(this, getString(R.string.permission_home_failed));
    }

    /**
     * Storage permission is requested at runtime only on API 23 to 28. For example, on API 26 the
     * request goes through MainActivityPermissions, while on API 30 or API 21 the download starts
     * directly with the same home reload callback.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            permissionHelper.downloadApk(() -> presenter.loadHomeInfo(false));
        } else if (Build.VERSION.SDK_INT >= 23) {
            MainActivityPermissions.requestStoragePermission(this);
        } else {
            permissionHelper.downloadApk(() -> presenter.loadHomeInfo(false));
        }
    }

    @Override
    protected void bindPresenter() {
        presenter = new MainPresenter2();
        // The activity is attached both as the view and as the context the presenter uses.
        presenter.attachView(this);
        presenter.attachContext(this);
    }

    @Override
    public void initData() {
        // The callback given to checkUpgrade is the first home load of this screen.
        permissionHelper.checkUpgrade(() -> presenter.loadHomeInfo(false));
    }

    @Override
    protected void initListener() {
        vBinding.llHome.setOnClickListener(this);
        vBinding.llCategory.setOnClickListener(this);
        vBinding.llMine.setOnClickListener(this);
        // The third callback closes the activity and then ends the whole process with
        // System.exit(0).
        permissionHelper.initDownloadDialog(this::requestStoragePermission, () -> presenter.loadHomeInfo(false), () -> {
            finish();
            System.exit(0);
        });
        LiveDataBus.get().with("CUSTOM_NOT_BINDER_EVENT", Boolean.class).observe(this, aBoolean -> {
            // Only a true value raises the request error toast; false is ignored.
            if (aBoolean) {
                ToastUtil.showCenter(R.string.request_error);
            }
        });
        LiveDataBus.get().with("NOT_AGREE_TEXT_EVENT", Boolean.class).observe(this, aBoolean -> {
            // Wraps the stored static notice in a new DataBean and asks the presenter to show the
            // hint notices again, with a loading popup up meanwhile; the posted value itself is
            // not read.
            HomeInfoDto.DataBean dataBean = new HomeInfoDto.DataBean();
            dataBean.setHintNotice(notice);
            showLoading("");
            presenter.showHintNotices(dataBean);
        });
        // Any posted value, true or false, triggers presenter.logout.
        LiveDataBus.get().with("SCAN_OPEN_EVENT", Boolean.class).observe(this, aBoolean -> presenter.logout());
        LiveDataBus.get().with("CHECK_APP_UPGRADE", Boolean.class).observe(this, aBoolean -> {
            // Re-initializes the download dialog with a no-op in place of the home reload. The
            // upgrade check then gets a latest-version toast instead of the home load used in
            // initData.
            permissionHelper.initDownloadDialog(this::requestStoragePermission, () -> {}, () -> {
                finish();
                System.exit(0);
            });
            permissionHelper.checkUpgrade(() -> {
                ToastUtil.showCenter(getString(R.string.str_already_latest_version));
            });
        });
        LiveDataBus.get().with("OPEN_MAIN", Integer.class).observe(this, integer -> {
            // Switches tab only for 0 (home) and 1 (mine); any other value is ignored.
            if (integer == 0) {
                switchTab(integer);
                selectTab(vBinding.llHome);
            } else if (integer == 1) {
                switchTab(integer);
                selectTab(vBinding.llMine);
            }
        });
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Tab 0 is shown before the updater exists; switchTab does not use permissionHelper, so
        // this order is allowed.
        switchTab(0);
        selectTab(vBinding.llHome);
        permissionHelper = new AppUpdater(this);
    }

    @Override
    public void showLoadingIndicator() {
        presenter.loadHomeInfo(true);
    }

    @Override
    public void hideLoadingIndicator() {
        checkCertAndScan();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_home) {
            switchTab(0);
            selectTab(vBinding.llHome);
        } else if (v.getId() == R.id.ll_category) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (hasNoNotice()) {
                presenter.logout();
            } else {
                LiveDataBus.get().with("NOT_AGREE_TEXT_EVENT").postValue(true);
            }
        } else if (v.getId() == R.id.ll_mine) {
            switchTab(1);
            selectTab(vBinding.llMine);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Releases the download dialog and resets the shared AlertDialogHelper, which
        // showNetworkError and showLoadFailure use with this activity, before the base teardown.
        permissionHelper.resetDownloadDialog();
        AlertDialogHelper.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading popup, including the one checkCertAndScan shows, whenever the activity
        // pauses, for example when the scanner comes to the front.
        hideLoading();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to MainActivityPermissions, the helper that
        // requestStoragePermission uses on API 23 to 28.
        MainActivityPermissions.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void showAlert(String title, String description, String confirmText, String cancelText, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isUnstoppableTouch) {
        super.showAlert(title, description, confirmText, cancelText, confirmListener, cancelListener, isUnstoppableTouch);
        // After the base call, the inherited alertDialog is configured again with the title,
        // description, listeners and touch flag, given the cert_customer string, and displayed.
        ConfirmPopupView view = alertDialog;
        view.s2 = isUnstoppableTouch;
        view.a(title, description, "");
        ConfirmPopupView confirmView = view.a(confirmListener, cancelListener);
        confirmView.b(getString(R.string.cert_customer));
        confirmView.a((CharSequence) null);
        confirmView.y();
    }

    /**
     * Hides every added fragment, then adds the target on first use or shows it again later, so
     * each fragment is created once and keeps its state. Home uses light status-bar text and mine
     * uses dark, both over a transparent status bar and a white navigation bar. An index other
     * than 0 or 1 leaves both hidden.
     */
    private void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    transaction.add(R.id.container, mainFragment);
                } else {
                    transaction.show(mainFragment);
                }
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .navigationBarColor(R.color.cert_color_white)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .navigationBarColor(R.color.cert_color_white)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                break;
        }
        transaction.commit();
        alertDialog = null;
        loadingPopupView = null;
    }

    @Override
    public void dismissNotice() {
        startActivity(new Intent(this, LoginActivity.class));
        StoreAccess.getUserSession().clear();
        finish();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Only home and mine carry a selected state; the category item is never marked.
     */
    private void selectTab(LinearLayout selectedLayout) {
        vBinding.llHome.setSelected(false);
        vBinding.llMine.setSelected(false);
        selectedLayout.setSelected(true);
    }

    @Override
    public void showNoticeDialog(NoticeDto.Notice notice, TextTipCallback callback) {
        TextTipDialog textTipDialog = new TextTipDialog(this, notice.getDescribe(), notice.getTitle(), notice.getFileUrl(), notice.getType());
        // Back and outside touches can't dismiss it, so it closes only through btn_ok, btn_no or
        // iv_close, each of which reports to the callback.
        textTipDialog.setCanceledOnTouchOutside(false);
        textTipDialog.setCancelable(false);
        textTipDialog.setCallback(callback);
        textTipDialog.show();
    }

    @Override
    public void showOptions(int type, ConfirmCallback callback) {
        CustomTipDialog customTipDialog = new CustomTipDialog(this, type);
        // Same non-dismissable setup; type picks the message and button text inside
        // CustomTipDialog.
        customTipDialog.setCanceledOnTouchOutside(false);
        customTipDialog.setCallback(callback);
        customTipDialog.setCancelable(false);
        customTipDialog.show();
    }

    @Override
    public void showNotice(NoticeDto.DataBean hintNotices) {
        // A null argument keeps the notice already stored instead of clearing it.
        if (hintNotices != null) {
            notice = hintNotices;
        }
    }

    /**
     * Shows one notice's text and a title link; the type string decides which buttons appear and
     * what a tap on the link opens.
     */
    private static class TextTipDialog extends Dialog implements View.OnClickListener {

        ViewMainTextTipBinding binding;
        Context context;
        String describe;
        String title;
        String link;
        String type;
        private TextTipCallback callback;

        TextTipDialog(@NonNull Context context, String describe, String title, String link, String type) {
            super(context);
            this.context = context;
            this.describe = describe;
            this.title = title;
            this.link = link;
            this.type = type;
        }

        private void updateContent() {
            binding.tvContent.setText(describe);
            binding.tvLink.setText(title);
            if (type.equals("using_help")) {
                binding.btnOk.setText(R.string.cert_i_know);
                binding.btnNo.setVisibility(View.GONE);
                binding.ivClose.setVisibility(View.VISIBLE);
            } else if (type.equals("privacy_policy") || type.equals("user_pro")) {
                binding.btnOk.setText(R.string.cert_agree);
                binding.btnNo.setVisibility(View.VISIBLE);
                binding.ivClose.setVisibility(View.GONE);
            }
        }

        public void setCallback(TextTipCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Each closing button dismisses first and then reports. Closing by the icon counts as
            // agreement just like the OK button; only btn_no reports false and skips
            // onNoticeAgreed. A tap on the link leaves the dialog open and starts HelpActivity, or
            // a WebViewActivity loaded with the notice's title and file URL.
            if (v.getId() == R.id.btn_ok) {
                cancel();
                if (callback != null) {
                    callback.onNoticeAgreed(type);
                    callback.onNoticeResult(true);
                }
            } else if (v.getId() == R.id.tv_link) {
                if (type.equals("using_help")) {
                    Intent intent = new Intent(context, HelpActivity.class);
                    context.startActivity(intent);
                } else if (type.equals("user_pro") || type.equals("privacy_policy")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("WEB_VIEW_TITLE", title);
                    intent.putExtra("WEB_VIEW_URL", link);
                    context.startActivity(intent);
                }
            } else if (v.getId() == R.id.iv_close) {
                cancel();
                if (callback != null) {
                    callback.onNoticeAgreed(type);
                    callback.onNoticeResult(true);
                }
            } else if (v.getId() == R.id.btn_no) {
                cancel();
                if (callback != null) {
                    callback.onNoticeResult(false);
                }
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Views exist only after inflation, so updateContent and bindListeners must follow it;
            // the decor background is cleared so only the layout's own drawing shows.
            binding = ViewMainTextTipBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            if (getWindow() != null) {
                this.getWindow().getDecorView().setBackground(null);
            }
            updateContent();
            bindListeners();
        }

        private void bindListeners() {
            binding.btnOk.setOnClickListener(this);
            binding.btnNo.setOnClickListener(this);
            binding.tvLink.setOnClickListener(this);
            binding.ivClose.setOnClickListener(this);
        }
    }

    /**
     * Result of a CustomTipDialog: true after the confirm button, false after the close icon.
     */
    public interface ConfirmCallback {
        void onConfirmed(boolean isConfirmed);
    }

    /**
     * Prompt whose text depends on tipType: 1 gives the server-maintenance message with a retry
     * label, and any other value gives the intercepted-notice message with a
     * contact-customer-service label.
     */
    private static class CustomTipDialog extends Dialog implements View.OnClickListener {

        ViewMainCustomTipBinding binding;
        Context context;
        int tipType;
        private ConfirmCallback callback;

        CustomTipDialog(@NonNull Context context, int tipType) {
            super(context);
            this.context = context;
            this.tipType = tipType;
        }

        private void updateContent() {
            if (tipType == 1) {
                binding.tvContent.setText(R.string.cert_server_maintaining);
                binding.btnOk.setText(context.getString(R.string.cert_retry));
            } else {
                binding.tvContent.setText(R.string.cert_notice_intercept);
                binding.btnOk.setText(R.string.cert_contact_customer_service);
            }
        }

        public void setCallback(ConfirmCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Whatever tipType is, the confirm button opens CustomerActivity, then dismisses and
            // reports true.
            if (v.getId() == R.id.btn_ok) {
                Intent intent = new Intent(context, CustomerActivity.class);
                context.startActivity(intent);
                cancel();
                if (callback != null) {
                    callback.onConfirmed(true);
                }
            } else if (v.getId() == R.id.iv_close) {
                cancel();
                if (callback != null) {
                    callback.onConfirmed(false);
                }
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = ViewMainCustomTipBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            if (getWindow() != null) {
                WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Width is 80 percent of the screen width, truncated to int; for example, a
                // 1080-pixel-wide screen gives 864.
                lp.width = (int) ((dm.widthPixels) * 0.8);
                getWindow().setAttributes(lp);
                this.getWindow().getDecorView().setBackground(null);
            }
            updateContent();
            bindListeners();
        }

        private void bindListeners() {
            binding.btnOk.setOnClickListener(this);
            binding.ivClose.setOnClickListener(this);
        }
    }

    /**
     * Result of a TextTipDialog: onNoticeAgreed receives the dialog's type string, and
     * onNoticeResult tells whether the user accepted.
     */
    public interface TextTipCallback {
        void onNoticeAgreed(String key);

        void onNoticeResult(boolean result);
    }
}
