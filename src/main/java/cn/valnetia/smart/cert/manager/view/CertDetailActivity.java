/*
 * Shows a signing certificate and its paired encryption certificate, and offers PIN change and
 * revocation. initData reads the intent extras. With a signCertId, the presenter loads the
 * certificates and calls back onSignCertLoaded and onEncCertLoaded. Without one, both certificates
 * come from the cloud store as PEM or Base64 text and are parsed here. initData uses the bindings
 * that initView creates, so initView has to run first. Each section fills its labels through
 * precomputed text, and confirming the revoke dialog hands off to the presenter.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;

import cn.valnetia.custom.xpopup.a_2;
import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.mcm.sdk.business.CertificateInfo;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCertificateDetailBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewEncCertDetailLayoutBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewSignCertDetailLayoutBinding;
import cn.valnetia.smart.cert.manager.presenter.cert.CertDetailPresenter;
import cn.valnetia.smart.cert.manager.presenter.cert.CertDetailView;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;
import cloud.cert.store.CloudCertStore;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Future;

public class CertDetailActivity extends BaseActivity<CertDetailPresenter, ActivityCertificateDetailBinding> implements CertDetailView, View.OnClickListener {

    /**
     * Id taken from the intent. When it is null, the certificates are read from the cloud store
     * instead. It is also forwarded to ModifyPinActivity as certId.
     */
    public String signCertId;
    private ViewSignCertDetailLayoutBinding signCertLayoutBinding;
    private ViewEncCertDetailLayoutBinding encCertLayoutBinding;
    /**
     * Status text from the extra keyed certStatue, shown unchanged in both sections. When it is
     * null, setTextAsync leaves both status labels untouched.
     */
    private String certStatus;

    @Override
    public void initData() {
        signCertId = getIntent().getStringExtra("signCertId");
        // Both flags default to false, so the PIN and revoke actions stay hidden unless the caller
        // asks for them.
        boolean updatePin = getIntent().getBooleanExtra("updatePin", false);
        boolean revoke = getIntent().getBooleanExtra("revoke", false);
        certStatus = getIntent().getStringExtra("certStatue");
        if(updatePin){
            signCertLayoutBinding.modifyPinTv.setVisibility(View.VISIBLE);
        }else{
            signCertLayoutBinding.modifyPinTv.setVisibility(View.GONE);
        }
        if(revoke){
            vBinding.revokeBtn.setVisibility(View.VISIBLE);
        }else{
            vBinding.revokeBtn.setVisibility(View.GONE);
        }
        if(signCertId != null){
            presenter.getCertificates(signCertId);
        }else{
            // Both certificates are built inside one try. An exception while building the signing
            // Certificate therefore also skips the encryption one.
            try{
                X509Certificate signCertificate = parseCertificate(CloudCertStore.getInstance().getSignCert());
                CertificateInfo icloudSignCertInfo = new CertificateInfo(signCertificate, null);
                onSignCertLoaded(new Certificate(icloudSignCertInfo));
                X509Certificate encCertificate = parseCertificate(CloudCertStore.getInstance().getEncCert());
                CertificateInfo icloudEncCertInfo = new CertificateInfo(encCertificate,  null);
                onEncCertLoaded(new Certificate(icloudEncCertInfo));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the decoder by prefix: text starting with the PEM header is read as PEM, and anything
     * else as bare Base64. Any parse error, including a null input failing on startsWith, is
     * logged and yields null instead of being thrown.
     */
    private X509Certificate parseCertificate(String signCertificate) {
        X509Certificate cert = null;
        try {
            if (signCertificate.startsWith("-----BEGIN CERTIFICATE-----")) {
                cert = CertificateConverter.fromPEM(signCertificate);
            } else {
                cert = CertificateConverter.fromBase64(signCertificate);
            }

        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage());
        }
        return cert;
    }

    @Override
    public String getName() {
        return getString(2131755407);
    }

    @Override
    public int getToolBarId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView(Context context, View view) {
        // Both section bindings are bound from the same root view rather than inflated, so they
        // wrap views already present in the activity layout.
        this.signCertLayoutBinding = ViewSignCertDetailLayoutBinding.bind(vBinding.getRoot());
        this.encCertLayoutBinding = ViewEncCertDetailLayoutBinding.bind(vBinding.getRoot());
        // The content and the encryption section stay invisible until the matching certificate
        // arrives, which hides empty labels while loading.
        vBinding.contentLayout.setVisibility(View.INVISIBLE);
        encCertLayoutBinding.encCertLayout.setVisibility(View.INVISIBLE);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();
    }

    @Override
    protected void initListener() {
        signCertLayoutBinding.modifyPinTv.setOnClickListener(this);
        vBinding.revokeBtn.setOnClickListener(this);
    }
    @Override
    public void onSignCertLoaded(Certificate signCertificate) {
        // Posting through runOnUiThread lets the presenter call this from any thread. A null
        // certificate leaves the content layout invisible.
        runOnUiThread(()->{
            if(null != signCertificate){
                vBinding.contentLayout.setVisibility(View.VISIBLE);
                setTextAsync(signCertLayoutBinding.tvName,getString(2131755668));
                if(signCertificate.getX509Certificate() != null){
                    setTextAsync(signCertLayoutBinding.publicAlgorithmTv,signCertificate.getX509Certificate().getPublicKeyAlgorithm());
                }
                if(signCertificate.getX509Certificate() != null){
                    // The key usage label depends on whether hasKeyUsage accepts the given flag.
                    // Without an X509 object, both the algorithm label and the key usage label
                    // keep their earlier text.
                    if(signCertificate.getX509Certificate().hasKeyUsage(new int[]{128})){
                        setTextAsync(signCertLayoutBinding.secretKeyTv,getString(2131755145));
                    }else{
                        setTextAsync(signCertLayoutBinding.secretKeyTv,getString(2131755243));
                    }
                }
                setTextAsync(signCertLayoutBinding.certStatusTv,certStatus);
                setTextAsync(signCertLayoutBinding.certSerialTv,signCertificate.getSerialNumber());
                setTextAsync(signCertLayoutBinding.certSubjectTv,signCertificate.getSubject());
                setTextAsync(signCertLayoutBinding.certIssueTv,signCertificate.getIssuer());
                // The pattern prints a four-digit year, then month and day, joined by dots, and
                // the range joins start and end with a dash. A missing date throws here and is
                // caught, leaving the date label unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                try {
                    setTextAsync(signCertLayoutBinding.tvDate,sdf.format(signCertificate.getNotBefore()) + " - " + sdf.format(signCertificate.getNotAfter()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTextAsync(signCertLayoutBinding.fingerprintTv,signCertificate.getFingerPrint());
            }
        });
    }


    @Override
    public void onEncCertLoaded(Certificate encCertificate) {
        runOnUiThread(()->{
            // Unlike the sign section, a null encryption certificate collapses this section with
            // GONE, so it takes no space.
            if(null != encCertificate){
                encCertLayoutBinding.encCertLayout.setVisibility(View.VISIBLE);
                setTextAsync(encCertLayoutBinding.encNameTv,getString(2131755436));
                if(encCertificate.getX509Certificate() != null){
                    setTextAsync(encCertLayoutBinding.encPublicAlgorithmTv,encCertificate.getX509Certificate().getPublicKeyAlgorithm());
                }
                if(encCertificate.getX509Certificate() != null){
                    // Same choice as the sign section, checked against a different key usage flag,
                    // with the same fallback label when it is absent.
                    if(encCertificate.getX509Certificate().hasKeyUsage(new int[]{16})){
                        setTextAsync(encCertLayoutBinding.encSecretKeyTv,getString(2131755144));
                    }else{
                        setTextAsync(encCertLayoutBinding.encSecretKeyTv,getString(2131755243));
                    }
                }
                setTextAsync(encCertLayoutBinding.encCertStatusTv,certStatus);
                setTextAsync(encCertLayoutBinding.encCertSerialTv,encCertificate.getSerialNumber());
                setTextAsync(encCertLayoutBinding.encCertSubjectTv,encCertificate.getSubject());
                setTextAsync(encCertLayoutBinding.encCertIssueTv,encCertificate.getIssuer());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                try {
                    setTextAsync(encCertLayoutBinding.encDateTv,sdf.format(encCertificate.getNotBefore()) + " - " + sdf.format(encCertificate.getNotAfter()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTextAsync(encCertLayoutBinding.encFingerprintTv,encCertificate.getFingerPrint());
            }else{
                //隐藏加密证书信息
                encCertLayoutBinding.encCertLayout.setVisibility(View.GONE);
            }
        });
    }




    @Override
    public void finishWithResult() {
        // Sends the original intent back as result data with RESULT_OK, so the caller receives the
        // extras it sent.
        setResult(RESULT_OK,getIntent());
        finish();
    }

    private void showRevokeDialog() {
        new a_2.a_3(this)
                .c(Boolean.FALSE)
                .d(Boolean.FALSE)
                .b(false)
                .d(true)
                .a(getString(2131755411), new String[]{getString(2131755528)},
                        null, -1, false, (position, text) -> {
                            // Only position 0, the single listed option, starts revocation through
                            // the presenter.
                            if (position == 0) {
                                presenter.executeRevoke();
                            }
                        },2131427339,2131427330)
                .x();
    }


    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as fast are ignored. This keeps a double tap from
        // opening two PIN screens or two dialogs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.modifyPinTv:
                Intent intent = new Intent(this,ModifyPinActivity.class);
                // The PIN screen gets the same signCertId, which is null on the cloud-store path.
                intent.putExtra("certId",signCertId);
                startActivity(intent);
                break;
            case R.id.revokeBtn:
                showRevokeDialog();
                break;
        }
    }

    /**
     * A null view or null text is skipped, so the label keeps its earlier content. Layout is
     * precomputed with the view's own text metrics. A null executor lets the library use its own
     * background executor, and setTextFuture applies the result when the view is next measured.
     */
    private void setTextAsync(AppCompatTextView tv, String text) {
        if (tv != null && text != null) {
            // 使用 TextView 的文本参数构建 PrecomputedText
            PrecomputedTextCompat.Params params = tv.getTextMetricsParamsCompat();
            Future<PrecomputedTextCompat> precomputed = PrecomputedTextCompat.getTextFuture(text, params, null);
            // 异步设置到 TextView
            tv.setTextFuture(precomputed);
        }
    }
}
