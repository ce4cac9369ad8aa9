package cn.valnetia.smart.cert.manager.account;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.model.HttpHeaders;

import com.tencent.mmkv.MMKV;

/**
 * Login session singleton. Token, account, user id, previous account and cert tip are persisted.
 * The other profile fields and all flags exist only in memory and start unset after a restart.
 */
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

    private UserSession() {
        // The token defaults to "" when absent, the other strings to null.
        accessToken = store.decodeString("ACCESS_TOKEN", "");
        userAccount = store.decodeString("USER_ACCOUNT", (String) null);
        userId = store.decodeString("USER_ID", (String) null);
        // The tip key ends with the current custom id. For example, id "42" gives CERT_TIP42 and
        // no id gives plain CERT_TIP. This call also forces CustomConfig to initialize first.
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
     * A null token is still persisted but leaves the auth header unchanged. Any non-null value,
     * including "", is written into x-auth-token.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        store.encode("ACCESS_TOKEN", accessToken);
        if (accessToken != null) {
            // The token is put into the current common headers before they are set back, so the
            // other entries are carried over.
            HttpHeaders headers = SmartNet.getInstance().getCommonHeaders();
            headers.put("x-auth-token", accessToken);
            SmartNet.getInstance().setCommonHeaders(headers);
        }
    }

    /**
     * Re-read on each call because the key depends on the custom id, which may have changed since
     * construction.
     */
    public String getCertTip() {
        this.certTip = store.decodeString("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId(), (String) null);
        return certTip;
    }

    public void setCertTip(String certTip) {
        this.certTip = certTip;
        // The key is taken at call time. Set the custom id first, or the tip is stored under
        // another customer's key.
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
     * The header is set to "" rather than removed.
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
     * Removes only the tip for the current custom id. Tips under other ids stay. Run this before
     * CustomConfig.clearCustomId, or the unsuffixed key is removed instead.
     */
    public void clearCertTip() {
        this.certTip = null;
        store.remove("CERT_TIP" + StoreAccess.getCustomConfig().getCustomId());
    }

    /**
     * userAccount, previousAccount, unitId and phoneNumber are not cleared.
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


}
