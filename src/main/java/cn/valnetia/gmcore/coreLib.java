/*
 * Declares the Java side of the cosign native library as a lazily created singleton. The static
 * initializer loads the library through SoLoader, and the constructor runs the native init only if
 * that load succeeded. Most native methods return an int status and write results into
 * caller-supplied out-parameters such as ByteArray and Handle. Callers such as
 * SecureCoreSessionKey serialize native work by synchronizing on coreLib.class, the same monitor
 * getInstance takes.
 */
package cn.valnetia.gmcore;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.BlockCipherParam;
import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.util.List;

/**
 * Package-private and final, so only classes in cn.valnetia.gmcore can reach these natives, and no
 * subclass can extend them.
 */
final class coreLib {
    private static final String TAG = "GM-LIB";
    /**
     * Written only inside the synchronized getInstance, so it is created at most once, even when
     * several threads make the first call at the same moment.
     */
    private static coreLib instance;

    static {
        SoLoader.loadLibrary();
    }

    /**
     * When the library is missing, init() is skipped, because calling an unlinked native method
     * would throw UnsatisfiedLinkError. getInstance still caches this instance, so init() is not
     * run later even if the library loads afterwards.
     */
    private coreLib() {
        if (!SoLoader.isIsLoaded()) {
            LogUtils.e("unitid_mcm_sdk", "coreLib()#cosign so load failure");
            return;
        }
        init();
    }

    @NonNull
    public static synchronized coreLib getInstance() {
        if (instance == null) {
            instance = new coreLib();
        }
        return instance;
    }

    /**
     * Does not call this instance's own RestoreCoSignKey. It forwards the three arguments to the
     * status device from SecureCoreDevice and returns that status unchanged.
     */
    public int syn_RestoreCoSignKey(int hApplication, String dbAds, String dbEncKey) {
        return SecureCoreDevice.getInstance().getStatusDev().RestoreCoSignKey(hApplication, dbAds, dbEncKey);
    }

    /**
     * Called only from the constructor, and only after the library is known to be loaded.
     */
    private native void init();

    /**
     * The native side links each of these declarations by this class's name, the method name and
     * the parameter types. Renaming a method, changing its signature or moving this class breaks
     * that link, and the call then fails with UnsatisfiedLinkError.
     */
    public native int BackupSignKeyData(int handle, ByteArray data);

    public native int GetPINRetryNum(int handle, ByteArray retryNum);

    public native int DeleteContainer(int hApplication, String containerName);

    public native int VerifySignKeyPIN(int handle, String pin);

    public native int ChangeSignKeyPIN(int handle, String oldPin, String newPin);

    /**
     * ByteArray parameters act as outputs: the caller creates an empty one and reads
     * getByteArray() once the returned status is 0, as SecureCoreSessionKey does for Encrypt and
     * Decrypt.
     */
    public native int Mac(int hMac, byte[] data, ByteArray mac);

    public native int MacFinal(int hMac, ByteArray mac);

    public native int MacUpdate(int hMac, byte[] data);

    /**
     * phMac receives the new MAC handle; SecureCoreSessionKey.SKF_MacInit wraps it in a
     * SecureCoreMac when the status is 0.
     */
    public native int MacInit(int hKey, BlockCipherParam macParam, Handle phMac);

    public native int ExportCertificate(int hContainer, boolean bSignFlag, ByteArray cert);

    public native int SM2Decrypt(@NonNull final byte[] cipher, @NonNull final byte[] pin, @NonNull final ByteArray plain);

    public native int SM3KDFDecrypt(@NonNull final byte[] cipher, @NonNull final byte[] key, final int length);

    public native int SealPdfInit(final Handle phCSSession);

    public native int SealPdfGetImgFromSeal(final int hCSSession, @NonNull final ByteArray ankDigest);

    public native int SealPdfSetParam(final int hCSSession, final int funcId, final String value);

    public native int SealPdfCreateSESSignatureDigest(final int hCSSession, @NonNull final ByteArray digest);

    public native int SealPdfCodeSESSignature(final int hCSSession, final String signature, @NonNull final ByteArray sealValue);

    public native int SealPdfVerify(final int hCSSession, final int containerIndex);

    /**
     * Returns a String rather than a status, so unlike most methods here it gives callers no int
     * code to check.
     */
    public native String GetSignKeyID(final int hApplication);

