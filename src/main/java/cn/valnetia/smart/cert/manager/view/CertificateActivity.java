/*
 * Lists the signed-in user's issued certificates and runs the flow for applying for a new one. The
 * presenter fetches the list and hands it back through showCertificateList, which puts
 * certificates of type 1 first. Both the header's right button and the submit button open the
 * apply-type chooser, and choosing moves through onVerifyChoice, presenter.verfiyHasCert and
 * presenter callbacks such as showUseConfirm, startTokenVerify, startVerification and
 * openWebApply. Most of these paths end in a PKCS#10 input dialog whose text goes to
 * presenter.createPkcs10. The field verifyType carries the chosen flow between these steps, so
 * each callback that sets it must run before the steps that read it.
 */
package cn.valnetia.smart.cert.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.a_2.a_3;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.ature.event.LiveDataBus;
import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.lib.base.widget.CustomActionBar;
import cn.valnetia.liveness.IdentityVerificationSdk;
import cn.valnetia.liveness.SpiderIdSdkManager;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.listener.IInitCallback;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.IssuedCertificateAdapter;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityCertificateLayoutBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewApplyLayoutBinding;
import cn.valnetia.smart.cert.manager.event.CertChangeEvent;
import cn.valnetia.smart.cert.manager.presenter.cert.CertificatePresenter;
import cn.valnetia.smart.cert.manager.presenter.cert.CertificateView;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.util.CertCache2;
import cn.valnetia.smart.cert.manager.util.LoadingManager;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;
import cn.valnetia.smart.cert.manager.view.enterprse.MyEnterpriseActivity;
import cn.valnetia.smart.cert.manager.widget.SealBottomPopupView;
import cn.valnetia.smart.cert.manager.widget.Pkcs10InputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CertificateActivity extends BaseActivity<CertificatePresenter, ActivityCertificateLayoutBinding> implements CertificateView, View.OnClickListener {

    private VerifyTypeDialog verifyTypeDialog;

    private BottomListPopupView bottomPopup;
    private SealBottomPopupView sealPopup;
    /**
     * Latest grant results from onRequestPermissionsResult; checkPermissionResult reads indexes 0
     * and 1, so it holds nothing useful until a permission request has come back.
     */
    private int[] permissionResults;
    /**
     * Registered in initListener; openWebApply launches through it, so that call depends on
     * initListener having run first.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Bound over the same root view as vBinding in initView; initListener reads submitBtn from it.
     */
    private ViewApplyLayoutBinding viewApplyBinding;
    /**
     * Created on the first non-empty list and then reused, with later lists passed through
     * setCertificates.
     */
    private IssuedCertificateAdapter certAdapter;
    private Pkcs10InputDialog pkcs10Dialog;


    /**
     * Flow code shared across callbacks: onVerifyChoice sets 1, 2 or 4, showUseConfirm sets 1 or 3
     * and startTokenVerify sets 0 or 3. startVerification, showPkcs10Input and onActivityResult
     * all read it.
     */
    private int verifyType;

    /**
     * Offers a personal entry, plus an enterprise entry only when the session has an enterprise.
     * The personal entry calls a(true, false) for user type 1 and a(true, true) for any other
     * type; the enterprise entry asks presenter.isEnterprise().
     */
    private void showApplyTypeDialog() {
        boolean hasEnterprise = UserSession.getInstance().hasEnterprise();
        // Position 0 is the personal entry in both arrays, which is why both branches of the
        // listener handle position 0 the same way.
        String[] items = hasEnterprise ?
                new String[]{"申请个人证书", "申请企业证书"} :
                new String[]{"申请个人证书"};

        a_3 builder = new a_3(this);
        builder.c(Boolean.valueOf(true));
        builder.d(Boolean.valueOf(false));
        builder.b(false);
        builder.a(false);

        bottomPopup = builder
                .a("", items, null, -1, false, (position, text) -> {
                    if (hasEnterprise) {
                        if (position == 0) {
                            if (UserSession.getInstance().getUserType() == 1) {
                                a(true, false);
                            } else {
                                a(true, true);
                            }
                        } else {
                            presenter.isEnterprise();
                        }
                    } else {
                        if (UserSession.getInstance().getUserType() == 1) {
                            a(true, false);
                        } else {
                            a(true, true);
                        }
                    }
                }, 2131427341, 2131427329);

        bottomPopup.a(v -> bottomPopup.g());

        bottomPopup.x();
    }


    /**
     * Shown when the user cancels the PKCS#10 input. The single option clears CertCache2, turns
     * cloud receive off and reloads the list. The listener set below closes the popup and reopens
     * the PKCS#10 input, so the two dialogs can lead back to each other.
     */
    private void showCloudReceiveConfirm() {
        a_3 builder = new a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.b(false);
        builder.d(true);

        bottomPopup = builder
                .a(getString(2131755552), new String[]{getString(2131755490)}, null, -1, false, (position, text) -> {
                    CertCache2.getInstance().clear();
                    presenter.setCloudReceive(false);
                    presenter.getNetCertList();
                }, 2131427339, 2131427331);

        bottomPopup.a(v -> {
            bottomPopup.g();
            showPkcs10Input();
        });

        bottomPopup.x();
    }

    @Override
    public String getName() {
        return getString(2131755705);
    }


    @Override
    public void initData() {
        if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            ToastUtil.showBottom(getString(2131755424));
            finish();
            return;
        }
        // The cache is cleared only when the presenter is not in cloud-receive mode; otherwise
        // isValid is called and its result is not used here.
        if (presenter.isCloudReceive()) {
            CertCache2.getInstance().isValid();
        } else {
            CertCache2.getInstance().clear();
        }
        presenter.getNetCertList();
    }

    @Override
    protected void initListener() {
        viewApplyBinding.submitBtn.setOnClickListener(this);

        mHeader.setActionBarListener(new CustomActionBar.ActionBarListener() {
            @Override
            public void titleClick() {

            }

            @Override
            public void leftBtnClick() {
                // FastClickUtil drops taps that arrive too quickly after the previous one, so a
                // double tap cannot open the popup or close the screen twice.
                if (FastClickUtil.isFastClick()) return;
                finish();
            }

            @Override
            public void rightBtnClick() {
                if (FastClickUtil.isFastClick()) return;
                showApplyTypeDialog();
            }
        });

        LiveDataBus.get().with("CERT_CHANGE_EVENT", CertChangeEvent.class).observe(this, event -> {
            CertCache2.getInstance().clear();
            presenter.getNetCertList();
        });


        // androidx requires registerForActivityResult to be called before the activity reaches
        // STARTED, so this is done during listener setup rather than when openWebApply runs.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Result code 12425 with authType 0, 1 or 3 continues to PKCS#10 input. Any
                    // other authType with that code does nothing, and any other result code turns
                    // cloud receive off.
                    if (result.getResultCode() == 12425) {

                        if (result.getData() != null) {
                            int type = result.getData().getIntExtra("authType", 0);
                            if (type == 0 || type == 3 || type == 1) {
                                showPkcs10Input();
                            }
                        }
                    } else {
                        presenter.setCloudReceive(false);
                    }
                });
    }

    @Override
    protected void initView(Context mContext, View mRootView) {

        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setDrawableRight(2131558479);
        mHeader.setActionRightVisible(View.VISIBLE);
        mHeader.hideTitleBottomDiver();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.certList.setLayoutManager(layoutManager);
        // 12 dp is turned into pixels through the display density; for example, a density of 3.0
        // gives 36 px for both the second and the fourth argument.
        vBinding.certList.addItemDecoration(new SpacesItemDecoration(0, (int) (12 * getResources().getDisplayMetrics().density), 0, (int) (12 * getResources().getDisplayMetrics().density)));

        // Binds the apply layout's views from the same root, so submitBtn can be reached without
        // inflating anything again.
        viewApplyBinding = ViewApplyLayoutBinding.bind(vBinding.getRoot());
    }

    @Override
    public void showPostponeDialog(String id) {
        if (id == null) return;
        pkcs10Dialog = new Pkcs10InputDialog(this, getString(2131755476), getString(2131755414), false);
        pkcs10Dialog.setCanceledOnTouchOutside(false);

        pkcs10Dialog.setInputListener(new Pkcs10InputDialog.InputListener() {
            @Override
            public void onInput(String pkcs10) {
                try {
                    pkcs10Dialog.cancel();
                    presenter.certPostpone(id, pkcs10);
                } catch (Exception e) {
                    // Exceptions from the cancel or the presenter call are logged and not
                    // rethrown, so the activity stays open.
                    LogUtil.tag(TAG).e("Exception" + e.getMessage());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        pkcs10Dialog.setCanceledOnTouchOutside(false);
        pkcs10Dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0x1001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    showLoad();
                    int code = data.getIntExtra("code", -1);
                    if (code == 0) {
                        presenter.verificationState(verifyType);
                    } else {
                        hideLoad();
                        presenter.setCloudReceive(false);
                    }
                } else {
                    presenter.setCloudReceive(false);
                }
            } else {
                presenter.setCloudReceive(false);
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.submitBtn) {
            showApplyTypeDialog();
        }

    }


    @Override
    protected void onDestroy() {
        verifyTypeDialog = null;
        bottomPopup = null;
        sealPopup = null;
        permissionResults = null;
        LoadingManager.getInstance(this).release();
        resultLauncher = null;
        certAdapter = null;
        pkcs10Dialog = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stores the results for a later checkPermissionResult and also forwards them to
        // PermissionHelper right away.
        permissionResults = grantResults;
        PermissionHelper.onResult(this, requestCode, grantResults);

    }


    /**
     * SDK setup reports back through the callback. verifyInfo is started with the token only in
     * initSuccess. A failure logs the message and shows it as a toast, prefixed with a resource
     * string, and ends there.
     */
    public void startFaceVerify(String token) {

        IdentityVerificationSdk.initializeSDK(this, "your-face-license-id", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initFailure(int errCode, String errMsg) {
                LogUtil.tag(TAG).e(getString(2131755557) + errMsg);
                ToastUtil.showBottom(getString(2131755557) + errMsg);
            }

            @Override
            public void initSuccess() {
                SpiderIdSdkManager.verifyInfo(CertificateActivity.this, token);
                LogUtil.tag(TAG).i(getString(2131755558) + FaceSDKManager.getInstance().getFaceConfig().getLivenessRandomCount());
                LogUtil.tag(TAG).i(getString(2131755558) + FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList().size());
            }
        });
    }

    /**
     * A verifyType of 0 selects one pair of strings for the dialog and any other value selects the
     * other pair. The entered text goes to createPkcs10 together with the verifyType at the moment
     * of input. Cancelling opens showCloudReceiveConfirm.
     */
    public void showPkcs10Input() {

        if (verifyType == 0) {
            pkcs10Dialog = new Pkcs10InputDialog(this, getString(2131755658), getString(2131755659), true);

        } else {
            pkcs10Dialog = new Pkcs10InputDialog(this, getString(2131755655), getString(2131755656), true);
        }


        pkcs10Dialog.setInputListener(new Pkcs10InputDialog.InputListener() {
            @Override
            public void onInput(String pkcs10) {
                try {
                    pkcs10Dialog.cancel();
                    presenter.createPkcs10(pkcs10, verifyType);
                } catch (Exception e) {
                    LogUtil.tag(TAG).e("Exception" + e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                showCloudReceiveConfirm();
            }
        });
        pkcs10Dialog.setCanceledOnTouchOutside(false);
        pkcs10Dialog.show();
    }

    /**
     * Needs permissionResults to hold at least two entries. Both denied, only the first denied and
     * only the second denied each show a different message; when both are granted, nothing is
     * shown.
     */
    public void checkPermissionResult() {
        if (permissionResults[0] == PackageManager.PERMISSION_DENIED && permissionResults[1] == PackageManager.PERMISSION_DENIED) {
            LoadingManager.getInstance(this).showMessage(getString(2131755581));

        } else if (permissionResults[0] == PackageManager.PERMISSION_DENIED) {
            LoadingManager.getInstance(this).showMessage(getString(2131755582));

        } else if (permissionResults[1] == PackageManager.PERMISSION_DENIED) {
            LoadingManager.getInstance(this).showMessage(getString(2131755583));

        }
    }


    /**
     * Each type-1 certificate is inserted at index 0, so type-1 entries end up at the top in
     * reverse order while the rest keep their order. For example, types A2, B1, C1, D3 become C,
     * B, A, D: [A], then [B,A], then [C,B,A], then [C,B,A,D].
     */
    private void updateCertList(List<CertificateInfo> list) {
        // Certificates of type 1 go to the top of the list
        List<CertificateInfo> sortedList = new ArrayList<>();
        for (CertificateInfo cert : list) {
            if (cert.getCertType() == 1) {
                sortedList.add(0, cert);
            } else {
                sortedList.add(cert);
            }
        }
        if (!sortedList.isEmpty()) {
            if (certAdapter == null) {
                certAdapter = new IssuedCertificateAdapter(presenter, sortedList);
                certAdapter.setHasStableIds(true);
                vBinding.certList.setAdapter(certAdapter);
            } else {
                certAdapter.setCertificates(sortedList);
            }
        } else {
            vBinding.certList.setVisibility(View.GONE);
        }
    }


    @Override
    public void openWebApply(int authType, String redirectUrl) {


        Intent webIntent = new Intent(CertificateActivity.this, WebCertApplyActivity.class);
        webIntent.putExtra("authType", authType);
        webIntent.putExtra("flowId", redirectUrl);
        resultLauncher.launch(webIntent);


        hideLoad();
    }

    @Override
    public void showPermissionMessage(String message) {
        PermissionHelper.showMessage(CertificateActivity.this, message);
    }

    @Override
    public void showCertificateList(List<CertificateInfo> list) {
        hideLoad();
        if (list != null && !list.isEmpty()) {
            vBinding.llIsues.setVisibility(View.GONE);
            vBinding.certList.setVisibility(View.VISIBLE);

            updateCertList(list);

        } else {
            vBinding.certList.setVisibility(View.GONE);
            vBinding.llIsues.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void startVerification() {

        // Types 1, 2 and 4 first let the user choose in a dialog
        if (verifyType == 1 ||
                verifyType == 2 ||
                verifyType == 4) {
            verifyTypeDialog = new VerifyTypeDialog(this, verifyType);
            verifyTypeDialog.setCanceledOnTouchOutside(false);
            verifyTypeDialog.setCancelable(false);
            verifyTypeDialog.show();
            // Done after show() so the window exists. requireNonNull throws if getWindow returns
            // null, and setBackground(null) removes the window's default background drawable.
            Objects.requireNonNull(verifyTypeDialog.getWindow()).getDecorView().setBackground(null);
        } else {
            presenter.verificationToken(verifyType);
        }
    }


    @Override
    public void showNoEnterpriseDialog() {

        a_3 builder = new a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.d(true);
        builder.b(false);
        builder.a((int) (e_2.b(this) * 0.72f));

        confirmPopup = builder.a("提示", "您暂无企业，无法申请企业证书 是否先去创建企业？", "否", "是",
                () -> {
                    startActivity(new Intent(this, MyEnterpriseActivity.class));

                }, null, false, 2131427350);

        confirmPopup.x();
    }

    @Override
    public void showAgreement(boolean isPerson) {
        a_3 builder = new a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.d(true);
        builder.b(false);
        builder.a((int) (e_2.b(this) * 0.72f));

        confirmPopup = builder.a("同意协议", "本机构同意使用示例信息科技集团提供的电子签章服务", "不同意", getString(2131755434),
                () -> {
                    if (isPerson) {
                        presenter.jumpSignature(UserSession.getInstance().getUserId());
                    } else {
                        presenter.generateSeal(UserSession.getInstance().getUserId());
                    }


                }, null, false, 2131427350);

        confirmPopup.x();
    }

    @Override
    protected void showConfirmPopup(CharSequence title, CharSequence contentText, cn.valnetia.custom.xpopup.d.c_2 listener, cn.valnetia.custom.xpopup.d.a_2 cancelListener, boolean isFalse) {

        super.showConfirmPopup(title, contentText, listener, cancelListener, isFalse);
        confirmPopup.s2 = isFalse;
        confirmPopup.a(title, contentText, "");
        confirmPopup.a(listener, cancelListener)
                .b(getString(2131755459))
                .a(getString(2131755402)).x();
    }

    /**
     * An inner dialog that calls the outer presenter directly. It keeps its own copy of
     * verifyType, fixed when it is created, so later changes to the activity's field do not affect
     * an open dialog.
     */
    class VerifyTypeDialog extends Dialog implements View.OnClickListener {
        private int verifyType;
        private TextView actionView;

        VerifyTypeDialog(@NonNull Context context, int verifyType) {
            super(context);
            this.verifyType = verifyType;
        }

        private void bindListeners() {
            actionView.setOnClickListener(this);
            findViewById(R.id.txtCancel).setOnClickListener(this);
        }

        private void findViews() {
            actionView = findViewById(R.id.txtAction);

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // There are six layouts, one for each pairing of enterprise present or absent with
            // types 2, 1 and 4.
            if (UserSession.getCurrent().hasEnterprise()) {
                if (verifyType == 2) {
                    setContentView(2131427574);
                } else if (verifyType == 1) {
                    setContentView(2131427581);
                } else if (verifyType == 4) {
                    setContentView(2131427577);
                }


            } else {
                if (verifyType == 2) {
                    setContentView(2131427573);
                } else if (verifyType == 1) {
                    setContentView(2131427580);

                } else if (verifyType == 4) {
                    setContentView(2131427576);
                }
            }
            // findViews must run before bindListeners, because bindListeners dereferences
            // actionView.
            findViews();
            bindListeners();
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.txtCancel || v.getId() == R.id.txtAction) {

                // Either button maps 1 to verificationToken, 2 to enterpriseOrderStart and 4 to
                // personOrderVerificationToken. The dialog is dismissed in every case.
                if (verifyType == 1) {
                    presenter.verificationToken(verifyType);
                } else if (verifyType == 2) {
                    presenter.enterpriseOrderStart();
                } else if (verifyType == 4) {
                    presenter.personOrderVerificationToken();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onVerifyChoice(boolean person, boolean isHasEnterprise) {
        if (person) {
            if (isHasEnterprise) {
                verifyType = 4;
            } else {
                verifyType = 1;
            }
        } else {
            verifyType = 2;
        }
        presenter.verfiyHasCert(verifyType);
    }


    @Override
    public void showUseConfirm(boolean isReceive, boolean isPerson) {

        a_3 builder = new a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.d(true);
        builder.b(false);
        builder.a((int) (e_2.b(this) * 0.72f));

        confirmPopup = builder.a("温馨提示", "尊敬的用户，您申请的数字证书 领用后应用于" + UserSession.getInstance().getEnterprise() + "项目使用", getString(2131755402), getString(2131755683),
                () -> {
                    if (isReceive) {
                        presenter.setCloudReceive(false);
                        if (isPerson) {
                            verifyType = 3;
                        } else {
                            verifyType = 1;
                        }
                        presenter.startIuse(isPerson);
                    } else {
                        presenter.setCloudReceive(true);
                        presenter.collectCloud();
                    }
                }, null, true, 2131427350);
        confirmPopup.x();
    }

    @Override
    public void startTokenVerify(boolean isPerson) {
        if (isPerson) {
            verifyType = 3;
        } else {
            verifyType = 0;
        }
        presenter.verificationToken(verifyType);
    }

    @Override
    public void showSealPopup(String url, boolean isEnterprise) {
        sealPopup = new SealBottomPopupView(this);
        sealPopup.bind(url, isEnterprise);

        a_3 builder = new a_3(this);
        builder.b(Boolean.valueOf(false));
        builder.b(true);
        builder.c(true);

        BasePopupView popup = sealPopup;

        builder.a(popup);
        popup.x();
    }

    @Override
    public int getToolBarId() {
        return R.id.application_pass_action_bar;
    }

    @Override
    public boolean isReLoad() {
        return true;
    }
}
