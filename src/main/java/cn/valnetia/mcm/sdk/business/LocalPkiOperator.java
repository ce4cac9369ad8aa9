/*
 * Performs certificate operations against one local device's key containers, mostly by delegating
 * to CertificateStore or by driving a CMS signer and an envelope generator. The two PKCS7 signing
 * paths open the application named by CertificateStore's bound account, then the container mapped
 * to the signing certificate, and sign only when the algorithm string is SM2. Envelope opening
 * opens the same kind of container and verifies the PIN on it before decrypting. Each path turns
 * device results and exceptions into a PkiResult instead of throwing, and closes the container
 * before the application in a finally block.
 */
package cn.valnetia.mcm.sdk.business;

import org.bouncycastle.cms.CMSException;

import cn.valnetia.easypki.pkcs7.EnvelopedDataGenerator;
import cn.valnetia.gmcore.cls.ILocalApplication;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.cls.ILocalDevice;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.cms.CmsSigner;
import cn.valnetia.mcm.sdk.data.response.PinUpdateResult;
import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.exception.CmSdkException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 本地设备操作证书
 *
 */
public class LocalPkiOperator implements CertificateOperations {
    /**
     * Wraps one local device. PIN changes and raw or digest signing go to CertificateStore,
     * while PKCS7 signing and envelope opening open the device application and container on each
     * call and always close them before returning.
     */
    private static final String LOG_TAG = "unitid_mcm_sdk";

    /**
     * Device handle whose SKF_OpenApplication call supplies the application that every PKCS7 and
     * envelope operation works in.
     */
    private ILocalDevice device;
    /**
     * Algorithm name fixed at construction; the PKCS7 signing methods compare it
     * case-insensitively with "SM2" and refuse any other value.
     */
    private String algorithm;

    public LocalPkiOperator(ILocalDevice device, String algorithm) {
        this.device = device;
        this.algorithm = algorithm;
    }

    /**
     * Uses neither this device nor the algorithm; the PIN change is handled entirely by the
     * CertificateStore singleton.
     */
    @Override
    public PinUpdateResult changePin(String deviceToken, String newPin, String oldPin) {
        return CertificateStore.getInstance().updatePin(deviceToken, newPin, oldPin);
    }

    /**
     * 获取pin重试次数
     * @param container 容器
     * @return 次数
     */
    private byte[] getPinRetryNum(ILocalContainer container){
        // Stays null when the container is missing or closed or the device call fails, and callers
        // then fall back to a message without a retry count.
        byte[] bRetryNum = null;
        // In the PKCS7 paths the container may still be null when the exception came before it was
        // opened, so this check prevents a NullPointerException inside the catch block.
        if(container!=null && container.isOpened()){
            try {
                bRetryNum = container.GetPINRetryNum();
            } catch (SecureCoreException e) {
                LogUtils.e(LOG_TAG, "getPinRetryNum:" + e.toString());
            }
        }

        // Callers read only the first byte, as the number of PIN attempts left.
        return  bRetryNum;
    }

    /**
     * Raw-data signing bypasses the application and container handling below and relies on
     * CertificateStore alone.
     */
    @Override
    public PkiResult signWithCertificate(X509Certificate cert, byte[] data, String pin) {
        return CertificateStore.getInstance().sign(cert,data,pin);
    }

    /**
     * Digest signing with an explicit mechanism, also delegated to CertificateStore without
     * opening anything on this device.
     */
    @Override
    public PkiResult signWithCertificateAndPin(X509Certificate signCert, byte[] digest, String pin, String mechanism) {
        return CertificateStore.getInstance().digestSign(signCert, digest, pin, mechanism);
    }

