/*
 * Lets the user type a server address, pick one from a stored history list, or open a QR scanner,
 * and passes the entered text to CustomerPresenter.switchToCustomer. A global-layout listener on
 * the address field compares the root height with the visible window frame, and hides the tip area
 * while the soft keyboard takes up space. The history list lives in a popup that is built on first
 * use and then reused; its callbacks keep isShowServerList and the arrow icon in step. The
 * presenter answers through finishSwitch, which opens the certificate screen, or through
 * showCustomerName, which fills the field and hands the name to StoreAccess.saveServer; onStart
 * starts that second path when the intent carries CUSTOMER_URL.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.valnetia.custom.xpopup.a_2.a_3;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.d.h;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.databinding.ActivitySetServerBinding;
import cn.valnetia.smart.cert.manager.customer2.CustomerPresenter;
import cn.valnetia.smart.cert.manager.customer2.CustomerView;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.scancode.QrCodeScanningActivity;
import cn.valnetia.smart.cert.manager.widget.CustomPartShadowPopupView;

import java.util.Set;

public class SetServerActivity extends BaseActivity<CustomerPresenter, ActivitySetServerBinding> implements CustomerView, View.OnClickListener {

    @Override
    public void initData() {

    }

    /**
     * History popup; created on the first tap of the dropdown icon, reused afterwards, and dropped
     * in onDestroy.
     */
    private CustomPartShadowPopupView bottomPopup;
    /**
     * True while the history popup counts as open; set and cleared by the popup callbacks, and
     * cleared by a tap on the icon while open.
     */
    private boolean isShowServerList = false;
    /**
     * Last measured gap in pixels between the root view height and the visible frame; starts at 0,
     * so the first pass with any gap updates the tip.
     */
    private int keyboardHeight = 0;

    @Override
    protected void initListener() {
        vBinding.serverBtn.setOnClickListener(this);
        vBinding.scanIv.setOnClickListener(this);
        vBinding.uploadIv.setOnClickListener(this);

        //监听键盘高度变化
        final View decorView = getWindow().getDecorView();
        //注册View变化监听器
        vBinding.serverEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //存放当前窗口可视区域
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                //获取当前window窗口可见区域大小
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取整体窗口区域大小
                int fullHeight = decorView.getRootView().getHeight();
                //软键盘高度 = 整体窗口区域大小 - 当前窗口可见区域大小
                int currentHeight = fullHeight - rect.height();
                // A gap of 200 px or less counts as no keyboard, so system bars alone do not hide
                // the tip. Example: root 2000 and visible 1200 give 800, so the tip is hidden;
                // visible 1920 gives 80, so it shows.
                boolean isKeyboardShowing = currentHeight > 200;
                //如果两次高度不一致
                if (currentHeight != keyboardHeight) {
                    //将当前高度赋值给全局变量keyboardHeight
                    keyboardHeight = currentHeight;

                    if (isKeyboardShowing) {
                        vBinding.llTip.setVisibility(View.GONE);
                    } else {
                        vBinding.llTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public String getName() {
        return getString(R.string.server_address);
    }


    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil judges too quick are dropped for all three buttons.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.serverBtn) {
            // Blank or whitespace-only input is refused with a toast; the text passed on below is
            // the untrimmed editable text.
            if ("".equals(vBinding.serverEt.getText().toString().trim())) {
                ToastUtil.showCenter(getString(R.string.please_server));
                return;
            }

            presenter.switchToCustomer(vBinding.serverEt.getEditableText().toString());

        } else if (v.getId() == R.id.uploadIv) {
            // The icon works as a toggle: when closed it opens the popup with the stored history,
            // and when open this branch only resets the icon and the flag.
            if (!isShowServerList) {
                showCustomPartPopup(StoreAccess.getInstance().getServerHistory());
            } else {
                vBinding.uploadIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.login_server_down));
                isShowServerList = false;
            }
        } else if (v.getId() == R.id.scanIv) {
            // SetServerPermissions handles the camera permission; its result comes back through
            // onRequestPermissionsResult below.
            SetServerPermissions.requestCameraPermission(this);
        }
    }

    /**
     * Builds the popup on the first call, anchored to the address field, and on every call
     * refreshes its filter from the trimmed field text. The data set is read only on that first
     * call, so history saved later does not reach a popup that already exists.
     */
    private void showCustomPartPopup(Set<String> data) {

        if (bottomPopup == null) {
            a_3 builder = new a_3(this);
            builder.a(vBinding.serverEt);   //依附于服务器地址输入框显示
            builder.b(true);
            builder.c(true);
            builder.c(getResources().getColor(R.color.colorPopupBackground));
            builder.a(0);
            builder.a(new h() {
                @Override
                public void a(BasePopupView popupView, int toTop, float progress, boolean isShow) {
                }

                @Override
                public void a(BasePopupView popupView, int position) {

                }

                @Override
                public boolean b(BasePopupView popupView) {
                    return false;
                }

                @Override
                public void c(BasePopupView popupView) {

                }

                @Override
                public void d(BasePopupView popupView) {

                }

                @Override
                public void e(BasePopupView popupView) {

                }

                @Override
                public void f(BasePopupView popupView) {

                }

                // Sets the up arrow and the open flag; the a(BasePopupView) callback below sets
                // the down arrow and clears the flag.
                @Override
                public void g(BasePopupView popupView) {
                    vBinding.uploadIv.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getApplication(), R.mipmap.login_server_up));
                    isShowServerList = true;
                }

                @Override
                public void a(BasePopupView popupView) {
                    vBinding.uploadIv.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getApplication(), R.mipmap.login_server_down));
                    isShowServerList = false;
                }
            });


            CustomPartShadowPopupView customPartShadowPopupView = new CustomPartShadowPopupView(this);
            customPartShadowPopupView.setItems(data);
            // Choosing an entry copies it into the address field, except the entry whose text
            // equals the localized custom_config_clear_history string.
            customPartShadowPopupView.setItemClickListener((position, name) -> {

                if (!getString(R.string.custom_config_clear_history).equals(name)) {
                    vBinding.serverEt.setText(name);
                }
            });

            customPartShadowPopupView.setFilterText(vBinding.serverEt.getText().toString().trim());
            builder.a(customPartShadowPopupView);
            // The popup view itself is kept, so later calls can refresh its filter without
            // building it again.
            bottomPopup = customPartShadowPopupView;
        }

        bottomPopup.setFilterText(vBinding.serverEt.getText().toString().trim());
        bottomPopup.y();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SetServerPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Opens the scanner with JUMP_BODY 4 and finishes this screen, so going back from the scanner
     * skips it.
     */
    public void openQrScanner() {
        Intent intent = new Intent(this, QrCodeScanningActivity.class);
        intent.putExtra("JUMP_BODY", 4);
        startActivity(intent);
        finish();
    }

    public void showPermissionDialog() {
        AlertDialogHelper.getInstance().show(this, getString(R.string.must_open_camera_permission));
    }

    @Override
    protected void onDestroy() {
        // Resets the shared dialog helper and drops the popup reference so that neither is held
        // past this activity.
        AlertDialogHelper.getInstance().reset();
        if (bottomPopup != null) {
            bottomPopup = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on create, so the lookup repeats each time the screen
        // becomes visible while the intent still holds CUSTOMER_URL.
        String customerUrl = getIntent().getStringExtra("CUSTOMER_URL");
        if (customerUrl != null) {
            presenter.loadCustomerInfo(customerUrl);
        }
    }

    @Override
    public void onLeftClick(TitleBar view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void finishSwitch() {
        // Presenter callback after a successful switch; opens the certificate screen with
        // JUMP_BODY 4 and finishes this one.
        Intent intent = new Intent(this, CertificateActivity.class);
        intent.putExtra("JUMP_BODY", 4);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCustomerName(String customerName) {
        // Shows the customer name returned by the presenter and stores it through
        // StoreAccess.saveServer.
        vBinding.serverEt.setText(customerName);
        StoreAccess.getInstance().saveServer(customerName);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.titleBar;
    }

    @Override
    protected void bindPresenter() {
        // The presenter gets the application context rather than this activity.
        presenter = new CustomerPresenter();
        presenter.attachView(this);
        presenter.attachContext(getApplicationContext());
    }
}
