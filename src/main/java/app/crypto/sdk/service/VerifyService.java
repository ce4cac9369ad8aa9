package app.crypto.sdk.service;

import android.util.Base64;

import app.crypto.sdk.CertDataSource;
import app.crypto.sdk.CertificateRecord;
import cn.valnetia.easypki.pkcs7.EnvelopedDataGenerator;
import cn.valnetia.mcm.sdk.data.entity.ResultInfo;
import cn.valnetia.mcm.sdk.listener.DataProcessListener;

/**
 * Verify and envelope calls for cloud certificates. Verifying signs with the pin on the server,
 * as the local SDK's verify does; sealing needs only the public encryption certificate, so it
 * runs here; opening goes to the server's envelope unpacking. Holds no state.
 */
public class VerifyService {

    public void verify(String certId, String data, String pin, DataProcessListener<ResultInfo> listener) {
        new SignService().signOriginal(certId, data, pin, listener);
    }

    /**
     * Seals data (original text) to the certificate's encryption certificate; the envelope comes
     * back in Base64. With is2TrustCloud the envelope is opened by the server later.
     */
    public void envelopeEncrypt(String certId, String data, boolean is2TrustCloud, String pin,
            DataProcessListener<ResultInfo> listener) {
        ResultInfo resultInfo = new ResultInfo();
        CertificateRecord record = CertDataSource.getInstance().getCertificate(certId);
        try {
            byte[] envelope = new EnvelopedDataGenerator().envelopeSeal(data.getBytes(),
                    record.getEncCertificate().getX509Certificate().getCertificate());
            resultInfo.setResult(Base64.encodeToString(envelope, Base64.NO_WRAP));
            resultInfo.setEncCert(record.getEncCert());
            resultInfo.setSuccess(true);
        } catch (Exception e) {
            resultInfo.setMessage(e.getMessage());
            resultInfo.setSuccess(false);
        }
        listener.onResult(resultInfo);
    }

    public void envelopeDecrypt(String certId, String data, boolean is2TrustCloud, String pin,
            DataProcessListener<ResultInfo> listener) {
        new EnvelopeService().unpack(certId, data, pin, listener);
    }
}
