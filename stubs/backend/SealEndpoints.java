// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Seals. They hang on the certificates the server issued (those of {@link CertEndpoints}, and those
 * recorded with {@link #certificateIssued}): a person's
 * certificate carries the person's handwritten signature for its customer (uploaded by the app,
 * one per person and customer), a company certificate carries the company seals made from the
 * templates on request (one per certificate and seal type). The seal list answers for the
 * certificates the app names (the serials it holds locally) that belong to the caller; the images
 * are served by URL.
 */
public final class SealEndpoints implements Router.Group {
    public static final String PERSON_SEAL = "person_seal";
    /** The seal types a company certificate can have made, each from its template. */
    public static final List<String> COMPANY_TYPES = List.of("company_seal", "company_financial", "company_contract", "corporate_seal");
    public static final int NO_CERT = 10501, WRONG_SEAL_TYPE = 10502, BAD_IMAGE = 10503;

    private static final String API = "https://api.example/api/";
    private static final String IMAGE_URL = API + "v2-2/seal/image";
    private static final byte[] PNG_MAGIC = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private static final Map<String, String> TYPE_NAMES = Map.of(PERSON_SEAL, "个人印章", "company_seal", "企业公章",
            "company_financial", "企业财务章", "company_contract", "企业合同章", "corporate_seal", "企业法人章");

    /** A certificate the server issued, and the company seals made for it (type -> image id). */
    public static final class Cert {
        public final Accounts.Account owner;
        public final String customerId, customerShortName, serialNumber, cn;
        public final boolean company;
        final Map<String, String> seals = new LinkedHashMap<>();

        Cert(Accounts.Account owner, String customerId, String customerShortName, String serialNumber, String cn, boolean company) {
            this.owner = owner;
            this.customerId = customerId;
            this.customerShortName = customerShortName;
            this.serialNumber = serialNumber;
            this.cn = cn;
            this.company = company;
        }
    }

    private final Map<String, Cert> certs = new HashMap<>();
    /** account id | customer id -> image id of the person's handwritten signature. */
    private final Map<String, String> handwriting = new HashMap<>();
    /** account id | customer id -> the person's open id with that customer. */
    private final Map<String, String> openIds = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    /**
     * Records a certificate issued to an account under a customer, by the serial the app reads from
     * it (upper-case hex); its seals start unmade.
     */
    public synchronized void certificateIssued(Accounts.Account owner, String customerId, String customerShortName,
                                               String serialNumber, String cn, boolean company) {
        certs.put(serialNumber, new Cert(owner, customerId, customerShortName, serialNumber, cn, company));
    }

    /** The PNG of a person's signature seal with a customer, or null while none was uploaded. */
    public synchronized byte[] personSeal(Accounts.Account owner, String customerId) {
        String id = handwriting.get(owner.id + "|" + customerId);
        return id == null ? null : images.get(id);
    }

    /** The PNG of a company certificate's seal of a type, or null while it is unmade. */
    public synchronized byte[] companySeal(String serialNumber, String sealType) {
        Cert c = certs.get(serialNumber);
        String id = c == null ? null : c.seals.get(sealType);
        return id == null ? null : images.get(id);
    }

    @Override
    public void register(Router r) {
        r.add("POST", API + "v2-2/seal/page", this::page);
        r.add("POST", API + "openid/generate/seal", this::generate);
        r.add("POST", API + "openid/sign_photo", this::signPhoto);
        r.add("GET", API + "v2-2/seal/user-seal", this::userSeal);
        r.add("GET", IMAGE_URL, this::image);
    }

