// Stands in for: the app's home and customer (tenant) services on api.example: the home-page
// aggregation, the customer list a user binds to, binding, customer info, the customers' banner
// images and the server clock (part of the local stand-in, see Backend).
package backend;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Customers are records of this server; a signed-in user binds to one or more of them and gets an
 * openid per customer. The home info for a customer carries the notices the user has not read yet,
 * the user, the customer, and the customer's co-signing (COR) service settings, whose URL and secret
 * go SM4-encrypted under the customer's own key (the app decrypts them with its configured key).
 * Every home info also carries the platform's own ("unitid") COR settings, bound or not; a
 * customer's banner is a one-colour PNG this server serves. Every customer's kmsAddr is the KMS
 * stand-in's ({@link KmsEndpoints}); where the user has a cloud certificate under the customer, the
 * home info and the binding reply carry it too (service mode "cloud_cert").
 */
public final class HomeEndpoints implements Router.Group {
    private static final int POSTPONE_DAYS = 30;
    private static final String[] HINTS = {"user_pro", "privacy_policy", "using_help", "cancel_pro"};
    private static final String BANNERS = "https://api.example/banner/";

    /** One customer (tenant). */
    public static final class Customer {
        public final String id, name, shortName;
        public String kmsAddr = KmsEndpoints.ADDR, banner = "", logo = "", qrPublicKey = "";
        public final String corServiceUrl, corAppKey, corAppSecret;
        final byte[] sm4Key = new byte[16];

        Customer(String id, String name, String shortName) {
            this.id = id;
            this.name = name;
            this.shortName = shortName;
            new SecureRandom().nextBytes(sm4Key);
            corServiceUrl = "https://cor.example/" + id + "/";
            corAppKey = "app-" + id;
            corAppSecret = UUID.randomUUID().toString();
            banner = BANNERS + id + ".png";
        }
    }

    private final Accounts accounts;
    private final NoticeEndpoints notices;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    /** The platform's own record, whose COR settings every home info carries. */
    private final Customer unitid = new Customer("1000", "Unitid Platform", "Unitid");
    /** account id -> customer id -> openid. */
    private final Map<String, Map<String, String>> bindings = new LinkedHashMap<>();
    /** account id -> notice types read. */
    private final Map<String, Set<String>> read = new LinkedHashMap<>();

    HomeEndpoints(Accounts accounts, NoticeEndpoints notices) {
        this.accounts = accounts;
        this.notices = notices;
        addCustomer("1001", "First Test Customer", "First");
        addCustomer("1002", "Second Test Customer", "Second");
    }

    public synchronized Customer addCustomer(String id, String name, String shortName) {
        Customer c = new Customer(id, name, shortName);
        customers.put(id, c);
        return c;
    }

    public synchronized Customer customer(String id) {
        return customers.get(id);
    }

    /** The customers an account is bound to, by id, with its openid there. */
    public synchronized Map<String, String> bindings(String accountId) {
        return new LinkedHashMap<>(bindings.getOrDefault(accountId, Map.of()));
    }

    /** Marks a notice type read for an account, as POST /api/notice/read does. */
    public synchronized void markRead(String accountId, String type) {
        read.computeIfAbsent(accountId, k -> new HashSet<>()).add(type);
    }

    /** The notice types an account has read. */
    public synchronized Set<String> read(String accountId) {
        return new HashSet<>(read.getOrDefault(accountId, Set.of()));
    }

    private Customer known(String id) {
        Customer c = customers.get(id);
        if (c == null) throw new ApiError(1, "客户不存在");
        return c;
    }

