/*
 * Stands in for the native library "cosign" (libcosign.so), which no registry serves: the JNI
 * methods of cn.valnetia.gmcore.coreLib that the code calls, done in one process with
 * BouncyCastle's SM2, SM3 and SM4. It is a Robolectric shadow of coreLib, registered for every
 * Robolectric run in src/test/resources/robolectric.properties; the load of "cosign" that SoLoader
 * makes through LibraryLinker is answered by LibraryLinkerShadow.
 *
 * Handles are numbers from 1 up for applications, containers, session keys, MACs, digests and
 * agreements. What lasts (applications, containers, keys, PINs, certificates) is kept by Store
 * under the app's files dir. Co-signing with the customer's service is done here, locally: the
 * whole key stays in the container, and no server is called.
 *
 * The licence stays in force: InitializeJNI refuses every licence (this stand-in can verify none),
 * and until a licence is verified every call but init, InitializeJNI and SetLogLevel answers
 * SAR_NOTINITIALIZEERR. Nothing here brings it past that (only test code sets store and licensed).
 */
package nativelib.cosign;

import static cn.valnetia.gmcore.data.NativeErrorCode.*;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import android.app.ActivityThread;

import cn.valnetia.gmcore.SoLoader;
import cn.valnetia.gmcore.blob.BlockCipherParam;
import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.Handle;
import cn.valnetia.gmcore.data.HandleType;
import nativelib.cosign.CipherObjects.Agreement;
import nativelib.cosign.CipherObjects.Dhe;
import nativelib.cosign.CipherObjects.SessionKey;
import nativelib.cosign.Store.Container;

@Implements(className = "cn.valnetia.gmcore.coreLib", isInAndroidSdk = false)
public class CosignLibrary {
    /** GM/T 0006 identifiers the calls take. */
    private static final int SGD_SM3 = 0x00000001;
    private static final int SGD_SHA1 = 0x00000002;
    private static final int SGD_SHA256 = 0x00000004;
    private static final int SGD_SM2 = 0x00020100;
    /** How many applications (bound accounts) this device holds. */
    private static final int MAX_APPLICATIONS = 10;
    private static final int MAX_NAME_LENGTH = 64;

    private static volatile boolean licensed;
    private static volatile Store store;
    private static final Map<Integer, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger(1);

    @Resetter
    public static void reset() {
        licensed = false;
        store = null;
        handles.clear();
        nextHandle.set(1);
    }

    // ---- plumbing ------------------------------------------------------------------------

