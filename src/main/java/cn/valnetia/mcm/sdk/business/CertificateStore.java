/*
 * Manages SM2 certificates and keys in a secure-core device for one bound account: each account is
 * a device application, and each certificate pair sits in its own container. Callers run
 * initialize() and then bindAccount(). Most methods reach the device through
 * openOrCreateApplication(), which yields null until an account is bound. A request generates a
 * key pair in a new container and signs PKCS#10 data there; importIssuedAndRenewCert later matches
 * the issued certificate to that container by public key. Lookups, signing and PIN changes find
 * containers by certificate id, and several paths delete containers whose certificate or key is
 * unusable.
 */
package cn.valnetia.mcm.sdk.business;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import android.text.TextUtils;

import cn.valnetia.easypki.asn1.sm2.application.SM2EnvelopedKey;
import cn.valnetia.easypki.asn1.sm2.application.SM2Signature;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;
import cn.valnetia.easypki.security.SM2BCKeyPair;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;
import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.gmcore.SecureCoreDevice;
import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.cls.ILocalApplication;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.cls.ILocalDevice;
import cn.valnetia.gmcore.comm.ServerInfo;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.csr.CertRequest;
import cn.valnetia.mcm.sdk.csr.CertRequestInfo;
import cn.valnetia.mcm.sdk.csr.CertRequestWrapper;
import cn.valnetia.mcm.sdk.config.CertificateAuthority;
import cn.valnetia.mcm.sdk.pkcs10.CertRequestBuilder;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.CertImportResult;
import cn.valnetia.mcm.sdk.data.response.PinUpdateResult;
import cn.valnetia.mcm.sdk.data.response.Pkcs10Result;
import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.exception.CmSdkException;
import cn.valnetia.mcm.sdk.core.SdkConfig;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.SubjectUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * SDK的证书存储类，负责用户帐号的绑定、解绑、查询以及证书的申请、导入、查询和签名
 */
public class CertificateStore {

    /**
     * Tag on every log line this class writes, so device errors from all methods can be filtered
     * together.
     */
    private static final String TAG_SDK = "sample_mcm_sdk";
    /**
     * Values for the operation argument of importIssuedAndRenewCert. 1 looks for a container that
     * has a signing key pair but no signing certificate yet. 2 looks for the container whose
     * signing public key matches, whether or not it already holds a certificate. Any other value
     * produces a failed import result.
     */
    private static final int OPERATION_ISSUE = 1;
    private static final int OPERATION_RENEW = 2;

    /**
     * Temporary SM2 key pair created by createCfcaPkcs10 while it builds its request attributes.
     * importEncCertAndEncPrivateKey and clearKeyPair reset it to null. Because the instance is a
     * singleton, every caller shares this value until one of those resets happens.
     */
    private SM2BCKeyPair keyPair;
    /**
     * Account whose device application all container operations use; openOrCreateApplication
     * returns null while this is null. bindAccount sets it, and unbindAccount or a failed
     * bindAccount clears it.
     */
    private String boundAccount = null;
    /**
     * Set only by initialize() from the device's Initialize result. While it is false,
     * listAccounts, deleteAccount and the account-limit probe throw CmSdkException code 4.
     */
    private boolean initialized = false;
    /**
     * Follows the outcome of the last bindAccount call and is cleared together with boundAccount;
     * within this class only isAccountBound reads it.
     */
    private boolean accountBound = false;
    /**
     * Single device handle through which every application-level call (enumerate, open, create,
     * delete) is made; initialize() passes the app context to it.
     */
    private ILocalDevice device = SecureCoreDevice.getInstance();

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private CertificateStore() {

    }

    /**
     * Lazy-holder singleton: the JVM initializes this nested class, and so builds the instance, on
     * the first getInstance() call. Class initialization runs once under the JVM's own lock, so
     * concurrent first calls receive the same object.
     */
    private static class InstanceHolder {
        private final static CertificateStore INSTANCE = new CertificateStore();
    }

    public static CertificateStore getInstance() {
        return CertificateStore.InstanceHolder.INSTANCE;
    }

    /**
     * Drops the temporary key pair left by createCfcaPkcs10; importEncCertAndEncPrivateKey also
     * calls this in its finally block.
     */
    public void clearKeyPair() {
        this.keyPair = null;
    }

    /**
     * 列出所有绑定过证书的账号,该接口只能在初始化之后调用
     *
     * @return 绑定账号列表
     * @throws CmSdkException CmSdkException
     */
    public List<String> listAccounts() throws CmSdkException {
        // Needs only an initialized device, not a bound account, because it walks every
        // application on the device rather than the bound one.
        if (!initialized) {
            throw new CmSdkException(4, "");
        }
        List<String> appNames = new ArrayList<>();
        List<String> matchedAccounts = new ArrayList<>(0);

        // Fills appNames with every application on the device; a non-OK code becomes
        // CmSdkException -1 carrying the code's text.
        ResultCode rv = device.SKF_EnumApplication(appNames);
        if (ResultCode.SAR_OK != rv) {
            LogUtils.e(TAG_SDK, "enumAccounts()：" + rv);
            throw new CmSdkException(-1, rv + "");
        }
        ILocalApplication app = null;
        // One list is reused for every application and emptied in the finally block, so each check
        // starts empty. Without the clear, containers from an earlier application would make every
        // later one look non-empty.
        List<String> container = new ArrayList<>(1);
        if (!appNames.isEmpty()) {
            matchedAccounts = new ArrayList<>(appNames.size());
            for (String appName : appNames) {
                try {
                    // An application counts as an account only if it holds at least one container.
                    // A failure opening or enumerating one application is logged, and only that
                    // application is skipped.
                    app = device.SKF_OpenApplication(appName);
                    app.SKF_EnumContainer(container);
                    if (!container.isEmpty()) {
                        matchedAccounts.add(appName);
                    }
                } catch (SecureCoreException ex) {
                    LogUtils.e(TAG_SDK, appName + "下是否存在证书时发生异常SecureCoreException:" + ex);
                } catch (Exception ex) {
                    LogUtils.e(TAG_SDK, appName + "下是否存在证书时发生异常Exception:" + ex);
                } finally {
                    container.clear();
                    closeApplication(app);
                }
            }
        }
        LogUtils.v(TAG_SDK, String.format("SDK已绑定了%1$s个账号", appNames.size()));
        // A device with no applications yields the zero-capacity list created above, never null.
        return matchedAccounts;
    }

    /**
     * @description 获取当前绑定的用户帐号
     */
    public String getBoundAccount() {
        return this.boundAccount;
    }

    /**
     * @description 获取当前绑定用户帐号的所有证书
     */
    public List<Certificate> getMatchedCertificates() {
        // Builds one Certificate per container of the bound account from its signing certificate.
        // When the container also holds an encryption certificate, the entry is marked double and
        // gets that certificate's id. Returns null, not an empty list, when the application cannot
        // be opened.
        List<Certificate> matchedCertificates = new ArrayList<>(2);
        synchronized (this) {
            ILocalApplication app = this.openOrCreateApplication();
            if (app == null || !app.isOpened()) {
                LogUtils.e(TAG_SDK, "getMatchedCertificate()--> open application failure");
                return null;
            }
            List<String> containers = new ArrayList<>();
            ResultCode rv = app.SKF_EnumContainer(containers);
            if (ResultCode.SAR_OK == rv && !containers.isEmpty()) {
                ILocalContainer localContainer;
                BaseCertificate bc;
                Certificate certificate;
                CertPkiClient encCertPkiClient;
                for (String containerName : containers) {
                    try {
                        // A container that cannot be opened is skipped and left on the device.
                        localContainer = app.SKF_OpenContainer(containerName);
                    } catch (SecureCoreException ce) {
                        continue;
                    }
                    try {
                        // Cleanup rules per container: a signing certificate whose key is not
                        // accessible, or one that fails to parse (CertificateException), causes
                        // the container to be deleted. Other device errors only close the
                        // container and skip it.
                        bc = exportCertificate(localContainer, true);
                        if (null == bc) {
                            continue;
                        }
                        if (!bc.isKeyAccessible()) {
                            localContainer.SKF_CloseContainer();
                            app.SKF_DeleteContainer(containerName);
                            continue;
                        }
                        certificate = new Certificate(bc);

                    } catch (SecureCoreException qe) {
                        localContainer.SKF_CloseContainer();
                        continue;
                    } catch (final CertificateException ire) {
                        localContainer.SKF_CloseContainer();
                        app.SKF_DeleteContainer(containerName);
                        continue;
                    } catch (Exception e) {
                        localContainer.SKF_CloseContainer();
                        continue;
                    }
                    try {
                        // The encryption certificate is optional. Any failure here is logged at
                        // verbose level, and the signing certificate is still returned, just not
                        // marked as double.
                        encCertPkiClient = exportCertificate(localContainer, false);
                        if (null != encCertPkiClient) {
                            Certificate encCertificate = new Certificate(encCertPkiClient);
                            certificate.setDouble(true);
                            certificate.setEncCertId(encCertificate.getId());
                        }
                    } catch (Exception ex) {
                        LogUtils.v(TAG_SDK, "getMatchedCertificate() --> " + ex);
                    }
                    localContainer.SKF_CloseContainer();
                    matchedCertificates.add(certificate);
                }
            }
            // The application is closed only after the loop, since every container was opened
            // through it.
            closeApplication(app);
        }
        return matchedCertificates;
    }

    /**
     * @description 初始化SDK的设备上下文
     */
    synchronized public ResultCode initialize() {
        // Initializes the device with the app context. initialized mirrors each outcome, so a
        // later failed call resets it to false even after an earlier success.
        ResultCode result = device.Initialize(McmAppContext.getInstance());
        if (ResultCode.SAR_OK != result) {
            LogUtils.e(TAG_SDK, result.toString() + "");
            this.initialized = false;
        } else {
            this.initialized = true;
        }
        return result;
    }

    /**
     * @decription 帐号是否已绑定
     */
    public boolean isAccountBound() {
        return this.accountBound;
    }

