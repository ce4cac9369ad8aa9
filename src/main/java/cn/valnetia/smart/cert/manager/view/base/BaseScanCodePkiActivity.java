/*
 * Drives signing of a scanned QR request with a user certificate, leaving the final screens and
 * cloud signing to subclasses. initData reads the QrCodeInfo and cloud flag from the intent and
 * gathers candidate certificates into certList, either all local ones or only those of the QR's
 * requested type. It adds a cloud entry when both the session and the cloud store hold one, then
 * passes the list to the presenter. showCert, the ScanView callback, stores the list it receives
 * and picks the next screen. certComplete turns the selection into qrInfo's cert type and
 * serialNumber and signs with a saved PIN or asks for one; signWithPin signs, may save the PIN,
 * submits, reports the outcome to the presenter and finishes.
 */
package cn.valnetia.smart.cert.manager.view.base;

import sdk.core.cloud.CloudCertStore;
import sdk.core.scan.ScanResult;
import sdk.core.scan.ScanSignManager;
import sdk.core.scan.model.QrCodeInfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.core.b_2;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.lib.ature.event.LiveDataBus;
import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.UserCert;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.manager.CertManager;
import cn.valnetia.mcm.sdk.utils.CertificateExtensionUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.presenter.scan.ScanPresenter;
import cn.valnetia.smart.cert.manager.presenter.scan.ScanCertHelper;
import cn.valnetia.smart.cert.manager.presenter.scan.ScanView;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.widget.SavePinInputDialog;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseScanCodePkiActivity<Presenter extends ScanPresenter, VB extends ViewBinding> extends BaseActivity<Presenter, VB> implements ScanView {

    /**
     * Cert type 0 means any local certificate may be used; certComplete overwrites it with the
     * chosen entry's type, which then decides the saved PIN and the signing path.
     */
    protected QrCodeInfo qrInfo;
    protected boolean isCloud;
    protected BottomListPopupView bottomListPopupView;
    protected String serialNumber;
    /**
     * Lists built here are ordered with ID-number certificates first (each inserted at index 0),
     * then social-credit-code ones, then the cloud entry; the first constructor argument is 1 for
     * ID-number entries and 2 for the rest.
     */
    protected List<CertificateInfo> certList;
    /**
     * -1 means no choice yet; certComplete sets it to 0 itself when the list holds exactly one
     * entry.
     */
    protected int selectCertIndex = -1;


    /**
     * Opened only from a PIN dialog's onSaveClick, so pinInputDialog is set when either callback
     * runs. Picking the single list item sets the session's save-PIN flag; the other callback
     * calls g() on the list popup and clears the dialog's save state. Both callbacks hand focus
     * back to the PIN dialog.
     */
    private void selectCert() {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.b(false);
        builder.a(false);
        (bottomListPopupView = builder.a(getString(2131755643), new String[]{getString(2131755642)}, null, -1, false, (position, text) -> {
                    UserSession.getInstance().setSavePin(true);
                    pinInputDialog.setFocusable(true);
                    pinInputDialog.setFocusableInTouchMode(true);
                    pinInputDialog.requestFocus();
                }
                        , 2131427339, 2131427331)).a(bottomListPopupView1 -> {
            bottomListPopupView.g();
            pinInputDialog.setSaveState(false);
            pinInputDialog.setFocusable(true);
            pinInputDialog.setFocusableInTouchMode(true);
            pinInputDialog.requestFocus();
        });
        bottomListPopupView.x();
    }


    @Override
    public int getToolBarId() {
        return R.id.header;
    }

    protected SavePinInputDialog pinInputDialog;

    @Override
    public String getName() {
        return getString(2131755628);
    }


    /**
     * Without a "qr" extra the activity shows a toast and finishes before any lookup. Cert type 0
     * lists every local certificate; any other value lists only certificates of that type.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        qrInfo = (QrCodeInfo) intent.getSerializableExtra("qr");
        isCloud = intent.getBooleanExtra("isCloud",false);
        if (qrInfo == null) {
            ToastUtil.showBottom("二维码信息异常");
            finish();
            return;
        }
        if(qrInfo.getCertType() == 0){
            findLocalCerts();
        }else{
            selectCertList();
        }
    }

    @Override
    protected void initListener() {
        // Each PIN_ERROR event asks the presenter to delete the certificate, unless the session
        // holds no certificate or its certificate has no X509 certificate.
        LiveDataBus.get().with("PIN_ERROR", Boolean.class).observe(this, aBoolean -> {
            if(UserSession.getInstance().getCertificate()==null
                    || UserSession.getInstance().getCertificate().getX509Certificate()==null){
                ToastUtil.showBottom("没有找到我的证书");
                return;
            }
            presenter.deleteCert(true);
        });
    }

    /**
     * The header shows only the left action, with getName as its title.
     */
    @Override
    protected void initView(Context context, View view) {
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setTitleTextSize(18);
        mHeader.hideTitleBottomDiver();
        mHeader.setActionTextTitle(getName());
    }

    /**
     * A string with the PEM begin marker goes to fromPEM and anything else to fromBase64; any
     * exception is logged and null is returned, so callers get null for unparsable input.
     */
    protected X509Certificate parseCertificate(String base64Cert) {
        X509Certificate x509Certificate = null;
        try {
            if(base64Cert.startsWith("-----BEGIN CERTIFICATE-----")){
                x509Certificate = CertificateConverter.fromPEM(base64Cert);
            }else{
                x509Certificate = CertificateConverter.fromBase64(base64Cert);
            }

        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage(),e);
        }
        return x509Certificate;
    }
    /**
     * Example: local certificates [enterprise E, personal P1, personal P2] become [P2, P1, E], and
     * a held cloud certificate is appended last; certificates with neither extension are skipped.
     * A non-empty list goes to presenter.getCertStatus, and an empty one ends the screen with a
     * toast.
     */
    protected void findLocalCerts() {
        certList = new ArrayList<>();
        CertManager.getInstance().getCertificates(new DataListener() {
            @Override
            public void onData(List<Certificate> result) {
                if (result != null && result.size() > 0) {
                    for (Certificate certificate : result) {
                        if (CertificateExtensionUtil.checkExistSocialCreditCode(certificate.getX509Certificate().getCertificate())) {
                            certList.add(new CertificateInfo(2, 0, certificate, certificate.getSerialNumber()));
                        } else if (CertificateExtensionUtil.checkExistIDNumber(certificate.getX509Certificate().getCertificate())) {
                            certList.add(0,new CertificateInfo(1, 0, certificate, certificate.getSerialNumber()));
                        }
                    }
                }
                if (UserSession.getInstance().getCertificate() != null && CloudCertStore.getInstance().hasCert()) {
                    certList.add(new CertificateInfo(2, 2, null,CloudCertStore.getInstance().getSerialNumber()));
                }
                if(certList!=null){
                    if(certList.size()>0){
                        presenter.getCertStatus(certList);
                    }else{
                        ToastUtil.showBottom("证书未找到");
                        finish();
                    }
                }

            }

            @Override
            public void onError(String error) {
                LogUtil.tag(TAG).i(error);
                if (UserSession.getInstance().getCertificate() != null && CloudCertStore.getInstance().hasCert()) {
                    certList.add(new CertificateInfo(2, 2, null,CloudCertStore.getInstance().getSerialNumber()));
                }
                if(certList.size()>0){
                    if(certList.size()==1){
                        showNextFunction();
                        showSignInfo();
                    }else{
                        showCertDialog();
                        if(qrInfo.getCertType() == 0){
                            showCertSelector();
                        }else{
                            showSignInfo();
                        }
                    }
                }else{
                    ToastUtil.showBottom("证书未找到");
                    finish();
                }

            }
        });

    }
    /**
     * Only the first returned certificate is classified, so at most one local entry is kept, and
     * the cloud entry is added only when the QR asks for type 2. Non-empty results go to
     * presenter.getCertStatus.
     */
    protected void selectCertList() {
        certList = new ArrayList<>();
        CertManager.getInstance().getCertificatesByType(qrInfo.getCertType(), true, new DataListener() {
            @Override
            public void onData(List<Certificate> result) {
                if (result != null && result.size() > 0) {
                  if (CertificateExtensionUtil.checkExistSocialCreditCode(result.get(0).getX509Certificate().getCertificate())) {
                      certList.add(new CertificateInfo(2, 0, result.get(0), result.get(0).getSerialNumber()));
                  } else if (CertificateExtensionUtil.checkExistIDNumber(result.get(0).getX509Certificate().getCertificate())) {
                      certList.add(0,new CertificateInfo(1, 0, result.get(0), result.get(0).getSerialNumber()));
                  }
                }
                if(qrInfo.getCertType() == 2){
                    if (UserSession.getInstance().getCertificate() != null && CloudCertStore.getInstance().hasCert()) {
                        certList.add(new CertificateInfo(2, 2, null,CloudCertStore.getInstance().getSerialNumber()));
                    }
                }
                if(certList!=null){
                    if(certList.size()>0){
                        presenter.getCertStatus(certList);
                    }else{
                        ToastUtil.showBottom("证书未找到");
                        finish();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On this error path the list goes straight to showNextFunction and showSignInfo
                // without a selector, whatever its size.
                LogUtil.tag(TAG).i(error);
                if(qrInfo.getCertType() == 2){
                    if (UserSession.getInstance().getCertificate() != null && CloudCertStore.getInstance().hasCert()) {
                        certList.add(new CertificateInfo(2, 2, null,CloudCertStore.getInstance().getSerialNumber()));
                    }
                }
                if(certList.size()>0){
                    showNextFunction();
                    showSignInfo();
                }else{
                    ToastUtil.showBottom("证书未找到");
                    finish();
                }

            }
        });
    }


    /**
     * With type 0 and several entries, nothing happens until a selection is made. A single entry
     * with no selection is taken automatically, copying its type and serial number. In type-0 mode
     * an existing selection copies only the type and leaves serialNumber unchanged, while other
     * types copy both.
     */
    protected void certComplete() {
        if (qrInfo.getCertType() == 0) {
            if (selectCertIndex == -1 && certList.size() >1 ) {
                ToastUtil.showBottom("请选择证书");
                return;
            }else{
                if(selectCertIndex == -1 && certList.size()==1){
                    selectCertIndex = 0;
                    CertificateInfo certInfo = certList.get(0);
                    qrInfo.setCertType(certInfo.getCertType());
                    serialNumber = certInfo.getSerialNumber();
                }else if(selectCertIndex != -1){
                    CertificateInfo certInfo = certList.get(selectCertIndex);
                    qrInfo.setCertType(certInfo.getCertType());
                }
            }
        } else {
            if(selectCertIndex == -1 && certList.size()==1){
                selectCertIndex = 0;
                CertificateInfo certInfo = certList.get(0);
                qrInfo.setCertType(certInfo.getCertType());
                serialNumber = certInfo.getSerialNumber();
            }else if(selectCertIndex != -1){
                CertificateInfo certInfo = certList.get(selectCertIndex);
                qrInfo.setCertType(certInfo.getCertType());
                serialNumber = certInfo.getSerialNumber();
            }
        }
            // Saved PINs are checked in order: personal for type 1, enterprise for type 2, then
            // cloud for type 2 only when isCloud is set. Example: type 2 with both an enterprise
            // and a cloud PIN saved and isCloud true signs locally through signWithPin.
            if (qrInfo.getCertType() == 1 && UserSession.getInstance().getPersonalPin() != null) {
                signWithPin(qrInfo, UserSession.getInstance().getPersonalPin());
            } else if (qrInfo.getCertType() == 2 && UserSession.getInstance().getEnterprisePin() != null) {
                signWithPin(qrInfo, UserSession.getInstance().getEnterprisePin());
            } else if (qrInfo.getCertType() == 2 && UserSession.getInstance().getCloudPin() != null && isCloud) {
                signCloud(qrInfo, UserSession.getInstance().getCloudPin());
            } else {
                // With no usable saved PIN, a new dialog is built each time; its width is
                // e_2.b(this) times 0.8 truncated, so 1080 gives 864.
                pinInputDialog = new SavePinInputDialog(this, "输入数字证书PIN码");
                b_2 xPopupInfo = new b_2();
                xPopupInfo.u = false;
                xPopupInfo.a = false;
                xPopupInfo.b = false;
                int contentWidth = (int) (e_2.b(this) * 0.8f);
                xPopupInfo.j = contentWidth;
                pinInputDialog.r=(xPopupInfo);
                pinInputDialog.setListener(new SavePinInputDialog.OnPinInputListener() {
                    @Override
                    public void onSaveClick() {
                        selectCert();
                    }
                    @Override
                    public void onCancel() {
                        pinInputDialog.g();
                    }
                    @Override
                    public void onConfirm(String pin) {
                        pinInputDialog.g();
                        // Confirmed PINs go to signCloud only for a type-2 cloud request; every
                        // other case signs locally.
                        if(qrInfo.getCertType() == 2 && isCloud){
                            signCloud(qrInfo, pin);
                        }else{
                            signWithPin(qrInfo, pin);
                        }
                    }

                });
                pinInputDialog.x();
            }
    }
    /**
     * Builds the same dialog as the prompt in certComplete, plus a warning line; handleResult
     * opens it with the failure message as the warning.
     */
    protected void showInputPinPopup(String warning,boolean showCert) {
        pinInputDialog = new SavePinInputDialog(this, "输入数字证书PIN码");
        b_2 xPopupInfo = new b_2();
        xPopupInfo.u = false;
        xPopupInfo.a = false;
        xPopupInfo.b = false;
        int contentWidth = (int) (e_2.b(this) * 0.8f);
        xPopupInfo.j = contentWidth;
        pinInputDialog.r =  xPopupInfo;
        pinInputDialog.setWarning(warning);
        pinInputDialog.setListener(new SavePinInputDialog.OnPinInputListener() {
            @Override
            public void onSaveClick() {
                selectCert();
            }
            @Override
            public void onCancel() {
                pinInputDialog.g();
            }
            @Override
            public void onConfirm(String pin) {
                pinInputDialog.g();
                if(qrInfo.getCertType() == 2 && isCloud){
                    signCloud(qrInfo, pin);
                }else{
                    signWithPin(qrInfo, pin);
                }
            }

        });

        pinInputDialog.x();
    }

    /**
     * One entry skips selection. Any other count, including zero, shows the certificate dialog,
     * plus the selector only while the QR still has cert type 0.
     */
    @Override
    public void showCert(List<CertificateInfo> certList) {
        this.certList = certList;
        if (certList.size() == 1) {
            showNextFunction();
            showSignInfo();
        }else{
            showCertDialog();
            if(qrInfo.getCertType() == 0){
                showCertSelector();
            }else{
                showSignInfo();
            }
        }
    }

    /**
     * Replaces the shared confirmPopup. Confirm ignores rapid repeat taps through FastClickUtil
     * and then asks the presenter to delete the certificate; cancel does nothing.
     */
    protected void reSubmitCert(boolean isAllowSelect) {
        cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(this);
        builder.c(Boolean.valueOf(false));
        builder.d(Boolean.valueOf(false));
        builder.d(true);
        builder.b(false);
        builder.a((int) (e_2.b(this) * 0.72f));
        (confirmPopup = builder.a("重新申请证书", "PIN码输入错误超过5次", "暂不申请", "注销，重新申请"
                , () -> {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    presenter.deleteCert(isAllowSelect);
                }
                , () -> {
                }, false, 2131427349)).x();
    }

    /**
     * Loading is hidden first in every case. A message starting with the text of resource
     * 2131755189 reopens PIN input with that message as the warning, and one equal to resource
     * 2131755608 shows a tip and then the deletion prompt. Other messages only show a tip, and a
     * missing result or message shows resource 2131755633 as the tip.
     */
    protected void handleResult(ResultInfo resultInfo, boolean allowChangeCert) {
        hideLoad();
        if (resultInfo != null && resultInfo.getMessage() != null) {
            if (resultInfo.getMessage().startsWith(getString(2131755189))) {
                showInputPinPopup(resultInfo.getMessage(),allowChangeCert);
            } else if (getString(2131755608).equals(resultInfo.getMessage())) {
                showTip(-1,resultInfo.getMessage());
                reSubmitCert(allowChangeCert);
            } else {
                showTip(-1,resultInfo.getMessage());
            }

        } else {
            showTip(-1,getString(2131755633));
        }
    }
    /**
     * Loading stays up until the sign callback. A cancel hides it, and a failure hands the result
     * to handleResult with certificate switching off.
     */
    protected void signWithPin(QrCodeInfo qrInfo, String pin) {
        showLoad();
        ScanSignManager.getInstance().sign(pin, qrInfo, new DataProcessListener<ResultInfo>() {
            @Override
            public void onResult(ResultInfo result) {
                if (result.isSuccess()) {
                    // Saving the PIN needs a dialog from this activity with its save option on.
                    // The returned signing certificate picks the slot: social credit code means
                    // enterprise PIN, ID number means personal PIN, and neither saves nothing.
                    if(pinInputDialog!=null){
                        if(pinInputDialog.getSave()){
                            X509Certificate x509Certificate = parseCertificate(result.getSignCert());
                            UserCert userCert = new UserCert(x509Certificate,null);
                            Certificate cert = new Certificate(userCert);
                            if(CertificateExtensionUtil.checkExistSocialCreditCode(cert.getX509Certificate().getCertificate())){
                                UserSession.getInstance().saveEnterprisePin(pin);
                            }else if(CertificateExtensionUtil.checkExistIDNumber(cert.getX509Certificate().getCertificate())){
                                UserSession.getInstance().savePersonalPin(pin);
                            }
                        }
                    }
                    ScanSignManager.getInstance().submit(qrInfo, result, (status, signedMsg) -> {
                        // The upload status argument is 0 after a successful submit and 2 after a
                        // failed one, and the activity finishes in both cases.
                        if (status) {
                            presenter.uploadScanCode(qrInfo.getId(),serialNumber,0,qrInfo.getCertType(), signedMsg);
                            showTip(0,signedMsg);
                        } else {
                            presenter.uploadScanCode(qrInfo.getId(),serialNumber,2,qrInfo.getCertType(), signedMsg);
                            showTip(-1,signedMsg);
                        }
                        finish();
                    });

                } else {
                    handleResult(result,false);
                }

            }

            @Override
            public void onCancel() {
                hideLoad();
            }
        });
    }

    @Override
    public void onScanResult(ScanResult result, int id, boolean allowChangeCert) {
        ScanCertHelper.onScanResult(this,result,id,allowChangeCert);
    }


    /**
     * Subclass hooks: signCloud handles type-2 cloud requests. showNextFunction and showSignInfo
     * run together for a single certificate, while other counts run showCertDialog with either
     * showCertSelector or showSignInfo.
     */
    protected abstract void signCloud(QrCodeInfo qrInfo,String pin);

    protected abstract void showSignInfo();

    protected abstract void showCertDialog();

    protected abstract void showNextFunction();

    protected abstract void showCertSelector();
}
