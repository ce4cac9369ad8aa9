/*
 * Holds the signed-in user's session: token, account, ids, real-name and certificate status, and
 * remembered PINs. The token, account, user id, previous account, certificate tip, prompt date and
 * PIN-related values are written to the default MMKV store; the rest exist only in fields. Setting
 * or clearing the access token also updates the x-auth-token entry in SmartNet's common headers.
 * The certificate tip is stored under "CERT_TIP" plus CustomConfig's current custom id, which ties
 * this class to that id at construction and on every tip access.
 */
package cn.valnetia.smart.cert.manager.account;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.model.HttpHeaders;

import com.tencent.mmkv.MMKV;

public class UserSession {
    private String accessToken;
    private String userAccount;
    private String unitId;
    private String realName;
    private String userId;
    private String companyId;
    private boolean certApplied = false;
    private boolean certIssued = false;
    private boolean needsRealName = false;
    private boolean inBlacklist = false;
    private String phoneNumber;
    private String previousAccount;
    private String certTip;

    private final MMKV store = MMKV.defaultMMKV();

    public static UserSession getInstance() {
        return UserSession.UserSessionHolder.instance;
    }

    /**
     * Reads the custom id through CustomConfig, so building this instance first builds
     * CustomConfig if needed. CustomConfig's constructor does not touch this class, so the two
     * never wait on each other during initialisation.
     */
    private UserSession() {
        accessToken = store.decodeString("ACCESS_TOKEN", "");
        userAccount = store.decodeString("USER_ACCOUNT", (String) null);
        userId = store.decodeString("USER_ID", (String) null);
        certTip = store.decodeString("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId(), (String) null);
        previousAccount = store.decodeString("PREVIOUS_ACCOUNT", (String) null);
    }

    private static final class UserSessionHolder {
        private static final UserSession instance = new UserSession();
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The token is stored even when it is null, but only a non-null token is copied into the
     * x-auth-token header, so setting null leaves the previous header value in place. The header
     * map is fetched, changed and set back as a whole.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        store.encode("ACCESS_TOKEN", accessToken);
        if (accessToken != null) {
            HttpHeaders headers = SmartNet.getInstance().getCommonHeaders();
            headers.put("x-auth-token", accessToken);
            SmartNet.getInstance().setCommonHeaders(headers);
        }
    }

    public String getCertTip() {
        // Re-read on each call because the key depends on the current custom id: with id "42" the
        // key is "CERT_TIP42", and with no id it is "CERT_TIP". Switching customer therefore
        // switches tips.
        this.certTip = store.decodeString("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId(), (String) null);
        return certTip;
    }

    public void setCertTip(String certTip) {
        this.certTip = certTip;
        // Written under the customer that is current at the time of this call.
        store.encode("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId(), certTip);
    }

    public String getPreviousAccount() {
        if (previousAccount == null) {
            return "";
        } else {
            return previousAccount;
        }
    }

    public void setPreviousAccount(String previousAccount) {
        this.previousAccount = previousAccount;
        store.encode("PREVIOUS_ACCOUNT", previousAccount);
    }

    public String getUserAccount() {
        if (userAccount == null) {
            return "";
        } else {
            return userAccount;
        }
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        store.encode("USER_ACCOUNT", userAccount);
    }

    /**
     * The real name is held in memory only; after a restart getRealName() returns "".
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        store.encode("USER_ID", userId);
    }

    public String getRealName() {
        if (realName == null) {
            return "";
        } else {
            return realName;
        }
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setNeedsRealName(boolean needsRealName) {
        this.needsRealName = needsRealName;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setIgnored(boolean ignored) {
    }

    public boolean isNeedsRealName() {
        return needsRealName;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public boolean isCertApplied() {
        return certApplied;
    }

    public boolean isCertIssued() {
        return certIssued;
    }

    public void setCertApplied(boolean certApplied) {
        this.certApplied = certApplied;
    }

    public void setCertIssued(boolean certIssued) {
        this.certIssued = certIssued;
    }

    /**
     * The header is set to "" rather than removed. The field becomes null, so getAccessToken()
     * returns null after a clear but "" on a fresh start with nothing stored.
     */
    public void clearAccessToken() {
        accessToken = null;
        store.remove("ACCESS_TOKEN");
        HttpHeaders headers = SmartNet.getInstance().getCommonHeaders();
        headers.put("x-auth-token", "");
        SmartNet.getInstance().setCommonHeaders(headers);
    }

    public void clearUserAccount() {
        this.userAccount = null;
        store.remove("USER_ACCOUNT");
    }

    public void clearUserId() {
        this.userId = null;
        store.remove("USER_ID");
    }

    /**
     * Removes only the current customer's key, so this must run while the old custom id is still
     * set. If CustomConfig has already cleared the id, the key removed is plain "CERT_TIP".
     */
    public void clearCertTip() {
        this.certTip = null;
        store.remove("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId());
    }

    /**
     * Clears the stored token, the user id and the current customer's tip, and resets the status
     * flags. It does not call clearUserAccount() or clearCache().
     */
    public void reset() {
        clearAccessToken();
        clearUserId();
        clearCertTip();
        realName = null;
        companyId = null;
        certApplied = false;
        certIssued = false;
        needsRealName = false;
        inBlacklist = false;
        store.b("USER_ID");
        store.b("USER_NAME");
        store.b("ACCESS_TOKEN");
    }

    // Session state the live screens read and write. Token, account, prompt date and remembered
    // PINs are kept in the store; the other values only in memory.
    private String refreshToken;
    private boolean loggedIn;
    private String openid;
    private String customerId;
    private boolean passwordSet;
    private boolean realNameVerified;
    private String idcard;
    private boolean bindingCustomer;
    private boolean affiliationCustomer;
    private String loginPassword;
    private boolean loginFlag;
    private boolean savePinConfirmed;

    /**
     * Null when no token is stored, unlike getAccessToken, which starts as "".
     */
    public String getToken() {
        return store.decodeString("ACCESS_TOKEN", (String) null);
    }

    public void setToken(String token) {
        setAccessToken(token);
    }

    /**
     * Registration answers with the new session's token as its data; it is kept as the token.
     */
    public void setAuthCode(String authCode) {
        setAccessToken(authCode);
    }

    public void clearToken() {
        clearAccessToken();
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The login account is the mobile number the user signed in with.
     */
    public String getAccount() {
        return getUserAccount();
    }

    public void setAccount(String account) {
        setUserAccount(account);
    }

    public String getPhone() {
        return getUserAccount();
    }

    /**
     * Local certificate accounts are named customer id + this suffix, e.g. "42" + "_13800000000".
     */
    public String getAccountSuffix() {
        // getUserAccount() never returns null, so with no account the suffix is just "_".
        return "_" + getUserAccount();
    }

    public String getAppName() {
        return getAccountSuffix();
    }

    public String getLoginAccount() {
        return getPreviousAccount();
    }

    public void setLoginAccount(String loginAccount) {
        setPreviousAccount(loginAccount);
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Sets only this class's own customerId field. CustomConfig's custom id, which the container
     * name and the tip key use, does not change.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserName() {
        return getRealName();
    }

    public void setUserName(String userName) {
        setRealName(userName);
    }

    public String getName() {
        return getRealName();
    }

    public String getUserInfo() {
        return getRealName();
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRid() {
        return idcard;
    }

    /**
     * Both setters write the same passwordSet flag, which hasPassword() reads.
     */
    public void setSetPassword(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    public boolean hasPassword() {
        return passwordSet;
    }

    public void setVerifyStatus(boolean realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public void setBindingCustomer(boolean bindingCustomer) {
        this.bindingCustomer = bindingCustomer;
    }

    public boolean isBindingCustomer() {
        return bindingCustomer;
    }

    public void setAffiliationCustomer(boolean affiliationCustomer) {
        this.affiliationCustomer = affiliationCustomer;
    }

    public boolean isAffiliationCustomer() {
        return affiliationCustomer;
    }

    /**
     * Whether the current customer has an enterprise.
     */
    public boolean isEnterprise() {
        return StoreAccess.getCustomConfig().isEnterprise();
    }

    /**
     * Date ("year,month,day") the expiry prompt was last shown; null when never.
     */
    public String getPromptDate() {
        return store.decodeString("PROMPT_DATE", (String) null);
    }

    public void setPromptDate(String promptDate) {
        store.encode("PROMPT_DATE", promptDate);
    }

    /**
     * Null when no PIN is stored.
     */
    public String getLocalCertPin() {
        return store.decodeString("LOCAL_CERT_PIN", (String) null);
    }

    /**
     * Stored under a fixed key that is not tied to the customer or the account, so a later account
     * reads the same value until clearCache() runs.
     */
    public void saveLocalCertPin(String pin) {
        store.encode("LOCAL_CERT_PIN", pin);
    }

    public String getScanCertPin() {
        return store.decodeString("SCAN_CERT_PIN", (String) null);
    }

    public void saveScanCertPin(String pin) {
        store.encode("SCAN_CERT_PIN", pin);
    }

    /**
     * savePin() and setSavedPin() write the same SAVED_PIN key; setSavePin() writes the
     * PIN_REMEMBERED flag instead of a PIN.
     */
    public void savePin(String pin) {
        setSavedPin(pin);
    }

    public void setSavedPin(String pin) {
        store.encode("SAVED_PIN", pin);
    }

    public void setSavedCertId(String certId) {
        store.encode("SAVED_CERT_ID", certId);
    }

    public void setPinRemembered(boolean remembered) {
        store.encode("PIN_REMEMBERED", remembered);
    }

    public void setSavePin(boolean savePin) {
        setPinRemembered(savePin);
    }

    public void setSavePinConfirmed(boolean savePinConfirmed) {
        this.savePinConfirmed = savePinConfirmed;
    }

    /**
     * Drops the remembered PINs.
     */
    public void clearCache() {
        // PROMPT_DATE is not among these keys, so the last prompt date survives this call.
        store.remove("LOCAL_CERT_PIN");
        store.remove("SCAN_CERT_PIN");
        store.remove("SAVED_PIN");
        store.remove("SAVED_CERT_ID");
        store.remove("PIN_REMEMBERED");
    }

    /**
     * clear() and clearSession() both just call reset().
     */
    public void clear() {
        reset();
    }

    public void clearSession() {
        reset();
    }
}
