// Stands in for: a relying party (a customer's web site) that asks the app for PKI operations
// through QR codes (part of the local stand-in, see Backend). It holds the customer's QR key:
// requests it serves are SM2-signed with it; the app checks them against the public half (the
// customer's qrPublicKey).
package backend;

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.KeyTransRecipientInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.AsymmetricKeyWrapper;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OperatorException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

/**
 * {@code GET https://rp.example/pki/request/{uuid}}: the signed request of a QR the party issued
 * ({@link #issue}); {@code POST https://rp.example/pki/callback/{uuid}}: the app's result, checked
 * (the signature over the request's value against the posted certificate, or a posted PKCS#7
 * signature against the certificate it carries, or an opened envelope against what was sealed) and answered
 * {code, message}; {@code POST https://api.example/api/mobile-log/scan-code}: the app's scan log.
 * A batch sign (action 105/106) posts the KMS's authorisation code instead, checked with the KMS.
 */
public final class RelyingPartyEndpoints implements Router.Group {
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private final AsymmetricCipherKeyPair qrKey;
    private final Map<String, JsonObject> requests = new HashMap<>();
    private final Map<String, Boolean> tampered = new HashMap<>();
    /** uuid -> the user and customer a request was issued for. */
    private final Map<String, Map.Entry<Accounts.Account, String>> users = new HashMap<>();
    private final List<String> verified = new ArrayList<>();
    /** uuid -> the secret an encrypt request sealed. */
    private final Map<String, String> sealed = new HashMap<>();
    private final List<JsonObject> scanLogs = new ArrayList<>();

    public RelyingPartyEndpoints() {
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        gen.init(new ECKeyGenerationParameters(domain(), new SecureRandom()));
        qrKey = gen.generateKeyPair();
    }

    private static ECDomainParameters domain() {
        return new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    }

    /** The public half of the QR key, Base64 of 04||x||y: the customer's qrPublicKey. */
    public String qrPublicKey() {
        return Base64.getEncoder().encodeToString(((ECPublicKeyParameters) qrKey.getPublic()).getQ().getEncoded(false));
    }

    /** A new request (action 100-199); returns the QR text that points at it. */
    public String issue(int action, int type, String value, int certType) {
        return issue(action, type, value, certType, null, null);
    }