    /**
     * @description SDK是否已初始化
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * @description 打开或者是创建应用空间
     */
    public ILocalApplication openOrCreateApplication() {
        // With no bound account there is nothing to open, so callers get null and report that the
        // application could not be opened.
        if (null == boundAccount) {
            return null;
        }
        ILocalApplication application = null;
        try {
            // First tries to open the existing application. Any failure, including the application
            // not existing yet, falls through to creation below; the error code only decides what
            // is logged.
            application = device.SKF_OpenApplication(this.boundAccount);
            return application;
        } catch (SecureCoreException sce) {
            if (ResultCode.SAR_APPLICATIONNOTEXISTS.value == sce.getError()) {
                LogUtils.e(TAG_SDK, "application not exist");
            } else {
                LogUtils.e(TAG_SDK, "SKF_OpenApplication,SecureCoreException：" + sce);
            }
        } catch (Exception e) {
            LogUtils.e(TAG_SDK, "SKF_OpenApplication,Exception：" + e);
        }
        LogUtils.v(TAG_SDK, "create new application by account: " + this.boundAccount);
        try {
            // A creation failure is logged (SAR_MEMORYERR as the account limit) and null is
            // returned. Because of this fallback, even a lookup can create an empty application
            // for a newly bound account as a side effect.
            application = device.SKF_CreateApplication(this.boundAccount);
            LogUtils.v(TAG_SDK, "create new application success");
        } catch (SecureCoreException sce) {
            if (ResultCode.SAR_MEMORYERR.value == sce.getError()) {
                LogUtils.e(TAG_SDK, "SKF_CreateApplication,SecureCoreException, 账户达到上限：" + sce);
            } else {
                LogUtils.e(TAG_SDK, "SKF_CreateApplication,SecureCoreException：" + sce);
            }
        } catch (Exception e) {
            LogUtils.e(TAG_SDK, "SKF_CreateApplication,Exception：" + e);
        }
        return application;
    }

    /**
     * @description 解绑当前绑定的用户帐号
     */
    public void unbindAccount() {
        // Only forgets the account in memory: the device application and its containers remain,
        // and listAccounts still reports them. deleteAccount is what removes an account from the
        // device.
        this.boundAccount = null;
        this.accountBound = false;
    }

    /**
     * @return 该帐号是否已受限不能进行绑定
     * True: 受限 False: 未受限
     * @description 检验指定用户帐号是否受限制，该接口在初始化之后才可调用
     */
    private boolean isAccountLimited(String userAccount) throws CmSdkException {
        if (!this.initialized) {
            throw new CmSdkException(4, "");
        }
        // Rejects a null or empty account before any device call.
        if (TextUtils.isEmpty(userAccount)) {
            throw new CmSdkException(-1, "account can not be null");
        }
        ILocalApplication application = null;
        synchronized (this) {
            try {
                // Probes the limit by creating the application. Success means there is room;
                // SAR_MEMORYERR means the device already holds its maximum number of applications;
                // any other error code counts as not limited. A successful probe leaves the new
                // application on the device, closed by the finally block.
                application = device.SKF_CreateApplication(userAccount);
                return false;
            } catch (SecureCoreException sce) {
                if (ResultCode.SAR_MEMORYERR.value == sce.getError()) {
                    LogUtils.e(TAG_SDK, "账户达到上限：" + sce);
                    return true;
                } else {
                    LogUtils.v(TAG_SDK, "accountIsLimited：" + sce);
                    return false;
                }
            } finally {
                // 刚创建应用空间后需要关闭，其它接口再重新获取
                if (application != null && application.isOpened()) {
                    application.SKF_CloseApplication();
                }
            }
        }
    }

    /**
     * @description 绑定用户帐号
     */
    public ResultCode bindAccount(String userAccount) {
        // Empty or null input clears any previous binding, so a failed call never leaves an old
        // account active.
        if (TextUtils.isEmpty(userAccount)) {
            this.accountBound = false;
            this.boundAccount = null;
            LogUtils.e(TAG_SDK, "用户绑定失败：用户唯一标识不能为空");
            return ResultCode.SAR_FAIL;
        }
        // Rebinding the current account skips the device probe and only reasserts the flag.
        if (userAccount.equals(boundAccount)) {
            this.accountBound = true;
            return ResultCode.SAR_OK;
        }
        try {
            // A device at its application limit returns SAR_MEMORYERR to the caller. An
            // uninitialized device or any other CmSdkException becomes SAR_FAIL. Both paths clear
            // the binding.
            if (this.isAccountLimited(userAccount)) {
                this.accountBound = false;
                this.boundAccount = null;
                return ResultCode.SAR_MEMORYERR;
            }
        } catch (CmSdkException sce) {
            LogUtils.e(TAG_SDK, "bindUser-accountIsLimited: " + sce.getMessage());
            this.boundAccount = null;
            this.accountBound = false;
            return ResultCode.SAR_FAIL;
        }
        this.boundAccount = userAccount;
        this.accountBound = true;
        return ResultCode.SAR_OK;
    }

    /**
     * @description 根据容器获取证书，该接口只能在初始化和绑定用户之后调用
     */
    public Certificate getCertificateByContainer2(String container, boolean isSign) throws CmSdkException {
        // Opens the application outside the lock; every exit below, normal or thrown, closes it
        // again.
        ILocalApplication app = this.openOrCreateApplication();
        if (app == null || !app.isOpened()) {
            throw new CmSdkException(-1, "应用打开失败");
        }
        Certificate certificate = null;
        synchronized (this) {
            ILocalContainer localContainer;
            try {
                // A missing container maps to CmSdkException code 5 (no certificate); any other
                // open error maps to code -1 with the exception text.
                localContainer = app.SKF_OpenContainer(container);
            } catch (SecureCoreException ex) {
                closeApplication(app);
                if (ResultCode.SAR_CONTAINERNOTEXIST.value() == ex.getError()) {
                    LogUtils.e(TAG_SDK, "通过指定容器名打开容器失败，容器不存在，即证书不存在");
                    throw new CmSdkException(5, "");
                } else {
                    throw new CmSdkException(-1, ex.toString());
                }
            }
            try {
                // isSign selects the signing or the encryption certificate slot. A key that is no
                // longer accessible makes the container unusable, so the container is deleted
                // before throwing.
                BaseCertificate bc = exportCertificate(localContainer, isSign);
                if (null == bc) {
                    localContainer.SKF_CloseContainer();
                    closeApplication(app);
                    throw new CmSdkException(5, "");
                }
                if (!bc.isKeyAccessible()) {
                    localContainer.SKF_CloseContainer();
                    app.SKF_DeleteContainer(container);
                    closeApplication(app);
                    throw new CmSdkException(-1, "本地证书密钥分量丢失");
                }
                certificate = new Certificate(bc);
                localContainer.SKF_CloseContainer();
                closeApplication(app);
            } catch (SecureCoreException qe) {
                localContainer.SKF_CloseContainer();
                closeApplication(app);
                // SAR_CERTNOTFOUNDERR from the export becomes code 5, like a missing container;
                // other device errors become -1.
                if (ResultCode.SAR_CERTNOTFOUNDERR.value == qe.getError()) {
                    throw new CmSdkException(5, "");
                }
                LogUtils.e(TAG_SDK, "getCertificateByContainer(String container, boolean isSign),SecureCoreException: " + qe);
                throw new CmSdkException(-1, qe.toString());

            } catch (CertificateException e) {
                localContainer.SKF_CloseContainer();
                app.SKF_DeleteContainer(container);
                closeApplication(app);
                LogUtils.e(TAG_SDK, "getCertificateByContainer(String container, boolean isSign), CertificateException:" + e);
                throw new CmSdkException(-1, e.getMessage());
            } catch (CmSdkException e) {
                throw e;
            } catch (Exception e) {
                localContainer.SKF_CloseContainer();
                closeApplication(app);
                LogUtils.e(TAG_SDK, "getCertificateByContainer(String container, boolean isSign)证书导出结果：" + e);
                throw new CmSdkException(-1, e.getMessage());
            }
        }
        return certificate;
    }


