/*
 * Holds one certificate order and turns its coded fields into display labels. The fields
 * certOrderType, invoice, pay and state hold codes. getCertOrderTypeText, getInvoiceText,
 * getPayText and getStateText each map a code to a Chinese label, and orderIsPerson tests the
 * order type. Unmatched codes produce a fallback: an empty string for type and pay, four dashes
 * for invoice, and three dashes for state.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Description 订单信息
 */
public class OrderInfo {

    public final static String PERSON_ORDER = "PERSON_ORDER";//个人证书订单
    public final static String COMPANY_ORDER = "COMPANY_ORDER";//企业证书订单

    private String id;//订单id
    private String certOrderType; //订单类型
    /**
     * Numeric validity length. validityName and validityUnit are stored separately, and nothing
     * here combines them.
     */
    private int validity;
    private String validityName;
    private String validityUnit;

    private String companyName;
    private String userIdcard;
    private String customerName;
    private String createDate;
    private String price;//订单价格
    private String state;//订单状态
    private String flowId;

    /**
     * Because an int defaults to 0, an order whose invoice is never set reads as invoiced.
     */
    private int invoice;//1：未开票   0：已开票
    /**
     * An unset pay is 0 and so reads as paid. Any value other than 0, 1 or 3, such as 2, gets an
     * empty label.
     */
    private int pay;//1：未支付   0：已支付     3.已退款
    private String reviewMessage; //审核信息

    public String getCertOrderType() {
        return certOrderType;
    }

    public String getCertOrderTypeText() {
        // Compares with the constant first, so a null certOrderType gives an empty label instead
        // of throwing.
        String text="";
        if(PERSON_ORDER.equals(certOrderType)) text = "个人证书";
        else if(COMPANY_ORDER.equals(certOrderType)) text = "企业证书";
        return text;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getId() {
        return id;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getInvoiceText() {
        // Starts as four dashes, so any value other than 0 or 1, for example 2, keeps that
        // placeholder.
        String text = "----";
        if(invoice ==0)  text = "已开票";
        else if(invoice ==1)  text = "未开票";
        return text;
    }

    public int getPay() {
        return pay;
    }

    public String getPayText() {
        String text = "";
        if(pay ==0)  text = "已支付";
        else if(pay ==1)  text = "未支付";
        else if(pay ==3)  text = "已退款";
        return text;
    }

    public String getPrice() {
        return price;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public String getState() {
        return state;
    }

    public String getStateText() {
        String text="";
        // state must be non-null, because a switch on a null String throws NullPointerException
        // before any case is tried. Matching is exact and case-sensitive, so "success" falls to
        // the default and gives three dashes.
        switch (state) {
            case "UPLOAD_MATERIALS":
                text = "上传审核资料";
                break;
            case "CLOSE":
                text = "关闭";
                break;
            case "PAY_SUCCESS":
                text = "签发待审核";
                break;
            case "SUCCESS":
                text = "已成功";
                break;
            case "REVIEW_FAIL":
                text = "审核不通过";
                break;
            case "PERSON_VALID":
                text = "个人慧眼核验";
                break;
            case "WAIT_ISSUE":
                text = "已审核待签发";
                break;
            default:
                text = "---";
        }
        return text;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public int getValidity() {
        return validity;
    }

    public String getValidityName() {
        return validityName;
    }

    public String getValidityUnit() {
        return validityUnit;
    }

    public boolean orderIsPerson(){
        // Uses the same test as the first branch of getCertOrderTypeText. A null, COMPANY_ORDER or
        // unknown type returns false.
        return PERSON_ORDER.equals(certOrderType);
    }

    public void setCertOrderType(String certOrderType) {
        this.certOrderType = certOrderType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReviewMessage(String reviewMessage) {
        this.reviewMessage = reviewMessage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidityName(String validityName) {
        this.validityName = validityName;
    }

    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }
}
