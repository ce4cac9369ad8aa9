package cn.valnetia.mcm.sdk.business;

import android.text.TextUtils;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;

import java.util.List;

/**
 * Certificate business of the bound account on the local store: its PIN changed, a certificate
 * revoked. Results carry BaseResult's statuses (0 success).
 */
public class BusinessManager {
    private static final BusinessManager INSTANCE = new BusinessManager();

    private BusinessManager() {
    }

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    /**
     * Changes the PIN of every certificate of the bound account from currentPin to newPin, which
     * confirmPin must repeat. Stops at the first certificate whose change fails and returns its
     * result.
     */
    public BaseResult modifyPin(String currentPin, String newPin, String confirmPin) {
        BaseResult result = new BaseResult();
        if (TextUtils.isEmpty(newPin) || !newPin.equals(confirmPin)) {
            result.setRet(BaseResult.MSG_FAILURE);
            result.setMessage("两次输入的PIN码不一致");
            return result;
        }
        List<Certificate> certificates = CertificateManager.getInstance().getCertificates();
        if (certificates.isEmpty()) {
            result.setRet(BaseResult.CERT_NOT_EXIST);
            result.setMessage("未查询到对应证书");
            return result;
        }
        for (Certificate certificate : certificates) {
            result = CertificateManager.getInstance().updatePin2(certificate.getId(), currentPin, newPin);
            if (result.getRet() != BaseResult.MSG_SUCCESS) {
                break;
            }
        }
        return result;
    }

    /**
     * Revokes the certificate locally: its container is deleted from the store.
     */
    public BaseResult revokeCertificate(String certId) {
        ObjectResult deleted = CertificateManager.getInstance().deleteCertificate(certId);
        BaseResult result = new BaseResult();
        result.setRet(deleted.getRet());
        result.setMessage(deleted.getMessage());
        return result;
    }
}