    /** Form {corCertSerialNumbers (comma list), customerId?}: the caller's certificates among them. */
    private synchronized Reply page(Call call) {
        Accounts.Account a = call.account();
        String customerId = call.str("customerId");
        String serials = call.str("corCertSerialNumbers");
        List<Map<String, Object>> person = new ArrayList<>(), company = new ArrayList<>();
        for (String serial : serials == null ? new String[0] : serials.split(",")) {
            Cert c = cert(serial.trim());
            if (c == null || c.owner != a || (customerId != null && !customerId.isBlank() && !customerId.equals(c.customerId))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cn", c.cn);
            item.put("customerId", c.customerId);
            item.put("name", a.name);
            item.put("shortName", c.customerShortName);
            item.put("serialNumber", c.serialNumber);
            if (c.company) {
                List<Map<String, Object>> sealDto = new ArrayList<>();
                for (String type : COMPANY_TYPES) sealDto.add(seal(type, c.seals.get(type)));
                item.put("sealDto", sealDto);
                company.add(item);
            } else {
                String id = handwriting.get(a.id + "|" + c.customerId);
                item.put("seal", id == null ? null : IMAGE_URL + "?id=" + id);
                item.put("hasImage", id != null);
                person.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("personSealPage", person);
        data.put("companySealPage", company);
        data.put("unitidSealPage", new ArrayList<>());
        return Reply.ok("成功").with("data", data);
    }

    private static Map<String, Object> seal(String type, String imageId) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sealType", type);
        s.put("seal", imageId == null ? null : IMAGE_URL + "?id=" + imageId);
        s.put("hasImage", imageId != null);
        return s;
    }

    /** JSON {customerId, certSerialNumber, makeSealType}: makes (or remakes) a company seal from its template. */
    private synchronized Reply generate(Call call) throws IOException {
        Accounts.Account a = call.account();
        Cert c = ownCert(a, call.required("certSerialNumber"));
        String customerId = call.str("customerId");
        if (customerId != null && !customerId.equals(c.customerId)) throw new ApiError(NO_CERT, "证书不属于该客户");
        String type = call.required("makeSealType");
        if (!c.company || !COMPANY_TYPES.contains(type)) throw new ApiError(WRONG_SEAL_TYPE, "该证书不能制作此类印章");
        c.seals.put(type, store(template(type)));
        return Reply.ok("印章制作成功");
    }

    /** JSON {customerId, handwriting (PNG, Base64)}: the person's signature seal with that customer. */
    private synchronized Reply signPhoto(Call call) {
        Accounts.Account a = call.account();
        String customerId = call.required("customerId");
        byte[] png;
        try {
            png = Base64.getMimeDecoder().decode(call.required("handwriting"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_IMAGE, "签名图片格式错误");
        }
        if (png.length < PNG_MAGIC.length || !Arrays.equals(Arrays.copyOf(png, PNG_MAGIC.length), PNG_MAGIC)) {
            throw new ApiError(BAD_IMAGE, "签名图片格式错误");
        }
        handwriting.put(a.id + "|" + customerId, store(png));
        return Reply.ok("签名保存成功");
    }

    /** Query {serialNumber, customerId}: the seals of one of the caller's certificates, images inline. */
    private synchronized Reply userSeal(Call call) {
        Accounts.Account a = call.account();
        Cert c = ownCert(a, call.required("serialNumber"));
        List<Map<String, Object>> infos = new ArrayList<>();
        if (c.company) {
            for (Map.Entry<String, String> e : c.seals.entrySet()) infos.add(sealInfo(e.getKey(), e.getValue()));
        } else {
            String id = handwriting.get(a.id + "|" + c.customerId);
            if (id != null) infos.add(sealInfo(PERSON_SEAL, id));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openIds.computeIfAbsent(a.id + "|" + c.customerId, k -> UUID.randomUUID().toString().replace("-", "")));
        data.put("sealInfos", infos);
        return Reply.ok("成功").with("data", data);
    }

    private Map<String, Object> sealInfo(String type, String imageId) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sealType", type);
        s.put("aliasName", TYPE_NAMES.get(type));
        s.put("sealImageBase64", Base64.getEncoder().encodeToString(images.get(imageId)));
        return s;
    }

    private synchronized Reply image(Call call) {
        byte[] png = images.get(String.valueOf(call.str("id")));
        if (png == null) throw new ApiError(404, 404, "印章图片不存在");
        return Reply.bytes("image/png", png);
    }

    private Cert ownCert(Accounts.Account a, String serial) {
        Cert c = cert(serial);
        if (c == null || c.owner != a) throw new ApiError(NO_CERT, "证书不存在");
        return c;
    }

    /** The certificate of a serial: recorded here, or issued by the CA (recorded once seen). */
    private Cert cert(String serial) {
        if (!certs.containsKey(serial)) {
            for (CertEndpoints.Cert issued : Backend.certs().certs()) {
                if (!issued.serialNumber.equalsIgnoreCase(serial)) continue;
                HomeEndpoints.Customer customer = Backend.home().customer(issued.customerId);
                certificateIssued(issued.owner, issued.customerId, customer == null ? null : customer.shortName, serial,
                        CertEndpoints.cn(issued), "company_cert".equals(issued.certType));
            }
        }
        return certs.get(serial);
    }

    private String store(byte[] png) {
        String id = UUID.randomUUID().toString().replace("-", "");
        images.put(id, png);
        return id;
    }

    /** The seal template of a type drawn in seal red: round seals with a star, square ones framed. */
    static byte[] template(String type) throws IOException {
        int size = 240;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xD32F2F));
        g.setStroke(new BasicStroke(10));
        switch (type) {
            case "company_financial":
                g.drawRect(20, 20, size - 40, size - 40);
                g.drawLine(20, size / 2, size - 20, size / 2);
                break;
            case "corporate_seal":
                g.drawRect(50, 50, size - 100, size - 100);
                g.drawLine(size / 2, 50, size / 2, size - 50);
                break;
            default:
                g.drawOval(10, 10, size - 20, size - 20);
                if ("company_contract".equals(type)) g.drawOval(30, 30, size - 60, size - 60);
                g.fillPolygon(star(size / 2.0, size / 2.0, 48));
                break;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static java.awt.Polygon star(double cx, double cy, double r) {
        java.awt.Polygon p = new java.awt.Polygon();
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? r : r * 0.38;
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            p.addPoint((int) Math.round(cx + radius * Math.cos(angle)), (int) Math.round(cy + radius * Math.sin(angle)));
        }
        return p;
    }
}
