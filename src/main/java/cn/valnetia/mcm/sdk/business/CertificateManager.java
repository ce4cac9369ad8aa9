/*
 * Turns CertificateStore calls and per-certificate handle calls into result objects that carry a
 * numeric status, a message and, where present, a payload. Store-level work (binding, listing,
 * lookup, import, deletion, CSR creation) goes to the shared store. PIN change, signing,
 * verification and decryption go through the object returned by Certificate.getX509Certificate().
 * Most methods turn failures into statuses rather than throw; listContainers lets CmSdkException
 * through. The cached account name is written only by a successful bindAccount and cleared by
 * unbindAccount.
 */
package cn.valnetia.mcm.sdk.business;

import org.bouncycastle.asn1.x509.Extension;

import android.text.TextUtils;
import android.util.Base64;

import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.data.entity.BindResult;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.mcm.sdk.data.response.CertImportResult;
import cn.valnetia.mcm.sdk.data.response.CertIssueResult;
import cn.valnetia.mcm.sdk.data.response.DataProcessResult;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.data.response.PinUpdateResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.exception.CmSdkException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Eager singleton over CertificateStore. Store results become numeric statuses: 0 success, -1
 * general failure, 2 server communication error, 3 PIN locked, 4 PIN wrong.
 */
public class CertificateManager {
    /**
     * Built when the class loads; the private constructor fetches CertificateStore.getInstance()
     * once, so every call on this manager uses that one store reference.
     */
    private static final CertificateManager INSTANCE = new CertificateManager();
    /**
     * Cached for getAccount only; this class never passes it back to the store.
     */
    private String account;
    private CertificateStore store;

    private CertificateManager() {
        this.store = CertificateStore.getInstance();
    }

    private ObjectResult buildCertificateListResult() {
        List<Certificate> list = this.store.getMatchedCertificates();

        return new ObjectResult(0, "", list);
    }

    public static CertificateManager getInstance() {
        return INSTANCE;
    }

    /**
     * An empty or null account gives -1 without calling the store. SAR_OK gives 0, SAR_MEMORYERR
     * gives 2 with an account-limit message, and any other code gives -1 with the code's name as
     * message. So 2 here means a full account table, not a server error.
     */
    public BindResult bindAccount(String account) {
        BindResult ret = new BindResult();

        if (TextUtils.isEmpty(account)) {
            ret.setStatus(-1);
            ret.setMessage("account can not be null when bind account");
        } else {
            LogUtils.v("unitid_mcm_sdk", "正在绑定 account:" + account);
            ResultCode bindResult = this.store.bindAccount(account);
            if (ResultCode.SAR_OK == bindResult) {
                ret.setStatus(0);
                ret.setMessage("success");
                // Set only on success, so a failed bind leaves the previously bound name in place.
                this.account = account;
            } else if (ResultCode.SAR_MEMORYERR == bindResult) {
                ret.setStatus(2);
                ret.setMessage("账户已达上限，无法再绑定新的账户");
                LogUtils.e("unitid_mcm_sdk", "账户已达上限，无法再绑定新的账户");
            } else {
                ret.setStatus(-1);
                ret.setMessage(bindResult.toString());
            }
        }
        return ret;
    }

    public String getAccount() {
        return account;
    }

    /**
     * An empty id returns -1 before the store is touched; otherwise the store's boolean picks
     * status 0 or -1 with a fixed message.
     */
    public ObjectResult deleteCertificate(String certId) {
        if (TextUtils.isEmpty(certId)) {
            return new ObjectResult(-1, "param certId is null or empty", null);
        }
        boolean result = this.store.deleteCertificate(certId);
        if (!result) {
            return new ObjectResult(-1, "证书删除失败", null);
        }
        return new ObjectResult(0, "证书删除成功", null);
    }