    /**
     * @description 证书签发及延期时导入对应证书，该接口只能在初始化和绑定用户之后调用
     */
    synchronized public CertImportResult importIssuedAndRenewCert(X509Certificate signCert, X509Certificate encCert, byte[] envelopedKey, String keyPassword, final int operation) {
        // Imports a signing certificate, and optionally an encryption certificate with its
        // enveloped key, into the container whose signing public key matches. Any failure after a
        // key match deletes that container and sweeps empty containers, so a half-imported pair is
        // not left behind. The method is synchronized, and the outer finally closes the
        // application.
        CertImportResult certImportResult = new CertImportResult();
        ILocalApplication application = null;
        try {
            // Encoding first means a bad certificate fails with CertificateEncodingException
            // before any device call. A null signCert ends in the generic handler with the
            // data-parsing message.
            byte[] certBytes = signCert.getEncoded();
            application = this.openOrCreateApplication();
            if (application == null) {
                LogUtils.e(TAG_SDK, "");
                certImportResult.setSuccess(false);
                certImportResult.setMessage("");
                return certImportResult;
            }
            List<String> containers = new ArrayList<>();
            application.SKF_EnumContainer(containers);
            if (containers.isEmpty()) {
                // 一般是因为证书签发下来而用户在此之前切换了账户导致的
                LogUtils.e(TAG_SDK, "容器不存在，无法导入证书，出现该情况，一般是证书下发下来之前切换了账户，导致证书和当前账户不匹配");
                return buildImportResult(false, "");
            }
            // 是否找到过可尝试导入的容器
            boolean candidateFound = false;
            // Issue mode considers only containers that hold a signing key pair but no signing
            // certificate, as createPkcs10 leaves them. Containers that already hold a
            // certificate, or that lack a key, are skipped.
            if (operation == OPERATION_ISSUE) {
                for (String container : containers) {
                    ILocalContainer localContainer = null;
                    try {
                        localContainer = application.SKF_OpenContainer(container);
                        ResultCode hasSignKeyPair = localContainer.SKF_CheckKeyPairExistence(true);
                        ResultCode hasSignCert = localContainer.CheckCertificateExistence(true);
                        if (ResultCode.SAR_OK != hasSignKeyPair || ResultCode.SAR_OK == hasSignCert) {
                            continue;
                        }
                        candidateFound = true;
                        LogUtils.v("current-container", "当前导入签发后的签名证书采用的容器是：" + container);
                        // Compares byte for byte the key exported from the container with the
                        // encoding of the certificate's public key. A container whose bytes differ
                        // is passed over, and the loop tries the next candidate.
                        byte[] publicKey = localContainer.SKF_ExportPublicKey(true);
                        byte[] certPublicKey = signCert.getPublicKey().getEncoded();
                        if (Arrays.equals(publicKey, certPublicKey)) {
                            // If the signing import succeeds and encCert is null, the result is
                            // success. With encCert, the encryption import decides the result, and
                            // its failure deletes this container even though the signing
                            // certificate was already imported.
                            ResultCode rv = localContainer.SKF_ImportCertificate(true, certBytes);
                            if (ResultCode.SAR_OK == rv) {
                                LogUtils.v(TAG_SDK, "import sign certificate success");
                                if (null != encCert) {
                                    // 导入加密证书与密钥对
                                    certImportResult = this.importEncCertAndEncPrivateKey(localContainer, encCert, envelopedKey, keyPassword);
                                    if (!certImportResult.isSuccess()) {
                                        LogUtils.e(TAG_SDK, "" + certImportResult.getMessage());
                                        // 删除已创建的容器,并删除导入失败的容器
                                        if (localContainer.isOpened()) {
                                            localContainer.SKF_CloseContainer();
                                        }
                                        application.SKF_DeleteContainer(container);
                                        this.clearInvalidContainers(application);
                                    }
                                    // Returning from inside the loop bypasses the candidateFound
                                    // check. The inner finally closes the container if it is still
                                    // open, and the outer finally closes the application.
                                    return certImportResult;
                                }
                                certImportResult = buildImportResult(true, "success");
                                return certImportResult;
                            }
                            // Reached when the signing import returns a non-OK code: the container
                            // is deleted, empty containers are swept, and the code's text becomes
                            // the failure message.
                            if (localContainer.isOpened()) {
                                localContainer.SKF_CloseContainer();
                            }
                            application.SKF_DeleteContainer(container);
                            this.clearInvalidContainers(application);
                            certImportResult = buildImportResult(false, rv.toString());
                            LogUtils.e(TAG_SDK, "" + rv);
                            return certImportResult;
                        }
                    } catch (SecureCoreException ex) {
                        // An exception in one container is logged and the loop moves on. The
                        // finally closes that container before the next one is opened.
                        LogUtils.e(TAG_SDK, "OPERATION_ISSUE,SecureCoreException: " + ex);
                    } catch (Exception ee) {
                        LogUtils.e(TAG_SDK, "OPERATION_ISSUE,Exception: " + ee);
                    } finally {
                        if (null != localContainer && localContainer.isOpened()) {
                            localContainer.SKF_CloseContainer();
                        }
                    }
                }
            } else if (operation == OPERATION_RENEW) {
                // Renew mode ignores whether a certificate already exists and takes the first
                // container whose signing public key matches. The renewed certificate, and with
                // encCert the encryption certificate and key, are imported into that same
                // container.
                for (String container : containers) {
                    ILocalContainer localContainer = null;
                    try {
                        localContainer = application.SKF_OpenContainer(container);
                        byte[] publicKey = localContainer.SKF_ExportPublicKey(true);
                        byte[] certPublicKey = signCert.getPublicKey().getEncoded();
                        if (Arrays.equals(publicKey, certPublicKey)) {
                            candidateFound = true;
                            ResultCode rv = localContainer.SKF_ImportCertificate(true, signCert.getEncoded());
                            if (ResultCode.SAR_OK == rv) {
                                if (null == encCert) {
                                    certImportResult = buildImportResult(true, "success");
                                } else {
                                    certImportResult = importEncCertAndEncPrivateKey(localContainer, encCert, envelopedKey, keyPassword);
                                }
                                if (!certImportResult.isSuccess()) {
                                    LogUtils.e(TAG_SDK, "" + certImportResult.getMessage());
                                    // 删除已创建的容器,并删除导入失败的容器
                                    if (localContainer.isOpened()) {
                                        localContainer.SKF_CloseContainer();
                                    }
                                    application.SKF_DeleteContainer(container);
                                    this.clearInvalidContainers(application);
                                }
                                return certImportResult;
                            } else {
                                LogUtils.e(TAG_SDK, "importIssuedAndRenewCert导入延期后的签名证书失败：" + certImportResult.getMessage());
                                if (localContainer.isOpened()) {
                                    localContainer.SKF_CloseContainer();
                                }
                                application.SKF_DeleteContainer(container);
                                this.clearInvalidContainers(application);
                                certImportResult = buildImportResult(false, rv.toString());
                                return certImportResult;
                            }
                        }
                    } catch (SecureCoreException ex) {
                        LogUtils.e(TAG_SDK, "OPERATION_RENEW,SecureCoreException: " + ex);
                    } catch (Exception ee) {
                        LogUtils.e(TAG_SDK, "OPERATION_RENEW,Exception: " + ee);
                    } finally {
                        if (null != localContainer && localContainer.isOpened()) {
                            localContainer.SKF_CloseContainer();
                        }
                    }
                }
            } else {
                // Any other operation value fails here; candidateFound stays false, so the check
                // below writes the same failure again.
                certImportResult = buildImportResult(false, "");
            }
            // If containers exist but none qualified, the import fails. When candidates were found
            // but none matched by key, no branch above returns, and the result object created at
            // the start is returned unchanged.
            if (!candidateFound) {
                LogUtils.e(TAG_SDK, "证书导入失败，未找到对应容器");
                certImportResult = buildImportResult(false, "");
            }
        } catch (IllegalStateException ex) {
            // Each handler below leaves a failed result, and the finally still closes the
            // application.
            certImportResult = buildImportResult(false, "");
        } catch (CertificateEncodingException e) {
            LogUtils.e(TAG_SDK, "importIssuedAndRenewCert-->CertificateEncodingException: " + e);
            certImportResult = buildImportResult(false, "");
        } catch (Exception ex) {
            certImportResult = buildImportResult(false, "证书导入过程中数据解析出现问题");
        } finally {
            closeApplication(application);
        }
        return certImportResult;
    }

    /**
     * 清理当前应用下无证书的容器
     *
     * @param application 应用
     */
    private void clearInvalidContainers(ILocalApplication application) {
        // Callers may pass the application they just used. If it is null or closed, it is reopened
        // by the bound account, and an open failure skips the sweep. Only containers with no
        // signing certificate are deleted.
        if (application == null || !application.isOpened()) {
            try {
                application = device.SKF_OpenApplication(this.boundAccount);
            } catch (SecureCoreException e) {
                LogUtils.e(TAG_SDK, "在清理无效证书容器，打开应用时发生异常：" + e);
                return;
            }
        }
        // 删除无证书的容器，已有证书的容器保留
        closeEmptyContainers(application);
    }

    /**
     * 根据证书id获取签发证书的证书容器
     *
     * @param certId 证书id
     * @return 证书容器名称
     */
    private String getContainerByCertId(String certId) {
        // Scans every container of the bound account and returns the first whose signing
        // certificate id, or failing that encryption certificate id, equals certId. Returns null
        // for no match, an empty id, or an application or enumeration failure.
        String containerName = null;
        if (TextUtils.isEmpty(certId)) {
            return null;
        }
        ILocalApplication application = openOrCreateApplication();
        if (application == null || !application.isOpened()) {
            return null;
        }
        List<String> containers = new ArrayList<>(2);
        ResultCode rv = application.SKF_EnumContainer(containers);
        if (ResultCode.SAR_OK != rv) {
            LogUtils.e(TAG_SDK, rv + "");
            return null;
        }
        ILocalContainer localContainer;

        if (!containers.isEmpty()) {
            for (String container : containers) {
                try {
                    localContainer = application.SKF_OpenContainer(container);
                    if (localContainer == null) {
                        continue;
                    }
                } catch (SecureCoreException ex) {
                    LogUtils.e(TAG_SDK, "getContainer,open container:" + ex);
                    continue;
                }
                try {
                    // 先在签名端查
                    CertPkiClient certPkiClient = exportCertificate(localContainer, true);
                    // A container with an empty signing slot is skipped without checking its
                    // encryption slot.
                    if (certPkiClient == null) {
                        continue;
                    }
                    Certificate certificate = new Certificate(certPkiClient);
                    if (certId.equals(certificate.getId())) {
                        containerName = container;
                        // The finally block checks isOpened, so closing early here does not cause
                        // a second close.
                        localContainer.SKF_CloseContainer();
                        break;
                    }
                    // 没找到则在加密端查询
                    certPkiClient = exportCertificate(localContainer, false);
                    if (certPkiClient == null) {
                        continue;
                    }
                    certificate = new Certificate(certPkiClient);
                    if (certId.equals(certificate.getId())) {
                        containerName = container;
                        localContainer.SKF_CloseContainer();
                        break;
                    }
                } catch (SecureCoreException ex) {
                    // 证书不存在时是这个异常，这里不需要提示
                    if (ResultCode.SAR_CERTNOTFOUNDERR.value == ex.getError()) {
                        LogUtils.i(TAG_SDK, "" + ex);
                    } else {
                        LogUtils.e(TAG_SDK, "getContainer(String certId)-SecureCoreException:" + ex);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG_SDK, "getContainer(String certId)-:" + e, e);
                } finally {
                    if (localContainer.isOpened()) {
                        localContainer.SKF_CloseContainer();
                    }
                }
            }
        }
        // This method opens its own application handle and closes it before returning, even when a
        // caller already holds one.
        closeApplication(application);
        return containerName;
    }

    /**
     * @description 指定删除证书
     */
    public boolean deleteCertificate(final String certId) {
        boolean rv;
        ILocalApplication app = null;
        try {
            // The lookup and the deletion run under one lock, so no other synchronized method of
            // this instance can change the containers in between.
            synchronized (this) {
                app = this.openOrCreateApplication();
                String container = this.getContainerByCertId(certId);
                // A missing container counts as success, so deleting the same certificate twice is
                // not an error.
                if (null == container) {
                    LogUtils.e(TAG_SDK, "容器不存在，可能已经被删除");
                    return true;
                }
                if (app == null || !app.isOpened()) {
                    return false;
                }
                try {
                    final ResultCode code = app.SKF_DeleteContainer(container);
                    // closeApplication checks isOpened, so the second call in the outer finally
                    // does nothing after this one.
                    closeApplication(app);
                    if (ResultCode.SAR_OK.value() == code.value()) {
                        LogUtils.v(TAG_SDK, container + " " + code);
                        rv = true;
                    } else {
                        LogUtils.e(TAG_SDK, "--->" + code);
                        rv = false;
                    }
                    return rv;
                } catch (final Exception e) {
                    LogUtils.e(TAG_SDK, e.getMessage() + "");
                    return false;
                }
            }
        } catch (Exception ire) {
            LogUtils.e(TAG_SDK, "", ire);
            return false;
        } finally {
            closeApplication(app);
        }
    }

