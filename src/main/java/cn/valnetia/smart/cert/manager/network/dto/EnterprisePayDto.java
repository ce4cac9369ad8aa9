/*
 * Carries the details of an enterprise payment, with the outer class holding one DataBean of
 * fourteen String fields. These fields describe the paying enterprise (entName, entBankNumber),
 * the receiving side (the six receivingPayment fields), and the amount, purpose, pay time, status,
 * and a token with its expiry. Values are stored as given, with no parsing. Amount and dates
 * therefore stay as text, and any formatting or comparison happens in the code that reads them.
 */
package cn.valnetia.smart.cert.manager.network.dto;

//公司打款详情
public class EnterprisePayDto extends BaseDto {

    /**
     * Null until set, and getData returns it as is, so a response without data yields null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder: setters perform no validation, and getters return null for any field never
     * set, since no defaults are assigned.
     */
    public static class DataBean {
        /**
         * Held as text, so any arithmetic needs explicit parsing by the caller, which must also
         * handle empty or malformed values.
         */
        private String amount;
        private String entBankNumber;
        private String entName;
        private String entPayAuthStatus;
        private String payTime;
        private String purpose;
        /**
         * The six receivingPayment fields describe the account that receives the payment, kept
         * apart from the paying enterprise's entName and entBankNumber.
         */
        private String receivingPaymentAccount;
        private String receivingPaymentAccountName;
        private String receivingPaymentBank;
        private String receivingPaymentBankName;
        private String receivingPaymentEntName;
        private String receivingPaymentUnionNo;
        /**
         * token and tokenExpireDate sit side by side, but nothing here compares the expiry to the
         * current time; any such check lives in the code reading them.
         */
        private String token;
        private String tokenExpireDate;

        public String getAmount() {
            return amount;
        }

        public String getEntBankNumber() {
            return entBankNumber;
        }

        public String getEntName() {
            return entName;
        }

        public String getEntPayAuthStatus() {
            return entPayAuthStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getReceivingPaymentAccount() {
            return receivingPaymentAccount;
        }

        public String getReceivingPaymentAccountName() {
            return receivingPaymentAccountName;
        }

        public String getReceivingPaymentBank() {
            return receivingPaymentBank;
        }

        public String getReceivingPaymentBankName() {
            return receivingPaymentBankName;
        }

        public String getReceivingPaymentEntName() {
            return receivingPaymentEntName;
        }

        public String getReceivingPaymentUnionNo() {
            return receivingPaymentUnionNo;
        }

        public String getToken() {
            return token;
        }

        public String getTokenExpireDate() {
            return tokenExpireDate;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setEntBankNumber(String entBankNumber) {
            this.entBankNumber = entBankNumber;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setEntPayAuthStatus(String entPayAuthStatus) {
            this.entPayAuthStatus = entPayAuthStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setReceivingPaymentAccount(String receivingPaymentAccount) {
            this.receivingPaymentAccount = receivingPaymentAccount;
        }

        public void setReceivingPaymentAccountName(String receivingPaymentAccountName) {
            this.receivingPaymentAccountName = receivingPaymentAccountName;
        }

        public void setReceivingPaymentBank(String receivingPaymentBank) {
            this.receivingPaymentBank = receivingPaymentBank;
        }

        public void setReceivingPaymentBankName(String receivingPaymentBankName) {
            this.receivingPaymentBankName = receivingPaymentBankName;
        }

        public void setReceivingPaymentEntName(String receivingPaymentEntName) {
            this.receivingPaymentEntName = receivingPaymentEntName;
        }

        public void setReceivingPaymentUnionNo(String receivingPaymentUnionNo) {
            this.receivingPaymentUnionNo = receivingPaymentUnionNo;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTokenExpireDate(String tokenExpireDate) {
            this.tokenExpireDate = tokenExpireDate;
        }
    }
}