    public native int ImportSessionKey(final int hContainer, final int type, @NonNull final String pin, final ECCCipherBlob ses_key_blob, final Handle phKey);

    public native int GenRandom(final byte[] pRandom);

    public native int GenECCKeyPair(final int hContainer, final String pin, final int sm2LibraryOption, final ECCPublicKeyBlob pBlob);

    public native int ExportPublicKey(final int hContainer, final boolean bSignFlag, final ByteArray pBlob);

    public native int ImportCertificate(final int hContainer, final boolean bSignFlag, final byte[] pbCert);

    public native int ECCDecryptBySignKeyPair(final int hApplication, final String userId, final ECCCipherBlob ses_key_blob, final ByteArray decLocalPublicKey);

    public native int ECCDecrypt(final int hContainer, @NonNull final String pin, final ECCCipherBlob ses_key_blob, final ByteArray decLocalPublicKey);

    public native int ExtECCEncrypt(final ECCPublicKeyBlob pBlob, final byte[] ramKey, final ECCCipherBlob ses_key_blob);

    public native int ImportECCKeyPairWithSessionKey(final int hContainer, @NonNull final String pin, final EnvelopedKeyBlob pBlob, final ECCPublicKeyBlob publicKeyBlob, final ECCCipherBlob ses_key_blob);

    public native int ExtECCSign(final byte[] ramKey, final byte[] data, final ByteArray ses_key_blob);

    public native int ECCHashAndVerify(final ECCPublicKeyBlob pBlob, final byte[] plain, final ECCSignatureBlob verifyBlob);

    public native int ECCHashAndSignData(final int hContainer, final String pin, final byte[] plain, final ECCSignatureBlob ses_key_blob);

    public native int ECCSignData(final int hContainer, final String pin, final byte[] digest, final ECCSignatureBlob ses_key_blob);

    public native int ECCVerify(final ECCPublicKeyBlob pBlob, final byte[] digest, final ECCSignatureBlob verifyBlob);

    public native int DigestInit(final int hApplication, final ECCPublicKeyBlob pBlob, final byte[] dataUserId, final Handle phDigest);

    public native int DigestUpdate(final int hDigest, final byte[] data);

    public native int DigestFinal(final int hDigest, final ByteArray digest);

    public native int Digest(final int hDigest, final byte[] plain, final ByteArray digest);

    public native int SM2DHEInit(final int hApplication, final Handle phDHEKeyHandle);

    public native int SM2DHEGenerateSponsorExchangeData(final int hDHEKeyHandle, final ByteArray pbBlob);

    public native int SM2DHEGenerateSponsorSessionKey(final int hDHEKeyHandle, final byte[] pbBlob, final Handle phKey);

    public native int SM2DHEGenerateExchangeData(final int hDHEKeyHandle, final ByteArray pbBlob);

    public native int SM2DHEGenerateResponsorExchangeDataSessionKey(final int hDHEKeyHandle, final byte[] pbBlob, final ByteArray resBlob, final Handle phKey);

    public native int SM2DHEGenerateSessionKey(final int hDHEKeyHandle, final byte[] pbBlob, final Handle phKey);

    public native int EnumApplications(final String szAIDList, final List<String> szListRet);

    public native int EnumContainers(final int hApplication, final List szContainerNameList);

    public native int OpenContainer(final int hApplication, final String szContainerName, final Handle phContainer);

    public native int DeleteApplication(final String szAppName);

    public native int CreateApplication(final String szName, final String szAdminPin, final int dwRetryCount, final String szUserPin, final int dwPIN, final int dwFileSize, final Handle phApplication);

    public native int OpenApplication(final String szName, final Handle phApplication);

    private native int GenerateSignKeyLocalPart(final int hApplication, final String userId, final byte[] localParam);

    private native int SM2CoSignInitialize(final int hApplication, final byte[] r0, final ByteArray ankDigest, final ByteArray coSignStep1Param, boolean signLongFormat);

    private native int SM2CoSignIntegrate(final int hApplication, final String userId, final byte[] serverParam, final byte[] clientDigest, final ECCSignatureBlob cosignature);

    private native int SM2CoDecryptInitialize(final byte[] r0, final byte[] r1_encBytes, final ByteArray clientPointByte, final ByteArray svrPointByte);

