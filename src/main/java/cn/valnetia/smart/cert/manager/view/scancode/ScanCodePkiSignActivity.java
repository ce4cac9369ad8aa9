/*
 * Shows a scanned PKI signing request, lets the user pick one of the loaded certificates and signs
 * the request's data. The base class reads the request and loads certificates through the
 * presenter, then calls showSingleCert, showCertSelectList, showCertSelector and showSelectTitle
 * here. Submit runs confirmSelection, then a PIN step, and for scan-code certificates ends in
 * doSign. doSign picks a SignService call from the request's operate and data types, reports the
 * result through PkiManager, uploads a status through the presenter and closes the screen. certId,
 * serialNumber and selectedIndex are shared base-class fields that the list callbacks set and
 * signing reads.
 */
package cn.valnetia.smart.cert.manager.view.scancode;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.SignService;
import app.crypto.sdk.model.OperationType;
import app.pki.PkiManager;
import app.pki.model.PkiRequest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.SelectCertificateAdapter;
import cn.valnetia.smart.cert.manager.databinding.ActivityPkiSignBinding;
import cn.valnetia.smart.cert.manager.certificate.CertPresenter;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.scancode.base.BaseScanCodePkiActivity;
import cn.valnetia.smart.cert.manager.widget.CustomBottomPopupView;

import java.util.List;

public class ScanCodePkiSignActivity extends BaseScanCodePkiActivity<CertPresenter, ActivityPkiSignBinding> implements View.OnClickListener {
    /**
     * A single popup instance serves both the full-data view and the description view; onClick
     * refills its content before each use, and onDestroy clears the reference.
     */
    private CustomBottomPopupView bottomPopup;