    /** A new request for a user under a customer: a batch sign's authorisation code must be for their cloud certificate. */
    public synchronized String issue(int action, int type, String value, int certType, Accounts.Account user, String customerId) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        JsonObject req = new JsonObject();
        req.addProperty("action", action);
        req.addProperty("type", type);
        req.addProperty("value", value);
        req.addProperty("uuid", uuid);
        req.addProperty("certType", certType);
        req.addProperty("cb", "https://rp.example/pki/callback/" + uuid);
        requests.put(uuid, req);
        if (user != null) users.put(uuid, Map.entry(user, customerId));
        JsonObject qr = new JsonObject();
        qr.addProperty("tag", "pki-url");
        qr.addProperty("url", "https://rp.example/pki/request/" + uuid);
        return qr.toString();
    }

    /**
     * An encrypt request (action 104): the secret sealed to an encryption certificate (CMS
     * EnvelopedData, AES-128-CBC, the content key SM2-encrypted as an SM2Cipher), to come back opened.
     */
    public synchronized String issueSealed(String secret, String encCertBase64) throws Exception {
        X509CertificateHolder to = new X509CertificateHolder(Base64.getMimeDecoder().decode(encCertBase64));
        AsymmetricKeyWrapper sm2 = new AsymmetricKeyWrapper(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.3"))) {
            @Override
            public byte[] generateWrappedKey(GenericKey contentKey) throws OperatorException {
                try {
                    Object r = contentKey.getRepresentation();
                    return CertEndpoints.sm2Cipher(to, r instanceof Key ? ((Key) r).getEncoded() : (byte[]) r).getEncoded();
                } catch (Exception e) {
                    throw new OperatorException("content key not sealed", e);
                }
            }
        };
        CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
        gen.addRecipientInfoGenerator(new KeyTransRecipientInfoGenerator(new IssuerAndSerialNumber(to.toASN1Structure()), sm2) { });
        byte[] envelope = gen.generate(new CMSProcessableByteArray(secret.getBytes(StandardCharsets.UTF_8)),
                new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).setProvider(new BouncyCastleProvider()).build()).getEncoded();
        String qr = issue(104, 1, Base64.getEncoder().encodeToString(envelope), 1);
        sealed.put(uuid(qr), secret);
        return qr;
    }

    /** Gives the request a description (its desc field, signed with the rest). */
    public synchronized void describe(String qrText, String desc) {
        requests.get(uuid(qrText)).addProperty("desc", desc);
    }

    /** From now on the request is served with its value changed after signing. */
    public synchronized void tamper(String qrText) {
        tampered.put(uuid(qrText), Boolean.TRUE);
    }

    /** The uuid of the request a QR the party issued points at. */
    private static String uuid(String qrText) {
        String url = com.google.gson.JsonParser.parseString(qrText).getAsJsonObject().get("url").getAsString();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The uuids whose results were posted and verified. */
    public synchronized List<String> verified() {
        return new ArrayList<>(verified);
    }

    /** The scan-code log entries the app posted. */
    public synchronized List<JsonObject> scanLogs() {
        return new ArrayList<>(scanLogs);
    }

    @Override
    public void register(Router r) {
        // the app's scan-code log: {action, certTypeEnum, customerId, message, serialNumber, state}
        r.add("POST", "https://api.example/api/mobile-log/scan-code", c -> {
            JsonObject log = c.json();
            if (!log.has("action") || !log.has("state")) throw new ApiError(Accounts.BAD_PARAM, "参数错误");
            synchronized (this) {
                scanLogs.add(log);
            }
            return Reply.ok("success");
        });
        r.add("GET", "https://rp.example/pki/request/{uuid}", c -> {
            JsonObject req;
            synchronized (this) {
                req = requests.get(c.path("uuid"));
                if (req == null) throw new ApiError(404, 404, "no such request");
                req = req.deepCopy();
            }
            req.addProperty("sign", sign(signedText(req)));
            if (tampered.containsKey(c.path("uuid"))) req.addProperty("value", req.get("value").getAsString() + "x");
            return Reply.bytes("application/json;charset=utf-8", req.toString().getBytes(StandardCharsets.UTF_8));
        });
        r.add("POST", "https://rp.example/pki/callback/{uuid}", c -> {
            JsonObject req;
            String secret;
            synchronized (this) {
                req = requests.get(c.path("uuid"));
                secret = sealed.get(c.path("uuid"));
            }
            if (req == null) throw new ApiError(404, 404, "no such request");
            JsonObject body = c.json();
            if (!c.path("uuid").equals(str(body, "uuid"))) throw new ApiError(200, 1, "uuid mismatch");
            int kind = req.get("action").getAsInt() % 100;
            if (kind == 5 || kind == 6) {
                if (!authorised(c.path("uuid"), kind == 5 ? "P1_SIGN_BATCH_ONCE" : "P7_SIGN_BATCH_ONCE", str(body, "token"))) {
                    throw new ApiError(200, 1, "authorisation code invalid");
                }
                return accepted(c.path("uuid"));
            }
            if (secret != null) {
                if (!secret.equals(str(body, "data"))) throw new ApiError(200, 1, "envelope not opened");
                return accepted(c.path("uuid"));
            }
            if (req.get("action").getAsInt() == 103 && str(body, "encCert") == null) throw new ApiError(200, 1, "encryption certificate missing");
            String cert = str(body, "certificate") != null ? str(body, "certificate") : str(body, "signCert");
            String signature = str(body, "signature");
            if (signature == null) throw new ApiError(200, 1, "certificate or signature missing");
            boolean valid = cert != null ? verify(cert, req.get("value").getAsString(), signature)
                    : verifyP7(req.get("type").getAsInt() == 1 ? req.get("value").getAsString().getBytes(StandardCharsets.UTF_8)
                            : Base64.getMimeDecoder().decode(req.get("value").getAsString()), signature);
            if (!valid) throw new ApiError(200, 1, "signature invalid");
            return accepted(c.path("uuid"));
        });
    }

    /** Records the request's result as verified; the party's answer. */
    private synchronized Reply accepted(String uuid) {
        verified.add(uuid);
        return Reply.ok("success");
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /**
     * A batch sign's authorisation code, taken at the KMS: issued for the operation and for the cloud
     * certificate the request's user holds under its customer.
     */
    private boolean authorised(String uuid, String operation, String code) {
        Map.Entry<Accounts.Account, String> user;
        synchronized (this) {
            user = users.get(uuid);
        }
        String[] auth = Backend.kms().authorisation(code);
        KmsEndpoints.CloudCert cloud = user == null ? null : Backend.kms().cloudCert(user.getKey(), user.getValue());
        return auth != null && auth[1].equals(operation) && cloud != null && cloud.id.equals(auth[0]);
    }

    /** The non-empty fields, key then value, in key order. */
    private static String signedText(JsonObject req) {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<>(req.keySet())) {
            String v = req.get(key).getAsString();
            if (!v.isEmpty()) sb.append(key).append(v);
        }
        return sb.toString();
    }

    private String sign(String text) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom((ECPrivateKeyParameters) qrKey.getPrivate(), new SecureRandom()));
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        signer.update(data, 0, data.length);
        return Base64.getEncoder().encodeToString(signer.generateSignature());
    }

    /**
     * A PKCS#7 signature posted without a certificate (action 2): SignedData over the request's data,
     * attached or detached, each signer verified with the certificate it carries.
     */
    private static boolean verifyP7(byte[] content, String signatureBase64) {
        try {
            CMSSignedData sd = new CMSSignedData(Base64.getMimeDecoder().decode(signatureBase64));
            if (sd.getSignedContent() == null) sd = new CMSSignedData(new CMSProcessableByteArray(content), sd.getEncoded());
            else if (!Arrays.equals(content, (byte[]) sd.getSignedContent().getContent())) return false;
            boolean signed = false;
            for (SignerInformation si : sd.getSignerInfos().getSigners()) {
                X509CertificateHolder holder = (X509CertificateHolder) sd.getCertificates().getMatches(si.getSID()).iterator().next();
                if (!si.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(holder))) return false;
                signed = true;
            }
            return signed;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean verify(String certBase64, String value, String signatureBase64) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new BouncyCastleProvider())
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(certBase64)));
            Signature s = Signature.getInstance("SM3withSM2", new BouncyCastleProvider());
            s.initVerify(cert.getPublicKey());
            s.update(value.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getMimeDecoder().decode(signatureBase64));
        } catch (Exception e) {
            return false;
        }
    }
}
