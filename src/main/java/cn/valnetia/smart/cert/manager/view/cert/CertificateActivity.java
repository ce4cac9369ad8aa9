/*
 * Lists the signed-in customer's certificates and drives the flows started from them: issuance,
 * renewal, authorization, detail and seals. Each resume reloads the list through
 * CertManagePresenter, and showCertificateList switches between the list and an empty view with an
 * apply button. Row actions from CertificateListAdapter either open other screens or call the
 * presenter, which reports back through the SealManageView callbacks. Several flows share state
 * across steps: prepareVerify stores certType and pendingAction and starts the permission request,
 * and onActivityResult later reads pendingAction. The web apply result feeds showSignPinDialog,
 * which hands the PIN, certType and waitReceiveId to issueCertificate.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.IdentityVerificationSdk;
import cn.valnetia.liveness.SpiderIdSdkManager;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.listener.IInitCallback;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.CertificateListAdapter;
import cn.valnetia.smart.cert.manager.adapter.SealAdapter;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.config.AppConfig;
import cn.valnetia.smart.cert.manager.config.CertStatus;
import cn.valnetia.smart.cert.manager.databinding.ActivityCertificateLayoutBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewApplyLayoutBinding;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.presenter.issue.CertManagePresenter;
import cn.valnetia.smart.cert.manager.presenter.issue.SealManageView;
import cn.valnetia.smart.cert.manager.device.AlertDialogHelper;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;
import cn.valnetia.smart.cert.manager.view.SignatureActivity;
import cn.valnetia.smart.cert.manager.view.WebCertApplyActivity;
import cn.valnetia.smart.cert.manager.view.enterprise.MyEnterpriseActivity;
import cn.valnetia.smart.cert.manager.view.order.EnterpriseMouldActivity;
import cn.valnetia.smart.cert.manager.view.order.OrderPayActivity;
import cn.valnetia.smart.cert.manager.widget.AuthDialogPopupView;
import cn.valnetia.smart.cert.manager.widget.PinDialog;
import cn.valnetia.smart.cert.manager.widget.ResultDialog;
import cn.valnetia.smart.cert.manager.widget.SealBottomPopupView;
import cn.valnetia.smart.cert.manager.widget.SealListBottomPopupView;

import java.util.List;
import java.util.Objects;

/**
 * 证书界面
 */
public class CertificateActivity extends BaseActivity<CertManagePresenter, ActivityCertificateLayoutBinding> implements SealManageView, View.OnClickListener {

    /**
     * Holds whichever bottom list was built last, either the operation menu or the cancel-issuance
     * prompt; the handlers inside each of those popups read this field, so building a new one
     * replaces the instance they refer to.
     */
    private BottomListPopupView bottomListPopup;
    private SealBottomPopupView sealPopup;
    /**
     * Created only in showSealList; appendSealList writes into this instance, so it relies on
     * showSealList having run first.
     */
    private SealListBottomPopupView sealListPopup;

    /**
     * Shared by the renewal PIN dialog and the signing PIN dialog; each of them builds a new
     * dialog and replaces the reference.
     */
    private PinDialog pinDialog;
    private ResultDialog resultDialog;

    /**
     * Set by prepareVerify and by showSealError, then read when onActivityResult applies for a
     * certificate and when the signing PIN is confirmed.
     */
    private int certType;
    /**
     * Assigned only when an issue action runs on a certificate of type 2; for other types it keeps
     * its earlier value, or null if never set.
     */
    private String waitReceiveId;
    /**
     * Last permission results, stored before CertificatePermissions is consulted so that
     * showPermissionDenied can read entries 0 and 1.
     */
    private int[] grantResults;

    /**
     * Bound in initView to the same root view as vBinding; initListener needs it to reach
     * submitBtn.
     */
    private ViewApplyLayoutBinding applyBinding;

    private CertificateListAdapter certificateAdapter;
    private ActivityResultLauncher<Intent> webApplyLauncher;

    /**
     * Operation to resume after identity verification succeeds: -1 applies for a certificate, 4
     * and 5 apply for a seal with true and false; other values do nothing.
     */
    private int pendingAction;

