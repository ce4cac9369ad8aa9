// Stands in for: the app's backend servers, the enterprise-verification endpoints of api.example and
// the upload URL they hand out (part of the local stand-in, see Backend).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Enterprises a user verifies, and the files they upload. The three-check (enterprise name, legal
 * person, unified social credit code) adds an enterprise as WAIT_SUBMIT. From there the user either
 * names the enterprise's bank account (pay-token: ENT_PAY, the small transfer ACTION pending, with
 * pay-info telling where to transfer; close/ent-pay ends that attempt as INVALID), or uploads the
 * business licence and submits it for manual audit (WAIT_AUDIT).
 */
public final class EnterpriseEndpoints implements Router.Group {
    public static final int NOT_FOUND = 10201, WRONG_STATE = 10202, DUPLICATE = 10203, BAD_UPLOAD = 10204;
    public static final String WAIT_SUBMIT = "WAIT_SUBMIT", ENT_PAY = "ENT_PAY", WAIT_AUDIT = "WAIT_AUDIT",
            SUCCESS = "SUCCESS";
    /** entPayAuthStatus while ENT_PAY: the transfer is awaited, or that attempt was closed. */
    public static final String ACTION = "ACTION", INVALID = "INVALID";
    static final int MAX_UPLOAD = 10 * 1024 * 1024;

    private static final String API = "https://api.example/api/company/";
    private static final String UPLOAD = "https://api.example/api/upload/";
    private static final String CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final Pattern CREDIT_CODE = Pattern.compile("^[0-9A-HJ-NP-RTUW-Y]{2}\\d{6}[0-9A-HJ-NP-RTUW-Y]{10}$");
    private static final Pattern PERSON = Pattern.compile("^[\\p{L}·. ]{2,30}$");
    private static final Pattern BANK_ACCOUNT = Pattern.compile("^\\d{8,32}$");

    /** One enterprise of one user. */
    public static final class Enterprise {
        public final String userCompanyId = UUID.randomUUID().toString().replace("-", "");
        public final String ownerId, companyName, corporateName, idNumber, createDate = now();
        public volatile String status = WAIT_SUBMIT, entPayAuthStatus, validType, successDate;
        public volatile String entBankNumber, amount, purpose, businessLicence;

        Enterprise(String ownerId, String companyName, String corporateName, String idNumber) {
            this.ownerId = ownerId;
            this.companyName = companyName;
            this.corporateName = corporateName;
            this.idNumber = idNumber;
        }

        Map<String, Object> row() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userCompanyId", userCompanyId);
            m.put("companyName", companyName);
            m.put("status", status);
            m.put("createDate", createDate);
            m.put("successDate", successDate);
            m.put("validType", validType);
            m.put("entPayAuthStatus", entPayAuthStatus);
            return m;
        }