    /**
     * The cast to ArrayList is checked at runtime, so a store list of another List type raises
     * ClassCastException, which is caught and answered with the empty list; a null list from the
     * store comes back as null.
     */
    public ArrayList<Certificate> getCertificates() {
        ArrayList<Certificate> list = new ArrayList<>();
        try {
            ObjectResult ret = buildCertificateListResult();
            return (ArrayList<Certificate>) ret.getObject();
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Runs store.initialize() again on each call and returns its code; synchronized so two callers
     * through this manager cannot run it at the same time.
     */
    public synchronized ResultCode getStoreStatus() {
        return this.store.initialize();
    }

    public boolean isStoreOpen() {
        return this.store.isAccountBound();
    }

    public boolean isStoreLocked() {
        return this.store.isInitialized();
    }

    public void unbindAccount() {
        this.account = null;

        this.store.unbindAccount();
    }

    /**
     * An empty name gives -1 without a store call. A CmSdkException with code 5 becomes status 6
     * and any other code becomes -1, both keeping the exception message; e.g. code 5 yields
     * ObjectResult(6, message, null).
     */
    public ObjectResult getContainerCertificate(String name, boolean search) {
        if (TextUtils.isEmpty(name)) {
            return new ObjectResult(-1, "容器名称不能为空", null);
        }

        try {
            Certificate certificate2 = this.store.getCertificateByContainer2(name, search);
            return new ObjectResult(0, "success", certificate2);
        } catch (CmSdkException e2) {
            if (e2.getCode() != 5) {
                return new ObjectResult(-1, e2.getMessage(), null);
            }
            return new ObjectResult(6, e2.getMessage(), null);
        }
    }

    /**
     * Text starting with the PEM header goes to fromPEM, anything else is treated as Base64 and
     * goes to fromBase64. Empty input and any parse exception both yield null, the latter after
     * logging, so null is the only failure signal.
     */
    public X509Certificate parseCertificate(String str) {
        X509Certificate x509Certificate = null;
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            if (!str.startsWith("-----BEGIN CERTIFICATE-----")) {
                x509Certificate = CertificateConverter.fromBase64(str);
            } else {
                x509Certificate = CertificateConverter.fromPEM(str);
            }
            return x509Certificate;
        } catch (Exception e2) {
            LogUtils.e("unitid_mcm_sdk", "", e2);
            return x509Certificate;
        }
    }

    /**
     * CmSdkException from the store is not caught here.
     */
    public List<String> listContainers() throws CmSdkException {
        return this.store.listAccounts();
    }

    /**
     * Looks up the signing certificate, requires its private key to be accessible, then calls
     * changePin. Failure codes map as SAR_PINLOCKED 3, SAR_PININCORRECT 4, the three server errors
     * 2, COSIGN_SERVER_KEY_DIVISION_LOST 5, anything else -1, with changePin's message copied;
     * e.g. SAR_SERVERRECVERR gives ret 2. A failed lookup, an inaccessible key or any exception
     * gives -1; on success no message is set.
     */
    public BaseResult updatePin2(String str, String str2, String str3) {
        BaseResult baseResult = new BaseResult();
        ObjectResult findCertificate = findCertificate(str, true);

        if (findCertificate.getRet() == 0) {
            try {
                Certificate certificate = (Certificate) findCertificate.getObject();
                BaseCertificate x509Certificate2 = certificate.getX509Certificate();
                if (x509Certificate2.isKeyAccessible()) {
                    PinUpdateResult changePin = x509Certificate2.getOperations().changePin(certificate.getId(), str2, str3);
                    if (changePin.isSuccess()) {
                        LogUtils.v("updatePin", certificate.getSubject() + " pin updated");
                        baseResult.setRet(0);
                    } else {
                        if (ResultCode.SAR_PINLOCKED == changePin.getResultCode()) {
                            baseResult.setRet(3);
                        } else if (ResultCode.SAR_SERVERCOMMERR == changePin.getResultCode()) {
                            baseResult.setRet(2);
                        } else if (ResultCode.SAR_SERVERRECVERR == changePin.getResultCode()) {
                            baseResult.setRet(2);
                        } else if (ResultCode.SAR_SERVERPARSERESPONSEERR == changePin.getResultCode()) {
                            baseResult.setRet(2);
                        } else if (ResultCode.SAR_PININCORRECT == changePin.getResultCode()) {
                            baseResult.setRet(4);
                        } else if (ResultCode.COSIGN_SERVER_KEY_DIVISION_LOST == changePin.getResultCode()) {
                            baseResult.setRet(5);
                        } else {
                            baseResult.setRet(-1);
                        }
                        baseResult.setMessage(changePin.getMessage());
                    }
                } else {
                    baseResult.setRet(-1);
                    baseResult.setMessage("private key is not accessible");
                }
            } catch (Exception e2) {
                LogUtils.e("unitid_mcm_sdk", "updatePin(String certificateId, String oldPin, String newPin): " + e2);
                baseResult.setRet(-1);
                baseResult.setMessage(e2.getMessage());
            }
        } else {
            baseResult.setRet(-1);
            baseResult.setMessage(findCertificate.getMessage());
        }
        return baseResult;
    }

    /**
     * A null certificate from the store and a CmSdkException both give -1, the first with a
     * not-found message, the second with the exception's; only a found certificate gives 0 with it
     * as payload.
     */
    public ObjectResult findCertificate(String certificateId, boolean isSign) {
        ObjectResult ret;
        try {
            Certificate certificate = this.store.getCertificate2(certificateId, isSign);
            if (certificate == null) {
                ret = new ObjectResult(-1, "未查询到对应证书", null);
            } else {
                ret = new ObjectResult(0, "", certificate);
            }
            return ret;
        } catch (CmSdkException e2) {
            return new ObjectResult(-1, e2.getMessage(), null);
        }
    }

    /**
     * Same path as importCertificateV2 except for the import type handed to the store: 1 here, 2
     * there.
     */
    public ObjectResult importCertificate(CertIssueResult certIssueResult, String str) {
        return importCertificateWithType(certIssueResult, str, 1);
    }

    /**
     * Both certificates go through parseCertificate, so empty or unparseable text reaches the
     * store as null instead of failing here. The encryption key is Base64-decoded (flag 2 is
     * Android's NO_WRAP) only when encryption certificate text is present; otherwise it stays
     * null. Any exception, such as malformed key Base64, becomes -1 with its message.
     */
    private ObjectResult importCertificateWithType(CertIssueResult certIssueResult, String str, int importType) {
        try {
            ObjectResult ret;
            X509Certificate parseCertificate = parseCertificate(certIssueResult.getSignCert());
            X509Certificate parseCertificate2 = parseCertificate(certIssueResult.getEncCert());
            byte[] decode = null;
            if (!TextUtils.isEmpty(certIssueResult.getEncCert())) {
                X509Certificate parseCertificate3 = parseCertificate(certIssueResult.getEncCert());
                decode = Base64.decode(certIssueResult.getEncKey(), 2);
                parseCertificate2 = parseCertificate3;
            }

            CertImportResult importIssuedAndRenewCert = this.store.importIssuedAndRenewCert(parseCertificate, parseCertificate2, decode, str, importType);
            if (importIssuedAndRenewCert.isSuccess()) {
                ret = new ObjectResult(0, importIssuedAndRenewCert.getMessage(), null);
            } else {
                ret = new ObjectResult(-1, importIssuedAndRenewCert.getMessage(), null);
            }
            return ret;
        } catch (Exception e2) {
            return new ObjectResult(-1, e2.getMessage(), null);
        }
    }

    /**
     * A store exception gives -1 with a prefixed message but still carries the empty list, so that
     * path never returns a null payload.
     */
    public ObjectResult listCertificates(boolean z) {
        int i = 0;
        String str = "";
        List<Certificate> arrayList = new ArrayList<>();
        try {
            arrayList = this.store.getSignatureCertificates(z);
        } catch (Exception e2) {
            str = "certificate store failed: " + e2.getMessage();
            i = -1;
        }
        return new ObjectResult(i, str, arrayList);
    }

    /**
     * On success the signature bytes return as single-line Base64 (flag 2 is NO_WRAP) with status
     * 0.
     */
    public DataProcessResult signDataWithFlag(Certificate queryCert, byte[] inutData, String pwd, boolean isTimeStamp) {
        String signData;
        PkiResult sigResult = queryCert.getX509Certificate().signBytesWithFlag(inutData, isTimeStamp, pwd);
        if (sigResult.isSuccess()) {
            signData = Base64.encodeToString(sigResult.getSignatureByte(), 2);
            return new DataProcessResult(0, "", signData);
        } else {
            LogUtils.e("unitid_mcm_sdk", "p7Sign" + sigResult.getMessage());
            ResultCode resultCode = sigResult.getResultCode();
            // SAR_PINLOCKED gives 3, SAR_PININCORRECT or SAR_PINERR give 4, the three server
            // errors give 2 with the code's name as message, and the rest give -1 with the
            // signer's message; only that -1 case carries an empty string instead of null as data.
            return ResultCode.SAR_PINLOCKED == resultCode ? new DataProcessResult(3, "证书口令已锁定", null) : (ResultCode.SAR_PININCORRECT == resultCode || ResultCode.SAR_PINERR == resultCode) ? new DataProcessResult(4, "证书口令错误", null) : (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode || ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode) ? new DataProcessResult(2, resultCode.toString(), null) : new DataProcessResult(-1, sigResult.getMessage(), "");
        }
    }

    public ObjectResult importCertificateV2(CertIssueResult certIssueResult, String str) {

        return importCertificateWithType(certIssueResult, str, 2);
    }
    /**
     * Signs through the handle's signDigest, with the same Base64 output and status mapping as
     * signDataWithFlag.
     */
    public DataProcessResult signPkcs7(Certificate queryCert, byte[] inutData, String pwd) {
        String signData;
        PkiResult sigResult = queryCert.getX509Certificate().signDigest(inutData, pwd);
        if (sigResult.isSuccess()) {
            signData = Base64.encodeToString(sigResult.getSignatureByte(), 2);
            return new DataProcessResult(0, "", signData);
        } else {
            LogUtils.e("unitid_mcm_sdk", "p7Sign" + sigResult.getMessage());
            ResultCode resultCode = sigResult.getResultCode();
            return ResultCode.SAR_PINLOCKED == resultCode ? new DataProcessResult(3, "证书口令已锁定", null) : (ResultCode.SAR_PININCORRECT == resultCode || ResultCode.SAR_PINERR == resultCode) ? new DataProcessResult(4, "证书口令错误", null) : (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode || ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode) ? new DataProcessResult(2, resultCode.toString(), null) : new DataProcessResult(-1, sigResult.getMessage(), "");
        }
    }

    /**
     * Success returns the result's signature bytes as NO_WRAP Base64; any failure is -1, with no
     * PIN or server status distinction.
     */
    public DataProcessResult verifySignatureWithPin(Certificate queryCert, byte[] inutData, String signData, String pwd) {
        String encData;
        PkiResult signResult = queryCert.getX509Certificate().verifySignature(inutData, signData, pwd);
        if (signResult.isSuccess()) {
            encData = Base64.encodeToString(signResult.getSignatureByte(), 2);
            return new DataProcessResult(0, "", encData);
        } else {
            return new DataProcessResult(-1, signResult.getMessage(), "");

        }
    }
    /**
     * Unlike signDataWithFlag, failures here and in signString are always -1 with the handle's
     * message; PIN and server errors get no separate status.
     */
    public DataProcessResult signBytes(Certificate queryCert, byte[] signData, String pwd) {
        String encData;
        PkiResult encResult = queryCert.getX509Certificate().signBytes(signData, pwd);
        if (encResult.isSuccess()) {
            encData = Base64.encodeToString(encResult.getSignatureByte(), 2);
            return new DataProcessResult(0, "", encData);
        } else {
            return new DataProcessResult(-1, encResult.getMessage(), "");

        }
    }

    public DataProcessResult signString(Certificate queryCert, String signData, String pwd) {
        String encData;
        PkiResult encResult = queryCert.getX509Certificate().signString(signData, pwd);

        if (encResult.isSuccess()) {
            encData = Base64.encodeToString(encResult.getSignatureByte(), 2);
            return new DataProcessResult(0, "", encData);
        } else {
            return new DataProcessResult(-1, encResult.getMessage(), "");

        }
    }

    // SM2 requests go through the store's SM2 path, any other algorithm gets a 2048-bit RSA request
    public ObjectResult createPkcs10(String name, List<Extension> attributes, String pin, String algorithm, CertificateAuthority authority, boolean flag) {
        // The SM2 path passes a null option, and the RSA path ignores authority and flag. A
        // failure maps to 2 for the three server error codes and to -1 otherwise, including when
        // the result has no code, in which case its message is logged instead.
        Pkcs10Result pkcs10Result;
        if ("SM2".equalsIgnoreCase(algorithm)) {
            pkcs10Result = this.store.createPkcs10(name, attributes, pin, authority, null, flag);
        } else {
            pkcs10Result = this.store.createPkcs10Stub(name, attributes, pin, 2048);
        }
        ObjectResult ret;
        if (pkcs10Result.isSuccess()) {
            ret = new ObjectResult(0, "", pkcs10Result);
        } else {
            ResultCode resultCode = pkcs10Result.getResultCode();
            if (resultCode != null) {
                LogUtils.e("unitid_mcm_sdk", "createPKCS10:" + resultCode);
                if (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode || ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode) {
                    ret = new ObjectResult(2, pkcs10Result.getMessage(), null);
                } else {
                    ret = new ObjectResult(-1, pkcs10Result.getMessage(), null);
                }
            } else {
                LogUtils.e("unitid_mcm_sdk", "createPKCS10:" + pkcs10Result.getMessage());
                ret = new ObjectResult(-1, pkcs10Result.getMessage(), null);
            }
        }
        return ret;
    }

    /**
     * Returns the store's answer, or false after logging when the store throws CmSdkException.
     */
    public boolean deleteAccount(String account) {
        try {
            return this.store.deleteAccount(account);
        } catch (CmSdkException e) {
            LogUtils.e("unitid_mcm_sdk", "CertificateStoreManager#deleteAccount(String account), " + e.getMessage());
            return false;
        }
    }

    /**
     * Same as createPkcs10 but forwards option to the SM2 path; the non-SM2 path ignores option,
     * authority and flag.
     */
    public ObjectResult createPkcs10WithOption(String name, List<Extension> attributes, String pin, String algorithm, CertificateAuthority authority, String option,
            boolean flag) {
        Pkcs10Result pkcs10Result;
        if ("SM2".equalsIgnoreCase(algorithm)) {
            pkcs10Result = this.store.createPkcs10(name, attributes, pin, authority, option, flag);
        } else {
            pkcs10Result = this.store.createPkcs10Stub(name, attributes, pin, 2048);
        }
        ObjectResult ret;
        if (pkcs10Result.isSuccess()) {
            ret = new ObjectResult(0, "", pkcs10Result);
        } else {
            ResultCode resultCode = pkcs10Result.getResultCode();
            if (resultCode != null) {
                LogUtils.e("unitid_mcm_sdk", "createPKCS10:" + resultCode);
                if (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode || ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode) {
                    ret = new ObjectResult(2, pkcs10Result.getMessage(), null);
                } else {
                    ret = new ObjectResult(-1, pkcs10Result.getMessage(), null);
                }
            } else {
                LogUtils.e("unitid_mcm_sdk", "createPKCS10:" + pkcs10Result.getMessage());
                ret = new ObjectResult(-1, pkcs10Result.getMessage(), null);
            }
        }
        return ret;
    }

    /**
     * A null certificate gives -1 without a store call. Any failure is -1 with its message,
     * without the status 2 that createPkcs10 uses for server errors.
     */
    public ObjectResult createCsrFromCertificate(Certificate certificate, String pin) {
        ObjectResult ret;
        if (certificate != null) {
            Pkcs10Result pkcs10Result = this.store.createExtendPkcs10(certificate, null, pin);
            if (pkcs10Result.isSuccess()) {
                ret = new ObjectResult(0, "", pkcs10Result);
            } else {
                ret = new ObjectResult(-1, pkcs10Result.getMessage(), null);
            }
        } else {
            ret = new ObjectResult(-1, "证书信息不能为空", null);
        }
        return ret;
    }

    /**
     * The data must be Base64; Base64.decode throws on malformed input and this method does not
     * catch it. Decrypted bytes return as a UTF-8 string with status 0.
     */
    public DataProcessResult decryptData(Certificate certificate, String data, String pin) {
        String decData;
        PkiResult decryptData = certificate.getX509Certificate().decryptBytes(Base64.decode(data, 2), pin);
        if (decryptData.isSuccess()) {
            byte[] resultData = decryptData.getPlainTextByte();
            decData = null;
            try {
                decData = new String(resultData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new DataProcessResult(0, "", decData);
        }
        return new DataProcessResult(-1, decryptData.getMessage(), "");
    }

    /**
     * Only asks the store to destroy empty containers; the cached account is left as is.
     */
    public void releaseStore() {

        CertificateStore.getInstance().destroyEmptyContainers();
    }

    /**
     * This class keeps no copy of the co-sign server address or credentials.
     */
    public void configureStore(String signServer, String appId, String appKey) {

        this.store.setCoSignServer(signServer, appId, appKey);
    }
}
