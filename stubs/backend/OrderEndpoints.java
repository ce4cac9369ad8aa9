// Stands in for: the app's certificate-order server on orders.example (part of the local
// stand-in, see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Certificate orders and their states: PERSON_VALID (made, not yet priced), WAIT_PAY (priced,
 * awaiting payment), PAY_SUCCESS / WAIT_ISSUE (paid, certificate not yet issued), SUCCESS (issued),
 * REVIEW_FAIL (materials refused), CLOSE. Payment is only ever confirmed by the client's report
 * of the cashier's answer (mobile-pay/result).
 */
public final class OrderEndpoints implements Router.Group {
    public static final String PERSON_VALID = "PERSON_VALID", WAIT_PAY = "WAIT_PAY", WAIT_ISSUE = "WAIT_ISSUE",
            PAY_SUCCESS = "PAY_SUCCESS", SUCCESS = "SUCCESS", REVIEW_FAIL = "REVIEW_FAIL", CLOSE = "CLOSE";
    public static final int NO_ORDER = 10201, BAD_STATE = 10202, NO_MATERIALS = 10203, NOT_VERIFIED = 10204,
            BAD_PRICE = 10205, NO_INVOICE = 10206, BAD_COUPON = 10208;
    private static final String FLOW = "https://orders.example/api/cert-order-flow/";

    /** Price strategies offered for every order: name, validity, unit, price (yuan). */
    private static final Object[][] PRICES = {
            {"ONE_YEAR", "1年", 1, "YEAR", 100f}, {"TWO_YEAR", "2年", 2, "YEAR", 180f}, {"THREE_YEAR", "3年", 3, "YEAR", 250f}};

    public static final class Order {
        public final String id, flowId, certOrderType, accountId, customerName;
        public final long createDate = System.currentTimeMillis();
        public volatile String state = PERSON_VALID, priceStrategy, coupon, companyId, livenessToken, reviewMessage;
        public volatile String applicationDataObjectKey, businessLicenseObjectKey, payInfo;
        public volatile float price;
        public volatile boolean paid, invoiced;
        public volatile Map<String, String> invoice;

        Order(String id, String flowId, String type, String accountId, String customerName) {
            this.id = id;
            this.flowId = flowId;
            this.certOrderType = type;
            this.accountId = accountId;
            this.customerName = customerName;
        }
    }

    private final AtomicLong seq = new AtomicLong(1000);
    private final Map<String, Order> byFlow = new LinkedHashMap<>();
    private final Map<String, Integer> coupons = new LinkedHashMap<>();

    /** A new order of an account (PERSON_ORDER or COMPANY_ORDER) in state PERSON_VALID. */
    public synchronized Order open(Accounts.Account a, String certOrderType) {
        long n = seq.incrementAndGet();
        Order o = new Order("O" + n, "F" + n, certOrderType, a.id, a.name);
        byFlow.put(o.flowId, o);
        return o;
    }

    public synchronized Order order(String flowId) {
        return byFlow.get(flowId);
    }

