/*
 * Public singleton entry point for certificate-based signing, verification and envelope
 * operations. Each method first checks that a listener is present, that an app id is configured
 * and that the network is up. Most methods then reject empty data or pin before handing the call
 * to a fresh service object from the service package. Every outcome, including these early
 * rejections, reaches the caller only through the listener's onResult, with success false and a
 * message on failure. The PKCS#7 methods share p7Sign and differ only in the encoding name and
 * attach flag, and encryptData ends in the same envelope-unpack flow as unpackEnvelope.
 */
package app.crypto.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crypto.sdk.model.DataEncoding;
import app.crypto.sdk.model.OperationType;
import app.crypto.sdk.service.AuthCodeService;
import app.crypto.sdk.service.EnvelopeService;
import app.crypto.sdk.service.VerifyService;
import cn.valnetia.liveness.utils.NetworkUtils;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SignService {

    /**
     * Returns the one instance, which the JVM creates when Holder is first initialized, on the
     * first call.
     */
    public static SignService getInstance() {
        return Holder.INSTANCE;
    }

    public void signBase64(@NonNull String certId, @NonNull String data, @NonNull String pin, @NonNull
            DataProcessListener<ResultInfo> listener) {
        // checkReady returns true once it has stopped the call, so the method returns. It must run
        // first, because the checks below call listener.onResult and a null listener would throw
        // there.
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        // Fully qualified because the service class has the same simple name. A fresh one is made
        // per call and keeps no state between calls.
        new app.crypto.sdk.service.SignService().signBase64(certId, data, pin, listener);
    }

    public void signOriginalData(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        // The service sends the text as ORIGINAL and asks for a BASE64 signature.
        new app.crypto.sdk.service.SignService().signOriginal(certId, data, pin, listener);
    }

    public void signDigestData(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        // The data is taken as a Base64 digest (DIGEST_BASE64); the signature also comes back as
        // BASE64.
        new app.crypto.sdk.service.SignService().signDigest(certId, data, pin, listener);
    }


    public void verifyData(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        new VerifyService().verify(certId, data, pin, listener);
    }

    public void envelopeEncrypt(@NonNull String certId, @NonNull String data,boolean is2TrustCloud, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        new VerifyService().envelopeEncrypt(certId, data,is2TrustCloud, pin, listener);
    }

    public void envelopeDecrypt(@NonNull String certId, @NonNull String data, boolean is2TrustCloud,@NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        new VerifyService().envelopeDecrypt(certId, data,is2TrustCloud, pin, listener);
    }

    public void unpackEnvelope(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        if (checkReady(listener)) return;
        // Only data is checked here. The pin goes on to EnvelopeService, which signs a challenge
        // code with it; the envelope is sent as BASE64 and asked back as ORIGINAL.
        if (TextUtils.isEmpty(data)) {
            listener.onResult(errorResult("data can not be null or empty"));
            return;
        }
        new EnvelopeService().unpack(certId, data, pin, listener);
    }

    public void p7SignText(@NonNull String certId, @NonNull String data, boolean attach, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        // attach decides whether the text is carried inside the PKCS#7 signature.
        p7Sign(certId, data, DataEncoding.ORIGINAL, attach, pin, listener);
    }

    public void p7SignEncoded(@NonNull String certId, @NonNull String data, boolean attach, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        p7Sign(certId, data, DataEncoding.BASE64, attach, pin, listener);
    }

    /**
     * A digest is signed detached: the data is not in the signature.
     */
    public void p7SignHash(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        p7Sign(certId, data, DataEncoding.DIGEST_BASE64, false, pin, listener);
    }

    private void p7Sign(String certId, String data, DataEncoding encoding, boolean attach, String pin,
            DataProcessListener<ResultInfo> listener) {
        // Empty data is left to signP7, which reports it through the listener, so here only
        // readiness and the pin are checked.
        if (checkReady(listener)) return;
        if (TextUtils.isEmpty(pin)) {
            listener.onResult(errorResult("pin can not be null or empty"));
            return;
        }
        // encoding.name() is the constant's name, e.g. DIGEST_BASE64 for p7SignHash, and is sent
        // to the server as dataType.
        new app.crypto.sdk.service.SignService().signP7(certId, data, pin, encoding.name(), attach, listener);
    }

    /**
     * The cloud side of a scanned encrypt request: as with local certificates, the data is an
     * envelope addressed to the certificate and comes back opened.
     */
    public void encryptData(@NonNull String certId, @NonNull String data, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        unpackEnvelope(certId, data, pin, listener);
    }

    public void requestOperation(@NonNull String certId, @NonNull OperationType operationType, @NonNull String pin,
            @NonNull DataProcessListener<ResultInfo> listener) {
        // Goes straight to the authorization-code flow; the readiness and pin checks of the other
        // methods are not run for this call.
        new AuthCodeService().runOperation(certId, operationType, pin, listener);
    }

    private ResultInfo errorResult(String msg) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setMessage(msg);
        resultInfo.setSuccess(false);
        return resultInfo;
    }

    /**
     * Returns true to mean stop. The checks run in this order, so a missing app id is reported
     * before a missing network, and a null listener can only be logged. Synchronized on the
     * singleton, so concurrent callers run the checks one at a time.
     */
    private synchronized boolean checkReady(DataProcessListener<ResultInfo> listener) {
        if (listener == null) {
            LogUtils.e("example_sdk", "Listener can not be null");
            return true;
        }
        if (!CertDataSource.getInstance().hasAppId()) {
            listener.onResult(errorResult(McmAppContext.getInstance().getString(R.string.error_ada)));
            return true;
        }
        if (!NetworkUtils.isNetworkAvailable(McmAppContext.getInstance())) {
            listener.onResult(errorResult("网络开小差了~"));
            return true;
        }
        return false;
    }

    private SignService() {
    }

    private static class Holder {
        private static SignService INSTANCE = new SignService();
    }
}