    /**
     * Builds a standard PKCS#10 request. The request info is built from the subject, the
     * extensions and the 65-byte uncompressed public key. The container hashes and signs the DER
     * encoding with its signing key. The raw (r, s) pair is re-encoded as an SM2Signature and
     * wrapped under the SM3-with-SM2 identifier, and the container's key id is stored in the
     * result.
     */
    private Pkcs10Result createCommonPkcs10(String keyPassword, String subject,
                                            List<Extension> attributes,
                                            byte[] xyCoordinate, ILocalContainer container) throws IOException, InvalidKeyException {
        Pkcs10Result csr = new Pkcs10Result();
        // A missing subject is rejected before any device call.
        if (TextUtils.isEmpty(subject)) {
            csr.setSuccess(false);
            csr.setMessage("subject can not be null or empty");
            csr.setResultCode(ResultCode.SAR_FAIL);
            return csr;
        }

        if (container != null && container.isOpened()) {
            CertificationRequestInfo certRequestInfo = CertRequestBuilder.buildCertRequest(subject, attributes, new SM2BCPublicKey(xyCoordinate));
            ECCSignatureBlob signature = new ECCSignatureBlob();
            ResultCode rv = container.SKF_ECCHashAndSignData(keyPassword, certRequestInfo.getEncoded(), signature);
            // On a non-OK signing code the result is a failure but still carries that code and its
            // text, so callers can tell a wrong PIN from other errors.
            if (rv == ResultCode.SAR_OK) {
                SM2Signature sq = new SM2Signature(signature.getR(), signature.getS());
                CertificationRequest p10 = new CertificationRequest(certRequestInfo,
                        EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM, new DERBitString(sq.getEncoded()));
                PKCS10CertificationRequest pkcs10 = new PKCS10CertificationRequest(p10);
                csr.setSuccess(true);
                csr.setP10CertificationRequest(pkcs10);
                csr.setKeyId(container.getSignKeyID());
            } else {
                LogUtils.e(TAG_SDK, "createCommonPKCS10: failed to create pkcs10 request SKF_ECCHashAndSignData," + rv.toString());
                csr.setSuccess(false);
            }
            csr.setResultCode(rv);
            csr.setMessage(rv.toString());
        } else {
            csr.setSuccess(false);
            csr.setResultCode(ResultCode.SAR_FAIL);
            csr.setMessage("container create failure");
            LogUtils.e(TAG_SDK, "createCommonPKCS10: container create failure.");
        }
        return csr;
    }

    /**
     * 修改指定证书的证书口令
     *
     * @param certId      证书id
     * @param oldPassword 老密码
     * @param newPassword 新密码
     */
    public PinUpdateResult updatePin(String certId, String oldPassword, String newPassword) {
        ILocalContainer localContainer = null;
        ILocalApplication app = null;
        PinUpdateResult result = new PinUpdateResult();
        try {
            synchronized (this) {
                // The container lookup opens and closes its own application handle, so the
                // application is opened again below.
                final String container = getContainerByCertId(certId);
                if (null == container) {
                    LogUtils.e(TAG_SDK, "updatePin-->未查询到对应容器");
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setMessage("");
                    result.setSuccess(false);
                    return result;
                }
                app = openOrCreateApplication();
                if (app == null || !app.isOpened()) {
                    LogUtils.e(TAG_SDK, "updatePin->应用空间打开失败");
                    result.setSuccess(false);
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setMessage("应用空间打开失败");
                    return result;
                }
                localContainer = app.SKF_OpenContainer(container);
                if (localContainer == null || !localContainer.isOpened()) {
                    LogUtils.e(TAG_SDK, "updatePin->容器打开失败");
                    result.setSuccess(false);
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setMessage("容器打开失败");
                    return result;
                }
                // Only the signing key PIN is changed. Result codes map as follows: OK succeeds; a
                // locked PIN reports SAR_PINLOCKED; a wrong PIN reports SAR_PININCORRECT with the
                // remaining tries; server errors keep their own code; anything else passes
                // through.
                ResultCode rv = localContainer.changeSignKeyPIN(oldPassword, newPassword);
                if (ResultCode.SAR_OK == rv) {
                    result.setSuccess(true);
                    result.setMessage(rv.toString());
                    result.setResultCode(rv);
                } else if (ResultCode.SAR_PINLOCKED == rv) {
                    result.setSuccess(false);
                    result.setResultCode(ResultCode.SAR_PINLOCKED);
                    result.setMessage("证书口令已锁定");
                } else if (ResultCode.SAR_PININCORRECT == rv || ResultCode.SAR_PINERR == rv) {
                    result.setSuccess(false);
                    result.setResultCode(ResultCode.SAR_PININCORRECT);
                    byte[] count = getPinRetryNum(localContainer);
                    if (count == null) {
                        LogUtils.e(TAG_SDK, "");
                        result.setMessage(rv.toString());
                    } else {
                        // count[0] is the number of remaining tries. For example, 2 gives a
                        // message with 2 tries left, while 0 after a wrong PIN switches the code
                        // to SAR_PINLOCKED.
                        if (count[0] > 0) {
                            result.setMessage("证书口令错误，您还有" + count[0] + "");
                        } else {
                            result.setResultCode(ResultCode.SAR_PINLOCKED);
                            result.setMessage(rv.toString());
                        }
                    }
                } else if (ResultCode.SAR_SERVERCOMMERR == rv ||
                        ResultCode.SAR_SERVERRECVERR == rv ||
                        ResultCode.SAR_SERVERPARSERESPONSEERR == rv
                ) {
                    result.setSuccess(false);
                    result.setResultCode(rv);
                    result.setMessage("");
                } else {
                    LogUtils.e(TAG_SDK, "" + rv);
                    result.setSuccess(false);
                    result.setResultCode(rv);
                    result.setMessage((rv != null) ? rv.toString() : "");
                }
            }
        } catch (SecureCoreException ex) {
            // Device errors and other exceptions both end as SAR_FAIL; the finally closes the
            // container and the application whichever path was taken.
            LogUtils.e(TAG_SDK, "updatePin:SecureCoreException" + ex);
            result.setSuccess(false);
            result.setMessage(ex.toString());
            result.setResultCode(ResultCode.SAR_FAIL);
        } catch (Exception e) {
            LogUtils.e(TAG_SDK, "updatePin:Exception" + e.getMessage());
            result.setSuccess(false);
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setMessage(e.getMessage());

        } finally {
            if (null != localContainer && localContainer.isOpened()) {
                localContainer.SKF_CloseContainer();
            }
            closeApplication(app);
        }
        return result;
    }