    /** The orders of an account, oldest first. */
    public synchronized List<Order> orders(Accounts.Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : byFlow.values()) if (o.accountId.equals(a.id)) out.add(o);
        return out;
    }

    /** Makes a coupon worth amount yuan usable once. */
    public synchronized void addCoupon(String code, int amount) {
        coupons.put(code, amount);
    }

    /** The certificate of a paid order was issued. */
    public synchronized void issued(String flowId) {
        Order o = mine(flowId, null);
        if (!o.paid) throw new ApiError(BAD_STATE, "订单未支付");
        o.state = SUCCESS;
    }

    /** The review refused an order's materials. */
    public synchronized void refuse(String flowId, String reason) {
        Order o = mine(flowId, null);
        o.state = REVIEW_FAIL;
        o.reviewMessage = reason;
    }

    private Order mine(String flowId, Accounts.Account a) {
        Order o = byFlow.get(flowId);
        if (o == null || (a != null && !o.accountId.equals(a.id))) throw new ApiError(NO_ORDER, "订单不存在");
        return o;
    }

    private static Map<String, Object> view(Order o, Accounts.Account a) {
        EnterpriseEndpoints.Enterprise e = o.companyId == null ? null : Backend.enterprises().enterprise(o.companyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("flowId", o.flowId);
        m.put("certOrderType", o.certOrderType);
        m.put("state", o.state);
        m.put("price", String.valueOf(o.price));
        m.put("createDate", String.valueOf(o.createDate));
        m.put("customerName", o.customerName);
        m.put("companyName", e == null ? "" : e.companyName);
        m.put("userIdcard", a.idcard);
        m.put("invoice", o.invoiced ? 0 : 1);
        m.put("pay", o.paid ? 0 : 1);
        m.put("reviewMessage", o.reviewMessage);
        for (Object[] p : PRICES) {
            if (p[0].equals(o.priceStrategy)) {
                m.put("validity", p[2]);
                m.put("validityName", p[1]);
                m.put("validityUnit", p[3]);
            }
        }
        return m;
    }

    @Override
    public void register(Router r) {
        r.add("GET", "https://orders.example/api/cert-order/list", this::list);
        r.add("POST", "https://orders.example/api/cert-order/invoice/{orderId}", this::invoice);
        r.add("GET", FLOW + "coupon-info", this::couponInfo);
        r.add("GET", FLOW + "{flowId}", c -> {
            Accounts.Account a = c.account();
            return Reply.ok("success").with("data", view(mine(c.path("flowId"), a), a));
        });
        r.add("GET", FLOW + "order-price/{flowId}", this::prices);
        r.add("POST", FLOW + "init", this::init);
        r.add("POST", FLOW + "close/{flowId}", this::close);
        r.add("POST", FLOW + "upload-materials/{flowId}", this::upload);
        r.add("POST", FLOW + "reupload-materials/{flowId}", this::reupload);
        r.add("POST", FLOW + "witeye-verification/ent-apply/{flowId}", this::entApply);
        r.add("POST", FLOW + "wait-pay-order/{flowId}", this::waitPay);
        r.add("POST", FLOW + "pay-apply/{flowId}", this::payApply);
        r.add("POST", FLOW + "mobile-pay/result", this::payResult);
    }

    private synchronized Reply list(Call c) {
        Accounts.Account a = c.account();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : byFlow.values()) if (o.accountId.equals(a.id)) out.add(view(o, a));
        return Reply.ok("success").with("data", out);
    }

    /** The customer's open order of that type, or a new one. */
    private synchronized Reply init(Call c) {
        Accounts.Account a = c.account();
        String type = c.required("certOrderType");
        Order found = null;
        for (Order o : byFlow.values()) {
            if (o.accountId.equals(a.id) && o.certOrderType.equals(type) && !o.state.equals(CLOSE) && !o.state.equals(SUCCESS)) found = o;
        }
        if (found == null) found = open(a, type);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", found.state);
        data.put("flowId", found.flowId);
        return Reply.ok("success").with("data", data);
    }

    private synchronized Reply close(Call c) {
        Order o = mine(c.path("flowId"), c.account());
        if (o.paid || o.state.equals(CLOSE)) throw new ApiError(BAD_STATE, "订单不可关闭");
        o.state = CLOSE;
        return Reply.ok("关闭成功");
    }

    private synchronized Reply upload(Call c) {
        Order o = mine(c.path("flowId"), c.account());
        if (!o.state.equals(PERSON_VALID)) throw new ApiError(BAD_STATE, "订单状态错误");
        o.companyId = c.required("companyId");
        o.applicationDataObjectKey = c.required("applicationDataObjectKey");
        o.businessLicenseObjectKey = c.required("businessLicenseObjectKey");
        return Reply.ok("success").with("data", o.flowId);
    }

    private synchronized Reply reupload(Call c) {
        Order o = mine(c.path("flowId"), c.account());
        if (!o.state.equals(REVIEW_FAIL)) throw new ApiError(BAD_STATE, "订单状态错误");
        o.applicationDataObjectKey = c.required("applicationDataObjectKey");
        o.businessLicenseObjectKey = c.required("businessLicenseObjectKey");
        o.reviewMessage = null;
        o.state = o.paid ? WAIT_ISSUE : PERSON_VALID;
        return Reply.ok("success");
    }

    /** Opens the legal person's liveness flow for an enterprise order whose materials are in. */
    private synchronized Reply entApply(Call c) {
        Accounts.Account a = c.account();
        Order o = mine(c.path("flowId"), a);
        if (o.businessLicenseObjectKey == null) throw new ApiError(NO_MATERIALS, "请先上传材料");
        o.livenessToken = Backend.liveness().open(a.name, a.idcard, a.mobile,
                List.of(LivenessEndpoints.LIVENESS_VERIFY), "ENT_CERT_APPLY");
        return Reply.ok("success").with("token", o.livenessToken).with("flowId", o.flowId);
    }

    private Reply prices(Call c) {
        mine(c.path("flowId"), c.account());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] p : PRICES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("priceStrategy", p[0]);
            m.put("name", p[1]);
            m.put("validity", p[2]);
            m.put("validityUnit", p[3]);
            m.put("price", p[4]);
            out.add(m);
        }
        return Reply.ok("success").with("data", out);
    }

    private Integer coupon(String code) {
        Integer amount = code == null ? null : coupons.get(code);
        if (amount == null) throw new ApiError(BAD_COUPON, "优惠码无效");
        return amount;
    }

    private synchronized Reply couponInfo(Call c) {
        mine(c.required("flowId"), c.account());
        return Reply.ok("success").with("data", Map.of("amount", coupon(c.required("coupon"))));
    }

    private synchronized Reply waitPay(Call c) {
        Order o = mine(c.path("flowId"), c.account());
        if (!o.state.equals(PERSON_VALID) && !o.state.equals(WAIT_PAY)) throw new ApiError(BAD_STATE, "订单状态错误");
        if (o.certOrderType.equals("COMPANY_ORDER")) {
            LivenessEndpoints.Flow f = o.livenessToken == null ? null : Backend.liveness().flow(o.livenessToken);
            if (f == null || !"VERIFIED".equals(f.status)) throw new ApiError(NOT_VERIFIED, "法人未完成认证");
        }
        String strategy = c.required("priceStrategy");
        Float price = null;
        for (Object[] p : PRICES) if (p[0].equals(strategy)) price = (Float) p[4];
        if (price == null) throw new ApiError(BAD_PRICE, "价格策略不存在");
        String code = c.str("coupon");
        if (code != null && !code.isEmpty()) {
            price = Math.max(0f, price - coupon(code));
            coupons.remove(code);
            o.coupon = code;
        }
        o.priceStrategy = strategy;
        o.price = price;
        if (price == 0f) {
            o.paid = true;
            o.state = WAIT_ISSUE;
        } else {
            o.state = WAIT_PAY;
        }
        return Reply.ok("success").with("data", Map.of("state", o.state));
    }

    private synchronized Reply payApply(Call c) {
        Order o = mine(c.path("flowId"), c.account());
        if (!o.state.equals(WAIT_PAY)) throw new ApiError(BAD_STATE, "订单状态错误");
        o.payInfo = "out_trade_no=" + o.id + "&total_amount=" + String.format("%.2f", o.price) + "&subject=cert";
        return Reply.ok("success").with("data", Map.of("payInfo", o.payInfo));
    }

    private synchronized Reply payResult(Call c) {
        Order o = mine(c.required("flowId"), c.account());
        if (Boolean.parseBoolean(c.required("payResult")) && o.state.equals(WAIT_PAY) && o.payInfo != null) {
            o.paid = true;
            o.state = PAY_SUCCESS;
        }
        return Reply.ok("success");
    }

    /** One invoice per paid order. */
    private synchronized Reply invoice(Call c) {
        Accounts.Account a = c.account();
        Order o = null;
        for (Order x : byFlow.values()) if (x.id.equals(c.path("orderId")) && x.accountId.equals(a.id)) o = x;
        if (o == null) throw new ApiError(NO_ORDER, "订单不存在");
        if (!o.paid || o.invoiced) throw new ApiError(NO_INVOICE, "该订单不可开票");
        Map<String, String> inv = new LinkedHashMap<>();
        inv.put("type", c.required("type"));
        inv.put("consumerName", c.required("consumerName"));
        inv.put("consumerMail", c.required("consumerMail"));
        if ("ENTERPRISE".equals(inv.get("type"))) inv.put("consumerTax", c.required("consumerTax"));
        if (c.str("consumerPhone") != null) inv.put("consumerPhone", c.str("consumerPhone"));
        o.invoice = inv;
        o.invoiced = true;
        return Reply.ok("提交成功");
    }
}
