/*
 * Shows the details of a signing certificate and, if there is one, its encryption certificate, for
 * the id in the CERT_ID extra. For cloud certificates both are read locally from the
 * CertDataSource record. Otherwise the presenter loads them and calls back showCertificate and
 * showQueriedCertificate. Intent flags decide whether the modify-PIN link and the revoke button
 * appear. Revoke goes through a bottom list dialog to presenter.uploadCertificate, and
 * onVerifySuccess broadcasts a change event and closes the screen. Both detail panels start hidden
 * in initView and become visible only when a certificate arrives.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import app.crypto.sdk.CertDataSource;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.PrecomputedTextCompat;

import cn.valnetia.custom.xpopup.DialogBuilder;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.config.CertStatus;
import cn.valnetia.smart.cert.manager.databinding.ActivityCertificateDetailBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewEncCertDetailLayoutBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewSignCertDetailLayoutBinding;
import cn.valnetia.smart.cert.manager.presenter.issue.CertificatePresenter;
import cn.valnetia.smart.cert.manager.presenter.issue.CertificateView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CertDetailActivity extends BaseActivity<CertificatePresenter, ActivityCertificateDetailBinding>
        implements CertificateView, View.OnClickListener {

    public String certId;
    /**
     * Status text from the CERT_STATUE extra, shown unchanged in both panels; when it is null,
     * setTextAsync leaves the field untouched.
     */
    private String certStatus;
    /**
     * Both bindings are bound to the activity's root view in initView, so initData and
     * initListener depend on initView having run first.
     */
    private ViewSignCertDetailLayoutBinding signCertBinding;
    private ViewEncCertDetailLayoutBinding encCertBinding;

    @Override
    protected void bindPresenter() {
        presenter = new CertificatePresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(2131755445);
    }

    private void showRevokeDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        // With both dismiss options off, the dialog closes only through its own items.
        Boolean disabled = false;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.hasShadowBackground(true);
        builder.setTextColor(ContextCompat.getColor(this, 2131034150));
        // The list has a single entry, so position 0 in the callback is the only item that
        // triggers the upload.
        builder.buildBottomListDialog(getString(2131755460), new String[]{getString(2131755690)},
                        null, -1, (position, text) -> {
                            if (position == 0) {
                                //撤销证书
                                presenter.uploadCertificate();
                            }

                        },
                        2131427341, 2131427331)
                .show();
    }

    @Override
    public void initData() {
        certId = getIntent().getStringExtra("CERT_ID");
        if (certId == null) {
            ToastUtil.showCenter(2131755451);
            finish();
            return;
        }

        // A flag missing from the intent defaults to false, which hides its control.
        boolean isUpdatePin = getIntent().getBooleanExtra("CERT_IS_UPDATE_PIN", false);
        boolean isCoverCert = getIntent().getBooleanExtra("CERT_IS_DELAY", false);
        boolean isCloudCert = getIntent().getBooleanExtra("CERT_IS_CLOUD_CERT", false);
        certStatus = getIntent().getStringExtra("CERT_STATUE");

        if (isUpdatePin) {
            signCertBinding.modifyPinTv.setVisibility(View.VISIBLE);
        } else {
            signCertBinding.modifyPinTv.setVisibility(View.GONE);
        }

        if (isCoverCert) {
            vBinding.revokeBtn.setVisibility(View.VISIBLE);
        } else {
            vBinding.revokeBtn.setVisibility(View.GONE);
        }

        if (isCloudCert) {
            // The cloud path fills the views directly from the stored record, with no presenter
            // round trip; either certificate may be absent.
            Certificate signCert = CertDataSource.getInstance().getRecord(certId).getSignCertificate();
            if (signCert != null) {
                showCertificate(signCert);
            }
            Certificate encCert = CertDataSource.getInstance().getRecord(certId).getEncCertificate();
            if (encCert != null) {
                showQueriedCertificate(encCert);
            }
        } else {
            // Results come back asynchronously through the CertificateView callbacks.
            presenter.loadCertificate(certId);
        }
    }

    @Override
    protected void initListener() {
        signCertBinding.modifyPinTv.setOnClickListener(this);
        vBinding.revokeBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        signCertBinding = ViewSignCertDetailLayoutBinding.bind(vBinding.getRoot());
        encCertBinding = ViewEncCertDetailLayoutBinding.bind(vBinding.getRoot());
        // INVISIBLE keeps the layout space while hiding empty fields until data arrives.
        vBinding.contentLayout.setVisibility(View.INVISIBLE);
        encCertBinding.encCertLayout.setVisibility(View.INVISIBLE);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034715));

    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.revokeBtn) {
            showRevokeDialog();
        } else if (v.getId() == R.id.modify_pin_tv) {
            Intent intent = new Intent(this, ModifyPinActivity.class);
            intent.putExtra("CERT_ID", certId);
            startActivity(intent);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public void onVerifySuccess() {
        // Observers of CERT_CHANGE_EVENT receive the postpone status before this screen closes.
        LiveDataBus.get().with("CERT_CHANGE_EVENT").postValue(CertStatus.postpone);
        finish();
    }

    @Override
    public void showCertificate(Certificate certificate) {
        // Presenter callbacks may arrive off the main thread. runOnUiThread posts the view updates
        // to the main thread, or runs them at once when already there.
        runOnUiThread(() -> {
            if (certificate != null) {
                vBinding.contentLayout.setVisibility(View.VISIBLE);
                setTextAsync(signCertBinding.tvName, getString(2131755888));
                if (certificate.getX509Certificate() != null) {
                    setTextAsync(signCertBinding.publicAlgorithmTv,certificate.getX509Certificate().getAlgorithm2());
                }
                if (certificate.getX509Certificate() != null) {
                    // This key-usage check chooses which of the two key-purpose labels is shown.
                    // When there is no X509 certificate, both the algorithm and the key-purpose
                    // fields are left unset.
                    if (certificate.getX509Certificate().hasKeyUsage(new int[]{128})) {
                        setTextAsync(signCertBinding.secretKeyTv,getString(2131755153));
                    } else {
                        setTextAsync(signCertBinding.secretKeyTv,getString(2131755251));
                    }
                }

                setTextAsync(signCertBinding.certStatusTv,certStatus);
                setTextAsync(signCertBinding.certSerialTv,certificate.getSerialNumber());
                setTextAsync(signCertBinding.certSubjectTv,certificate.getSubject());
                setTextAsync(signCertBinding.certIssueTv,certificate.getIssuer());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                // If formatting either date throws, the error is only logged, the date row stays
                // unset and the fields already filled remain.
                try {
                    setTextAsync(signCertBinding.tvDate,sdf.format(certificate.getNotBefore()) + " - " + sdf.format(certificate.getNotAfter()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }


    @Override
    public void showQueriedCertificate(Certificate certificate) {
        runOnUiThread(() -> {
            // Unlike the signing panel, a null encryption certificate removes the panel entirely
            // with GONE.
            if (certificate != null) {
                encCertBinding.encCertLayout.setVisibility(View.VISIBLE);
                setTextAsync(encCertBinding.encNameTv,getString(2131755509));
                if (certificate.getX509Certificate() != null) {
                    setTextAsync(encCertBinding.encPublicAlgorithmTv,certificate.getX509Certificate().getAlgorithm2());
                }
                if (certificate.getX509Certificate() != null) {
                    // The same check as in showCertificate, but with a different key-usage flag
                    // and label.
                    if (certificate.getX509Certificate().hasKeyUsage(new int[]{16})) {
                        setTextAsync(encCertBinding.encSecretKeyTv,getString(2131755152));
                    } else {
                        setTextAsync(encCertBinding.encSecretKeyTv,getString(2131755251));
                    }
                }
                setTextAsync(encCertBinding.encCertStatusTv,certStatus);
                setTextAsync(encCertBinding.encCertSerialTv,certificate.getSerialNumber());
                setTextAsync(encCertBinding.encCertSubjectTv,certificate.getSubject());
                setTextAsync(encCertBinding.encCertIssueTv,certificate.getIssuer());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                try {
                    setTextAsync(encCertBinding.encDateTv,sdf.format(certificate.getNotBefore()) + " - " + sdf.format(certificate.getNotAfter()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fingerprint is shown only for the encryption certificate.
                setTextAsync(encCertBinding.encFingerprintTv,certificate.getFingerPrint());
            } else {
                encCertBinding.encCertLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The second argument is the text itself. Its layout is precomputed off the main thread, and
     * setTextFuture applies it before the view's next measure. A null view or null text leaves the
     * view as it was.
     */
    private void setTextAsync(AppCompatTextView into, String resId) {
        if (into != null && resId != null) {
            into.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                            resId,
                            into.getTextMetricsParamsCompat(),
                            null));
        }
    }
}
