// Stands in for: the app's backend servers, its certificate service (part of the local stand-in,
// see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Certificates of the app's users: applications that pass a real-name liveness flow
 * ({@link LivenessEndpoints}) for the user's person, either a verification flow opened here or a
 * certificate order of {@link OrderEndpoints} (which must also be paid, or free); a stand-in CA
 * (SM2 / SM3withSM2, BouncyCastle) that issues from the PKCS#10 the app sends (its signature
 * checked, its key certified), with an encryption certificate whose key it makes and sends enveloped
 * to the certified key; the list and status of a user's certificates; renewal (a request
 * signed by the certified key); revocation; authorisations of a certificate to other phones. A paid
 * company order's certificate waits to be received into the cloud, where the KMS ({@link KmsEndpoints}) holds its keys.
 */
public final class CertEndpoints implements Router.Group {
    public static final int NO_CERT = 10301, NOT_VERIFIED = 10302, BAD_STATE = 10303, BAD_P10 = 10304,
            NO_IDENTITY = 10305, DUPLICATE = 10306;
    private static final String API = "https://api.example/api/";
    private static final long DAY = 86_400_000L;
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /** An issued certificate and its state: ISSUE, REVOKED, or RENEWED (replaced by a renewal). */
    public static final class Cert {
        public final String serialNumber, customerId, certType;
        final Accounts.Account owner;
        final X509CertificateHolder x509;
        public volatile String status = "ISSUE";
        /** For a cloud certificate: its id (both keys held by the KMS); the encryption certificate. */
        String cloudCertId;
        X509CertificateHolder encX509;

        Cert(Accounts.Account owner, String customerId, String certType, X509CertificateHolder x509) {
            this.owner = owner;
            this.customerId = customerId;
            this.certType = certType;
            this.x509 = x509;
            this.serialNumber = hex(x509.getSerialNumber());
        }

        /** EXPIRED once past its validity, else its state. */
        public String status() {
            return "ISSUE".equals(status) && x509.getNotAfter().before(new Date()) ? "EXPIRED" : status;
        }
    }

    /** A verification flow: its liveness flow, and whether a certificate was issued for it. */
    static final class Flow {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final Accounts.Account owner;
        final String customerId;
        String livenessToken;
        boolean issued;

        Flow(Accounts.Account owner, String customerId) {
            this.owner = owner;
            this.customerId = customerId;
        }
    }

    /** An authorisation of a certificate to a phone: AUTH until cancelled (REVOKE). */
    static final class Auth {
        final String id = UUID.randomUUID().toString().replace("-", "");
        Cert cert;
        final String mobile;
        final List<String> sealTypes;
        final Date created = new Date();
        String status = "AUTH";
        Date revoked;

        Auth(Cert cert, String mobile, List<String> sealTypes) {
            this.cert = cert;
            this.mobile = mobile;
            this.sealTypes = sealTypes;
        }
    }

    private final Accounts accounts;
    private final LivenessEndpoints liveness;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKey;
    private final X500Name caName = new X500Name("CN=Stand-in SM2 CA,O=api.example");
    private final List<Cert> certs = new ArrayList<>();
    private final Map<String, Flow> flows = new HashMap<>();
    private final List<Auth> auths = new ArrayList<>();

    CertEndpoints(Accounts accounts, LivenessEndpoints liveness) {
        this.accounts = accounts;
        this.liveness = liveness;
        caKey = sm2KeyPair();
    }

    /** The certificates the CA issued, newest last. */
    public synchronized List<Cert> certs() {
        return new ArrayList<>(certs);
    }

    @Override
    public void register(Router r) {
        r.add("POST", API + "cert/v2/page", this::page);
        r.add("POST", API + "profile/cert/status", this::status);
        r.add("POST", API + "cert/revoke", this::revoke);
        r.add("GET", API + "cert/apply/verification/token", this::verificationToken);
        r.add("POST", API + "cert/apply/verification/status", this::verificationStatus);
        r.add("POST", API + "cert/apply/issue", c -> flat(issued(c, "0")));
        r.add("POST", API + "cert/apply/vendor", c -> flat(issued(c, "1")));
        r.add("POST", API + "cert/apply/onl/receive", c -> Reply.ok("success").with("data", issued(c, "0")));
        r.add("POST", API + "cert/apply/cloud/receive", this::cloudReceive);
        r.add("POST", API + "cert/postpone", this::postpone);
        r.add("POST", API + "cert-order-flow/witeye-verification/person-apply/{flowId}", this::witeye);
        r.add("POST", API + "cert-order-flow/witeye-verification/ent-apply/{flowId}", this::witeye);
        r.add("GET", API + "cert/auth/auth-cert/info", this::authInfo);
        r.add("POST", API + "cert/auth", this::authorise);
        r.add("GET", API + "cert/auth/page", this::authPage);
        r.add("POST", API + "cert/auth/cancel/{id}", this::cancelAuth);
    }

