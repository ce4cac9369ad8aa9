// Stands in for: the customers' key management service (KMS) for cloud certificates, at the kmsAddr
// the home info carries (https://kms.example), its client API /clientapi/kms/v1/... (part of the
// local stand-in, see Backend).
package backend;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.KeyTransRecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.BigIntegers;

import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

/**
 * Cloud certificates: per user under a customer, an SM2 sign and an SM2 encryption key pair this
 * server holds, certified by the stand-in CA ({@link CertEndpoints#issueCloud}). The certificate's
 * id is the name of the app's certificate container for that user and customer (customer id + "_" +
 * phone): the app signs each challenge code with the certificate there, so the key registered for a
 * cloud certificate is that of any valid certificate the CA issued to its owner under the customer.
 * A challenge code is issued for one certificate, one operation and the public key sent with it,
 * and is taken once; the operation then signs (P1, P7 attached or detached), opens an envelope to
 * the encryption certificate, or issues a batch authorisation code. Refusals: {code != 0, message}.
 */
public final class KmsEndpoints implements Router.Group {
    /** The KMS address every customer's record carries. */
    public static final String ADDR = "https://kms.example";
    private static final String API = ADDR + "/clientapi/kms/v1/";
    public static final int NO_CERT = 10401, NOT_REGISTERED = 10402, BAD_CHALLENGE = 10403, BAD_DATA = 10404;
    private static final long CHALLENGE_MS = 300_000;
    private static final List<String> OPERATIONS = List.of("SIGN", "DIGITAL_ENVELOPE_UNPACKING", "P1_SIGN_BATCH_ONCE", "P7_SIGN_BATCH_ONCE");
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());

    /** A cloud certificate and the keys this server holds for it. */
    public static final class CloudCert {
        public final String id;
        public final CertEndpoints.Cert cert;
        final KeyPair signKey, encKey;

        CloudCert(String id, CertEndpoints.Cert cert, KeyPair signKey, KeyPair encKey) {
            this.id = id;
            this.cert = cert;
            this.signKey = signKey;
            this.encKey = encKey;
        }

        /** Base64 DER of the sign / encryption certificate. */
        public String signatureCert() {
            return base64(cert.x509);
        }

        public String encryptionCert() {
            return base64(cert.encX509);
        }
    }

    private static final class Challenge {
        final String certId, operation;
        final byte[] publicKey;
        final long expires = System.currentTimeMillis() + CHALLENGE_MS;

        Challenge(String certId, String operation, byte[] publicKey) {
            this.certId = certId;
            this.operation = operation;
            this.publicKey = publicKey;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, CloudCert> clouds = new LinkedHashMap<>();
    private final Map<String, Challenge> challenges = new HashMap<>();
    /** Batch authorisation code -> the cloud certificate id and the operation it allows. */
    private final Map<String, String[]> authorisations = new LinkedHashMap<>();

    /**
     * Makes the keys of a cloud certificate for the user under the customer and has the CA certify
     * them (subject: the company); a later one for the same user and customer replaces it.
     */
    public CloudCert issue(Accounts.Account a, String customerId, String company) throws Exception {
        String id = customerId + "_" + a.mobile;
        KeyPair sign = CertEndpoints.sm2KeyPair(), enc = CertEndpoints.sm2KeyPair();
        // the CA outside this server's lock: CertEndpoints calls in here holding its own
        CloudCert cloud = new CloudCert(id, Backend.certs().issueCloud(a, customerId, company, id, sign, enc), sign, enc);
        synchronized (this) {
            clouds.put(id, cloud);
        }
        return cloud;
    }

    /** The user's cloud certificate under the customer, or null. */
    public synchronized CloudCert cloudCert(Accounts.Account a, String customerId) {
        return clouds.get(customerId + "_" + a.mobile);
    }

    /** The cloud certificate id and operation a batch authorisation code was issued for, or null; the code is taken once. */
    public synchronized String[] authorisation(String code) {
        return authorisations.remove(code);
    }

    @Override
    public void register(Router r) {
        r.add("POST", API + "challengecode/generate", this::challenge);
        r.add("POST", API + "sign/p1", c -> {
            CloudCert cloud = taken(c, "SIGN", c.required("certId"));
            if (!"BASE64".equals(c.required("signDataType"))) throw new ApiError(BAD_DATA, "不支持的签名值格式");
            String type = c.required("dataType");
            byte[] data = data(c.required("data"), type);
            byte[] sig;
            if ("DIGEST_BASE64".equals(type)) {
                sig = signHash(((BCECPrivateKey) cloud.signKey.getPrivate()).getD(), data);
            } else {
                Signature s = Signature.getInstance("SM3withSM2", BC);
                s.initSign(cloud.signKey.getPrivate());
                s.update(data);
                sig = s.sign();
            }
            return Reply.ok("签名成功").with("data", Map.of("signData", Base64.getEncoder().encodeToString(sig)));
        });
        r.add("POST", API + "sign/p7", c -> {
            CloudCert cloud = taken(c, "SIGN", c.required("certId"));
            String type = c.required("dataType");
            byte[] data = data(c.required("data"), type);
            boolean digest = "DIGEST_BASE64".equals(type);
            DigestCalculatorProvider digests = digest ? alg -> new DigestCalculator() {
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return alg;
                }

                public OutputStream getOutputStream() {
                    return OutputStream.nullOutputStream();
                }

                public byte[] getDigest() {
                    return data;
                }
            } : new JcaDigestCalculatorProviderBuilder().setProvider(BC).build();
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            gen.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(digests).build(
                    new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(cloud.signKey.getPrivate()), cloud.cert.x509));
            gen.addCertificate(cloud.cert.x509);
            boolean attach = !digest && "true".equals(c.str("attach"));
            byte[] p7 = gen.generate(new CMSProcessableByteArray(digest ? new byte[0] : data), attach).getEncoded();
            return Reply.ok("签名成功").with("data", Map.of("signData", Base64.getEncoder().encodeToString(p7)));
        });
        r.add("POST", API + "digital-envelope/unpacking", c -> {
            CloudCert cloud = taken(c, "DIGITAL_ENVELOPE_UNPACKING", c.required("certId"));
            byte[] opened = open(cloud, data(c.required("data"), c.required("dataType")));
            String out = "ORIGINAL".equals(c.str("unpackingDataType")) ? new String(opened, StandardCharsets.UTF_8)
                    : Base64.getEncoder().encodeToString(opened);
            return Reply.ok("解密成功").with("data", Map.of("data", out, "recipient", cloud.encryptionCert()));
        });
        r.add("POST", API + "authorizationcode/apply", c -> {
            String code = c.required("challengeCode");
            Challenge ch;
            synchronized (this) {
                ch = challenges.get(code);
            }
            if (ch == null || !ch.operation.endsWith("_SIGN_BATCH_ONCE")) throw new ApiError(BAD_CHALLENGE, "挑战码无效");
            taken(c, ch.operation, ch.certId);
            String auth = UUID.randomUUID().toString().replace("-", "");
            synchronized (this) {
                authorisations.put(auth, new String[] {ch.certId, ch.operation});
            }
            return Reply.ok("success").with("data", Map.of("authorizationCode", auth));
        });
    }

    /** A challenge code for a cloud certificate and an operation, for a key registered for the certificate. */
    private Reply challenge(Call c) {
        String certId = c.required("certId"), operation = c.required("accessObjective");
        if (!OPERATIONS.contains(operation)) throw new ApiError(Accounts.BAD_PARAM, "不支持的操作");
        byte[] key;
        try {
            // the key as the app's certificate encodes it: the bare point (04 x y), or a SubjectPublicKeyInfo
            byte[] sent = Base64.getMimeDecoder().decode(c.required("publicKey"));
            key = sent.length == 65 && sent[0] == 4 ? sent : SubjectPublicKeyInfo.getInstance(sent).getPublicKeyData().getBytes();
            SM2.getCurve().decodePoint(key);
        } catch (RuntimeException e) {
            throw new ApiError(Accounts.BAD_PARAM, "公钥格式错误");
        }
        CloudCert cloud;
        synchronized (this) {
            cloud = clouds.get(certId);
        }
        if (cloud == null || !"ISSUE".equals(cloud.cert.status())) throw new ApiError(NO_CERT, "云证书不存在");
        boolean registered = false;
        for (CertEndpoints.Cert cert : Backend.certs().certs()) {
            registered |= cert.cloudCertId == null && cert.owner == cloud.cert.owner && cert.customerId.equals(cloud.cert.customerId)
                    && "ISSUE".equals(cert.status()) && Arrays.equals(key, cert.x509.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
        }
        if (!registered) throw new ApiError(NOT_REGISTERED, "公钥未登记");
        String code = "c" + new BigInteger(128, random).toString(16);
        synchronized (this) {
            challenges.put(code, new Challenge(certId, operation, key));
        }
        return Reply.ok("success").with("data", Map.of("challengeCode", code));
    }

    /**
     * Takes the challenge code sent (once): it must be live, for this certificate and operation, and
     * signed (SM3withSM2 over its text) by the key it was issued for.
     */
    private CloudCert taken(Call c, String operation, String certId) {
        String code = c.required("challengeCode"), signature = c.required("challengeCodeSignature");
        Challenge ch;
        CloudCert cloud;
        synchronized (this) {
            ch = challenges.remove(code);
            cloud = clouds.get(certId);
        }
        if (ch == null || ch.expires < System.currentTimeMillis() || !ch.certId.equals(certId) || !ch.operation.equals(operation)) {
            throw new ApiError(BAD_CHALLENGE, "挑战码无效");
        }
        try {
            SM2Signer v = new SM2Signer();
            v.init(false, new ECPublicKeyParameters(SM2.getCurve().decodePoint(ch.publicKey), DOMAIN));
            byte[] text = code.getBytes(StandardCharsets.UTF_8);
            v.update(text, 0, text.length);
            if (!v.verifySignature(Base64.getMimeDecoder().decode(signature))) throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_CHALLENGE, "挑战码签名验证失败");
        }
        if (cloud == null || !"ISSUE".equals(cloud.cert.status())) throw new ApiError(NO_CERT, "云证书不存在");
        return cloud;
    }

    /** The data as sent: ORIGINAL is text, BASE64 and DIGEST_BASE64 are Base64. */
    private static byte[] data(String data, String type) {
        if ("ORIGINAL".equals(type)) return data.getBytes(StandardCharsets.UTF_8);
        if (!"BASE64".equals(type) && !"DIGEST_BASE64".equals(type)) throw new ApiError(BAD_DATA, "不支持的数据格式");
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(data);
            if ("DIGEST_BASE64".equals(type) && bytes.length != 32) throw new IllegalArgumentException();
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_DATA, "数据格式错误");
        }
    }

    /** SM2 signature (DER) of a hash already taken: the SM3 value over Z and the message. */
    private byte[] signHash(BigInteger d, byte[] hash) throws Exception {
        BigInteger n = DOMAIN.getN(), e = new BigInteger(1, hash);
        while (true) {
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), random);
            BigInteger r = e.add(DOMAIN.getG().multiply(k).normalize().getAffineXCoord().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) continue;
            BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) return StandardDSAEncoding.INSTANCE.encode(n, r, s);
        }
    }

    /**
     * Opens a CMS envelope addressed to the cloud encryption certificate: the content key is SM2
     * encrypted (C1C3C2, its ASN.1 form) and opens the content with its own algorithm.
     */
    private static byte[] open(CloudCert cloud, byte[] envelope) {
        try {
            for (RecipientInformation info : new CMSEnvelopedData(envelope).getRecipientInfos().getRecipients()) {
                KeyTransRecipientId rid = (KeyTransRecipientId) info.getRID();
                if (!cloud.cert.encX509.getIssuer().equals(rid.getIssuer()) || !cloud.cert.encX509.getSerialNumber().equals(rid.getSerialNumber())) continue;
                return info.getContent(new JceKeyTransEnvelopedRecipient(cloud.encKey.getPrivate()) {
                    @Override
                    protected Key extractSecretKey(AlgorithmIdentifier keyAlg, AlgorithmIdentifier contentAlg, byte[] wrapped) throws CMSException {
                        try {
                            ASN1Sequence c = ASN1Sequence.getInstance(wrapped);
                            byte[] c1c3c2 = org.bouncycastle.util.Arrays.concatenate(new byte[] {4},
                                    BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(c.getObjectAt(0)).getValue()),
                                    BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(c.getObjectAt(1)).getValue()),
                                    org.bouncycastle.util.Arrays.concatenate(ASN1OctetString.getInstance(c.getObjectAt(2)).getOctets(),
                                            ASN1OctetString.getInstance(c.getObjectAt(3)).getOctets()));
                            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
                            engine.init(false, new ECPrivateKeyParameters(((BCECPrivateKey) cloud.encKey.getPrivate()).getD(), DOMAIN));
                            return new SecretKeySpec(engine.processBlock(c1c3c2, 0, c1c3c2.length), "AES");
                        } catch (Exception e) {
                            throw new CMSException("content key not opened", e);
                        }
                    }
                }.setProvider(BC));
            }
        } catch (Exception e) {
            throw new ApiError(BAD_DATA, "数字信封解密失败");
        }
        throw new ApiError(BAD_DATA, "数字信封的接收者不是该证书");
    }

    private static String base64(X509CertificateHolder x509) {
        try {
            return Base64.getEncoder().encodeToString(x509.getEncoded());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
