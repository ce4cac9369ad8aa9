/*
 * Shared flow for screens that act on a scanned PKI request: it reads the request from the intent,
 * asks the presenter for certificates matching its source, and drives selection, PIN entry and
 * signing. The presenter answers through showCertificateList, which hands display to the subclass
 * hooks, and later through showCertificateInfo. That method either signs with a PIN saved in the
 * user session or opens a PIN dialog. Local certificates (source 1) are signed here through
 * PkiManager, while scan-code certificates (source 2) go to the subclass's doSign.
 */
package cn.valnetia.smart.cert.manager.view.scancode.base;

import app.crypto.sdk.CertDataSource;
import app.pki.PkiManager;
import app.pki.QrResult;
import app.pki.model.PkiRequest;

import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.core.PopupInfo;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.util.XPopupUtils;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.certificate.CertPresenter;
import cn.valnetia.smart.cert.manager.certificate.CertificateView;
import cn.valnetia.smart.cert.manager.certificate.CertificateViewBinder;
import cn.valnetia.smart.cert.manager.widget.SavePinInputDialog;

import java.util.List;
import java.util.Map;

public abstract class BaseScanCodePkiActivity<Presenter extends CertPresenter, VB extends ViewBinding>
        extends BaseActivity<Presenter, VB> implements CertificateView {

    protected String serialNumber;
    protected String certId;
    protected List<CertificateInfo> certificates;
    protected PkiRequest qrInfo;
    /**
     * Holds the most recent PIN dialog; it is replaced whenever a new one opens, and its save
     * option decides whether a successful PIN is stored.
     */
    protected SavePinInputDialog pinDialog;
    /**
     * -1 means no row chosen yet; confirmSelection treats that differently for one certificate
     * than for several.
     */
    protected int selectedIndex = -1;
    protected BottomListPopupView listPopupView;

    @Override
    public String getName() {
        return getString(R.string.app_name);
    }

    @Override
    public void initData() {
        // The request arrives as a serializable extra under QR_CODE; without it the screen shows a
        // toast and closes before any certificate load.
        qrInfo = (PkiRequest) getIntent().getSerializableExtra("QR_CODE");
        if (qrInfo == null) {
            ToastUtil.showBottom(R.string.invalid_data);
            finish();
            return;
        }

        ((CertPresenter) presenter).loadCertificates(qrInfo.getCertSource());
    }

    @Override
    protected void initListener() {
        // Each PIN_ERROR event on the bus re-queries certificates with a PkiDataListener bound to
        // this activity, while the activity's lifecycle allows the observer to receive it.
        LiveDataBus.get().with("PIN_ERROR", Boolean.class).observe(this, aBoolean -> {
            //Pin码错误, 需要重新拉取一次数据
            CertDataSource.getInstance().queryCertificates(new PkiDataListener(this));

        });
    }

    protected abstract void showSelectTitle();

    protected abstract void showCertSelectList();

    protected abstract void showSingleCert();

    protected abstract void showCertSelector();

    protected void confirmSelection() {

        // Example: three certificates and no tap stop here with a hint, while one certificate and
        // no tap falls through and picks index 0.
        if (selectedIndex == -1 && certificates.size() > 1) {
            ToastUtil.showBottom(R.string.select_cert_hint);
            return;
        }

        // The chosen certificate's type is copied into the request and its serial number is kept,
        // so signing and the later upload both use that certificate.
        if (selectedIndex == -1 && certificates.size() == 1) {

            selectedIndex = 0;
            CertificateInfo certificate = certificates.get(0);
            qrInfo.setCertType(certificate.getCertType());
            serialNumber = certificate.getSerialNumber();

        } else if (selectedIndex != -1) {
            CertificateInfo certificate = certificates.get(selectedIndex);
            qrInfo.setCertType(certificate.getCertType());
            serialNumber = certificate.getSerialNumber();

        }

        // Operate type 7 first asks the presenter for seal info by serial number; every other type
        // goes straight to the PIN step with no extra data.
        if (qrInfo.getOperateType() == 7) {
            ((CertPresenter) presenter).loadSealInfo(serialNumber);
        } else {
            showCertificateInfo(null);
        }

    }

    protected abstract void doSign(PkiRequest qrCodeInfo, String pin);

    /**
     * 本地请求
     */
    protected void signWithLocalCert(PkiRequest qrCodeInfo, String pin) {
        // PkiManager performs the whole operation with the configured PKI settings. On success the
        // PIN may be stored as the local-certificate PIN, the result is reported, status 0 or 2 is
        // uploaded, and the screen closes.
        showLoading("");
        PkiManager.getInstance().pkiOperate(StoreAccess.getCustomConfig().getPkiConfig(), pin, qrCodeInfo, new DataProcessListener<ResultInfo>() {
            @Override
            public void onResult(ResultInfo data) {

                if (data.isSuccess()) {
                    if (pinDialog != null && pinDialog.getSave()) {
                        StoreAccess.getUserSession().saveLocalCertPin(pin);
                    }
                    PkiManager.getInstance().reportResult(qrCodeInfo, data, (success, message) -> {
                        if (success) {
                            presenter.uploadCertificate(qrCodeInfo.getOperateType(), serialNumber, 0, qrCodeInfo.getCertSource(), message);
                            ToastUtil.showCenter(message);
                        } else {
                            presenter.uploadCertificate(qrCodeInfo.getOperateType(), serialNumber, 2, qrCodeInfo.getCertSource(), message);
                            ToastUtil.showCenter(message);
                        }
                        finish();
                    });
                } else {
                    // false marks the local path for the shared error handler.
                    handleSignError(data, false);
                }
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        });
    }


    @Override
    public void showCertificateList(List<CertificateInfo> list) {
        // The list is stored before branching so confirmSelection can read it. Zero entries close
        // the screen, one shows the single certificate without a selector, and two or more show
        // the selectable list.
        certificates = list;
        if (list.size() == 0) {
            ToastUtil.showBottom(R.string.cert_empty_desc);
            finish();
        } else if (list.size() == 1) {
            showSingleCert();
            showSelectTitle();
        } else {
            showCertSelectList();
            showCertSelector();
        }
    }

    protected void showPinDialog(String pin, boolean isScan) {

        // Reopened after a PIN error: unlike the first dialog, this one gets the error message as
        // content and shows the forgot option.
        pinDialog = new SavePinInputDialog(this, getString(R.string.please_input_pin_code));
        PopupInfo builder = new PopupInfo();
        builder.u = true;
        builder.v = getResources().getColor(R.color.color_all_50_000000);
        builder.O = 0;
        builder.a = false;
        builder.b = false;
        // The same popup settings as the first PIN dialog are used; this field gets 80% of what
        // XPopupUtils.c returns, truncated to an int.
        builder.j = (int) (XPopupUtils.c(this) * .8f);
        pinDialog.r = builder;
        pinDialog.setContent(pin);
        pinDialog.setShowForgot(true);
        pinDialog.setListener(new SavePinInputDialog.PinDialogListener() {
            @Override
            public void onSaveRequested() {
                showPinErrorPopup();
            }

            @Override
            public void onCancel() {
                pinDialog.g();
            }

            @Override
            public void onConfirm(String pin) {
                pinDialog.g();
                // The new PIN goes to the matching path: source 2 goes to doSign, and anything
                // else goes to the local path.
                if (qrInfo.getCertSource() == 2) { //扫码证书
                    doSign(qrInfo, pin);
                } else {
                    signWithLocalCert(qrInfo, pin);
                }
            }
        });
        pinDialog.y();
    }

    @Override
    public void showCertificateInfo(Map<String, Object> data) {

        // Seal data from the type-7 path is attached to the request; the other path passes null,
        // which leaves the extra data untouched.
        if (data != null) {
            qrInfo.setExtraData(data);
        }
        //本地证书
        if (qrInfo.getCertSource() == 1 && StoreAccess.getUserSession().getLocalCertPin() != null) {
            // A saved PIN for the request's source skips the dialog; if that PIN fails,
            // handleSignError reopens a dialog with the error message.
            signWithLocalCert(qrInfo, StoreAccess.getUserSession().getLocalCertPin());
        } else if (qrInfo.getCertSource() == 2 && StoreAccess.getUserSession().getScanCertPin() != null) {
            doSign(qrInfo, StoreAccess.getUserSession().getScanCertPin());
        } else {
            // No PIN is saved for this source, so a dialog with the same settings opens with no
            // preset content and no forgot option.
            pinDialog = new SavePinInputDialog(this, getString(R.string.please_input_pin_code));
            PopupInfo builder = new PopupInfo();
            builder.u = true;
            builder.v = getResources().getColor(R.color.color_all_50_000000);
            builder.O = 0;
            builder.a = false;
            builder.b = false;
            builder.j = (int) (XPopupUtils.c(this) * .8f);
            pinDialog.r = builder;
            pinDialog.setListener(new SavePinInputDialog.PinDialogListener() {
                @Override
                public void onSaveRequested() {
                    showPinErrorPopup();
                }

                @Override
                public void onCancel() {
                    pinDialog.g();
                }

                @Override
                public void onConfirm(String pin) {
                    pinDialog.g();
                    if (qrInfo.getCertSource() == 2) { //扫码证书
                        doSign(qrInfo, pin);
                    } else {
                        signWithLocalCert(qrInfo, pin);
                    }
                }
            });
            pinDialog.y();
        }
    }

    protected void handleSignError(ResultInfo result, boolean isScan) {
        hideLoading();
        // Messages starting with the PIN-error text reopen the PIN dialog with that message, and
        // other messages are toasted. A null result or message gets a generic error toast.
        if (result != null && result.getMessage() != null) {
            if (result.getMessage().startsWith(getString(R.string.pin_error_desc))) {
                showPinDialog(result.getMessage(), isScan);
            } else if (getString(R.string.sign_success_desc).equals(result.getMessage())) {
                ToastUtil.showCenter(result.getMessage());
            } else {
                ToastUtil.showCenter(result.getMessage());
            }
        } else {
            ToastUtil.showCenter(R.string.operate_error);
        }
    }

    @Override
    public void showCertificateDetail(QrResult result, int status, boolean isBinding) {
        // Rendering of the certificate detail is left entirely to CertificateViewBinder.
        CertificateViewBinder.bindCertificateDetail(this, result, status, isBinding);
    }


    private void showPinErrorPopup() {

        // Opened when the PIN dialog asks to save. Confirming marks the save as confirmed in the
        // session and returns focus to the PIN dialog.
        listPopupView = new XPopup.Builder(this)
                .b(Boolean.FALSE)
                .c(Boolean.FALSE)
                .b(true)
                .c(getResources().getColor(R.color.color_all_50_000000))
                .a(0)
                .a(getString(R.string.pin_error), new String[]{getString(R.string.cert_usb_pin_input_error_desc)}, null,
                        -1, (position, text) -> {
                            StoreAccess.getUserSession().setSavePinConfirmed(true);
                            pinDialog.setFocusable(true);
                            pinDialog.setFocusableInTouchMode(true);
                            pinDialog.requestFocus();

                        }, R.layout._xpopup_center_impl_confirm, cn.valnetia.lib.base.R.layout._xpopup_adapter_text_match);

        // The handler registered through listPopupView.a turns the PIN dialog's save option off,
        // then returns focus to it, so the PIN is not stored after that choice.
        listPopupView.a(view -> {
            listPopupView.g();
            pinDialog.setSaveState(false);
            pinDialog.setFocusable(true);
            pinDialog.setFocusableInTouchMode(true);
            pinDialog.requestFocus();

        });
        listPopupView.y();
    }

}