    /** The user's certificates under a customer (person ones limited to the serials asked for) and what waits to be received. */
    private synchronized Reply page(Call c) {
        Accounts.Account a = c.account();
        String customerId = c.required("customerId");
        // the scan screens send the user's container name here: the customer id + "_" + phone
        if (customerId.endsWith("_" + a.mobile)) customerId = customerId.substring(0, customerId.length() - a.mobile.length() - 1);
        String serials = c.str("certSerialNumbers");
        List<String> asked = serials == null || serials.isEmpty() ? null
                : Arrays.asList(serials.toLowerCase(Locale.ROOT).split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Cert cert : certs) {
            if (cert.owner != a || !cert.customerId.equals(customerId) || "RENEWED".equals(cert.status)) continue;
            if ("person_cert".equals(cert.certType) && asked != null && !asked.contains(cert.serialNumber)) continue;
            Map<String, Object> item = entry(cert.certType, cert.status());
            item.put("serialNumber", cert.serialNumber);
            if (cert.cloudCertId != null) {
                Map<String, Object> cloud = new LinkedHashMap<>();
                cloud.put("cloudCertId", cert.cloudCertId);
                cloud.put("signatureCert", base64(cert.x509));
                cloud.put("encryptionCert", cert.encX509 == null ? null : base64(cert.encX509));
                cloud.put("serialNumber", cert.serialNumber);
                cloud.put("certAuth", false);
                item.put("cloudCert", cloud);
                item.put("certPageType", "AUTH_CERT"); // the owner may authorise it to others
            }
            list.add(item);
        }
        for (OrderEndpoints.Order o : Backend.orders().orders(a)) {
            if ("COMPANY_ORDER".equals(o.certOrderType) && paid(o)) {
                Map<String, Object> item = entry("company_cert", "NOT_APPLIED");
                item.put("waitReceiveCert", true);
                item.put("waitReceiveId", o.flowId);
                list.add(item);
            }
        }
        return Reply.ok("success").with("data", list);
    }

    private static Map<String, Object> entry(String certType, String status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("certType", certType);
        item.put("associationOnl", false);
        item.put("status", status);
        item.put("waitReceiveCert", false);
        return item;
    }