    /** A refusal with its status code. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private interface Call {
        int run() throws Exception;
    }

    /** Runs a call past the licence, turning what it throws into a status code. */
    private static int call(Call c) {
        if (!licensed) {
            return SAR_NOTINITIALIZEERR;
        }
        try {
            return c.run();
        } catch (Refused r) {
            return r.code;
        } catch (InvalidCipherTextException e) {
            return SAR_DECRYPTERR;
        } catch (DataLengthException e) {
            return SAR_INDATALENERR;
        } catch (IOException e) {
            return SAR_FILEERR;
        } catch (IllegalArgumentException | NullPointerException e) {
            return SAR_INDATAERR;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    private static void check(int code) throws Refused {
        if (code != SAR_OK) {
            throw new Refused(code);
        }
    }

    private static int open(Object o, Handle out) {
        int h = nextHandle.getAndIncrement();
        handles.put(h, o);
        out.setHandle(h);
        return SAR_OK;
    }

    private static <T> T handle(int h, Class<T> type) throws Refused {
        Object o = handles.get(h);
        if (!type.isInstance(o)) {
            throw new Refused(SAR_INVALIDHANDLEERR);
        }
        return type.cast(o);
    }

    private static final class AppRef {
        final String name;

        AppRef(String name) {
            this.name = name;
        }
    }

    private static final class ContainerRef {
        final String app;
        final String name;

        ContainerRef(String app, String name) {
            this.app = app;
            this.name = name;
        }
    }

    private static String app(int hApplication) throws Refused {
        String name = handle(hApplication, AppRef.class).name;
        if (!store.app(name).isDirectory()) {
            throw new Refused(SAR_APPLICATIONNOTEXISTS);
        }
        return name;
    }

    private static Container container(String app, String name) throws Refused, IOException {
        File f = store.container(app, name);
        if (!f.isFile()) {
            throw new Refused(SAR_CONTAINERNOTEXIST);
        }
        return new Container(f);
    }

    private static Container container(int hContainer) throws Refused, IOException {
        ContainerRef ref = handle(hContainer, ContainerRef.class);
        return container(ref.app, ref.name);
    }

    private static void validName(String name, int code) throws Refused {
        if (name == null || name.isEmpty() || name.length() > MAX_NAME_LENGTH) {
            throw new Refused(code);
        }
    }

    /** The private key of a pair, after the PIN passes (a wrong one counts against the retries). */
    private static byte[] unlock(Container c, boolean sign, String pin) throws Refused, IOException {
        if (c.publicKey(sign) == null) {
            throw new Refused(SAR_KEYNOTFOUNDERR);
        }
        check(c.verifyPin(pin));
        return c.privateKey(sign, pin);
    }

    /** The pair a key exchange uses: the encryption pair when one was imported, else the signing pair. */
    private static boolean exchangePair(Container c) {
        return c.publicKey(false) == null;
    }

    // ---- library, applications -------------------------------------------------------------

    /**
     * Runs instead of coreLib's static block, which loads the library with SoLoader.loadLibrary():
     * that takes the context McmAppContext's content provider keeps, and Robolectric creates no
     * content providers. So the same load is made here with the application's context, through
     * SoLoader and LibraryLinker, where LibraryLinkerShadow answers it.
     */
    @Implementation
    protected static void __staticInitializer__() {
        SoLoader.syncLoadLibrary(ActivityThread.currentApplication());
    }

    @Implementation
    protected void init() {
        // the library's state lives in this class's static fields
    }

    /**
     * SecureCoreDevice hands over its files dir and the licence text (empty when there is none).
     */
    @Implementation
    public int InitializeJNI(String logFilePath, String license) {
        return license == null || license.isEmpty() ? SAR_NOT_FOUND_LICENSE : SAR_LICENSE_CHECK_FAILED;
    }

    /** This stand-in writes no log, so any level that is not negative is taken. */
    @Implementation
    public int SetLogLevel(int level) {
        return level < 0 ? SAR_INVALIDPARAMERR : SAR_OK;
    }

    @Implementation
    public int GetRemainApplication(Handle phApplication) {
        return call(() -> {
            phApplication.setHandle(Math.max(0, MAX_APPLICATIONS - store.apps().size()));
            return SAR_OK;
        });
    }

    /** Past the limit the answer is SAR_MEMORYERR, which the SDK reads as "too many accounts". */
    @Implementation
    public int CreateApplication(String szName, String szAdminPin, int dwRetryCount, String szUserPin, int dwPIN,
                                 int dwFileSize, Handle phApplication) {
        return call(() -> {
            validName(szName, SAR_APPLICATIONNAMEINVALID);
            if (store.app(szName).isDirectory()) {
                return SAR_APPLICATIONEXISTS;
            }
            if (store.apps().size() >= MAX_APPLICATIONS) {
                return SAR_MEMORYERR;
            }
            if (!store.app(szName).mkdirs()) {
                return SAR_FILEERR;
            }
            return open(new AppRef(szName), phApplication);
        });
    }

    @Implementation
    public int OpenApplication(String szName, Handle phApplication) {
        return call(() -> {
            if (szName == null || !store.app(szName).isDirectory()) {
                return SAR_APPLICATIONNOTEXISTS;
            }
            return open(new AppRef(szName), phApplication);
        });
    }

    @Implementation
    public int DeleteApplication(String szAppName) {
        return call(() -> {
            if (szAppName == null || !store.app(szAppName).isDirectory()) {
                return SAR_APPLICATIONNOTEXISTS;
            }
            Store.deleteTree(store.app(szAppName));
            return SAR_OK;
        });
    }

    /** The filter argument is not used: every application is listed. */
    @Implementation
    public int EnumApplications(String szAIDList, List<String> szListRet) {
        return call(() -> {
            szListRet.addAll(store.apps());
            return SAR_OK;
        });
    }

    @Implementation
    public int CloseApplication(int hApplication) {
        return call(() -> {
            handle(hApplication, AppRef.class);
            handles.remove(hApplication);
            return SAR_OK;
        });
    }

    @Implementation
    public int GetRandom(String length, String format, String strKey, ByteArray result) {
        return call(() -> {
            int n = Integer.parseInt(length.trim());
            if (n <= 0 || n > 4096) {
                return SAR_INVALIDPARAMERR;
            }
            result.setByteArray(Gm.random(n));
            return SAR_OK;
        });
    }

    /** Milliseconds since 1970 of the certificate's start (0) or end (any other value); -1 when it does not parse. */
    @Implementation
    public long GetCertTime(byte[] cert, int beginOrEnd) {
        if (!licensed) {
            return -1;
        }
        try {
            org.bouncycastle.asn1.x509.Certificate c = org.bouncycastle.asn1.x509.Certificate.getInstance(cert);
            return (beginOrEnd == 0 ? c.getStartDate() : c.getEndDate()).getDate().getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The co-signing service is this process, so it is reachable for any well-formed address. */
    @Implementation
    public int ServerTryConnect(String bip, String sport) {
        return call(() -> {
            int port = Integer.parseInt(sport.trim());
            return bip == null || bip.isEmpty() || port <= 0 || port > 65535 ? SAR_INVALIDPARAMERR : SAR_OK;
        });
    }

    // ---- containers ------------------------------------------------------------------------

    @Implementation
    public int CreateContainer(int hApplication, String szContainerName, Handle phContainer) {
        return call(() -> {
            String app = app(hApplication);
            validName(szContainerName, SAR_INVALIDPARAMERR);
            File f = store.container(app, szContainerName);
            if (f.exists()) {
                return SAR_CONTAINERALREADYEXIST;
            }
            Container.create(f);
            return open(new ContainerRef(app, szContainerName), phContainer);
        });
    }

    @Implementation
    public int OpenContainer(int hApplication, String szContainerName, Handle phContainer) {
        return call(() -> {
            String app = app(hApplication);
            container(app, szContainerName);
            return open(new ContainerRef(app, szContainerName), phContainer);
        });
    }

    @Implementation
    public int DeleteContainer(int hApplication, String containerName) {
        return call(() -> {
            String app = app(hApplication);
            File f = container(app, containerName).file;
            return f.delete() ? SAR_OK : SAR_FILEERR;
        });
    }

    @Implementation
    public int EnumContainers(int hApplication, List szContainerNameList) {
        return call(() -> {
            @SuppressWarnings("unchecked") List<String> out = szContainerNameList;
            out.addAll(store.containers(app(hApplication)));
            return SAR_OK;
        });
    }

    @Implementation
    public int CloseContainer(int hContainer) {
        return call(() -> {
            handle(hContainer, ContainerRef.class);
            handles.remove(hContainer);
            return SAR_OK;
        });
    }

    @Implementation
    public int CheckCertificateExistence(int hContainer, boolean isSigned) {
        return call(() -> container(hContainer).certificate(isSigned) != null ? SAR_OK : SAR_CERTNOTFOUNDERR);
    }

    @Implementation
    public int CheckKeyPairExistence(int hContainer, boolean isSign) {
        return call(() -> container(hContainer).publicKey(isSign) != null ? SAR_OK : SAR_KEYNOTFOUNDERR);
    }

    /** A new SM2 signing key pair under a new PIN; the container must not have one yet. */
    @Implementation
    public int GenECCKeyPair(int hContainer, String pin, int sm2LibraryOption, ECCPublicKeyBlob pBlob) {
        return call(() -> {
            generate(container(hContainer), pin, sm2LibraryOption, pBlob);
            return SAR_OK;
        });
    }

    private static Container generate(Container c, String pin, int alg, ECCPublicKeyBlob out) throws Refused, IOException {
        if (alg != SGD_SM2) {
            throw new Refused(SAR_NOTSUPPORTALG);
        }
        if (pin == null || pin.isEmpty()) {
            throw new Refused(SAR_PININVALID);
        }
        if (c.publicKey(true) != null) {
            throw new Refused(SAR_KEYALREADYEXISTS);
        }
        org.bouncycastle.crypto.AsymmetricCipherKeyPair kp = Gm.newKeyPair();
        c.setPin(null, pin);
        c.putKeyPair(true, Gm.privateBytes(kp), Gm.publicBytes(kp), pin);
        c.save();
        Gm.fill(out, Gm.publicBytes(kp));
        return c;
    }

    /**
     * The co-signed key pair: made here like GenECCKeyPair (the service's part is this process),
     * with the service's settings kept in the container; the 65-byte buffer gets 04 || X || Y.
     */
    @Implementation
    public int CoOperationWithServer(int hApplication, int port, String ip, byte[] key, String appId, String authUrl,
                                     String pin, ECCPublicKeyBlob pECCPublicKeyBlob) {
        return call(() -> {
            Container c = generate(container(hApplication), pin, SGD_SM2, pECCPublicKeyBlob);
            c.set("cosign", "1");
            c.set("cosign.appId", appId);
            c.set("cosign.authUrl", authUrl);
            c.set("cosign.ip", ip);
            c.set("cosign.port", String.valueOf(port));
            c.save();
            byte[] pub = c.publicKey(true);
            System.arraycopy(pub, 0, key, 0, Math.min(pub.length, key.length));
            return SAR_OK;
        });
    }

    @Implementation
    public int SetServerAuthInfo(int handleApplication, String appId, String authIp, String ip, int port) {
        return call(() -> {
            Container c = container(handleApplication);
            c.set("cosign.appId", appId);
            c.set("cosign.authUrl", authIp);
            c.set("cosign.ip", ip);
            c.set("cosign.port", String.valueOf(port));
            c.save();
            return SAR_OK;
        });
    }

    @Implementation
    public int VerifySignKeyPIN(int handle, String pin) {
        return call(() -> container(handle).verifyPin(pin));
    }

    @Implementation
    public int ChangeSignKeyPIN(int handle, String oldPin, String newPin) {
        return call(() -> changePin(container(handle), oldPin, newPin));
    }

    private static int changePin(Container c, String oldPin, String newPin) throws Refused, IOException {
        if (newPin == null || newPin.isEmpty()) {
            return SAR_PININVALID;
        }
        check(c.verifyPin(oldPin));
        c.setPin(oldPin, newPin);
        c.save();
        return SAR_OK;
    }

    /** The retries left, as one byte. */
    @Implementation
    public int GetPINRetryNum(int handle, ByteArray retryNum) {
        return call(() -> {
            Container c = container(handle);
            if (!c.hasPin()) {
                return SAR_KEYNOTFOUNDERR;
            }
            retryNum.setByteArray(new byte[]{(byte) c.retries()});
            return SAR_OK;
        });
    }

    /** A co-signed key's PIN set anew after the old one passes; other keys are refused. */
    @Implementation
    public int RestoreCoSignKey(int hApplication, String oldPin, String newPin) {
        return call(() -> {
            Container c = container(hApplication);
            if (!"1".equals(c.get("cosign"))) {
                return SAR_CONTAINERTYPEERR;
            }
            return changePin(c, oldPin, newPin);
        });
    }

    /** The signing key as it is kept: wrapped under the PIN, so only that PIN restores it. */
    @Implementation
    public int BackupSignKeyData(int handle, ByteArray data) {
        return call(() -> {
            Container c = container(handle);
            if (c.publicKey(true) == null) {
                return SAR_KEYNOTFOUNDERR;
            }
            data.setByteArray(c.backup());
            return SAR_OK;
        });
    }

    /** Restores a backup into a container without a signing key; the backup's PIN comes with it. */
    @Implementation
    public int RestoreSignKeyData(int handleRasKey, String pin, byte[] userIdBytes) {
        return call(() -> {
            Container c = container(handleRasKey);
            if (c.publicKey(true) != null) {
                return SAR_KEYALREADYEXISTS;
            }
            check(Container.checkBackup(userIdBytes, pin));
            c.restore(userIdBytes);
            c.save();
            return SAR_OK;
        });
    }

    /** The hex SM3 hash of the signing public key; null without one. */
    @Implementation
    public String GetSignKeyID(int hApplication) {
        if (!licensed) {
            return null;
        }
        try {
            byte[] pub = container(hApplication).publicKey(true);
            return pub == null ? null : Hex.toHexString(Gm.sm3(pub));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- certificates and public keys ------------------------------------------------------

    /**
     * The uncompressed point 04||X||Y: the form CertificateStore compares with the key of an SM2
     * certificate (SM2BCPublicKey.getEncoded) when it picks the container for that certificate.
     */
    @Implementation
    public int ExportPublicKey(int hContainer, boolean bSignFlag, ByteArray pBlob) {
        return call(() -> {
            byte[] pub = container(hContainer).publicKey(bSignFlag);
            if (pub == null) {
                return SAR_KEYNOTFOUNDERR;
            }
            pBlob.setByteArray(pub.clone());
            return SAR_OK;
        });
    }

    @Implementation
    public int ImportCertificate(int hContainer, boolean bSignFlag, byte[] pbCert) {
        return call(() -> {
            Container c = container(hContainer);
            org.bouncycastle.asn1.x509.Certificate.getInstance(pbCert);
            c.put(Container.kind(bSignFlag) + ".cert", pbCert);
            c.save();
            return SAR_OK;
        });
    }

    @Implementation
    public int ExportCertificate(int hContainer, boolean bSignFlag, ByteArray cert) {
        return call(() -> {
            byte[] der = container(hContainer).certificate(bSignFlag);
            if (der == null) {
                return SAR_CERTNOTFOUNDERR;
            }
            cert.setByteArray(der);
            return SAR_OK;
        });
    }

    // ---- SM2 with the container's keys -----------------------------------------------------

    /** SM3 with Z (default user ID) over the data, then SM2 with the signing key. */
    @Implementation
    public int ECCHashAndSignData(int hContainer, String pin, byte[] plain, ECCSignatureBlob sig) {
        return call(() -> {
            Gm.hashAndSign(unlock(container(hContainer), true, pin), plain, sig);
            return SAR_OK;
        });
    }

    /** SM2 over a 32-byte digest the caller made. */
    @Implementation
    public int ECCSignData(int hContainer, String pin, byte[] digest, ECCSignatureBlob sig) {
        return call(() -> {
            if (digest.length != 32) {
                return SAR_INDATALENERR;
            }
            BigInteger[] rs = Gm.signDigest(unlock(container(hContainer), true, pin), digest);
            Gm.setSignature(sig, rs[0], rs[1]);
            return SAR_OK;
        });
    }

    /** Decrypts with the encryption key pair imported into the container. */
    @Implementation
    public int ECCDecrypt(int hContainer, String pin, ECCCipherBlob cipher, ByteArray plain) {
        return call(() -> {
            plain.setByteArray(Gm.decrypt(unlock(container(hContainer), false, pin), cipher));
            return SAR_OK;
        });
    }

    /**
     * The encryption key pair from a digital envelope: the symmetric key is SM2-encrypted to the
     * signing key, the private key SM4-ECB-encrypted under it (its last 32 bytes are the key) and
     * must match the public key the envelope names.
     */
    @Implementation
    public int ImportECCKeyPairWithSessionKey(int hContainer, String pin, EnvelopedKeyBlob pBlob,
                                              ECCPublicKeyBlob publicKeyBlob, ECCCipherBlob sesKeyBlob) {
        return call(() -> {
            Container c = container(hContainer);
            byte[] symKey = Gm.decrypt(unlock(c, true, pin), sesKeyBlob);
            if (pBlob.getSymmAlgID() != CipherObjects.SGD_SM4_ECB) {
                return SAR_NOTSUPPORTALG;
            }
            byte[] enc = pBlob.getEncryptedPriKey();
            if (symKey.length != 16 || enc == null || enc.length < 32 || enc.length % 16 != 0) {
                return SAR_INDATAERR;
            }
            byte[] plain = Gm.sm4Ecb(false, symKey, enc);
            byte[] d = Arrays.copyOfRange(plain, plain.length - 32, plain.length);
            byte[] pub = Gm.publicKey(publicKeyBlob).getQ().getEncoded(false);
            if (!Arrays.areEqual(Gm.publicOf(d), pub)) {
                return SAR_INDATAERR;
            }
            c.putKeyPair(false, d, pub, pin);
            c.save();
            return SAR_OK;
        });
    }

    /** An SM4 key SM2-encrypted to the container's encryption key pair. */
    @Implementation
    public int ImportSessionKey(int hContainer, int type, String pin, ECCCipherBlob sesKeyBlob, Handle phKey) {
        return call(() -> {
            byte[] key = Gm.decrypt(unlock(container(hContainer), false, pin), sesKeyBlob);
            if (key.length != 16) {
                return SAR_INDATAERR;
            }
            return open(new SessionKey(type, key), phKey);
        });
    }

    /** A new random SM4 key, handed back SM2-encrypted to the given public key and as a handle. */
    @Implementation
    public int ECCExportSessionKey(int hContainer, int sm2LibraryOption, ECCPublicKeyBlob pPublicKey, ECCCipherBlob pData,
                                   Handle pbAgreementHandle) {
        return call(() -> {
            container(hContainer);
            byte[] key = Gm.random(16);
            Gm.encrypt(Gm.publicKey(pPublicKey), key, pData);
            return open(new SessionKey(sm2LibraryOption, key), pbAgreementHandle);
        });
    }

    // ---- SM2 with outside keys -------------------------------------------------------------

    @Implementation
    public int ECCHashAndVerify(ECCPublicKeyBlob pBlob, byte[] plain, ECCSignatureBlob verifyBlob) {
        return call(() -> Gm.hashAndVerify(Gm.publicKey(pBlob), plain, verifyBlob) ? SAR_OK : SAR_FAIL);
    }

    @Implementation
    public int ECCVerify(ECCPublicKeyBlob pBlob, byte[] digest, ECCSignatureBlob verifyBlob) {
        return call(() -> Gm.verifyDigest(Gm.publicKey(pBlob), digest,
                new BigInteger(1, verifyBlob.getR()), new BigInteger(1, verifyBlob.getS())) ? SAR_OK : SAR_FAIL);
    }

    @Implementation
    public int ExtECCEncrypt(ECCPublicKeyBlob pBlob, byte[] ramKey, ECCCipherBlob sesKeyBlob) {
        return call(() -> {
            Gm.encrypt(Gm.publicKey(pBlob), ramKey, sesKeyBlob);
            return SAR_OK;
        });
    }

    /** SM2 over a digest with a raw 32-byte private key; the signature comes back as r || s. */
    @Implementation
    public int ExtECCSign(byte[] ramKey, byte[] data, ByteArray sesKeyBlob) {
        return call(() -> {
            BigInteger[] rs = Gm.signDigest(Gm.fixed32(ramKey), data);
            sesKeyBlob.setByteArray(Arrays.concatenate(BigIntegers.asUnsignedByteArray(32, rs[0]),
                    BigIntegers.asUnsignedByteArray(32, rs[1])));
            return SAR_OK;
        });
    }

    // ---- digests ---------------------------------------------------------------------------

    /** SM3 (with Z first when a public key and user ID are given), SHA-1 or SHA-256. */
    @Implementation
    public int DigestInit(int algorithm, ECCPublicKeyBlob pBlob, byte[] dataUserId, Handle phDigest) {
        return call(() -> {
            Digest d;
            if (algorithm == SGD_SM3) {
                d = new SM3Digest();
                if (pBlob != null && pBlob.getXCoordinate() != null && dataUserId != null && dataUserId.length > 0) {
                    byte[] z = Gm.z(dataUserId, Gm.publicKey(pBlob));
                    d.update(z, 0, z.length);
                }
            } else if (algorithm == SGD_SHA1) {
                d = new SHA1Digest();
            } else if (algorithm == SGD_SHA256) {
                d = new SHA256Digest();
            } else {
                return SAR_NOTSUPPORTALG;
            }
            return open(d, phDigest);
        });
    }

    @Implementation
    public int DigestUpdate(int hDigest, byte[] data) {
        return call(() -> {
            handle(hDigest, Digest.class).update(data, 0, data.length);
            return SAR_OK;
        });
    }

    @Implementation
    public int DigestFinal(int hDigest, ByteArray digest) {
        return call(() -> {
            digest.setByteArray(CipherObjects.finish(handle(hDigest, Digest.class)));
            return SAR_OK;
        });
    }

    @Implementation
    public int Digest(int hDigest, byte[] plain, ByteArray digest) {
        return call(() -> {
            Digest d = handle(hDigest, Digest.class);
            d.update(plain, 0, plain.length);
            digest.setByteArray(CipherObjects.finish(d));
            return SAR_OK;
        });
    }

    // ---- session keys and MACs -------------------------------------------------------------

    @Implementation
    public int EncryptInit(int hKey, BlockCipherParam encryptParam) {
        return call(() -> handle(hKey, SessionKey.class).init(true, encryptParam) ? SAR_OK : SAR_NOTSUPPORTALG);
    }

    @Implementation
    public int DecryptInit(int hKey, BlockCipherParam decryptParam) {
        return call(() -> handle(hKey, SessionKey.class).init(false, decryptParam) ? SAR_OK : SAR_NOTSUPPORTALG);
    }

    private static SessionKey ready(int hKey, boolean encrypt) throws Refused {
        SessionKey k = handle(hKey, SessionKey.class);
        if (!k.readyFor(encrypt)) {
            throw new Refused(SAR_NOTINITIALIZEERR);
        }
        return k;
    }

    @Implementation
    public int Encrypt(int hKey, byte[] data, ByteArray encData) {
        return call(() -> {
            SessionKey k = ready(hKey, true);
            encData.setByteArray(Arrays.concatenate(k.update(data), k.doFinal()));
            return SAR_OK;
        });
    }

    @Implementation
    public int EncryptUpdate(int hKey, byte[] data, ByteArray encData) {
        return call(() -> {
            encData.setByteArray(ready(hKey, true).update(data));
            return SAR_OK;
        });
    }

    @Implementation
    public int EncryptFinal(int hKey, ByteArray encData) {
        return call(() -> {
            encData.setByteArray(ready(hKey, true).doFinal());
            return SAR_OK;
        });
    }

    @Implementation
    public int Decrypt(int hKey, byte[] encData, ByteArray data) {
        return call(() -> {
            SessionKey k = ready(hKey, false);
            data.setByteArray(Arrays.concatenate(k.update(encData), k.doFinal()));
            return SAR_OK;
        });
    }

    @Implementation
    public int DecryptUpdate(int hKey, byte[] encData, ByteArray data) {
        return call(() -> {
            data.setByteArray(ready(hKey, false).update(encData));
            return SAR_OK;
        });
    }

    @Implementation
    public int DecryptFinal(int hKey, ByteArray data) {
        return call(() -> {
            data.setByteArray(ready(hKey, false).doFinal());
            return SAR_OK;
        });
    }

    @Implementation
    public int MacInit(int hKey, BlockCipherParam macParam, Handle phMac) {
        return call(() -> open(CipherObjects.mac(handle(hKey, SessionKey.class), macParam), phMac));
    }

    @Implementation
    public int MacUpdate(int hMac, byte[] data) {
        return call(() -> {
            handle(hMac, Mac.class).update(data, 0, data.length);
            return SAR_OK;
        });
    }

    @Implementation
    public int MacFinal(int hMac, ByteArray mac) {
        return call(() -> {
            mac.setByteArray(CipherObjects.finish(handle(hMac, Mac.class)));
            return SAR_OK;
        });
    }

    @Implementation
    public int Mac(int hMac, byte[] data, ByteArray mac) {
        return call(() -> {
            Mac m = handle(hMac, Mac.class);
            m.update(data, 0, data.length);
            mac.setByteArray(CipherObjects.finish(m));
            return SAR_OK;
        });
    }

    /** Closes a session key, MAC, agreement or digest handle of the type named. */
    @Implementation
    public int CloseHandle(int handleType, int handle) {
        return call(() -> {
            Object o = handles.get(handle);
            boolean matches = handleType == HandleType.SESSION.value() ? o instanceof SessionKey
                    : handleType == HandleType.MAC.value() ? o instanceof Mac
                    : handleType == HandleType.AGREEMENT.value() ? o instanceof Dhe || o instanceof Agreement
                    : handleType == HandleType.HASH.value() && o instanceof Digest;
            if (!matches) {
                return SAR_INVALIDHANDLEERR;
            }
            handles.remove(handle);
            return SAR_OK;
        });
    }

    // ---- key agreement ---------------------------------------------------------------------

    /** Ephemeral Diffie-Hellman on the SM2 curve: exchange data is 04 || X || Y of a fresh key. */
    @Implementation
    public int SM2DHEInit(int algorithm, Handle phDHEKeyHandle) {
        return call(() -> open(new Dhe(algorithm), phDHEKeyHandle));
    }

    @Implementation
    public int SM2DHEGenerateSponsorExchangeData(int hDHEKeyHandle, ByteArray pbBlob) {
        return SM2DHEGenerateExchangeData(hDHEKeyHandle, pbBlob);
    }

    @Implementation
    public int SM2DHEGenerateExchangeData(int hDHEKeyHandle, ByteArray pbBlob) {
        return call(() -> {
            pbBlob.setByteArray(Gm.publicBytes(handle(hDHEKeyHandle, Dhe.class).ephemeral));
            return SAR_OK;
        });
    }

    @Implementation
    public int SM2DHEGenerateSponsorSessionKey(int hDHEKeyHandle, byte[] pbBlob, Handle phKey) {
        return SM2DHEGenerateSessionKey(hDHEKeyHandle, pbBlob, phKey);
    }

    @Implementation
    public int SM2DHEGenerateSessionKey(int hDHEKeyHandle, byte[] pbBlob, Handle phKey) {
        return call(() -> {
            Dhe dhe = handle(hDHEKeyHandle, Dhe.class);
            return open(new SessionKey(CipherObjects.sessionAlg(dhe.alg), Gm.dheKey(dhe.ephemeral, pbBlob)), phKey);
        });
    }

    /** The responder gets the sponsor's exchange data, answers with its own and has the key. */
    @Implementation
    public int SM2DHEGenerateResponsorExchangeDataSessionKey(int hDHEKeyHandle, byte[] pbBlob, ByteArray resBlob, Handle phKey) {
        return call(() -> {
            Dhe dhe = handle(hDHEKeyHandle, Dhe.class);
            byte[] key = Gm.dheKey(dhe.ephemeral, pbBlob);
            resBlob.setByteArray(Gm.publicBytes(dhe.ephemeral));
            return open(new SessionKey(CipherObjects.sessionAlg(dhe.alg), key), phKey);
        });
    }

    /** The sponsor's start of the SM2 key exchange: its ephemeral public key goes out. */
    @Implementation
    public int GenerateAgreementDataWithECC(int hContainer, int sm2LibraryOption, ECCPublicKeyBlob pTmpECCPublicKeyBlob,
                                            byte[] dataUserId, Handle phAgreementHandle) {
        return call(() -> {
            ContainerRef ref = handle(hContainer, ContainerRef.class);
            container(ref.app, ref.name);
            Agreement a = new Agreement(ref.app, ref.name, sm2LibraryOption, dataUserId);
            Gm.fill(pTmpECCPublicKeyBlob, Gm.publicBytes(a.ephemeral));
            return open(a, phAgreementHandle);
        });
    }

    /**
     * The sponsor's session key from the responder's public key, its ephemeral public key and ID
     * (in that order, as ILocalAgreement gives them).
     */
    @Implementation
    public int GenerateKeyWithECC(int hAgreement, String pin, ECCPublicKeyBlob responderPublicKey,
                                  ECCPublicKeyBlob responderTempPublicKey, byte[] responderId, Handle phKeyHandle) {
        return call(() -> {
            Agreement a = handle(hAgreement, Agreement.class);
            Container c = container(a.app, a.container);
            boolean sign = exchangePair(c);
            byte[] key = Gm.exchangeKey(true, unlock(c, sign, pin), a.ephemeral, a.id,
                    Gm.publicKey(responderPublicKey), Gm.publicKey(responderTempPublicKey), responderId);
            return open(new SessionKey(CipherObjects.sessionAlg(a.alg), key), phKeyHandle);
        });
    }

    /**
     * The responder's side in one call: from the sponsor's public and ephemeral public keys it
     * writes its own ephemeral public key into the third blob and makes the session key. The first
     * ID is the responder's own, the second the sponsor's.
     */
    @Implementation
    public int GenerateAgreementDataAndKeyWithECC(int hContainer, int sm2LibraryOption, String pin,
                                                  ECCPublicKeyBlob sponsorPublicKey, ECCPublicKeyBlob sponsorTempPublicKey,
                                                  ECCPublicKeyBlob ownTempPublicKey, byte[] ownId, byte[] sponsorId,
                                                  Handle phAgreementKey) {
        return call(() -> {
            Container c = container(hContainer);
            boolean sign = exchangePair(c);
            byte[] d = unlock(c, sign, pin);
            org.bouncycastle.crypto.AsymmetricCipherKeyPair ephemeral = Gm.newKeyPair();
            byte[] key = Gm.exchangeKey(false, d, ephemeral, ownId,
                    Gm.publicKey(sponsorPublicKey), Gm.publicKey(sponsorTempPublicKey), sponsorId);
            Gm.fill(ownTempPublicKey, Gm.publicBytes(ephemeral));
            return open(new SessionKey(CipherObjects.sessionAlg(sm2LibraryOption), key), phAgreementKey);
        });
    }
}