    private static String sm4(byte[] key, String text) {
        try {
            Cipher c = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "SM4"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> info(Customer c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("shortName", c.shortName);
        m.put("banner", c.banner);
        m.put("logo", c.logo);
        m.put("qrPublicKey", c.qrPublicKey);
        m.put("kmsAddr", c.kmsAddr);
        return m;
    }

    private static Map<String, Object> cor(Customer c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", c.id);
        m.put("corServiceUrl", sm4(c.sm4Key, c.corServiceUrl));
        m.put("corAppKey", c.corAppKey);
        m.put("corAppSecret", sm4(c.sm4Key, c.corAppSecret));
        m.put("nowTime", System.currentTimeMillis());
        m.put("postponeDays", POSTPONE_DAYS);
        return m;
    }

    /**
     * With a cloud certificate of the user under the customer (KmsEndpoints): the customer info's
     * service mode "cloud_cert" and the certificate, as cloudCert{cloudCertId, signatureCert,
     * encryptionCert, serialNumber}.
     */
    private static void cloud(Accounts.Account a, Customer c, Map<String, Object> info, java.util.function.BiConsumer<String, Object> out) {
        KmsEndpoints.CloudCert cloud = Backend.kms().cloudCert(a, c.id);
        if (cloud == null) return;
        info.put("serviceMode", "cloud_cert");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cloudCertId", cloud.id);
        m.put("signatureCert", cloud.signatureCert());
        m.put("encryptionCert", cloud.encryptionCert());
        m.put("serialNumber", cloud.cert.serialNumber);
        out.accept("cloudCert", m);
    }

    /** A 64 x 16 PNG of one colour. */
    private static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(64, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private synchronized String bind(Accounts.Account a, Customer c) {
        return bindings.computeIfAbsent(a.id, k -> new LinkedHashMap<>())
                .computeIfAbsent(c.id, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    private synchronized Map<String, Object> home(Accounts.Account a, String customerId) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> hints = new LinkedHashMap<>();
        Set<String> done = read.getOrDefault(a.id, Set.of());
        for (String type : HINTS) {
            List<NoticeEndpoints.Notice> list = notices.notices(type);
            if (done.contains(type) || list.isEmpty()) continue;
            NoticeEndpoints.Notice n = list.get(0);
            hints.put(type, Map.of("name", n.name, "describe", n.describe, "fileUrl", n.fileUrl, "type", n.type));
        }
        data.put("hintNotice", hints);
        Map<String, String> bound = bindings.getOrDefault(a.id, Map.of());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", a.id);
        user.put("name", a.name);
        user.put("mobile", a.mobile);
        user.put("idcard", a.idcard);
        user.put("verifyStatus", a.verifyStatus);
        user.put("setPassword", true);
        user.put("bindingCustomer", !bound.isEmpty());
        user.put("affiliationCustomer", false);
        data.put("userDetail", user);
        data.put("unitidCor", cor(unitid));
        if (customerId != null && bound.containsKey(customerId)) {
            Customer c = customers.get(customerId);
            Map<String, Object> info = info(c);
            data.put("customerInfo", info);
            data.put("corResult", cor(c));
            data.put("openidInfo", Map.of("openid", bound.get(customerId)));
            cloud(a, c, info, data::put);
        }
        return data;
    }

    @Override
    public void register(Router r) {
        r.add("GET", "https://api.example/api/v2-1/aggregation/home-page/info", c -> {
            Accounts.Account a = c.account();
            String id = c.str("customerId");
            if (id != null && !id.isEmpty()) {
                synchronized (this) {
                    known(id);
                }
            } else {
                id = c.header("customerId"); // after a restart the query names none; the start-time header does
            }
            return Reply.ok("success").with("data", home(a, id));
        });
        r.add("POST", "https://api.example/api/notice/read", c -> {
            Accounts.Account a = c.account();
            String type = c.required("type");
            markRead(a.id, type);
            return Reply.ok("success");
        });
        r.add("GET", "https://api.example/api/openid/list", c -> {
            Accounts.Account a = c.account();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                Map<String, String> bound = bindings.getOrDefault(a.id, Map.of());
                for (Customer cu : customers.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("customerId", cu.id);
                    m.put("customerName", cu.name);
                    m.put("openid", bound.getOrDefault(cu.id, ""));
                    m.put("serverUrl", cu.corServiceUrl);
                    m.put("bindingStatus", bound.containsKey(cu.id));
                    list.add(m);
                }
            }
            return Reply.bytes("application/json;charset=utf-8", new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
        });
        r.add("POST", "https://api.example/api/openid/associated/{customerId}", c -> {
            Accounts.Account a = c.account();
            Customer cu;
            synchronized (this) {
                cu = known(c.path("customerId"));
            }
            String openid = bind(a, cu);
            Map<String, Object> info = info(cu);
            Reply reply = Reply.ok("success").with("customerId", cu.id).with("customerName", cu.name).with("openid", openid)
                    .with("corResult", cor(cu));
            cloud(a, cu, info, reply::with);
            return reply.with("customerInfo", info);
        });
        r.add("GET", "https://api.example/api/customer/{customerId}", c -> {
            Customer cu;
            synchronized (this) {
                cu = known(c.path("customerId"));
            }
            return Reply.ok("success").with("data", info(cu));
        });
        r.add("GET", BANNERS + "{file}", c -> {
            Customer cu;
            synchronized (this) {
                cu = customers.get(c.path("file").replaceFirst("\\.png$", ""));
            }
            if (cu == null) throw new ApiError(404, 404, "no such banner");
            return Reply.bytes("image/png", png(0xFF000000 | cu.id.hashCode() * 0x9E3779B1 >>> 8));
        });
        r.add("GET", "https://api.example/api/server-time", c -> Reply.ok("success").with("data", String.valueOf(System.currentTimeMillis())));
    }
}