    private synchronized Reply status(Call c) {
        Accounts.Account a = c.account();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String serial : c.required("certSerialNumbers").toLowerCase(Locale.ROOT).split(",")) {
            for (Cert cert : certs) {
                if (cert.owner == a && cert.serialNumber.equals(serial)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("serialNumber", cert.serialNumber);
                    item.put("status", cert.status());
                    list.add(item);
                }
            }
        }
        return Reply.ok("success").with("data", list);
    }

    private synchronized Reply revoke(Call c) {
        Cert cert = owned(c.account(), c.required("certBase64"));
        if ("REVOKED".equals(cert.status)) throw new ApiError(BAD_STATE, "证书已注销");
        cert.status = "REVOKED";
        for (Auth auth : auths) {
            if (auth.cert == cert && "AUTH".equals(auth.status)) {
                auth.status = "REVOKE";
                auth.revoked = new Date();
            }
        }
        return Reply.ok("注销成功");
    }

    /** Opens a verification flow and, for it, a liveness flow for the user's person. */
    private synchronized Reply verificationToken(Call c) {
        Accounts.Account a = c.account();
        Flow f = new Flow(a, c.required("customerId"));
        f.livenessToken = openLiveness(a);
        flows.put(f.id, f);
        return Reply.ok("success").with("token", f.livenessToken).with("flowId", f.id);
    }

    /** The liveness step of an order: a liveness flow for the user's person. */
    private synchronized Reply witeye(Call c) {
        Accounts.Account a = c.account();
        OrderEndpoints.Order o = order(a, c.path("flowId"));
        o.livenessToken = openLiveness(a);
        return Reply.ok("success").with("token", o.livenessToken).with("flowId", o.flowId);
    }

    private String openLiveness(Accounts.Account a) {
        if (a.name == null || a.name.isEmpty() || a.idcard == null || a.idcard.isEmpty()) {
            throw new ApiError(NO_IDENTITY, "请先完成实名认证");
        }
        return liveness.open(a.name, a.idcard, a.mobile, List.of(LivenessEndpoints.LIVENESS_VERIFY), "CERT_APPLY");
    }

    /** Passed when the liveness flow of the verification flow or order is VERIFIED. */
    private synchronized Reply verificationStatus(Call c) {
        Accounts.Account a = c.account();
        String flowId = c.required("flowId"), token = c.required("token");
        String opened = flows.containsKey(flowId) ? flow(a, flowId).livenessToken : order(a, flowId).livenessToken;
        if (!token.equals(opened) || !verified(token)) throw new ApiError(NOT_VERIFIED, "实名核验未通过");
        LivenessEndpoints.Flow check = liveness.flow(token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realName", check.realName);
        data.put("realIdcard", check.idCard);
        data.put("realMobile", check.mobile);
        return Reply.ok("success").with("data", data);
    }

    /**
     * Issues a person certificate for the PKCS#10 of a verified flow, or of a verified and paid (or
     * free) order, once; the subject is the verified person.
     */
    private synchronized Map<String, Object> issued(Call c, String certSource) throws Exception {
        Accounts.Account a = c.account();
        String flowId = c.required("flowId");
        Flow f = flows.containsKey(flowId) ? flow(a, flowId) : null;
        OrderEndpoints.Order o = f == null ? order(a, flowId) : null;
        if (!verified(f != null ? f.livenessToken : o.livenessToken)) throw new ApiError(NOT_VERIFIED, "请先完成实名核验");
        if (f != null ? f.issued : "SUCCESS".equals(o.state)) throw new ApiError(BAD_STATE, "证书已签发");
        if (o != null && !paid(o)) throw new ApiError(BAD_STATE, "订单未完成支付");
        String customerId = f != null ? f.customerId : c.str("customerId");
        PKCS10CertificationRequest p10 = request(c.required("p10"));
        X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, a.name + "@" + a.mobile);
        if (customerId != null) subject.addRDN(BCStyle.OU, customerId);
        // the id the app files the signing and encryption certificates under, kept by renewals
        subject.addRDN(BCStyle.UNIQUE_IDENTIFIER, UUID.randomUUID().toString().replace("-", ""));
        Date from = new Date(System.currentTimeMillis() - 60_000);
        Cert cert = new Cert(a, String.valueOf(customerId), "person_cert",
                issue(subject.build(), p10.getSubjectPublicKeyInfo(), from, new Date(from.getTime() + 365 * DAY), a.idcard));
        String encKey = encryptionPair(cert);
        certs.add(cert);
        if (f != null) f.issued = true;
        else Backend.orders().issued(flowId);
        return issueReply(cert, certSource, encKey);
    }

    /** Renews a certificate of the user: the request must be signed by its key. */
    private synchronized Reply postpone(Call c) throws Exception {
        Cert old = owned(c.account(), c.required("certBase64"));
        if ("REVOKED".equals(old.status) || "RENEWED".equals(old.status)) throw new ApiError(BAD_STATE, "证书已失效，无法延期");
        PKCS10CertificationRequest p10 = request(c.required("p10"));
        if (!Arrays.equals(p10.getSubjectPublicKeyInfo().getEncoded(), old.x509.getSubjectPublicKeyInfo().getEncoded())) {
            throw new ApiError(BAD_P10, "证书请求与证书密钥不符");
        }
        Date from = new Date(System.currentTimeMillis() - 60_000);
        Date base = old.x509.getNotAfter().after(from) ? old.x509.getNotAfter() : from;
        Cert renewed = new Cert(old.owner, old.customerId, old.certType,
                issue(old.x509.getSubject(), old.x509.getSubjectPublicKeyInfo(), from, new Date(base.getTime() + 365 * DAY),
                        "person_cert".equals(old.certType) ? old.owner.idcard : null));
        old.status = "RENEWED";
        for (Auth auth : auths) {
            if (auth.cert == old) auth.cert = renewed;
        }
        String encKey = encryptionPair(renewed);
        certs.add(renewed);
        return flat(issueReply(renewed, "0", encKey));
    }

    /** Receives a paid company order's certificate into the cloud: the KMS makes and keeps its keys. */
    private synchronized Reply cloudReceive(Call c) throws Exception {
        Accounts.Account a = c.account();
        String customerId = c.required("customerId");
        OrderEndpoints.Order o = order(a, c.required("waitReceiveId"));
        if (!"COMPANY_ORDER".equals(o.certOrderType) || !paid(o)) throw new ApiError(BAD_STATE, "没有待领取的证书");
        Backend.kms().issue(a, customerId, o.companyId != null ? o.companyId : customerId);
        Backend.orders().issued(o.flowId);
        return Reply.ok("领取成功");
    }

    /**
     * A company certificate pair for keys the KMS holds, listed with the user's certificates under
     * the customer by its cloud id.
     */
    synchronized Cert issueCloud(Accounts.Account a, String customerId, String company, String cloudCertId,
            KeyPair sign, KeyPair enc) throws Exception {
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, company).addRDN(BCStyle.OU, customerId).build();
        Date from = new Date(System.currentTimeMillis() - 60_000), to = new Date(from.getTime() + 365 * DAY);
        Cert cert = new Cert(a, customerId, "company_cert",
                issue(subject, SubjectPublicKeyInfo.getInstance(sign.getPublic().getEncoded()), from, to, null));
        cert.cloudCertId = cloudCertId;
        cert.encX509 = issue(subject, SubjectPublicKeyInfo.getInstance(enc.getPublic().getEncoded()), from, to, null,
                KeyUsage.keyEncipherment | KeyUsage.dataEncipherment);
        certs.add(cert);
        return cert;
    }

    private synchronized Reply authInfo(Call c) {
        Cert cert = bySerial(c.account(), c.required("serialNumber"));
        if (!"ISSUE".equals(cert.status())) throw new ApiError(BAD_STATE, "证书不可授权");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cn", cn(cert));
        data.put("notBefore", day.format(cert.x509.getNotBefore()));
        data.put("notAfter", day.format(cert.x509.getNotAfter()));
        data.put("sealTypes", sealTypes(cert));
        return Reply.ok("success").with("data", data);
    }

    private synchronized Reply authorise(Call c) {
        Accounts.Account a = c.account();
        Cert cert = bySerial(a, c.required("certSerialNumber"));
        if (!"ISSUE".equals(cert.status())) throw new ApiError(BAD_STATE, "证书不可授权");
        String mobile = c.required("mobile");
        if (!mobile.matches("^1\\d{10}$")) throw new ApiError(Accounts.BAD_PARAM, "手机号格式不正确");
        if (mobile.equals(a.mobile)) throw new ApiError(Accounts.BAD_PARAM, "不能授权给自己");
        List<String> types = new ArrayList<>();
        JsonElement asked = c.json().get("sealTypes");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : (JsonArray) asked) types.add(e.getAsString());
        }
        if (types.isEmpty() || !sealTypes(cert).containsAll(types)) throw new ApiError(Accounts.BAD_PARAM, "印章类型错误");
        for (Auth auth : auths) {
            if (auth.cert == cert && auth.mobile.equals(mobile) && "AUTH".equals(auth.status)) {
                throw new ApiError(DUPLICATE, "该手机号已获授权");
            }
        }
        auths.add(new Auth(cert, mobile, types));
        return Reply.ok("提交成功");
    }

    private synchronized Reply authPage(Call c) {
        Cert cert = bySerial(c.account(), c.required("certSerialNumber"));
        String status = c.required("certAuthStatus");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Auth auth : auths) {
            if (auth.cert != cert || !auth.status.equals(status)) continue;
            Accounts.Account to = accounts.account(auth.mobile);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", auth.id);
            item.put("cn", cn(cert));
            item.put("name", to != null && !to.name.isEmpty() ? to.name : auth.mobile);
            item.put("authSealTypeName", String.join(",", auth.sealTypes.stream().map(CertEndpoints::sealTypeName).toArray(String[]::new)));
            item.put("createDate", time.format(auth.created));
            item.put("revokeAuthDate", auth.revoked == null ? null : time.format(auth.revoked));
            list.add(item);
        }
        return Reply.ok("success").with("data", list);
    }

    private synchronized Reply cancelAuth(Call c) {
        Accounts.Account a = c.account();
        for (Auth auth : auths) {
            if (auth.id.equals(c.path("id")) && auth.cert.owner == a) {
                if (!"AUTH".equals(auth.status)) throw new ApiError(BAD_STATE, "授权已取消");
                auth.status = "REVOKE";
                auth.revoked = new Date();
                return Reply.ok("取消成功");
            }
        }
        throw new ApiError(Accounts.BAD_PARAM, "授权不存在");
    }

    private Flow flow(Accounts.Account a, String id) {
        Flow f = id == null ? null : flows.get(id);
        if (f == null || f.owner != a) throw new ApiError(Accounts.BAD_PARAM, "申请流程不存在");
        return f;
    }

    private static OrderEndpoints.Order order(Accounts.Account a, String flowId) {
        OrderEndpoints.Order o = flowId == null ? null : Backend.orders().order(flowId);
        if (o == null || !o.accountId.equals(a.id)) throw new ApiError(Accounts.BAD_PARAM, "订单不存在");
        return o;
    }

    /** Paid (or free) and waiting for its certificate. */
    private static boolean paid(OrderEndpoints.Order o) {
        return o.paid && (OrderEndpoints.WAIT_ISSUE.equals(o.state) || OrderEndpoints.PAY_SUCCESS.equals(o.state));
    }

    private boolean verified(String livenessToken) {
        LivenessEndpoints.Flow check = livenessToken == null ? null : liveness.flow(livenessToken);
        return check != null && "VERIFIED".equals(check.status);
    }

    /** The user's certificate that certBase64 (Base64, line breaks allowed) encodes. */
    private Cert owned(Accounts.Account a, String certBase64) {
        X509CertificateHolder x509;
        try {
            x509 = new X509CertificateHolder(Base64.getMimeDecoder().decode(certBase64));
        } catch (Exception e) {
            throw new ApiError(Accounts.BAD_PARAM, "证书格式错误");
        }
        Cert cert = bySerial(a, hex(x509.getSerialNumber()));
        if (!Arrays.equals(encoded(cert.x509), encoded(x509))) throw new ApiError(NO_CERT, "证书不存在");
        return cert;
    }

    private Cert bySerial(Accounts.Account a, String serial) {
        for (Cert cert : certs) {
            if (cert.owner == a && cert.serialNumber.equalsIgnoreCase(serial)) return cert;
        }
        throw new ApiError(NO_CERT, "证书不存在");
    }

    private static List<String> sealTypes(Cert cert) {
        return "person_cert".equals(cert.certType) ? List.of("person_seal")
                : List.of("company_seal", "company_financial", "company_contract", "corporate_seal");
    }

    private static String sealTypeName(String type) {
        switch (type) {
            case "person_seal":
                return "个人印章";
            case "company_seal":
                return "企业公章";
            case "company_financial":
                return "企业财务章";
            case "company_contract":
                return "企业合同章";
            default:
                return "企业法人章";
        }
    }

    static String cn(Cert cert) {
        return cert.x509.getSubject().getRDNs(BCStyle.CN)[0].getFirst().getValue().toString();
    }

    /** A reply whose fields sit beside code and message, as the issue DTOs read them. */
    private static Reply flat(Map<String, Object> fields) {
        Reply reply = Reply.ok("success");
        for (Map.Entry<String, Object> e : fields.entrySet()) reply.with(e.getKey(), e.getValue());
        return reply;
    }

    private static Map<String, Object> issueReply(Cert cert, String certSource, String encKey) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", cert.serialNumber);
        data.put("sourceId", cert.serialNumber);
        data.put("signatureCert", base64(cert.x509));
        data.put("encryptionCert", base64(cert.encX509));
        data.put("encryptionPrivateKey", encKey);
        data.put("certSource", certSource);
        return data;
    }

    /**
     * The certificate's encryption certificate, for a key pair made here, and that pair as the app
     * installs it: an SM2EnvelopedKey (GM/T 0010, DER, Base64) whose SM4 key is SM2-encrypted
     * (C1C3C2) to the certified signing key and whose private key is SM4-ECB-encrypted under it.
     */
    private String encryptionPair(Cert cert) throws Exception {
        KeyPair enc = sm2KeyPair();
        SubjectPublicKeyInfo encKey = SubjectPublicKeyInfo.getInstance(enc.getPublic().getEncoded());
        cert.encX509 = issue(cert.x509.getSubject(), encKey, cert.x509.getNotBefore(), cert.x509.getNotAfter(), null,
                KeyUsage.keyEncipherment | KeyUsage.dataEncipherment);
        byte[] sm4Key = new byte[16], d = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKey) enc.getPrivate()).getS()), wrapped = new byte[32];
        random.nextBytes(sm4Key);
        SM4Engine sm4 = new SM4Engine();
        sm4.init(true, new KeyParameter(sm4Key));
        sm4.processBlock(d, 0, wrapped, 0);
        sm4.processBlock(d, 16, wrapped, 16);
        return Base64.getEncoder().encodeToString(new DERSequence(new ASN1Encodable[] {
                new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.104.1")), sm2Cipher(cert.x509, sm4Key), // SM4-ECB
                new DERBitString(encKey.getPublicKeyData().getBytes()), new DERBitString(wrapped)}).getEncoded());
    }

    /** data SM2-encrypted (C1C3C2) to a certificate's key, in its ASN.1 form SM2Cipher (x, y, hash, cipher text). */
    static DERSequence sm2Cipher(X509CertificateHolder to, byte[] data) throws InvalidCipherTextException {
        ECDomainParameters sm2 = new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1"));
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(
                sm2.getCurve().decodePoint(to.getSubjectPublicKeyInfo().getPublicKeyData().getBytes()), sm2), new SecureRandom()));
        byte[] c = engine.processBlock(data, 0, data.length);
        return new DERSequence(new ASN1Encodable[] {
                new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 1, 33))), new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 33, 65))),
                new DEROctetString(Arrays.copyOfRange(c, 65, 97)), new DEROctetString(Arrays.copyOfRange(c, 97, c.length))});
    }

    private static PKCS10CertificationRequest request(String base64) {
        try {
            PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(base64));
            if (p10.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(p10.getSubjectPublicKeyInfo()))) {
                return p10;
            }
        } catch (Exception e) {
            // refused below
        }
        throw new ApiError(BAD_P10, "证书请求无效");
    }

    /** A person's certificate (idNumber not empty) carries the identity-number extension the SDK tells person certificates by. */
    private X509CertificateHolder issue(X500Name subject, SubjectPublicKeyInfo key, Date from, Date to, String idNumber) throws Exception {
        return issue(subject, key, from, to, idNumber, KeyUsage.digitalSignature | KeyUsage.nonRepudiation);
    }

    private X509CertificateHolder issue(X500Name subject, SubjectPublicKeyInfo key, Date from, Date to, String idNumber,
            int usage) throws Exception {
        X509v3CertificateBuilder b = new X509v3CertificateBuilder(caName, new BigInteger(63, random).add(BigInteger.ONE),
                from, to, subject, key);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        if (idNumber != null && !idNumber.isEmpty()) {
            // laid out as the SDK's CertificateExtensionUtil.getIDNumber reads it
            b.addExtension(new ASN1ObjectIdentifier("1.2.156.10260.4.1.1"), false, new DERSequence(new ASN1Encodable[] {
                    new ASN1Integer(0), new DEROctetString(new DERTaggedObject(true, 0, new DERIA5String(idNumber)))}));
        }
        ContentSigner signer = new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(caKey.getPrivate());
        return b.build(signer);
    }

    static KeyPair sm2KeyPair() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("EC", BC);
            gen.initialize(new ECGenParameterSpec("sm2p256v1"));
            return gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encoded(X509CertificateHolder x509) {
        try {
            return x509.getEncoded();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(X509CertificateHolder x509) {
        return Base64.getEncoder().encodeToString(encoded(x509));
    }

    /** As the app's SDK shows a serial number: hex of its bytes (lower case here). */
    private static String hex(BigInteger serial) {
        StringBuilder s = new StringBuilder();
        for (byte b : serial.toByteArray()) s.append(String.format("%02x", b));
        return s.toString();
    }
}