    /**
     * Launches the signature screen so that a successful return reloads the certificate list.
     */
    private ActivityResultLauncher<Intent> signatureLauncher;

    @Override
    protected void bindPresenter() {
        // The presenter gets both this view and this activity, so its callbacks can reach the
        // SealManageView methods and start screens.
        presenter = new CertManagePresenter();
        presenter.attachView(this);
        presenter.bindActivity(this);
    }

    @Override
    public String getName() {
        return getString(R.string.page_certificate_manager_title);
    }

    @Override
    public void showSealSelected(String certId, boolean isCurrent) {
        // A new seal popup is built on every call and keeps the certificate id and the
        // current-seal flag it is given.
        sealPopup = new SealBottomPopupView(this);
        sealPopup.setSealData(certId, isCurrent);
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_fff9fafd));
        builder.a(sealPopup);
        sealPopup.y();
    }

    @Override
    public void appendSealList(List<SealListDto.SealDto> seals, String certId) {
        sealListPopup.setData(seals, certId);
    }

    @Override
    public void initData() {
        // 检查客户ID
        String customerId = StoreAccess.getCustomConfig().getCustomerId();
        // Without a customer id the screen shows an error toast and finishes, because the seal and
        // issuance calls below read that id.
        if (TextUtils.isEmpty(customerId)) {
            ToastUtil.showBottom(getString(R.string.alert_tips_error_00005));
            finish();
        }
    }

    @Override
    protected void initListener() {
        applyBinding.submitBtn.setOnClickListener(this);

        LiveDataBus.get().with("CERT_CHANGE_EVENT", CertStatus.class).observe(this, certStatus -> {
        });

        // Loading is hidden for any result. Only result code 12425 with data goes further:
        // CERT_TYPE 0, 1 or 3 opens the signing PIN dialog. A missing extra defaults to 0, so it
        // also opens the dialog; any other type does nothing.
        webApplyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 12425) {
                hideLoading();

                if (result.getData() != null) {
                    // 获取结果
                    int certType = result.getData().getIntExtra("CERT_TYPE", 0);
                    switch (certType) {
                        case 0:
                        case 3:
                        case 1:
                            // 输入PIN码
                            showSignPinDialog();
                            break;
                    }
                }
            } else {
                hideLoading();
            }
        });

        // The adapter starts with no data; showCertificateList fills it once the presenter returns
        // certificates.
        certificateAdapter = new CertificateListAdapter(null, (view, certInfo, action) -> {
            // Taps that come in too fast are dropped, so a double tap does not open two dialogs or
            // screens.
            if (FastClickUtil.isFastClick()) {
                return;
            }

            // The action string is first turned into an index; an unknown action becomes -1, which
            // matches no case below, so the tap is ignored.
            int operateRes;
            switch (action) {
                case "OPT_AUTH":
                    operateRes = 0;
                    break;
                case "OPT_CERT_DELAY":
                    operateRes = 1;
                    break;
                case "OPT_CERT_DETAIL":
                    operateRes = 2;
                    break;
                case "OPT_ISSUE_CERT":
                    operateRes = 3;
                    break;
                case "OPT_LOOK_SEAL":
                    operateRes = 4;
                    break;
                case "OPT_SET_SEAL":
                    operateRes = 5;
                    break;
                default:
                    operateRes = -1;
                    break;
            }
            switch (operateRes) {
                case 0:
                    // 证书授权
                    showAuthDialog(view, certInfo.getCertificate().getSerialNumber());
                    break;
                case 1:
                    // 证书延期
                    showCertPinDialog(certInfo.getCertificate().getId());
                    break;
                case 2:
                    // 证书详情
                    if (certInfo.getApplyMode() == 2) {
                        openCertDetail(certInfo.getCertId(), certInfo.getStatusText(), true, false, false);
                    } else if (certInfo.getApplyMode() != 1) {
                        openCertDetail(certInfo.getCertificate().getId(), certInfo.getStatusText(), false, true, true);
                    } else {
                        openCertDetail(certInfo.getCertificate().getId(), certInfo.getStatusText(), false, false, false);
                    }
                    break;
                case 3:
                    // 证书申请
                    if (certInfo.getCertType() == 1) {
                        if (certInfo.getApplyMode() == 1) {
                            showAuthConfirm(true, true);
                        } else {
                            showAuthConfirm(true, false);
                        }
                    } else if (certInfo.getCertType() == 2) {
                        showAuthConfirm(false, true);
                        // Stored as soon as the dialog is shown, before the user confirms, so the
                        // later apply and issue calls read this certificate's id.
                        waitReceiveId = certInfo.getWaitReceiveId();
                    }
                    break;
                case 4:
                    // 印章查看
                    if (certInfo != null) {
                        // Seals are loaded only when the row has a certificate; the isCloud flag
                        // is true only for certificate type 1.
                        boolean isCloud = false;
                        if (certInfo.getCertificate() != null) {
                            if (certInfo.getCertType() == 1) {
                                isCloud = true;
                            }

                            presenter.loadSealList(certInfo.getCertificate().getSerialNumber(), isCloud);
                        }
                    }
                    break;
                case 5:
                    // 印章设置
                    if (certInfo.getCertType() == 1) {
                        showSealConfirm(true, "", "");
                    }
                    break;
            }
        });

        // 签名完成后刷新列表
        signatureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The list is reloaded only on RESULT_OK with result data; a cancelled signature
            // leaves it as it was.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                showLoading("");
                presenter.loadCertificates();
            }
        });

        vBinding.certList.setAdapter(certificateAdapter);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setRightIcon(R.mipmap.ic_menu);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vBinding.certList.setLayoutManager(linearLayoutManager);
        // The spacing is 12 dp converted to pixels by the display density and used as the second
        // and fourth arguments; at density 2.0 that is 24 px each.
        vBinding.certList.addItemDecoration(new SpacesItemDecoration(0, (int) (12 * getResources().getDisplayMetrics().density), 0, (int) (12 * getResources().getDisplayMetrics().density)));
        // The apply view is reached through the activity's root view, so both bindings share one
        // view tree.
        applyBinding = ViewApplyLayoutBinding.bind(vBinding.getRoot());
    }

    @Override
    public void showMessage(String customerId) {
        // 跳转到企业模板界面
        Intent intent = new Intent(this, EnterpriseMouldActivity.class);
        intent.putExtra("ORDER_FLOW_ID", customerId);
        startActivity(intent);
    }

    public void openSignature(String customerId) {
        // 跳转到签名页面
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("CUSTOMER_ID", customerId);
        signatureLauncher.launch(intent);
    }

    public void startIdentityCheck(String verifyFlowId) {
        // 开始进行活体
        startVerify(verifyFlowId);
    }

    private void startVerify(String verifyFlowId) {
        // 检查是否初始化
        if (FaceSDKManager.getInstance().getInitFlag()) {
            // 可以调用采集了
            SpiderIdSdkManager.verifyInfo(this, verifyFlowId);
            hideLoading();
        } else {
            IdentityVerificationSdk.initializeSDK(this, AppConfig.appKey, AppConfig.licenseName, new IInitCallback() {
                @Override
                public void initFailure(int errCode, String errInfo) {
                    LogUtil.tag(TAG).e(getString(R.string.msg_tips_navigation_faceinit) + errInfo);
                    ToastUtil.showBottom(getString(R.string.msg_tips_navigation_faceinit) + errInfo);
                }

                @Override
                public void initSuccess() {
                    // 请求开始采集
                    SpiderIdSdkManager.verifyInfo(CertificateActivity.this, verifyFlowId);
                    hideLoading();
                    // Logs the configured random liveness action count, then the number of
                    // liveness types, both under the same label.
                    LogUtil.tag(TAG).i(getString(R.string.msg_tips_verify_useAction_count)
                            + FaceSDKManager.getInstance().getFaceConfig().getLivenessRandomCount());
                    LogUtil.tag(TAG).i(getString(R.string.msg_tips_verify_useAction_count)
                            + FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList().size());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 4097 with RESULT_OK, data and a "code" extra of 0 counts as a
        // successful verification. A missing extra reads as -1 and is ignored. super is called
        // afterwards for every request code.
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int code = data.getIntExtra("code", -1);
                    if (code == 0) {
                        // 认证成功
                        switch (pendingAction) {
                            case -1:
                                presenter.applyCertificate(certType, waitReceiveId);
                                break;
                            case 4:
                                presenter.applySeal(true);
                                break;
                            case 5:
                                presenter.applySeal(false);
                                break;
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        int id = v.getId();
        // Only the empty state's apply button is handled here (the title bar's icon: onRightClick).
        if (id == R.id.submitBtn) {
            showOperationPopup();
        }
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        resultDialog = null;
        bottomListPopup = null;
        sealPopup = null;
        grantResults = null;
        webApplyLauncher = null;
        certificateAdapter = null;
        pinDialog = null;
        // Drops references to dialogs, launchers and the adapter, and resets the shared
        // AlertDialogHelper instance before the base class is destroyed.
        alertDialog = null;

        AlertDialogHelper.getInstance().reset();

        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Kept on the activity before delegating, because CertificatePermissions may call back
        // into showPermissionDenied, which reads this array.
        this.grantResults = grantResults;

        CertificatePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from the detail, authorization, payment or
        // enterprise screens shows the current certificates.
        showLoading("");
        presenter.loadCertificates();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        showOperationPopup();
    }

    public void startIdentityCheckRetry(String verifyFlowId) {
        startVerify(verifyFlowId);
    }

    /**
     * Called from the renewal row action with the certificate id. A null id shows no dialog.
     * Cancelling does nothing; confirming closes the dialog and passes the id and PIN to
     * delayCertificate, and any exception is only logged.
     */
    public void showCertPinDialog(String certSerialNumber) {
        if (certSerialNumber == null) {
            return;
        }

        pinDialog = new PinDialog(this, getString(R.string.page_cert_check_password_title), getString(R.string.common_confirm), false);
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.setCallback(new PinDialog.PinDialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String password) {
                try {
                    pinDialog.cancel();

                    // 验证PIN码
                    presenter.delayCertificate(certSerialNumber, password);
                } catch (Exception ex) {
                    LogUtil.tag(TAG).e(ex.getMessage());
                }
            }
        });
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.show();
    }

    public void checkPermission(String verifyFlowId) {
        // API 29 and above ask only for the camera; API 23 to 28 ask for camera and storage; older
        // versions use the camera-only request. On API 28, for example, camera and storage are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CertificatePermissions.requestCamera(this, verifyFlowId);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CertificatePermissions.requestCameraAndStorage(this, verifyFlowId);
            } else {
                CertificatePermissions.requestCamera(this, verifyFlowId);
            }
        }
    }

    @Override
    protected void showAlert(String title, String body, String ok, String cancel, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        // Relies on the base class having set alertDialog, then configures that same instance
        // again with the title, body, listeners and isHideCancel. The ok and cancel arguments
        // reach only super; this override applies the common OK and cancel strings itself.
        super.showAlert(title, body, ok, cancel, confirmListener, cancelListener, isHideCancel);

        ConfirmPopupView alertDialog = this.alertDialog;
        alertDialog.s2 = isHideCancel;
        alertDialog.a(title, body, "");
        ConfirmPopupView alertView = alertDialog.a(confirmListener, cancelListener);
        alertView.b(getString(R.string.common_ok));
        alertView.a(getString(R.string.common_cancel));
        alertView.y();
    }

    private void showOperationPopup() {
        // 菜单
        boolean isCurrentEnterprise = StoreAccess.getCustomConfig().isEnterprise();

        // Enterprise accounts get two entries, apply for a certificate and enterprise info; other
        // accounts get only the apply entry.
        String[] menus;
        if (isCurrentEnterprise) {
            menus = new String[2];
            menus[0] = getString(R.string.page_certificate_application);
            menus[1] = getString(R.string.page_enterprise_title);
        } else {
            menus = new String[1];
            menus[0] = getString(R.string.page_certificate_application);
        }

        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(Boolean.TRUE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_background));
        builder.a(0);
        bottomListPopup = builder.a("", menus, null, -1, (pos, text) -> {
            // For enterprise accounts, position 0 applies and any other position checks the
            // enterprise state: true opens result dialog 5, false opens the enterprise dialog. For
            // other accounts every pick applies.
            if (isCurrentEnterprise) {
                if (pos == 0) {
                    // 申请证书
                    requestIssueState();
                } else {
                    // 企业信息
                    presenter.checkEnterpriseState(isIssue -> {
                        if (isIssue) {
                            showResultDialog(5);
                        } else {
                            showEnterpriseDialog(false);
                        }
                    });
                }
            } else {
                // 申请证书
                requestIssueState();
            }
        }, R.layout._xpopup_auth_left_menu_item, R.layout._xpopup_adapter_text_menu);

        bottomListPopup.a(v -> bottomListPopup.g());
        bottomListPopup.y();
    }

    private void requestIssueState() {
        // 申请证书
        if (StoreAccess.getCustomConfig().getAccountType() == 1) {
            presenter.checkIssueState(false, isEnterprise -> {
                if (isEnterprise) {
                    showResultDialog(-1);
                } else {
                    hideLoading();
                    ToastUtil.showCenter(R.string.msg_tips_error_00004);
                }
            });
        } else {
            presenter.checkIssueState(false, isPerson -> {
                if (isPerson) {
                    showResultDialog(4);
                } else {
                    hideLoading();
                    ToastUtil.showCenter(R.string.msg_tips_error_00004);
                }
            });
        }
    }

    @Override
    public void prepareVerify(String verifyFlowId, int type, int action) {
        // 记录待办操作后检查权限
        certType = type;
        pendingAction = action;
        checkPermission(verifyFlowId);
    }

    public void showCameraDenied() {
        AlertDialogHelper.getInstance().show(this, getString(R.string.msg_tips_permission));
    }

    public void showPermissionDenied() {
        // -1 is the denied grant result. The array must hold at least two entries, and the
        // messages treat entry 0 as the camera and entry 1 as storage. Both denied gives the
        // combined message; if both are granted, nothing is shown.
        if (grantResults[0] == -1 && grantResults[1] == -1) {
            AlertDialogHelper.getInstance().show(this, getString(R.string.msg_tips_permission_storage_and_camera));
        } else if (grantResults[0] == -1) {
            AlertDialogHelper.getInstance().show(this, getString(R.string.msg_tips_permission));
        } else if (grantResults[1] == -1) {
            AlertDialogHelper.getInstance().show(this, getString(R.string.msg_tips_permission_storage));
        }
    }

    public void showEnterpriseDialog(boolean isEnterprise) {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_background));
        builder.a(0);
        builder.b((int) (e_2.c(this) * 0.72F));
        // The confirm action opens the enterprise info screen. There is no cancel listener, and
        // the isEnterprise argument does not change the dialog.
        alertDialog = builder.a(getString(R.string.common_tips),
                getString(R.string.alert_check_enterprise_certificate_state),
                getString(R.string.common_check),
                getString(R.string.common_go_view),
                () -> {
                    // 跳转到企业信息界面
                    startActivity(new Intent(this, MyEnterpriseActivity.class));
                }, null, false, R.layout._xpopup_center_impl_alert);
        alertDialog.y();
    }

    @Override
    public void showCertificateList(List<CertificateInfo> certificates) {
        // A non-empty list shows the list with a white navigation bar. An empty one shows the
        // apply view with the lighter background colour and leaves the adapter's old data in
        // place, now hidden.
        if (!certificates.isEmpty()) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            vBinding.llIsues.setVisibility(View.GONE);
            vBinding.certList.setVisibility(View.VISIBLE);

            certificateAdapter.setCertificates(certificates);
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_fff9fafd));
            vBinding.certList.setVisibility(View.GONE);
            vBinding.llIsues.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSealError(int type, String verifyFlowId) {
        // Records the type for the later PIN step, then opens the web apply screen through
        // webApplyLauncher, whose callback handles the 12425 result.
        certType = type;

        Intent intent = new Intent(this, WebCertApplyActivity.class);
        intent.putExtra("CERT_TYPE", type);
        intent.putExtra("VERIFY_FLOW_ID", verifyFlowId);
        webApplyLauncher.launch(intent);
    }

    public void showResultDialog(int operation) {
        // Operation -1 starts a certificate apply of kind 1, operation 5 requests seal
        // verification with false, and operation 4 with true; any other value does nothing when
        // tapped.
        resultDialog = new ResultDialog(this, operation, StoreAccess.getUserSession().getUserInfo(), pos -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if (operation == -1) {
                presenter.startApply(1);
            } else if (operation == 5) {
                presenter.requestSealVerify(false);
            } else if (operation == 4) {
                presenter.requestSealVerify(true);
            }
        });
        // The dialog can be left only through its own controls, not by touching outside or
        // pressing back.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
        resultDialog.show();

        hideLoading();

        // The window background is cleared after show, so only the dialog's own layout is drawn.
        Objects.requireNonNull(resultDialog.getWindow()).getDecorView().setBackground(null);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.title_bar;
    }

    public void showSealConfirm(boolean isCurrentSeal, String sealSerialNumber, String certSerialNumber) {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_background));
        builder.a(0);
        builder.b((int) (e_2.c(this) * 0.72F));
        alertDialog = builder.a(getString(R.string.page_user_enterprise_seal),
                getString(R.string.msg_tips_confirm_update_seal),
                getString(R.string.common_i_know),
                getString(R.string.page_user_store_seal_use),
                () -> {
                    // With isCurrentSeal true the confirm button opens the signature screen for
                    // the current customer and ignores both serial numbers. With false it asks the
                    // presenter to switch to the chosen seal for that certificate.
                    if (isCurrentSeal) {
                        String customerId = StoreAccess.getCustomConfig().getCustomerId();
                        openSignature(customerId);
                    } else {
                        presenter.changeSeal(StoreAccess.getCustomConfig().getCustomerId(), sealSerialNumber, certSerialNumber);
                    }
                }, null, false, R.layout._xpopup_center_impl_alert);
        alertDialog.y();
    }

    public void showAuthConfirm(boolean isUpdate, boolean isUkeyOrPersonal) {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_background));
        builder.a(0);
        builder.b((int) (e_2.c(this) * 0.72F));
        alertDialog = builder.a(getString(R.string.page_user_store_issue_cloud_certificate),
                getString(R.string.alert_tips_cancel_order_cloud, StoreAccess.getCustomConfig().getUserName()),
                getString(R.string.common_cancel),
                getString(R.string.page_user_store_confirm_issue),
                () -> {
                    // The confirm button maps the flags to an apply kind: update with U-key or
                    // personal gives 3, update alone gives 1, and anything else gives 0. A type 2
                    // certificate passes (false, true), so it gets 0.
                    if (isUpdate) {
                        if (isUkeyOrPersonal) {
                            presenter.startApply(3);
                        } else {
                            presenter.startApply(1);
                        }
                    } else {
                        presenter.startApply(0);
                    }
                }, null, true, R.layout._xpopup_center_impl_alert);
        alertDialog.y();
    }

    public void showSignPinDialog() {
        // Confirming closes the dialog and issues with the PIN, the stored certType and
        // waitReceiveId; any exception is only logged. Cancelling opens the cancel prompt instead
        // of ending the flow.
        pinDialog = new PinDialog(this, getString(R.string.page_input_pin_title), getString(R.string.page_input_pin_tips), true);
        pinDialog.setCallback(new PinDialog.PinDialogCallback() {
            @Override
            public void onCancel() {
                showCancelPopup();
            }

            @Override
            public void onConfirm(String password) {
                try {
                    pinDialog.cancel();

                    // 验证PIN码
                    presenter.issueCertificate(password, certType, waitReceiveId);
                } catch (Exception ex) {
                    LogUtil.tag(TAG).e(ex.getMessage());
                }
            }
        });
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.show();
    }

    private void showCancelPopup() {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(Boolean.FALSE);
        builder.c(Boolean.FALSE);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_background));
        builder.a(0);
        // The single exit item's handler is empty. The lambda given to bottomListPopup.a calls g
        // on it and then reopens the signing PIN dialog, which sends the user back to PIN entry.
        bottomListPopup = builder.a(getString(R.string.page_user_store_cancel_issue_cloud_certificate), new String[]{getString(R.string.common_exit)}, null, -1,
                (pos, text) -> {
                }, R.layout._xpopup_auth_bottom_menu_item, cn.valnetia.lib.base.R.layout._xpopup_adapter_text_match);

        bottomListPopup.a(v -> {
            bottomListPopup.g();

            showSignPinDialog();
        });
        bottomListPopup.y();
    }

    private void showAuthDialog(View v, String certSerialNumber) {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.d(Boolean.FALSE);
        builder.c(true);
        builder.a(0);
        builder.b(true);
        builder.c(getResources().getColor(R.color.white));
        builder.a(v);

        // The confirm callback opens AuthActivity and the cancel callback opens CertAuthActivity;
        // both get the certificate serial number under CERT_SERIAL_NUMBER.
        AuthDialogPopupView authDialogPopup = new AuthDialogPopupView(this, certSerialNumber, new AuthDialogPopupView.AuthDialogCallback() {
            @Override
            public void onConfirm(View view, String text) {
                Intent intent = new Intent(getApplicationContext(), AuthActivity.class);
                intent.putExtra("CERT_SERIAL_NUMBER", certSerialNumber);
                startActivity(intent);
            }

            @Override
            public void onCancel(View view, String text) {
                Intent intent = new Intent(getApplicationContext(), CertAuthActivity.class);
                intent.putExtra("CERT_SERIAL_NUMBER", certSerialNumber);
                startActivity(intent);
            }
        });

        builder.a(authDialogPopup);
        authDialogPopup.y();
    }

    private void openCertDetail(String certId, String statusName, boolean isCloudApplying, boolean delayBiz, boolean updatePinBiz) {
        // The extra keys, including the CERT_STATUE spelling, must match the ones
        // CertDetailActivity reads.
        Intent intent = new Intent(this, CertDetailActivity.class);
        intent.putExtra("CERT_ID", certId);
        intent.putExtra("CERT_STATUE", statusName);
        intent.putExtra("CERT_IS_CLOUD_CERT", isCloudApplying);
        intent.putExtra("CERT_IS_DELAY", delayBiz);
        intent.putExtra("CERT_IS_UPDATE_PIN", updatePinBiz);
        startActivity(intent);
    }

    @Override
    public void openOrderPay(String orderFlowId, boolean isPerson) {
        // Opens the payment screen with the order flow id and whether the order is a personal one.
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("ORDER_IS_PERSON", isPerson);
        intent.putExtra("ORDER_FLOW_ID", orderFlowId);
        startActivity(intent);
    }

    @Override
    public void showSealList(List<SealListDto.SealDto> sealList, String certSerialNumber) {
        // A new popup is created on every call and kept in the field so appendSealList can add
        // more seals to it. Tapping a seal asks for confirmation through showSealConfirm with
        // isCurrentSeal false, which leads to changeSeal.
        sealListPopup = new SealListBottomPopupView(this);
        sealListPopup.setListener(new SealAdapter.SealClickListener() {
            @Override
            public void onSealClick(View v, String sealSerialNumber, String certId, String certSerialNumber) {
                // 提示用户更换印章
                showSealConfirm(false, sealSerialNumber, certSerialNumber);
            }

            @Override
            public void onCustomerEdit(View view, String customerId) {

            }
        });
        sealListPopup.setData(sealList, certSerialNumber);

        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.b(true);
        builder.c(getResources().getColor(R.color.color_fff9fafd));
        builder.c(false);
        builder.a(sealListPopup);
        sealListPopup.y();
    }
}