    /***
     *  1.导入加密证书并导入对应密钥对
     * @param localContainer 存储容器
     * @param encCert 加密证书
     * @param keyPassword  容器口令
     */
    private CertImportResult importEncCertAndEncPrivateKey(ILocalContainer localContainer, X509Certificate encCert,
                                                           byte[] keyPair, String keyPassword) {
        // Imports the encryption certificate, then its key pair taken from an SM2 enveloped-key
        // structure; the key pair is imported only if the certificate import returned OK. The
        // argument checks return before the try, leaving the container open. Once parsing starts,
        // the finally closes the container and clears keyPair.
        CertImportResult certImportResult;
        if (localContainer == null) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->container is null");
            return buildImportResult(false, "container is null");
        }
        if (!localContainer.isOpened()) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->container has closed");
            return buildImportResult(false, "");
        }
        if (null == encCert) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->Encryption certificate is null");
            certImportResult = buildImportResult(false, "Encryption certificate can not be null");
            return certImportResult;
        }
        // The PIN for the imported key must be non-empty. This check runs before parsing, so a
        // missing PIN leaves the container open for the caller to handle.
        if (TextUtils.isEmpty(keyPassword)) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->Encryption pin is null");
            certImportResult = buildImportResult(false, "pin can not be null");
            return certImportResult;
        }
        try {
            // Parses the enveloped key into three parts: the SM2 public key, the encrypted private
            // key, and a symmetric key encrypted under SM2 (cipher text, hash and point
            // coordinates).
            SM2EnvelopedKey envelopedKey = SM2EnvelopedKey.getInstance(keyPair);
            byte[] pubKey = envelopedKey.getSM2PublicKey().getOctets();
            byte[] encPriKey = envelopedKey.getSM2EncryptedPrivateKey().getOctets();
            envelopedKey.getSymEncryptedKey().getEncoded();
            ECCCipherBlob eccCipherBlob = new ECCCipherBlob();
            eccCipherBlob.setCipher(envelopedKey.getSymEncryptedKey().getCipherText().getOctets());
            eccCipherBlob.setHASH(envelopedKey.getSymEncryptedKey().getHash().getOctets());
            // BigInteger.toByteArray adds a leading zero byte when the top bit of the magnitude is
            // set, so a 32-byte coordinate starting 0x80 comes back as 33 bytes beginning with 0.
            // Dropping that byte restores the 32-byte unsigned form. Shorter values are left as
            // they are, not padded.
            byte[] temp = envelopedKey.getSymEncryptedKey().getXCoordinate().getValue().toByteArray();
            if (temp[0] == 0) {
                byte[] temp02 = new byte[temp.length - 1];
                System.arraycopy(temp, 1, temp02, 0, temp02.length);
                temp = temp02;
            }
            eccCipherBlob.setXCoordinate(temp);

            temp = envelopedKey.getSymEncryptedKey().getYCoordinate().getValue().toByteArray();
            if (temp[0] == 0) {
                byte[] temp02 = new byte[temp.length - 1];
                System.arraycopy(temp, 1, temp02, 0, temp02.length);
                temp = temp02;
            }
            eccCipherBlob.setYCoordinate(temp);

            // The public key is read as an uncompressed point: byte 0 is the format byte, bytes 1
            // to 32 are X and bytes 33 to 64 are Y. pubKey must therefore be at least 65 bytes.
            byte[] xCoordinate = new byte[32];
            byte[] yCoordinate = new byte[32];
            System.arraycopy(pubKey, 1, xCoordinate, 0, 32);
            System.arraycopy(pubKey, 33, yCoordinate, 0, 32);
            EnvelopedKeyBlob enc = new EnvelopedKeyBlob();
            enc.getPubKey().setXCoordinate(xCoordinate);
            enc.getPubKey().setYCoordinate(yCoordinate);
            enc.setEncryptedPriKey(encPriKey);
            enc.setECCCipherBlob(eccCipherBlob);
            // Declares SM4 in ECB mode as the algorithm of the symmetric key carried in the cipher
            // blob.
            enc.setSymmAlgID(Algorithm.SGD_SM4_ECB.value());
            // The certificate is imported first, and only an OK code leads to the key-pair import.
            // Either failure puts the code's text in the result.
            ResultCode rv = localContainer.SKF_ImportCertificate(false, encCert.getEncoded());
            if (ResultCode.SAR_OK.value() == rv.value()) {
                rv = localContainer.SKF_ImportECCKeyPair(keyPassword, enc);
                if (ResultCode.SAR_OK != rv) {
                    certImportResult = buildImportResult(false, rv.toString());
                    LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->SKF_ImportECCKeyPair failure :" + rv);
                } else {
                    certImportResult = buildImportResult(true, rv.toString());
                    LogUtils.v(TAG_SDK, "importEncCertAndEncPrivateKey->SKF_ImportECCKeyPair success");
                }
            } else {
                certImportResult = buildImportResult(false, rv.toString());
                LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->SKF_ImportECCKeyPair failure2:" + rv);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey-->未绑定账户，或绑定的账户已被解绑: " + e);
            certImportResult = buildImportResult(false, "");
        } catch (GeneralSecurityException e) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->GeneralSecurityException", e);
            certImportResult = buildImportResult(false, "");
        } catch (IOException e) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->IOException", e);
            certImportResult = buildImportResult(false, "");
        } catch (Exception e) {
            LogUtils.e(TAG_SDK, "importEncCertAndEncPrivateKey->Exception", e);
            certImportResult = buildImportResult(false, "");
        } finally {
            // Because the container is closed here, callers find it closed afterwards; that is why
            // they check isOpened before closing it themselves.
            localContainer.SKF_CloseContainer();
            this.clearKeyPair();
        }
        return certImportResult;
    }

    /**
     * 销毁存储在本地的空容器
     */
    synchronized public void destroyEmptyContainers() {
        // Deletes every container of the bound account whose signing-certificate check reports
        // SAR_CERTNOTFOUNDERR, including containers still waiting for an issued certificate.
        ILocalApplication application = this.openOrCreateApplication();
        if (application == null || !application.isOpened()) {
            return;
        }
        List<String> containers = new ArrayList<>(2);
        ILocalContainer container = null;
        // 枚举所有容器
        ResultCode rv = application.SKF_EnumContainer(containers);
        if (ResultCode.SAR_OK != rv || containers.isEmpty()) {
            closeApplication(application);
            return;
        }
        for (final String containerName : containers) {
            try {
                container = application.SKF_OpenContainer(containerName);
                rv = container.CheckCertificateExistence(true);
                if (ResultCode.SAR_CERTNOTFOUNDERR == rv) {
                    // A container is deleted only after it closes successfully. Setting container
                    // to null then keeps the finally block from touching it again.
                    rv = container.SKF_CloseContainer();
                    if (ResultCode.SAR_OK == rv) {
                        container = null;
                        rv = application.SKF_DeleteContainer(containerName);
                        LogUtils.e(TAG_SDK, ResultCode.SAR_OK == rv ? "空容器清理成功" : "");
                    } else {
                        LogUtils.e(TAG_SDK, "close container failure when destroy empty container");
                    }
                }
            } catch (SecureCoreException ex) {
                // A device error on one container is logged, and the sweep continues with the
                // next.
                LogUtils.e(TAG_SDK, "when destroy:" + ex);
            } finally {
                if (null != container && container.isOpened()) {
                    container.SKF_CloseContainer();
                }
            }
        }
        closeApplication(application);
    }

    /**
     * @description 删除账户，<br>如果账户不存在则默认删除成功
     */
    public boolean deleteAccount(String userAccount) throws CmSdkException {
        if (!this.initialized) {
            LogUtils.e(TAG_SDK, "deleteAccount:SDK未初始化");
            throw new CmSdkException(4, "");
        }
        if (TextUtils.isEmpty(userAccount)) {
            LogUtils.e(TAG_SDK, "deleteAccount:账户不能为空");
            throw new CmSdkException(-1, "账户不能为空");
        }
        synchronized (this) {
            // If the delete fails, the device is enumerated: an account that is no longer present
            // counts as deleted, while one still present returns false. boundAccount is left
            // untouched even when it names the deleted account.
            ResultCode resultCode = device.SKF_DeleteApplication(userAccount);
            if (ResultCode.SAR_OK != resultCode) {
                List<String> allApps = new ArrayList<>();
                device.SKF_EnumApplication(allApps);
                if (!allApps.contains(userAccount)) {
                    LogUtils.v(TAG_SDK, "deleteAccount SDK中不存在该账户，默认删除 " + userAccount + "");
                    return true;
                } else {
                    LogUtils.e(TAG_SDK, "deleteAccount 删除 " + userAccount + "" + resultCode.toString());
                    return false;
                }
            } else {
                LogUtils.v(TAG_SDK, "deleteAccount 删除 " + userAccount + "");
                return true;
            }
        }
    }

    /**
     * 构造证书导入结果信息
     *
     * @param isSuccess 是否成功
     * @param message   失败原因
     * @return 证书导入结果信息
     */
    private CertImportResult buildImportResult(boolean isSuccess, String message) {
        // Shared by the import paths to pair a success flag with its message.
        CertImportResult result = new CertImportResult();
        result.setSuccess(isSuccess);
        result.setMessage(message);
        return result;
    }

    /**
     * 根据证书唯一标识查询对应证书
     *
     * @param certId 证书唯一id
     * @param isSign 是否签名证书
     * @return 证书数据
     */
    public Certificate getCertificate2(String certId, boolean isSign) throws CmSdkException {
        // Returns the certificate in the isSign slot whose id equals certId. With no match, it
        // returns null or throws, depending on the flag below. Containers with an inaccessible key
        // or an unparseable certificate are deleted during the scan.
        ILocalApplication app = openOrCreateApplication();
        if (app == null || !app.isOpened()) {
            throw new CmSdkException(-1, "应用打开失败");
        }
        synchronized (this) {
            List<String> containers = new ArrayList<>();
            ResultCode rv = app.SKF_EnumContainer(containers);
            if (ResultCode.SAR_OK != rv) {
                LogUtils.e(TAG_SDK, rv + "");
                closeApplication(app);
                throw new CmSdkException(-1, rv + "");
            }
            if (!containers.isEmpty()) {
                ILocalContainer localContainer;
                BaseCertificate bc;
                String seResult = "";
                Certificate certificate;
                // Keeps the value set by the most recent container that lacked a certificate or
                // failed; skipped and non-matching containers leave it alone. For example, if one
                // container reports SAR_CERTNOTFOUNDERR (true) and a later one holds a different
                // certificate, the method returns null instead of throwing.
                boolean localSeNoCert = false; // 本地是否无证书
                for (String container : containers) {
                    try {
                        localContainer = app.SKF_OpenContainer(container);
                        try {
                            bc = exportCertificate(localContainer, isSign);
                            if (null == bc) {
                                localContainer.SKF_CloseContainer();
                                continue;
                            }
                            if (!bc.isKeyAccessible()) {
                                localContainer.SKF_CloseContainer();
                                app.SKF_DeleteContainer(container);
                                localSeNoCert = true;
                                continue;
                            }
                            certificate = new Certificate(bc);
                            if (certId.equals(certificate.getId())) {
                                LogUtils.v(TAG_SDK, "getCertificate:当前使用的容器名称：" + container);
                                localContainer.SKF_CloseContainer();
                                closeApplication(app);
                                // Both the container and the application are closed before this
                                // early return, since no finally block covers the loop.
                                return certificate;
                            }
                        } catch (SecureCoreException qe) {
                            localContainer.SKF_CloseContainer();
                            seResult = qe.toString();
                            // SAR_CERTNOTFOUNDERR means this slot is simply empty, which leads
                            // toward a null result; other device errors lead toward an exception.
                            if (ResultCode.SAR_CERTNOTFOUNDERR.value == qe.getError()) {
                                localSeNoCert = true;
                            } else {
                                LogUtils.e(TAG_SDK, "getCertificate(boolean isSign)" + qe);
                                localSeNoCert = false;
                            }
                        } catch (CertificateException e) {
                            // An unparseable certificate deletes the container and, unless a later
                            // container changes the flag, leads to an exception.
                            localContainer.SKF_CloseContainer();
                            app.SKF_DeleteContainer(container);
                            seResult = e.getMessage();
                            localSeNoCert = false;
                        } catch (Exception e) {
                            if (localContainer.isOpened()) {
                                localContainer.SKF_CloseContainer();
                            }
                            seResult = e.getMessage();
                            LogUtils.e(TAG_SDK, "getCertificate(boolean isSign)证书导出结果：" + e);
                            localSeNoCert = false;
                        }
                    } catch (SecureCoreException e) {
                        // A container that cannot be opened is skipped without changing the flag
                        // or the message.
                        continue;
                    }
                }
                closeApplication(app);
                // true means the scan last met a missing-certificate case, so the absence is
                // reported as null. false throws CmSdkException -1 with the last recorded error
                // message.
                if (!localSeNoCert) {
                    throw new CmSdkException(-1, seResult);
                } else {
                    LogUtils.i(TAG_SDK, "本地无可用证书");
                    return null;
                }
            }
        }
        closeApplication(app);
        LogUtils.i(TAG_SDK, "本地无可用证书");
        return null;
    }

    /**
     * The isOpened guard lets every exit path call this, even with a null or already-closed
     * handle, without a second close.
     */
    private void closeApplication(ILocalApplication app) {
        if (app != null && app.isOpened()) {
            app.SKF_CloseApplication();
        }
    }

    /**
     * @description 生成容器名称<br>规则：固定前缀+(时间戳+随机数)，异常时使用UUID
     */
    private String generateContainerName() {
        // The parentheses make the addition happen before concatenation: with a clock of 5000 ms
        // and a random value of 42, the name is sample5042. nextInt draws from 0 to 999,999,999.
        // The UUID fallback runs only if building the name throws.
        String rv;
        try {
            Random generator = new Random();
            int val = generator.nextInt(1000000000);
            rv = "sample" + (System.currentTimeMillis() + val);
        } catch (Exception re) {
            rv = UUID.randomUUID().toString();
        }
        return rv;
    }

    /**
     * Returns null for a missing or closed container and for an empty certificate slot. Device
     * errors such as SAR_CERTNOTFOUNDERR, and certificate parse errors, propagate so callers can
     * handle each differently. The key-pair check result is passed to CertPkiClient as a boolean.
     */
    private CertPkiClient exportCertificate(ILocalContainer container, boolean isSignatureCert) throws SecureCoreException, CertificateException {
        if (container == null || !container.isOpened()) {
            return null;
        }
        byte[] certByte = container.SKF_ExportCertificate(isSignatureCert);
        if (certByte == null || certByte.length <= 0) {
            return null;
        }
        ResultCode result = container.SKF_CheckKeyPairExistence(isSignatureCert);
        X509Certificate certificate = CertificateConverter.fromBinary(certByte);
        return new CertPkiClient(certificate, ResultCode.SAR_OK == result, device);
    }


    /**
     * @return pkcs10请求
     * @description 证书申请<br/>同时可根据用户需求创建对应的容器，也可选择默认
     */
    public Pkcs10Result createPkcs10(String subject, List<Extension> attributes, String pin
            , CertificateAuthority certificateAuthority, String containerName, final boolean isEncryption) {
        // Creates a new container with a fresh SM2 key pair and returns a signed request for it.
        // With isEncryption, the key pair is generated in co-sign mode, which needs a base URL, an
        // app id and an auth URL from SdkConfig; missing values fail before any device work.
        Pkcs10Result result = new Pkcs10Result();
        // 如果是协签证书证书则协签参数不能为空
        if (TextUtils.isEmpty(SdkConfig.getInstance().getBaseUrl()) && isEncryption) {
            LogUtils.e(TAG_SDK, "");
            result.setMessage("");
            result.setResultCode((ResultCode.SAR_FAIL));
            result.setSuccess(false);
            return result;
        }
        // The co-sign path also needs the app id and auth URL; the plain path skips these checks.
        if ((TextUtils.isEmpty(SdkConfig.getInstance().getAppId()) ||
                TextUtils.isEmpty(SdkConfig.getInstance().getAuthUrl())) && isEncryption) {
            result.setMessage("未配置协签密钥对");
            LogUtils.e(TAG_SDK, "未配置协签密钥对");
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setSuccess(false);
            return result;
        }
        synchronized (this) {
            ILocalApplication app = openOrCreateApplication();
            if (app == null || !app.isOpened()) {
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setMessage("应用空间打开失败");
                result.setSuccess(false);
                LogUtils.e(TAG_SDK, "");
                return result;
            }
            ILocalContainer localContainer = null;
            String container;
            // An empty name means a generated one, so each call normally gets a new container.
            if (TextUtils.isEmpty(containerName)) {
                container = this.generateContainerName();
            } else {
                container = containerName;
            }
            try {
                // 清除没有证书的容器
                this.closeEmptyContainers(app);
                localContainer = app.SKF_CreateContainer(container);
                LogUtils.v(TAG_SDK, "" + container);
                result = generateKeyPairAndPkcs10(pin, certificateAuthority, localContainer, subject, attributes, isEncryption);
                // 生成密钥对和证书请求失败则删除刚创建的容器
                if (!result.isSuccess()) {
                    if (localContainer != null) {
                        localContainer.SKF_CloseContainer();
                        app.SKF_DeleteContainer(container);
                    }
                }
            } catch (SecureCoreException ex) {
                result.setSuccess(false);
                result.setMessage(ex.toString());
                LogUtils.e(TAG_SDK, "SecureCoreException，createSM2PKCS10 create pkcs10 failure:" + ex);
            } catch (Exception ex) {
                // Other exceptions mark the result as SAR_FAIL and remove the partly built
                // container.
                result.setSuccess(false);
                result.setMessage(ex.getMessage());
                result.setResultCode(ResultCode.SAR_FAIL);
                LogUtils.e(TAG_SDK, "Exception，createSM2PKCS10 Exception-create pkcs10 failed" + ex.getMessage());
                if (localContainer != null) {
                    localContainer.SKF_CloseContainer();
                    app.SKF_DeleteContainer(container);
                }
            } finally {
                // The finally closes whatever is still open; the success path relies on it to
                // close both the container and the application.
                if (localContainer != null && localContainer.isOpened()) {
                    localContainer.SKF_CloseContainer();
                }
                closeApplication(app);
            }
            return result;
        }
    }

    /**
     * 1.生成密钥对（协签时使用协签服务参数）<br/>
     * 2.根据ca的不同生成对应类型的证书请求
     *
     * @param keyPassword       证书口令
     * @param authority         根据authorityType不同，生成不同类型的证书请求（PKCS10/CFCAPKCS10）
     * @param localContainer    本地容器
     * @param subject           证书主体对象
     * @param attributes        证书attribute信息
     * @param isEncryption      协签密钥对标志
     */
    private Pkcs10Result generateKeyPairAndPkcs10(String keyPassword, CertificateAuthority authority,
                                                  ILocalContainer localContainer, String subject,
                                                  List<Extension> attributes, boolean isEncryption)
            throws IOException, InvalidKeyException {
        Pkcs10Result result = new Pkcs10Result();
        ECCPublicKeyBlob eccPublicKeyBlob = new ECCPublicKeyBlob();
        ResultCode rv;
        // Co-sign generation also gives the device the app id, the auth URL and a single-server
        // list built from SdkConfig's base URL and environment. The plain call passes only the
        // PIN, the algorithm and the output blob.
        if (isEncryption) {
            List<ServerInfo> servers = new ArrayList<>(1);
            servers.add(new ServerInfo(SdkConfig.getInstance().getBaseUrl(), SdkConfig.getInstance().getEnvironment()));
            rv = localContainer.SKF_GenECCKeyPair(keyPassword, Algorithm.SGD_SM2, SdkConfig.getInstance().getAppId(), SdkConfig.getInstance().getAuthUrl(), servers, eccPublicKeyBlob);
        } else {
            rv = localContainer.SKF_GenECCKeyPair(keyPassword, Algorithm.SGD_SM2, eccPublicKeyBlob);
        }
        if (rv == ResultCode.SAR_OK) {
            // Assembles the 65-byte uncompressed SM2 point 0x04 || X || Y from the blob, copying
            // 32 bytes of each coordinate to offsets 1 and 33. This array is passed on as
            // xyCoordinate.
            byte[] pubKey = new byte[1 + 64];
            pubKey[0] = 0x04;
            System.arraycopy(eccPublicKeyBlob.getXCoordinate(), 0, pubKey, 1, 32);
            System.arraycopy(eccPublicKeyBlob.getYCoordinate(), 0, pubKey, 32 + 1, 32);
            // The authority decides the request format: one constant selects createCfcaPkcs10, and
            // any other value, including null, selects the standard builder.
            if (CertificateAuthority.CFCA == authority) {
                // 构建并生成CFCA类型的证书请求
                result = this.createCfcaPkcs10(keyPassword, subject, attributes, pubKey, localContainer);
            } else {
                // 构建并生成证书请求
                result = this.createCommonPkcs10(keyPassword, subject, attributes, pubKey, localContainer);
            }
        } else {
            LogUtils.e(TAG_SDK, "failed to create pkcs10 request SKF_GenECCKeyPair：" + rv.toString());
            result.setSuccess(false);
            result.setMessage(rv.toString());
            result.setResultCode(rv);
        }
        return result;
    }

    /**
     * @param certificate      等待续期/更新的证书
     * @param certificateOwner 新证书主体，为空时沿用原证书主体
     * @param pin              certificate证书的证书口令
     * @return pkcs10请求
     */
    public Pkcs10Result createExtendPkcs10(Certificate certificate, String certificateOwner, String pin) {
        Pkcs10Result result = new Pkcs10Result();
        // Builds a renewal request without a new key. The request carries the existing
        // certificate's public key and is signed through sign() by that certificate's container,
        // so pin must be that container's signing PIN.
        if (certificate == null) {
            result.setSuccess(false);
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setMessage("certificate can not be null");
            return result;
        }
        if (TextUtils.isEmpty(pin)) {
            result.setSuccess(false);
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setMessage("证书口令不能为空");
            return result;
        }
        X509Certificate x509Certificate = certificate.getX509Certificate().getCertificate();
        // When no new owner is given, the old subject DN string from getSubjectDN().getName() is
        // reused as the subject.
        String oldSubject = x509Certificate.getSubjectDN().getName();
        if (TextUtils.isEmpty(certificateOwner)) {
            certificateOwner = oldSubject;
        }
        // 构建证书请求信息
        CertificationRequestInfo certRequestInfo = CertRequestBuilder.
                buildCertRequest(certificateOwner, null, x509Certificate.getPublicKey());
        try {
            // sign() finds the container from the certificate and returns the DER-encoded SM2
            // signature, which becomes the request's signature bit string under the SM3-with-SM2
            // identifier.
            PkiResult pkiResult = this.sign(x509Certificate, certRequestInfo.getEncoded(), pin);
            if (pkiResult.isSuccess()) {
                // 签名数据
                byte[] signData = pkiResult.getSignatureByte();
                CertificationRequest p10 = new CertificationRequest(certRequestInfo, EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM,
                        new DERBitString(signData));
                PKCS10CertificationRequest pkcs10 = new PKCS10CertificationRequest(p10);
                result.setSuccess(true);
                result.setResultCode(ResultCode.SAR_OK);
                result.setMessage("success");
                result.setP10CertificationRequest(pkcs10);
                result.setKeyId(pkiResult.getKeyId());
            } else {
                // A signing failure becomes SAR_FAIL with sign()'s message; a wrong-PIN code from
                // sign() reaches the caller only as text.
                LogUtils.e(TAG_SDK, "createExtendPKCS10 - failed to create pkcs10 request pkcs1Sign：" + pkiResult.getMessage());
                result.setSuccess(false);
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setMessage(pkiResult.getMessage());
            }
        } catch (Exception ex) {
            LogUtils.e(TAG_SDK, "createExtendPKCS10 - certificate request info build failure：" + ex.getMessage());
            result.setSuccess(false);
            result.setResultCode(ResultCode.SAR_FAIL);
            result.setMessage("certificate request info build failure");
        }
        return result;
    }

    /**
     * 构建并签名CFCA类型的证书请求
     */
    private Pkcs10Result createCfcaPkcs10(String keyPassword, String subject, List<Extension> attributes, byte[] xyCoordinate, ILocalContainer container) throws IOException, InvalidKeyException {
        // Builds a request whose attributes carry an extra temporary SM2 public key alongside the
        // container's key. The container then signs the encoded request info, as in
        // createCommonPkcs10.
        Pkcs10Result csr = new Pkcs10Result();
        if (TextUtils.isEmpty(subject)) {
            csr.setSuccess(false);
            csr.setMessage("subject can not be null or empty");
            csr.setResultCode(ResultCode.SAR_FAIL);
            return csr;
        }
        if (container != null && container.isOpened()) {
            //公钥信息结构体
            SM2BCPublicKey sm2BCPublicKey = new SM2BCPublicKey(xyCoordinate);
            SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, sm2BCPublicKey.getEncoded());
            // 生成临时密钥对
            this.keyPair = SM2BCKeyPairGenerator.generateKeyPair();
            SM2BCPublicKey pubKey = new SM2BCPublicKey(this.keyPair.getBCECPublicKey().getQ());
            SubjectPublicKeyInfo subjectTempPublicKeyInfo = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pubKey.getEncoded());
            //证书证书申请结构体
            ASN1EncodableVector a1 = new ASN1EncodableVector();
            DERIA5String idCardInfo = new DERIA5String("111111");
            a1.add(PKCSObjectIdentifiers.pkcs_9_at_challengePassword);
            a1.add(idCardInfo);
            DERSequence aTagged = new DERSequence(a1);
            ASN1EncodableVector a2 = new ASN1EncodableVector();
            ASN1ObjectIdentifier c2 = new ASN1ObjectIdentifier("");
            a2.add(c2);
            ASN1Integer v2 = new ASN1Integer(1L);  //版本
            byte[] pubKeyBlobData = new byte[8 + 128];
            // The temporary key's uncompressed point (format byte, then 32-byte X and Y) is split
            // into its coordinates for the key blob that the second attribute pairs with version
            // 1.
            byte[] tmpPubKey = subjectTempPublicKeyInfo.getPublicKeyData().getBytes();
            byte[] xCoordinate = new byte[32], yCoordinate = new byte[32];
            System.arraycopy(tmpPubKey, 1, xCoordinate, 0, 32);
            System.arraycopy(tmpPubKey, 33, yCoordinate, 0, 32);
            System.arraycopy(new byte[]{}, 0, pubKeyBlobData, 0, 4);
            System.arraycopy(new byte[]{}, 0, pubKeyBlobData, 4, 4);
            System.arraycopy(xCoordinate, 0, pubKeyBlobData, 8, 32);
            System.arraycopy(yCoordinate, 0, pubKeyBlobData, 40 + 32, 32);
            DEROctetString v2c2 = new DEROctetString(pubKeyBlobData);
            ASN1EncodableVector versionAndKey = new ASN1EncodableVector();
            versionAndKey.add(v2);
            versionAndKey.add(v2c2);
            DERSequence v2c2Tagged = new DERSequence(versionAndKey);
            a2.add(new DEROctetString(v2c2Tagged));
            DERSequence subjectTempPublicKeyInfoTagged = new DERSequence(a2);

            // 拼接上面两条：第一个SEQUENCE，内容为A；第二个SEQUNCE， 内容为B
            ASN1EncodableVector keyInfo = new ASN1EncodableVector();
            keyInfo.add(aTagged);
            keyInfo.add(subjectTempPublicKeyInfoTagged);
            // Both attribute sequences go into one DER set. DER sorts set members by their
            // encoding, so their order in the output can differ from the order they were added.
            DERSet publicKeyInfo = new DERSet(keyInfo);

            // CertificateRequestInfo
            X500Name subjectName = new X500Name(subject);
            CertRequestInfo certRequestInfo = new CertRequestInfo(subjectName, subjectPublicKeyInfo, publicKeyInfo);
            ECCSignatureBlob signatureBlob = new ECCSignatureBlob();
            // Signing, result codes and the key id follow the same pattern as createCommonPkcs10.
            // The request is stored through setCfcapkcs10CertificationRequest rather than the
            // standard request setter.
            ResultCode rv = container.SKF_ECCHashAndSignData(keyPassword, certRequestInfo.getEncoded(), signatureBlob);
            if (rv == ResultCode.SAR_OK) {
                SM2Signature sq = new SM2Signature(signatureBlob.getR(), signatureBlob.getS());
                CertRequest modifyP10 = new CertRequest(certRequestInfo, new AlgorithmIdentifier(new ASN1ObjectIdentifier("")), new DERBitString(sq.getEncoded()));
                CertRequestWrapper cfcaP10 = new CertRequestWrapper(modifyP10);
                csr.setSuccess(true);
                csr.setCfcapkcs10CertificationRequest(cfcaP10);
                csr.setKeyId(container.getSignKeyID());
            } else {
                LogUtils.e(TAG_SDK, "createCFCAPKCS10 -> failed to create pkcs10 request SKF_ECCHashAndSignData：" + rv.toString());
                csr.setSuccess(false);
            }
            csr.setResultCode(rv);
            csr.setMessage(rv.toString());
        } else {
            csr.setSuccess(false);
            csr.setResultCode(ResultCode.SAR_FAIL);
            csr.setMessage("container create failure");
            LogUtils.e(TAG_SDK, "createCFCAPKCS10: container create failure.");
        }
        return csr;
    }

    /**
     * 清空当前应用容器列表中无证书的容器
     *
     * @param app 应用
     */
    private void closeEmptyContainers(final ILocalApplication app) {
        // Deletes each container whose signing-certificate check reports SAR_CERTNOTFOUNDERR;
        // containers returning any other code, including errors, are kept. createPkcs10 calls it
        // before creating a new container, and clearInvalidContainers calls it after a failed
        // import.
        if (app == null || !app.isOpened()) {
            return;
        }
        List<String> containers = new ArrayList<>();
        ILocalContainer container = null;
        ResultCode rv = app.SKF_EnumContainer(containers);
        LogUtils.v(TAG_SDK, "current container count:" + containers.size());
        if (ResultCode.SAR_OK == rv && !containers.isEmpty()) {
            for (String containerName : containers) {
                try {
                    container = app.SKF_OpenContainer(containerName);
                    rv = container.CheckCertificateExistence(true);
                    // The container is closed before any delete, whatever the check returned. The
                    // finally block acts only if an exception prevented that close.
                    container.SKF_CloseContainer();
                    if (ResultCode.SAR_CERTNOTFOUNDERR == rv) {
                        rv = app.SKF_DeleteContainer(containerName);
                        LogUtils.v(TAG_SDK, String.format("创建pkcs10时，发现空容器%1$s，清理%2$s", containerName, rv.toString()));
                    }
                } catch (SecureCoreException ex) {
                    LogUtils.e(TAG_SDK, "clearEmptyContainer，SecureCoreException：" + ex);
                } catch (Exception e) {
                    LogUtils.e(TAG_SDK, "clearEmptyContainer，Exception：" + e);
                } finally {
                    if (container != null && container.isOpened()) {
                        container.SKF_CloseContainer();
                    }
                }
            }
        }
    }


    /**
     * @description 签名
     */
    public PkiResult sign(X509Certificate cert, byte[] data, String keyPassword) {
        // Signs data with the SM2 key of the container that holds cert, using the device's
        // hash-and-sign call, and returns the DER-encoded signature with the key id. PIN errors,
        // server errors and lost co-sign key errors map to distinct result codes.
        PkiResult result = new PkiResult();
        ECCSignatureBlob eccSignatureBlob = new ECCSignatureBlob();
        synchronized (this) {
            ILocalApplication app = this.openOrCreateApplication();
            if (app != null) {
                // 根据证书获取对应容器
                final String container = CertificateStore.getInstance().getContainerByCertificate(cert);
                if (null == container) {
                    LogUtils.e(TAG_SDK, "");
                    result.setMessage("未找到对应容器");
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    return result;
                }
                ILocalContainer localContainer;
                try {
                    localContainer = app.SKF_OpenContainer(container);
                } catch (SecureCoreException ex) {
                    LogUtils.e(TAG_SDK, "" + ex);
                    result.setMessage(ex.toString());
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    return result;
                }
                try {
                    ResultCode code = localContainer.SKF_ECCHashAndSignData(keyPassword, data, eccSignatureBlob);
                    if (code == ResultCode.SAR_OK) {
                        SM2Signature sq = new SM2Signature(eccSignatureBlob.getR(), eccSignatureBlob.getS());
                        result.setSuccess(true);
                        result.setMessage(code.toString());
                        result.setResultCode(code);
                        result.setSignatureByte(sq.getEncoded());
                        result.setKeyId(localContainer.getSignKeyID());
                    } else {
                        if (ResultCode.SAR_PINLOCKED == code) {
                            result.setSuccess(false);
                            result.setResultCode(ResultCode.SAR_PINLOCKED);
                            result.setMessage("证书口令已锁定");
                            return result;
                        } else if (ResultCode.SAR_PININCORRECT == code || ResultCode.SAR_PINERR == code) {
                            result.setSuccess(false);
                            result.setResultCode(ResultCode.SAR_PININCORRECT);
                            // A retry count above zero goes into the message; otherwise the code's
                            // text is used. The code stays SAR_PININCORRECT at zero, unlike
                            // updatePin, which switches to SAR_PINLOCKED.
                            byte[] count = getPinRetryNum(localContainer);
                            if (count != null && count[0] > 0) {
                                result.setMessage("证书口令错误，您还有" + count[0] + "");
                            } else {
                                result.setMessage(code.toString());
                            }
                        } else if (ResultCode.SAR_SERVERCOMMERR == code ||
                                ResultCode.SAR_SERVERRECVERR == code ||
                                ResultCode.SAR_SERVERPARSERESPONSEERR == code
                        ) {
                            result.setSuccess(false);
                            result.setResultCode(code);
                            result.setMessage("");
                        } else if (ResultCode.COSIGN_SERVER_KEY_DIVISION_LOST == code) {
                            // 协签服务器密钥分量丢失，清理当前容器
                            localContainer.SKF_CloseContainer();
                            // Deleting the container removes the certificate from later lookups;
                            // the finally then finds the container closed and only closes the
                            // application.
                            app.SKF_DeleteContainer(container);
                            result.setSuccess(false);
                            result.setResultCode(code);
                            result.setMessage("协签服务端密钥分量丢失，当前证书将被作废清理");
                        } else {
                            result.setSuccess(false);
                            result.setResultCode(code);
                            result.setMessage(code.toString());
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.e(TAG_SDK, "sign->Exception" + ex.getMessage());
                    result.setMessage(ex.getMessage());
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                } finally {
                    if (localContainer.isOpened()) {
                        localContainer.SKF_CloseContainer();
                    }
                    closeApplication(app);
                }
            } else {
                LogUtils.e(TAG_SDK, "");
                result.setMessage("应用空间打开失败");
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setSuccess(false);
            }
            return result;
        }
    }

    /**
     * @description 杂凑值签名
     */
    public PkiResult digestSign(X509Certificate certificate, byte[] data, String tag, String keyPassword) {
        // Unlike sign, passes data to SKF_ECCSignData instead of the hash-and-sign call, and sets
        // no key id in the result. tag is not read.
        PkiResult result = new PkiResult();
        byte[] signatureByte;
        synchronized (this) {
            ILocalContainer localContainer = null;
            ILocalApplication app = null;
            try {
                app = this.openOrCreateApplication();
                if (app == null || !app.isOpened()) {
                    result.setMessage("应用空间打开失败");
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    return result;
                }
                // Finds the container by certificate id through getContainerByCertificate, which
                // opens and closes its own application handle.
                final String container = this.getContainerByCertificate(certificate);
                ECCSignatureBlob sigBlob = new ECCSignatureBlob();
                localContainer = app.SKF_OpenContainer(container);
                if (localContainer == null || !localContainer.isOpened()) {
                    result.setMessage("容器打开失败");
                    result.setResultCode(ResultCode.SAR_FAIL);
                    result.setSuccess(false);
                    return result;
                }
                ResultCode rv = localContainer.SKF_ECCSignData(keyPassword, data, sigBlob);
                if (rv == ResultCode.SAR_OK) {
                    SM2Signature sq = new SM2Signature(sigBlob.getR(), sigBlob.getS());
                    signatureByte = sq.getEncoded();
                    result.setSuccess(true);
                    result.setResultCode(rv);
                    result.setMessage(rv.toString());
                    result.setSignatureByte(signatureByte);
                } else {
                    if (ResultCode.SAR_PINLOCKED == rv) {
                        result.setSuccess(false);
                        result.setResultCode(ResultCode.SAR_PINLOCKED);
                        result.setMessage("证书口令已锁定");
                        return result;
                    } else if (ResultCode.SAR_PININCORRECT == rv || ResultCode.SAR_PINERR == rv) {
                        result.setSuccess(false);
                        result.setResultCode(ResultCode.SAR_PININCORRECT);
                        byte[] count = getPinRetryNum(localContainer);
                        if (count != null && count[0] > 0) {
                            result.setMessage("证书口令错误，您还有" + count[0] + "");
                        } else {
                            result.setMessage(rv.toString());
                        }
                    } else if (ResultCode.SAR_SERVERCOMMERR == rv ||
                            ResultCode.SAR_SERVERRECVERR == rv ||
                            ResultCode.SAR_SERVERPARSERESPONSEERR == rv
                    ) {
                        result.setSuccess(false);
                        result.setResultCode(rv);
                        result.setMessage("");
                    } else if (ResultCode.COSIGN_SERVER_KEY_DIVISION_LOST == rv) {
                        // 协签服务器密钥分量丢失，清理当前容器
                        localContainer.SKF_CloseContainer();
                        app.SKF_DeleteContainer(container);
                        result.setSuccess(false);
                        result.setResultCode(rv);
                        result.setMessage("协签服务端密钥分量丢失，当前证书将被作废清理");
                    } else {
                        result.setSuccess(false);
                        result.setResultCode(rv);
                        // Other codes also look up the retry count. If it is above zero, the
                        // message reports a wrong PIN, while the result keeps the original code.
                        byte[] count = getPinRetryNum(localContainer);
                        if (count != null && count[0] > 0) {
                            result.setMessage("证书口令错误，您还有" + count[0] + "");
                        } else {
                            result.setMessage(rv.toString());
                        }
                    }
                }
            } catch (SecureCoreException ex) {
                LogUtils.e(TAG_SDK, "digestSign->SecureCoreException" + ex);
                result.setSuccess(false);
                result.setMessage(ex.toString());
                result.setResultCode(ResultCode.SAR_FAIL);
            } catch (Exception ex) {
                LogUtils.e(TAG_SDK, "" + ex.getMessage());
                result.setMessage(ex.getMessage());
                result.setResultCode(ResultCode.SAR_FAIL);
                result.setSuccess(false);
            } finally {
                if (localContainer != null && localContainer.isOpened()) {
                    localContainer.SKF_CloseContainer();
                }
                closeApplication(app);
            }
            return result;
        }
    }

    /**
     * 获取本地有效证书列表，同时清理失效证书所在的容器
     *
     * @param monitor 是否签名证书
     * @return 有效证书
     */
    public List<Certificate> getSignatureCertificates(boolean monitor) {
        // monitor selects the signing slot (true) or the encryption slot (false). Returns null
        // when the application cannot be opened or its containers cannot be listed. Otherwise
        // returns a list, possibly empty, of certificates whose key is accessible; containers with
        // an inaccessible key or an unparseable certificate are deleted.
        List<Certificate> certificates = new ArrayList<>();
        synchronized (this) {
            ILocalApplication app = this.openOrCreateApplication();
            if (app == null || !app.isOpened()) {
                return null;
            }
            List<String> currentDeviceContainers = new ArrayList<>();
            ResultCode rv = app.SKF_EnumContainer(currentDeviceContainers);
            if (ResultCode.SAR_OK != rv) {
                closeApplication(app);
                LogUtils.e(TAG_SDK, rv + "");
                return null;
            }
            if (!currentDeviceContainers.isEmpty()) {
                ILocalContainer localContainer;
                BaseCertificate bc;
                for (String container : currentDeviceContainers) {
                    try {
                        localContainer = app.SKF_OpenContainer(container);
                        try {
                            bc = exportCertificate(localContainer, monitor);
                            if (null == bc) {
                                continue;
                            }
                            if (!bc.isKeyAccessible()) {
                                // 废弃失效的证书
                                localContainer.SKF_CloseContainer();
                                app.SKF_DeleteContainer(container);
                                continue;
                            }
                            certificates.add(new Certificate(bc));
                            LogUtils.v(TAG_SDK, "getSignatureCertificates:当前使用的容器名称：" + container);
                        } catch (SecureCoreException qe) {
                            localContainer.SKF_CloseContainer();
                        } catch (CertificateException e) {
                            localContainer.SKF_CloseContainer();
                            app.SKF_DeleteContainer(container);
                        } catch (Exception e) {
                            LogUtils.e(TAG_SDK, "" + e);
                        }
                        // Closes the container after the normal path, and after any handler that
                        // did not already close it.
                        if (localContainer.isOpened()) {
                            localContainer.SKF_CloseContainer();
                        }
                    } catch (SecureCoreException qe) {
                        continue;
                    }
                }
            }
            closeApplication(app);
        }
        LogUtils.v(TAG_SDK, certificates.isEmpty() ? "getSignatureCertificates未查询到证书" : "getSignatureCertificates查询到证书");
        return certificates;
    }

    /**
     * 根据证书获取保存在本地安全芯片内的密钥容器名称
     *
     * @param certificate 证书对象
     * @return 密钥容器名称
     */
    synchronized public String getContainerByCertificate(X509Certificate certificate) {
        // The id from SubjectUtils must equal the one Certificate.getId() produces, because
        // getContainerByCertId compares the two with equals.
        final String certId = SubjectUtils.getCertificateId(certificate);
        return this.getContainerByCertId(certId);
    }

    /**
     * 获取证书口令剩余可尝试次数
     *
     * @param container 证书对象
     * @return 证书口令尝试次数
     */
    private byte[] getPinRetryNum(ILocalContainer container) {
        // Returns null for a closed container or a device error. Callers read only the first byte,
        // as the number of remaining attempts.
        byte[] count = null;
        if (container == null || !container.isOpened()) {
            return null;
        }
        try {
            count = container.GetPINRetryNum();
        } catch (SecureCoreException e) {
            LogUtils.e(TAG_SDK, "getPinRetryNum:" + e);
        }
        return count;
    }

    /**
     * 设置协签server， 包括server url和Appid
     *
     * @param url    服务器地址
     * @param appId  协签服务appid
     * @param authIp 获取协签密钥对ip地址
     */
    public void setCoSignServer(String url, String appId, String authIp) {
        // Any empty argument makes this a silent no-op. Otherwise the app id, the auth address and
        // a single-server list (url plus the configured environment) are written to every
        // container of the bound account. A failure on one container is logged, and the remaining
        // containers are still updated.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(authIp)) {
            return;
        }
        ILocalContainer container = null;
        ILocalApplication application = null;
        List<String> containers = new ArrayList<>();
        List<ServerInfo> servers = new ArrayList<>(1);
        servers.add(new ServerInfo(url, SdkConfig.getInstance().getEnvironment()));
        try {
            synchronized (this) {
                application = this.openOrCreateApplication();
                if (application != null && application.isOpened()) {
                    ResultCode rv = application.SKF_EnumContainer(containers);
                    if (rv == ResultCode.SAR_OK && !containers.isEmpty()) {
                        for (String containerName : containers) {
                            try {
                                container = application.SKF_OpenContainer(containerName);
                                container.setServerAuthInfo(appId, authIp, servers);
                            } catch (SecureCoreException ex) {
                                LogUtils.e(TAG_SDK, "when set co sign server url: " + ex);
                            } finally {
                                if (container != null && container.isOpened()) {
                                    container.SKF_CloseContainer();
                                }
                            }
                        }
                    }
                    // Closed here and again in the finally; closeApplication checks isOpened, so
                    // the second call does nothing.
                    closeApplication(application);
                }
            }
        } catch (IllegalStateException ex) {
            LogUtils.e(TAG_SDK, "setCoSignServer, IllegalStateException: " + ex.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG_SDK, "setCoSignServer, Exception: " + ex.getMessage());
        } finally {
            closeApplication(application);
        }

    }

    public Pkcs10Result createPkcs10Stub(String subject, List<Extension> attrList, String specified_container, final int type) {
        return null;
    }
}