    @Override
    protected void bindPresenter() {
        // Attaches this activity as the view the presenter reports to, so certificate results
        // arrive in the base class callbacks.
        presenter = new CertPresenter();
        presenter.attachView(this);
        presenter.setAppContext(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The base call reads qrInfo from the intent and starts loading certificates for the
        // request's certificate source.
        super.initData();
        final int qrCodeType = qrInfo.getOperateType();
        // Operate types 1 and 2 are labelled as signing, and 5 and 6 as batch signing; any other
        // type, for example 7, is labelled as adding a certificate binding.
        if (qrCodeType == 1 || qrCodeType == 2) {
            vBinding.tvAction.setText(getString(R.string.p_send_message, getString(R.string.sign)));
        }else if (qrCodeType == 5 || qrCodeType == 6) {
            vBinding.tvAction.setText(getString(R.string.p_send_message, getString(R.string.batch_sign)));
        } else {
            vBinding.tvAction.setText(getString(R.string.p_send_message, getString(R.string.add_cert_binding)));
        }
        vBinding.data.setText(qrInfo.getData());
        vBinding.dataDesc.setText(qrInfo.getDescription());
        // The description row is only made visible when there is description text; nothing here
        // hides it otherwise.
        if (!TextUtils.isEmpty(qrInfo.getDescription())) {
            vBinding.llDesc.setVisibility(View.VISIBLE);
            vBinding.tvDesc.setText(qrInfo.getDescription());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBinding.dataDetail.setOnClickListener(this);
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.btnCancel.setOnClickListener(this);
        vBinding.tvShowData.setOnClickListener(this);
        vBinding.tvDescMore.setOnClickListener(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.title_bar;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_all_white_FFFFFF));
        vBinding.rvQrloginCert.setLayoutManager(new LinearLayoutManager(this));
        bottomPopup = new CustomBottomPopupView(this);
        vBinding.tvShowData.setText(getString(R.string.click_to_view));
        vBinding.tvShowData.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

        // Taps that FastClickUtil flags as fast clicks are dropped, so a quick double tap on
        // submit cannot start two signing runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_submit) {
            confirmSelection();
        } else if (v.getId() == R.id.btn_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_show_data) {
            // Because the popup is shared, its title and body are reset before every hand-off to
            // the XPopup builder.
            bottomPopup.setContent(getString(R.string.click_to_view), qrInfo.getData(), "");
            new XPopup.Builder(this)
                    .b(true)
                    .c(getResources().getColor(R.color.color_all_white_FFFFFF))
                    .a(bottomPopup)
                    .y();
        } else if (v.getId() == R.id.tv_desc_more) {
            bottomPopup.setContent(getString(R.string.sign_description), qrInfo.getDescription(), "");
            new XPopup.Builder(this)
                    .b(true)
                    .c(getResources().getColor(R.color.color_all_white_FFFFFF))
                    .a(bottomPopup)
                    .y();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is checked and handled through its own methods before the reference is
        // cleared, all before the base class teardown.
        if (bottomPopup != null) {
            if (bottomPopup.t()) {
                bottomPopup.g();
            }
            bottomPopup = null;
        }
        super.onDestroy();
    }

    @Override
    protected void showSelectTitle() {
        vBinding.tvSelectTit.setText(getString(R.string.select_sign_cert_desc));
    }

    @Override
    protected void showCertSelectList() {

        // Tapping a row records its position and copies that certificate's serial number and id
        // into the shared fields read by confirmSelection and doSign. With no tap, selectedIndex
        // stays -1, and confirmSelection asks the user to choose.
        SelectCertificateAdapter selectCertificateAdapter = new SelectCertificateAdapter(certificates, (view, position) -> {
            selectedIndex = position;
            serialNumber = certificates.get(position).getSerialNumber();
            certId = certificates.get(position).getCertId();
        });
        vBinding.rvQrloginCert.setAdapter(selectCertificateAdapter);


    }

    @Override
    protected void showSingleCert() {
        // With one certificate, the adapter gets no click callback and certId is taken right away.
        // serialNumber and the certificate type are filled later by confirmSelection, because
        // selectedIndex is still -1.
        SelectCertificateAdapter selectCertificateAdapter = new SelectCertificateAdapter(certificates, null);
        certId = certificates.get(0).getCertId();
        vBinding.rvQrloginCert.setAdapter(selectCertificateAdapter);
    }

    @Override
    protected void showCertSelector() {
        vBinding.llSelectCert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // No certificates: the user is sent to the certificate screen, and this screen closes.
        startActivity(new Intent(this, CertificateActivity.class));
        finish();
    }

    @Override
    protected void doSign(PkiRequest request, String pin) {
        // Signing only starts inside the certificate query's success callback, so a failed query
        // shows a failure toast and never reaches SignService.
        showLoading("");
        CertDataSource.getInstance().queryCertificates(new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> list) {
                DataProcessListener listener = new DataProcessListener<ResultInfo>() {
                    @Override
                    public void onResult(ResultInfo data) {
                        if (data.isSuccess()) {
                            // The PIN is stored for later scan-code requests only after a
                            // successful signature, and only if a PIN dialog exists with its save
                            // option set. A stored PIN lets showCertificateInfo skip the dialog
                            // next time.
                            if (pinDialog != null && pinDialog.getSave()) {
                                StoreAccess.getUserSession().saveScanCertPin(pin);
                            }
                            // The certificate data of the chosen certId is attached to the result
                            // before reporting.
                            data.setSignCert(CertDataSource.getInstance().findCertificate(certId).getCertData());
                            // The report outcome sets the upload status: 0 after a successful
                            // report, 2 after a failed one. In both cases the returned message is
                            // toasted and the screen closes.
                            PkiManager.getInstance().reportResult(request, data, (success, message) -> {
                                if (success) {
                                    presenter.uploadCertificate(request.getOperateType(), serialNumber, 0, request.getCertSource(), message);
                                    ToastUtil.showCenter(message);
                                } else {
                                    presenter.uploadCertificate(request.getOperateType(), serialNumber, 2, request.getCertSource(), message);
                                    ToastUtil.showCenter(message);
                                }
                                finish();
                            });
                        } else {
                            // Failures go to the shared handler, which hides loading and reopens
                            // the PIN dialog when the message marks a PIN error.
                            handleSignError(data, true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }
                };
                //扫码证书
                if (request.getOperateType() == 1) {
                    // For operate type 1, the data type picks the call: 1 signs original data, 2
                    // and 3 share the Base64 call, and 4 signs a digest. Other data types match no
                    // case, and no call is made.
                    switch (request.getDataType()) {
                        case 1:
                            SignService.getInstance().signOriginalData(certId, request.getData(), pin, listener);
                            break;
                        case 2:
                        case 3:
                            SignService.getInstance().signBase64(certId, request.getData(), pin, listener);
                            break;
                        case 4:
                            SignService.getInstance().signDigestData(certId, request.getData(), pin, listener);
                            break;
                    }
                } else if (request.getOperateType() == 2) {
                    // Operate type 2 uses the p7 calls with the same data-type split. The attach
                    // flag is passed as true only when it equals 1, and the hash call takes no
                    // flag.
                    switch (request.getDataType()) {
                        case 1:
                            SignService.getInstance().p7SignText(certId, request.getData(), request.getAttachFlag() == 1, pin, listener);
                            break;
                        case 2:
                        case 3:
                            SignService.getInstance().p7SignEncoded(certId, request.getData(), request.getAttachFlag() == 1, pin, listener);
                            break;
                        case 4:
                            SignService.getInstance().p7SignHash(certId, request.getData(), pin, listener);
                            break;
                    }
                } else if (request.getOperateType() == 5) {

                    // Batch types ignore the request data and request a one-shot batch operation
                    // on the chosen certificate: P1 for type 5, P7 for type 6.
                    SignService.getInstance().requestOperation(certId, OperationType.P1_SIGN_BATCH_ONCE, pin, listener);
                } else if (request.getOperateType() == 6) {

                    SignService.getInstance().requestOperation(certId, OperationType.P7_SIGN_BATCH_ONCE, pin, listener);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed certificate query ends the loading state and shows a generic failure
                // toast; the screen stays open.
                hideLoading();
                ToastUtil.showBottom(getString(R.string.operate_fail));
            }
        });

    }

    @Override
    public void clearCertificates() {
        // Clearing certificates simply closes this screen.
        finish();
    }

}