    /**
     * Same flow as encryptWithChain, except the signer's signWithOptions receives fIsDetached to
     * decide whether the original data goes into the PKCS7 output.
     */
    @Override
    public PkiResult encryptWithChainAndFlag(byte[] data, boolean fIsDetached, String pin, X509Certificate signCert, List<X509Certificate> chainCerts) {
        PkiResult result = new PkiResult();
        // Declared before the try block so that the catch and finally blocks can still see
        // whatever was opened before a failure.
        ILocalContainer container = null;
        ILocalApplication application = null;
        try {
            application = openApplication();
            if (application != null && application.isOpened()) {
                // The container name comes from CertificateStore's certificate-to-container
                // mapping, so signCert must be one it knows about.
                String strCont = CertificateStore.getInstance().getContainerByCertificate(signCert);
                container = application.SKF_OpenContainer(strCont);
                if (container != null && container.isOpened()) {
                    // The algorithm is checked only after the container is opened, so an
                    // unsupported algorithm still opens and closes both resources.
                    if ("SM2".equalsIgnoreCase(algorithm)) {
                        CmsSigner pkcs = new CmsSigner();
                        pkcs.setSignCert(signCert);
                        // chainCerts is passed straight through and may be null;
                        // CertificatePkiClient always passes null here.
                        pkcs.addCertificates(chainCerts);
                        pkcs.setContent(data);
                        // The signer receives this operator and the PIN rather than a key, so the
                        // device operation runs during this call while the container opened above
                        // is still open.
                        result.setSignatureByte(pkcs.signWithOptions(this, pin,fIsDetached).getEncoded());
                        result.setSuccess(true);
                        result.setMessage("success");
                        result.setResultCode(ResultCode.SAR_OK);
                    } else {
                        // The failure message names RSA for any algorithm other than SM2.
                        result.setResultCode(ResultCode.SAR_FAIL);
                        result.setSuccess(false);
                        result.setMessage("不支持的算法类型（RSA）");
                    }
                } else {

                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    result.setMessage("打开容器失败");

                }
            } else {
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setSuccess(false);
                result.setMessage("打开应用空间失败");
            }
        } catch (CmSdkException e) {
            // The exception code selects the result code: 1 consults the PIN retry counter, 2
            // reports a locked PIN, 3 reports a computation error, and any other code is reported
            // as a general failure.
            result.setSuccess(false);
            LogUtils.e(LOG_TAG, "pkcs7Sign->exception:" + e.getMessage());
            switch (e.getCode()) {
                case 1:{
                    // With code 1, a retry byte of 3 gives "证书口令错误，您还有3次机会" with SAR_FAIL, while a
                    // byte of 0 gives SAR_PINLOCKED and "证书口令已锁定".
                    byte[] bRetryNum = getPinRetryNum(container);
                    if(bRetryNum!=null) {
                        if (bRetryNum[0] > 0) {
                            result.setMessage("证书口令错误，您还有" + bRetryNum[0] + "次机会");
                            result.setResultCode(ResultCode.SAR_FAIL);
                        } else {
                            result.setResultCode(ResultCode.SAR_PINLOCKED);
                            result.setMessage("证书口令已锁定");
                        }
                    }
                    else{
                        result.setMessage(e.toString());
                        result.setResultCode(ResultCode.SAR_FAIL);
                    }
                }break;
                case 2: {
                    result.setResultCode(ResultCode.SAR_PINLOCKED);
                    result.setMessage(e.getMessage());
                }
                break;
                case 3: {
                    result.setResultCode(ResultCode.SAR_COMPUTEERR);
                    result.setMessage(e.getMessage());
                }
                break;
                default: {
                    result.setMessage(e.getMessage());
                    result.setResultCode(ResultCode.SAR_FAIL);
                }
                break;
            }
        } catch (Exception e) {
            // The empty string is appended so that a null exception message is logged as "null"
            // instead of being passed as null.
            LogUtils.e(LOG_TAG, e.getMessage() + "");
            result.setMessage("pkcs7签名失败");
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);

        }finally {
            // Runs on success, on a failed result and on an exception, so the container is closed
            // and the application is released on every path.
            closeResources(application,container);
        }
        return result;
    }

    /**
     * Attached-content PKCS7 signature; apart from calling sign instead of signWithOptions, the
     * result and error mapping match encryptWithChainAndFlag.
     */
    @Override
    public PkiResult encryptWithChain(byte[] data, String pin, X509Certificate signCert, List<X509Certificate> chainCerts) {
        PkiResult result = new PkiResult();
        ILocalContainer container = null;
        ILocalApplication application = null;
        try {
            application = openApplication();
            if (application != null && application.isOpened()) {
                String strCont = CertificateStore.getInstance().getContainerByCertificate(signCert);
                container = application.SKF_OpenContainer(strCont);
                if (container != null && container.isOpened()) {
                    if ("SM2".equalsIgnoreCase(algorithm)) {
                        CmsSigner pkcs = new CmsSigner();
                        pkcs.setSignCert(signCert);
                        pkcs.addCertificates(chainCerts);
                        pkcs.setContent(data);
                        // Only the DER encoding of the signed data is kept in the result; the
                        // signer object is discarded.
                        result.setSignatureByte(pkcs.sign(this, pin).getEncoded());
                        result.setSuccess(true);
                        result.setMessage("success");
                        result.setResultCode(ResultCode.SAR_OK);
                    } else {
                        result.setResultCode(ResultCode.SAR_FAIL);
                        result.setSuccess(false);
                        result.setMessage("不支持的算法类型（RSA）");
                    }
                } else {

                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    result.setMessage("打开容器失败");

                }
            } else {
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setSuccess(false);
                result.setMessage("打开应用空间失败");
            }
        } catch (CmSdkException e) {
            result.setSuccess(false);
            LogUtils.e(LOG_TAG, "pkcs7Sign->exception:" + e.getMessage());
            switch (e.getCode()) {
                case 1:{
                    byte[] bRetryNum = getPinRetryNum(container);
                    if(bRetryNum!=null) {
                        if (bRetryNum[0] > 0) {
                            result.setMessage("证书口令错误，您还有" + bRetryNum[0] + "次机会");
                            result.setResultCode(ResultCode.SAR_FAIL);
                        } else {
                            result.setResultCode(ResultCode.SAR_PINLOCKED);
                            result.setMessage("证书口令已锁定");
                        }
                    }
                    else{
                        result.setMessage(e.toString());
                        result.setResultCode(ResultCode.SAR_FAIL);
                    }
                }break;
                case 2: {
                    result.setResultCode(ResultCode.SAR_PINLOCKED);
                    result.setMessage(e.getMessage());
                }
                break;
                case 3: {
                    result.setResultCode(ResultCode.SAR_COMPUTEERR);
                    result.setMessage(e.getMessage());
                }
                break;
                default: {
                    result.setMessage(e.getMessage());
                    result.setResultCode(ResultCode.SAR_FAIL);
                }
                break;
            }
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, e.getMessage() + "");
            result.setMessage("pkcs7签名失败");
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);

        }finally {
            closeResources(application,container);
        }
        return result;
    }

    /**
     * Despite the name, this opens a PKCS7 digital envelope with the private key in the container
     * mapped to encryptCert and returns the plaintext.
     */
    @Override
    public PkiResult encryptWithCertificate(byte[] encryptedData, String pin, X509Certificate encryptCert) {
        PkiResult result = new PkiResult();
        EnvelopedDataGenerator edg;
        byte[] bytesdata = null;
        String containerName;
        ILocalContainer container = null;
        ILocalApplication application = null;
        try {
            edg = new EnvelopedDataGenerator();
            // 根据数字信封密钥对信息解密
            edg.initRecipient(encryptCert);
            // The recipient is set up and the container name resolved before anything on the
            // device is opened, so a failure here leaves nothing to close.
            containerName=CertificateStore.getInstance().getContainerByCertificate(encryptCert);
            application = openApplication();
            if (application != null && application.isOpened()) {
                container = application.SKF_OpenContainer(containerName);
                if (container != null && container.isOpened()) {
                    // The PIN is verified once before decrypting, and the returned code decides
                    // the branch: success decrypts, while lock, wrong PIN and server-side errors
                    // each get their own message.
                    ResultCode resultCode = container.SKF_VerifyPIN(pin);
                    if (ResultCode.SAR_OK == resultCode) {
                        // The decryptor receives the already-verified container and the PIN, and
                        // the plaintext bytes go into the result rather than the signature field.
                        bytesdata = edg.envelopeOpen(encryptedData, new EnvelopeDecryptor(null, container, pin));
                        result.setSuccess(true);
                        result.setPlainTextByte(bytesdata);
                        result.setResultCode(ResultCode.SAR_OK);
                        result.setMessage("success");
                    } else if (ResultCode.SAR_PINLOCKED == resultCode) {
                        result.setSuccess(false);
                        result.setResultCode(ResultCode.SAR_PINLOCKED);
                        result.setMessage("证书口令已锁定，请注销证书重新申请");
                    } else if (ResultCode.SAR_PININCORRECT == resultCode ||
                            ResultCode.SAR_PINERR == resultCode) {
                        result.setSuccess(false);
                        // SAR_PINERR is reported to the caller as SAR_PININCORRECT, so callers see
                        // one code for a wrong PIN.
                        result.setResultCode(ResultCode.SAR_PININCORRECT);
                        byte[] bRetryNum = getPinRetryNum(container);
                        if(bRetryNum!=null){
                            result.setMessage("证书口令错误，您还有"+bRetryNum[0]+"次机会");
                        }
                        else {
                            result.setMessage("证书口令错误");
                        }
                    } else if (ResultCode.SAR_SERVERCOMMERR == resultCode ||
                            ResultCode.SAR_SERVERRECVERR == resultCode ||
                            ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode) {
                        // The three server error codes are passed through unchanged under one
                        // shared message.
                        result.setSuccess(false);
                        result.setResultCode(resultCode);
                        result.setMessage("协同服务异常");
                    } else {
                        // Any other verification code is returned as-is, with its toString as the
                        // message.
                        result.setSuccess(false);
                        result.setResultCode(resultCode);
                        result.setMessage(resultCode.toString());
                    }
                } else {
                    LogUtils.e(LOG_TAG, "容器打开失败");
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setMessage("容器打开失败");
                    result.setSuccess(false);
                }
            } else {
                LogUtils.e(LOG_TAG, "应用空间打开失败");
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setMessage("应用空间打开失败");
                result.setSuccess(false);
            }
        } catch (CMSException bce) {

            // The CMSException handler is listed before the generic Exception handler, so CMS
            // errors from recipient setup or envelope opening get this fixed message instead of
            // the exception text.
            result.setMessage("无法找到key");
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);
        }
        catch (SecureCoreException e){
            result.setMessage(e.toString());
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);
        }
        catch (Exception e){
            result.setMessage(e.getMessage());
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);
        }
        finally {
            // Both resources are closed here even when PIN verification fails.
            closeResources(application,container);
        }
        return result;
    }

    /**
     * Returns null instead of throwing when opening fails, and every caller checks for null and
     * isOpened before use.
     */
    public ILocalApplication openApplication(){
        // The application name is the account currently bound in CertificateStore, so every
        // operation on this device runs in that account's application.
        String strApp = CertificateStore.getInstance().getBoundAccount();
        ILocalApplication application = null;


        try {
            application = this.device.SKF_OpenApplication(strApp);
        } catch (SecureCoreException e) {
            LogUtils.e(LOG_TAG, "SKF_OpenApplication result ："+e.toString());
        }
        catch (Exception e) {
            LogUtils.e(LOG_TAG, "UnitidPrivateKey open() -- >", e);

        }

        return application;
    }

    /**
     * The container is closed before the application that holds it, and each is skipped when null
     * or already closed, so this can be called with either argument still null.
     */
    public void closeResources(ILocalApplication application,ILocalContainer container){
        if (container != null && container.isOpened()) {
            container.SKF_CloseContainer();
        }
        if (application != null && application.isOpened()) {
            application.SKF_CloseApplication();
        }
    }
}