    private native int SM2CoDecryptIntegrate(final int hApplication, final String userId, final byte[] svrPointByte, final ECCCipherBlob r1_encECCCipherBlob, final byte[] aes_dec_key_Byte, final ByteArray sm2_cod_plain);

    private native int GenerateSignKeyWithRandom(final int hApplication, final String userId, final byte[] falsePINConfused, final String falsePIN, final String dbAdss, final String dbEncKeyFlag, final ECCPublicKeyBlob pPublicKey);

    private native int ResetSignKeyPINAndRandom(final byte[] falsePINConfused, final String dbAdss, final byte[] randPart, final byte[] encKey, final byte[] SignVerifyResult);

    public native int RestoreCoSignKey(final int hApplication, final String dbAds, final String dbEncKey);

    public native int InitializeJNI(String logFilePath, String fileName);

    public native void Finalize();

    public native int CloseContainer(final int hContainer);

    public native int CloseApplication(final int hApplication);

    public native int CreateContainer(final int hApplication, final String szContainerName, final Handle phContainer);

    public native int CheckCertificateExistence(final int hContainer, boolean isSigned);

    public native int CheckKeyPairExistence(final int hContainer, boolean isSign);

    public native int Encrypt(final int hKey, final byte[] data, final ByteArray encData);

    public native int EncryptInit(final int hKey, final BlockCipherParam encryptParam);

    public native int EncryptUpdate(final int hKey, final byte[] data, final ByteArray encData);

    public native int EncryptFinal(final int hKey, final ByteArray encData);

    public native int Decrypt(final int hKey, final byte[] encData, final ByteArray data);

    public native int DecryptInit(final int hKey, final BlockCipherParam decryptParam);

    public native int DecryptUpdate(final int hKey, final byte[] encData, final ByteArray data);

    public native int DecryptFinal(final int hKey, final ByteArray data);

    /**
     * handleType says which kind of handle is being closed; SecureCoreSessionKey passes
     * HandleType.SESSION.value() to the status device's CloseHandle.
     */
    public native int CloseHandle(final int handleType, final int handle);

    public native int GenerateAgreementDataAndKeyWithECC(final int hContainer, final int sm2LibraryOption, @NonNull final String pin, final ECCPublicKeyBlob pGAPublicKeyBlob, final ECCPublicKeyBlob pGAPrivateKeyBlob, final ECCPublicKeyBlob pGATmpPublicKeyBlob, final byte[] pGATmpPrivateKeyBlob, final byte[] pGBTmpPublicKeyBlob, final Handle phAgreementKey);

    public native int GenerateAgreementDataWithECC(final int hApplication, final int sm2LibraryOption, final ECCPublicKeyBlob pTmpECCPublicKeyBlob, final byte[] dataUserId, final Handle phAgreementHandle);

    public native int GenerateKeyWithECC(int hApplication, @NonNull String pin, ECCPublicKeyBlob pTmpECCPublicKeyBlob, ECCPublicKeyBlob pECCPublicKeyBlob, byte[] dataUserId, Handle phKeyHandle);

    public native int SetServerAuthInfo(int handleApplication, String uid, String pin, String authMode, int authParma);

    public native int ServerTryConnect(String bip, String sport);

    public native int CoOperationWithServer(int hApplication, int mode, String authMode, byte[] key, String pin, String key1, String hNewPin, ECCPublicKeyBlob pECCPublicKeyBlob);

    public native int SetLogLevel(int logLevel);

    public native int SetSSLType(int sslType);

    public native int ECCExportSessionKey(final int hContainer, final int sm2LibraryOption, final ECCPublicKeyBlob pPublicKey, final ECCCipherBlob pData, final Handle pbAgreementHandle);

    public native int GenerateECCKeyPair(@NonNull final byte[] szBits, @NonNull final byte[] prKey);

    public native int GetRemainApplication(Handle phApplication);

    public native int GetRandom(String pin, String key, String strKey, ByteArray result);

    /**
     * The only method here that returns a long rather than an int status.
     */
    public native long GetCertTime(byte[] cert, int beginOrEnd);

    public native int RestoreSignKeyData(int handleRasKey, String pin, byte[] userIdBytes);
}
