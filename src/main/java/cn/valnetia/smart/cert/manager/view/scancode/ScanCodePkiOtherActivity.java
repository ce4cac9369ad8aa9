/*
 * Shows a scanned PKI request whose action is login, signing, contract signing or encryption, lets
 * the user pick a certificate, and carries out the request with it. initData fills the action
 * label and the request data from qrInfo. The selection methods record the chosen certId, and a
 * tap also records serialNumber. doSign then reloads certificates and signs or encrypts with
 * SignService, using certId and the PIN. It attaches certificates or callback data to the result,
 * reports it through PkiManager, records the outcome through CertPresenter.uploadCertificate and
 * closes once the report returns.
 */
package cn.valnetia.smart.cert.manager.view.scancode;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.SignService;
import app.pki.PkiManager;
import app.pki.model.PkiRequest;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.SelectCertificateAdapter;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.certificate.CertPresenter;
import cn.valnetia.smart.cert.manager.databinding.ActivityPkiSignBinding;
import cn.valnetia.smart.cert.manager.view.cert.CertificateActivity;
import cn.valnetia.smart.cert.manager.view.scancode.base.BaseScanCodePkiActivity;

import java.util.List;

public class ScanCodePkiOtherActivity extends BaseScanCodePkiActivity<CertPresenter, ActivityPkiSignBinding> implements View.OnClickListener{
    @Override
    protected void bindPresenter() {
        presenter = new CertPresenter();
        ((CertPresenter) presenter).attachView(this);
        // The presenter gets this activity both as its view and as its context.
        presenter.setAppContext(this);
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
    protected void initListener() {
        // The base listeners are kept. Of the four views registered here, only btn_submit and
        // btn_cancel have a branch in onClick.
        super.initListener();
        vBinding.dataDetail.setOnClickListener(this);
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.btnCancel.setOnClickListener(this);
        vBinding.tvShowData.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // White navigation bar plus a vertical LinearLayoutManager. The RecyclerView needs the
        // manager before the adapter set in showCertSelectList or showSingleCert can show rows.
        getWindow().setNavigationBarColor(ContextCompat.getColor(getBaseContext(), R.color.white));
        // 设置布局管理器为线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.rvQrloginCert.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        if (v.getId() == R.id.btn_submit){
            // Submit goes to confirmSelection, and cancel just closes the screen.
            confirmSelection();
        }else if (v.getId() == R.id.btn_cancel){
            finish();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        finish();
    }

    @Override
    public void initData() {
        super.initData();

        // The label names the action: 0 is login, 7 sign, 3 contract sign, 4 encrypt, and anything
        // else certificate. For example, action 3 formats confirm_action with the contract_sign
        // string.
        if (qrInfo.getAction() == 0){
            vBinding.tvAction.setText(getString(R.string.confirm_action,getString(R.string.login)));
        }else if (qrInfo.getAction() == 7){
            vBinding.tvAction.setText(getString(R.string.confirm_action,getString(R.string.sign)));
        }else if (qrInfo.getAction() == 3){
            vBinding.tvAction.setText(getString(R.string.confirm_action,getString(R.string.contract_sign)));
        }else if (qrInfo.getAction() == 4){
            vBinding.tvAction.setText(getString(R.string.confirm_action,getString(R.string.encrypt)));
        }else {
            vBinding.tvAction.setText(getString(R.string.confirm_action,getString(R.string.certificate)));
        }
        vBinding.data.setText(qrInfo.getData());
        vBinding.dataDesc.setText(qrInfo.getDataDesc());
    }

    @Override
    protected void showSelectTitle() {
        vBinding.tvSelectTit.setText(R.string.select_cert_send);
    }

    @Override
    protected void showCertSelectList() {
        // Each tap stores the position and that certificate's serial number and certId. doSign
        // later uses these for the SDK call and for uploadCertificate.
        SelectCertificateAdapter adapter = new SelectCertificateAdapter(certificates, (view, position) -> {
            selectedIndex = position;
            serialNumber = certificates.get(position).getSerialNumber();
            certId = certificates.get(position).getCertId();
        });
        vBinding.rvQrloginCert.setAdapter(adapter);
    }
    @Override
    protected void showSingleCert() {
        // With a null click callback the single row cannot change the choice, so certId is taken
        // from it up front.
        SelectCertificateAdapter adapter = new SelectCertificateAdapter(certificates, null);
        // 如果只有一个证书，进入已选
        certId = certificates.get(0).getCertId();

        vBinding.rvQrloginCert.setAdapter(adapter);
    }
    @Override
    protected void showCertSelector() {
        vBinding.llSelectCert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        startActivity(new Intent(this, CertificateActivity.class));
        finish();
    }

    @Override
    protected void doSign(PkiRequest pkiRequest, String pinStr) {
        // The loading indicator is shown before certificates are reloaded. If loading fails, it is
        // hidden, a load error is shown and no signing takes place. The loaded list is not read;
        // later lookups go through getCertificate(certId).
        showLoading("");
        CertDataSource.getInstance().loadCertificates(new DataListener<List<Certificate>>() {
            @Override
            public void onData(List<Certificate> certificateList) {
                // Shared result handler for the SDK call of each action. On success, the PIN is
                // saved if the PIN dialog's save option is on, and the sign certificate for certId
                // is attached. A failed result goes to handleSignError.
                DataProcessListener callPkiRequestListener = new DataProcessListener<ResultInfo>() {
                    @Override
                    public void onResult(ResultInfo result) {
                        if (result.isSuccess()){
                            if (pinDialog != null && pinDialog.getSave()){
                                StoreAccess.getUserSession().savePin(pinStr);
                            }
                            result.setSignCert(CertDataSource.getInstance().getCertificate(certId).getSignCert());
                            // Action 3 also attaches the encryption certificate, and action 7
                            // copies the request's callback data into the result.
                            if (pkiRequest.getAction() == 3) {
                                result.setEncCert(CertDataSource.getInstance().getCertificate(certId).getEncCert());
                            }else if (pkiRequest.getAction() == 4) {
                                // Action 4 with an encryption key takes its own path: the result
                                // is encrypted with that key and the encrypted result is reported.
                                // The return then skips the plain report below. Without a key,
                                // action 4 falls through to the plain report.
                                if (pkiRequest.getEncryptKey() !=null){
                                    PkiManager.getInstance().encryptResult(pkiRequest.getEncryptKey(), result, new DataProcessListener<ResultInfo>() {
                                        @Override
                                        public void onResult(ResultInfo data) {
                                            if (data.isSuccess()){
                                                // Upload status is 0 when the report succeeds and 2
                                                // when it fails. Either way the message is toasted
                                                // and the screen closes.
                                                PkiManager.getInstance().reportResult(pkiRequest, data, (isSuccess, message) -> {
                                                    if (isSuccess){
                                                        ((CertPresenter)presenter).uploadCertificate(pkiRequest.getAction(),serialNumber,0, pkiRequest.getCertType(), message);
                                                        ToastUtil.showCenter(message);
                                                    }else {
                                                        ((CertPresenter)presenter).uploadCertificate(pkiRequest.getAction(), serialNumber,2, pkiRequest.getCertType(), message);
                                                        ToastUtil.showCenter(message);
                                                    }
                                                    finish();
                                                });
                                            }else {
                                                // If encrypting the result fails, only its message
                                                // is shown and the screen stays open.
                                                ToastUtil.showCenter(data.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            hideLoading();
                                        }
                                    });
                                    hideLoading();
                                    return;
                                }
                            }else if (pkiRequest.getAction() == 7) {
                                result.setCallbackData(pkiRequest.getCallbackData());
                            }
                            // Plain report for actions 0, 3, 7 and keyless 4. It uses the same 0
                            // or 2 upload status, then hides loading, toasts the message and
                            // closes the screen.
                            PkiManager.getInstance().reportResult(pkiRequest, result, (isSuccess, message) -> {
                                if (isSuccess){
                                    ((CertPresenter)presenter).uploadCertificate(pkiRequest.getAction(), serialNumber,0, pkiRequest.getCertType(), message);
                                }else {
                                    ((CertPresenter)presenter).uploadCertificate(pkiRequest.getAction(), serialNumber,2, pkiRequest.getCertType(), message);
                                }
                                hideLoading();
                                ToastUtil.showCenter(message);
                                finish();
                            });
                        }else {
                            handleSignError(result, true);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }
                };
                // Actions 0, 3 and 7 sign the request data with certId and the PIN, and action 4
                // encrypts it. Any other action makes no SDK call.
                if (pkiRequest.getAction() == 0){
                    SignService.getInstance().signOriginalData(certId ,pkiRequest.getData(), pinStr, callPkiRequestListener);
                } else if (pkiRequest.getAction() == 3) {
                    SignService.getInstance().signOriginalData(certId, pkiRequest.getData(), pinStr, callPkiRequestListener);
                } else if (pkiRequest.getAction() == 4) {
                    SignService.getInstance().encryptData(certId ,pkiRequest.getData(), pinStr, callPkiRequestListener);
                }else if (pkiRequest.getAction() == 7) {
                    SignService.getInstance().signOriginalData(certId,pkiRequest.getData(), pinStr, callPkiRequestListener);
                }
            }

            @Override
            public void onError(String errMsg) {
                hideLoading();
                ToastUtil.showBottom(getString(R.string.certificate_load_error));
            }
        });
    }

    @Override
    public void clearCertificates() {
        finish();
    }
}
