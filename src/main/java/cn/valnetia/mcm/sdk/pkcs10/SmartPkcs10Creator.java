/*
 * Asks the shared CertificateManager for a PKCS#10 request using algorithm "SM2" for the SmartCA
 * authority, and repackages the outcome as a Pkcs10Response. Both entry points follow the same
 * path. A manager return code of 0 means success, after which the Pkcs10Result is unpacked and its
 * encoded request Base64-encoded. A non-zero code copies the manager's message into a failed
 * response. The credential variant differs only in passing a pin to createPkcs10WithOption.
 */
package cn.valnetia.mcm.sdk.pkcs10;

import android.util.Base64;

import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SmartPkcs10Creator {
    /**
     * 创建智慧CAPKCS10
     *
     * @param subject subject
     * @return 含PKCS10的BASE64值的结果
     */
    public final static Pkcs10Response createSmartPkcs10(String userId, String subject, boolean inSignService) {
        Pkcs10Response pkcs10Response = new Pkcs10Response();
        CertificateAuthority ca = CertificateAuthority.SmartCA;
        // The second argument is passed as null and the algorithm is fixed to "SM2". userId,
        // subject and inSignService are forwarded unchanged.
        ObjectResult result = CertificateManager.getInstance().createPkcs10(userId, null, subject, "SM2", ca, inSignService);
        // Only return code 0 counts as success, and success is set before unpacking because the
        // catch below may reset it.
        if (result.getRet() == 0) {
            pkcs10Response.setSuccess(true);
            pkcs10Response.setRet(result.getRet());
            pkcs10Response.setMessage(result.getMessage());
            try {
                // If the object is not a Pkcs10Result, or encoding fails, success is reset to
                // false and the manager's message is replaced with a fixed failure text.
                Pkcs10Result p10Result = (Pkcs10Result) result.getObject();
                // NO_WRAP yields a single line with no line breaks. Example: a 100-byte DER
                // request becomes 136 Base64 characters.
                String pkcs10 = Base64.encodeToString(p10Result.getP10CertificationRequest().getEncoded(), Base64.NO_WRAP);
                pkcs10Response.setKeyId(p10Result.getKeyId());
                pkcs10Response.setPkcs10(pkcs10);
            } catch (Exception e) {
                LogUtils.e("unitid_mcm_sdk", "create pkcs10 Exception:" + e.getMessage(), e);
                pkcs10Response.setSuccess(false);
                pkcs10Response.setRet(-1);
                pkcs10Response.setMessage("create pkcs10 failure");
            }
        } else {
            pkcs10Response.setSuccess(false);
            pkcs10Response.setRet(result.getRet());
            pkcs10Response.setMessage(result.getMessage());
        }

        // Logs the manager's message on both paths, not the request itself.
        LogUtils.v("unitid_mcm_sdk", "createSmartPKCS10 pkcs10:" + result.getMessage());
        return pkcs10Response;
    }

    /**
     * 创建智慧CAPKCS10
     *
     * @param subject subject
     * @return 含PKCS10的BASE64值的结果
     */
    public final static Pkcs10Response createSmartPkcs10WithCredential(String pin, String userId, String subject, boolean inSignService) {
        Pkcs10Response pkcs10Response = new Pkcs10Response();
        CertificateAuthority ca = CertificateAuthority.SmartCA;
        // Same flow as createSmartPkcs10, except that the pin is forwarded to
        // createPkcs10WithOption.
        ObjectResult result = CertificateManager.getInstance().createPkcs10WithOption(userId, null, subject, "SM2", ca, pin, inSignService);
        if (result.getRet() == 0) {
            pkcs10Response.setSuccess(true);
            pkcs10Response.setRet(result.getRet());
            pkcs10Response.setMessage(result.getMessage());
            try {
                Pkcs10Result p10Result = (Pkcs10Result) result.getObject();
                // As above, the request is Base64-encoded without line breaks, and any exception
                // while unpacking turns the response into a failure.
                String pkcs10 = Base64.encodeToString(p10Result.getP10CertificationRequest().getEncoded(), Base64.NO_WRAP);
                pkcs10Response.setKeyId(p10Result.getKeyId());
                pkcs10Response.setPkcs10(pkcs10);
            } catch (Exception e) {
                LogUtils.e("unitid_mcm_sdk", "create pkcs10 Exception:" + e.getMessage(), e);
                pkcs10Response.setSuccess(false);
                pkcs10Response.setRet(-1);
                pkcs10Response.setMessage("create pkcs10 failure");
            }
        } else {
            pkcs10Response.setSuccess(false);
            pkcs10Response.setRet(result.getRet());
            pkcs10Response.setMessage(result.getMessage());
        }

        // Logs the manager's message whatever the outcome.
        LogUtils.v("unitid_mcm_sdk", "createSmartPKCS10 pkcs10:" + result.getMessage());
        return pkcs10Response;
    }

    /**
     * Holds the outcome handed back to callers. pkcs10 stays null on every failure path, so
     * callers should check isSuccess before reading it.
     */
    public static class Pkcs10Response {
        
        private boolean success;
        private String message;
        private String pkcs10;

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setRet(int ret) {
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getPkcs10() {
            return pkcs10;
        }

        public void setPkcs10(String pkcs10) {
            this.pkcs10 = pkcs10;
        }
        
        public void setKeyId(String keyId) {

        }
    }
}