        Map<String, Object> detail() {
            Map<String, Object> m = row();
            m.put("channel", "CERTASST");
            m.put("corporateName", corporateName);
            m.put("idNumber", idNumber);
            m.put("amount", amount);
            m.put("businessLicence", businessLicence);
            return m;
        }
    }

    /** A file stored at the upload URL, under its object key. */
    public static final class Upload {
        public final String ownerId, fileName;
        public final byte[] bytes;

        Upload(String ownerId, String fileName, byte[] bytes) {
            this.ownerId = ownerId;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Enterprise> byId = new LinkedHashMap<>();
    /** upload token (in the URL handed out) -> {owner id, object key}; used once. */
    private final Map<String, String[]> uploadTokens = new HashMap<>();
    private final Map<String, Upload> objects = new HashMap<>();

    @Override
    public void register(Router r) {
        r.add("POST", API + "online/three-check", this::threeCheck);
        // before {id}: these paths have as many segments
        r.add("GET", API + "list", this::list);
        r.add("GET", API + "upload-token", this::uploadToken);
        r.add("GET", API + "{id}", this::detail);
        r.add("POST", API + "entauth/pay-token", this::payToken);
        r.add("GET", API + "entauth/pay-info", this::payInfo);
        r.add("POST", API + "close/ent-pay", this::closePay);
        r.add("POST", API + "artificial/audit", this::audit);
        r.add("POST", UPLOAD + "{token}", this::upload);
    }

    /** The enterprise with this id, or null. */
    public synchronized Enterprise enterprise(String userCompanyId) {
        return byId.get(userCompanyId);
    }

    /** The file stored under an object key, or null. */
    public synchronized Upload object(String objectKey) {
        return objects.get(objectKey);
    }

    /** Under audit or verified, an enterprise takes no new bank transfer or audit. */
    private static boolean settled(Enterprise e) {
        return WAIT_AUDIT.equals(e.status) || SUCCESS.equals(e.status);
    }

    private synchronized Reply detail(Call c) {
        return Reply.ok("success").with("data", own(c, c.path("id")).detail());
    }

    private synchronized Reply threeCheck(Call c) {
        Accounts.Account a = c.account();
        String companyName = c.required("companyName").trim();
        String corporateName = c.required("corporateName").trim();
        String idNumber = c.required("idNumber").trim().toUpperCase(Locale.ROOT);
        if (companyName.length() < 2 || companyName.length() > 100) throw new ApiError(Accounts.BAD_PARAM, "企业名称格式不正确");
        if (!PERSON.matcher(corporateName).matches()) throw new ApiError(Accounts.BAD_PARAM, "法人姓名格式不正确");
        if (!creditCode(idNumber)) throw new ApiError(Accounts.BAD_PARAM, "统一社会信用代码格式不正确");
        for (Enterprise e : byId.values()) {
            if (e.ownerId.equals(a.id) && e.idNumber.equals(idNumber)) throw new ApiError(DUPLICATE, "该企业已添加");
        }
        Enterprise e = new Enterprise(a.id, companyName, corporateName, idNumber);
        byId.put(e.userCompanyId, e);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userCompanyId", e.userCompanyId);
        data.put("companyName", e.companyName);
        data.put("corporateName", e.corporateName);
        data.put("idNumber", e.idNumber);
        return Reply.ok("校验通过").with("data", data);
    }

    /** GB 32100: 18 characters, the last a check character over the first 17 (weights 3^i mod 31). */
    static boolean creditCode(String code) {
        if (!CREDIT_CODE.matcher(code).matches()) return false;
        int sum = 0, weight = 1;
        for (int i = 0; i < 17; i++) {
            sum += CODE_CHARS.indexOf(code.charAt(i)) * weight;
            weight = weight * 3 % 31;
        }
        return CODE_CHARS.charAt((31 - sum % 31) % 31) == code.charAt(17);
    }

    private synchronized Reply list(Call c) {
        Accounts.Account a = c.account();
        String status = c.str("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Enterprise e : byId.values()) {
            if (e.ownerId.equals(a.id) && (status == null || status.isEmpty() || status.equals(e.status))) rows.add(0, e.row());
        }
        return Reply.ok("success").with("data", rows);
    }

    /** A bank account for the small transfer: the enterprise waits for it (ENT_PAY / ACTION). */
    private synchronized Reply payToken(Call c) {
        Enterprise e = own(c, c.required("userCompanyId"));
        String account = c.required("entBankNumber").replace(" ", "");
        if (!BANK_ACCOUNT.matcher(account).matches()) throw new ApiError(Accounts.BAD_PARAM, "对公银行账号格式不正确");
        if (settled(e)) throw new ApiError(WRONG_STATE, "该企业当前不能发起打款认证");
        e.status = ENT_PAY;
        e.entPayAuthStatus = ACTION;
        e.validType = "ENT_PAY";
        e.entBankNumber = account;
        e.amount = String.format(Locale.ROOT, "0.%02d", 1 + random.nextInt(99));
        e.purpose = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", newToken());
        data.put("tokenExpireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + 48 * 3600_000L)));
        data.put("entBankNumber", account);
        data.put("entPayAuthStatus", ACTION);
        return Reply.ok("success").with("data", data);
    }

    /** Where to transfer what: only while a transfer is awaited. */
    private synchronized Reply payInfo(Call c) {
        Enterprise e = own(c, c.required("userCompanyId"));
        if (!ENT_PAY.equals(e.status) || !ACTION.equals(e.entPayAuthStatus)) throw new ApiError(WRONG_STATE, "该企业没有待完成的打款认证");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("receivingPaymentAccountName", "企业认证收款账户（本地替身）");
        data.put("receivingPaymentBankName", "本地替身银行");
        data.put("receivingPaymentAccount", "6200000000000000001");
        data.put("amount", e.amount);
        data.put("purpose", e.purpose);
        data.put("entName", e.companyName);
        data.put("entBankNumber", e.entBankNumber);
        data.put("entPayAuthStatus", e.entPayAuthStatus);
        return Reply.ok("success").with("data", data);
    }

    private synchronized Reply closePay(Call c) {
        Enterprise e = own(c, c.required("userCompanyId"));
        if (!ENT_PAY.equals(e.status) || !ACTION.equals(e.entPayAuthStatus)) throw new ApiError(WRONG_STATE, "该企业没有待完成的打款认证");
        e.entPayAuthStatus = INVALID;
        return Reply.ok("打款认证已关闭");
    }

    /** The business licence (an object this user uploaded) goes to manual audit. */
    private synchronized Reply audit(Call c) {
        Enterprise e = own(c, c.required("userCompanyId"));
        String key = c.required("businessLicenceObjectKey");
        Upload u = objects.get(key);
        if (u == null || !u.ownerId.equals(e.ownerId)) throw new ApiError(BAD_UPLOAD, "营业执照未上传");
        if (settled(e)) throw new ApiError(WRONG_STATE, "该企业当前不能提交人工审核");
        e.status = WAIT_AUDIT;
        e.entPayAuthStatus = null;
        e.validType = "ARTIFICIAL";
        e.businessLicence = key;
        return Reply.ok("已提交人工审核");
    }

    private synchronized Reply uploadToken(Call c) {
        Accounts.Account a = c.account();
        String use = c.required("tokenUse");
        if (!"order_data".equals(use)) throw new ApiError(Accounts.BAD_PARAM, "不支持的上传用途");
        String token = newToken();
        String key = use + "/" + a.id + "/" + UUID.randomUUID().toString().replace("-", "");
        uploadTokens.put(token, new String[] {a.id, key});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", UPLOAD + token);
        data.put("objectKey", key);
        return Reply.ok("success").with("data", data);
    }

    /** The handed-out URL: a multipart form {key, file}; the key must be the one the URL was made for. */
    private synchronized Reply upload(Call c) {
        String[] grant = uploadTokens.get(c.path("token"));
        if (grant == null) throw new ApiError(403, BAD_UPLOAD, "上传地址无效或已使用");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        multipart(c, parts, fileNames);
        byte[] key = parts.get("key"), file = parts.get("file");
        if (key == null || !grant[1].equals(new String(key, StandardCharsets.UTF_8))) throw new ApiError(BAD_UPLOAD, "上传的 key 不符");
        if (file == null || file.length == 0) throw new ApiError(BAD_UPLOAD, "没有收到文件");
        if (file.length > MAX_UPLOAD) throw new ApiError(BAD_UPLOAD, "文件超过 10MB");
        uploadTokens.remove(c.path("token"));
        objects.put(grant[1], new Upload(grant[0], fileNames.get("file"), file));
        return Reply.ok("上传成功").with("objectKey", grant[1]);
    }

    /** Splits a multipart/form-data body into its parts (bytes kept as sent). */
    private static void multipart(Call c, Map<String, byte[]> parts, Map<String, String> fileNames) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(c.header("Content-Type")));
        if (!b.find()) throw new ApiError(Accounts.BAD_PARAM, "需要 multipart/form-data");
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split
        String body = new String(c.body(), StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) fileNames.put(name.group(1), file.group(1));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** The caller's own enterprise; another user's or an unknown id reads as not found. */
    private Enterprise own(Call c, String userCompanyId) {
        Accounts.Account a = c.account();
        Enterprise e = byId.get(userCompanyId);
        if (e == null || !e.ownerId.equals(a.id)) throw new ApiError(NOT_FOUND, "企业不存在");
        return e;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
