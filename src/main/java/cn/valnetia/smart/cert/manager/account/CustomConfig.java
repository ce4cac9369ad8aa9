/*
 * Holds the current customer's profile and per-customer service settings in one process-wide
 * instance. The customer id, short name, banner, open id, renew state, QR links, name and logo are
 * written to the default MMKV store; everything else lives only in fields. Setters for stored
 * values write the field and the store together, and many string getters turn null into "".
 * Changing the customer id also refreshes SmartNet's common request headers, and getContainerId
 * joins the customer id with the account held by UserSession. reset(), clear() and
 * resetCustomConfig() drop progressively more state, each calling the previous one.
 */
package cn.valnetia.smart.cert.manager.account;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.device.RequestHeaders;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomConfig {
    private final MMKV store = MMKV.defaultMMKV();

    private String accountName;
    /**
     * Loaded at field initialisation, before the constructor body runs; it is null when no id is
     * stored, and getCustomId() reports that as "".
     */
    private String customId = store.decodeString("CUSTOM_ID_V2", (String) null);
    private String shortName;
    private String banner;
    private String companyCode;
    private String creditCode;
    private String companyName;
    private String address;
    private String email;
    private String contactPhone;
    private String legalPerson;
    private boolean verified;
    private boolean certPostponed;
    private String openId;
    /**
     * -1 means no mode. The constructor loads it from PERSON_MODE, but setPersonMode() changes
     * only this field, so after a restart the stored value comes back, not the last one set.
     */
    private int personMode;

    /**
     * The in-memory copy of the stored QR link set. addQrLink() mutates it and rewrites the whole
     * set, and getQrLinks() hands out this same object, so changes a caller makes to it land here
     * too.
     */
    private final Set<String> qrLinks;

    /**
     * Copies the needed stored values into fields; the customer name is not cached, and
     * getCustomerName() reads it from the store on every call.
     */
    private CustomConfig() {
        store.decodeString("CUSTOM_NAME", (String) null);
        shortName = store.decodeString("CUSTOM_SHORT_NAME", (String) null);
        store.decodeString("CUSTOM_LOGO", (String) null);
        banner = store.decodeString("CUSTOM_BANNER", (String) null);
        certPostponed = store.decodeBool("CERT_POSTPONE_STATE", false);

        store.decodeBool("ENT_CERT_POSTPONE_STATE", false);
        qrLinks = store.decodeStringSet("QR_LINK", new HashSet<String>());
        openId = store.decodeString("OPEN_ID", (String) null);

        store.decodeInt("PERSON_TYPE", -1);
        personMode = store.decodeInt("PERSON_MODE", -1);

        store.decodeInt("ENTERPRISE_TYPE", -1);
        store.decodeInt("ENTERPRISE_MODE", -1);

    }

    public static CustomConfig getInstance() {
        return CustomConfig.CustomConfigHolder.instance;
    }

    public void addQrLink(String qrLink) {
        // Only the empty string is skipped; a null link passes this check.
        if ("".equals(qrLink)) {
            return;
        }
        qrLinks.add(qrLink);
        // The default link is dropped once a real one has been added
        qrLinks.remove(BaseApplication.getApplication().getString(R.string.ent_qrlink_default));
        store.encode("QR_LINK", qrLinks);
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCertPostponed(boolean certPostponed) {
        this.certPostponed = certPostponed;
        store.encode("CERT_POSTPONE_STATE", certPostponed);
    }

    public String getCompanyCode() {
        if (companyCode == null) {
            return "";
        }
        return companyCode;
    }

    public String getCreditCode() {
        if (creditCode == null) {
            return "";
        }
        return creditCode;
    }

    public String getCompanyName() {
        if (companyName == null) {
            return "";
        }
        return companyName;
    }

    /**
     * Null, meaning never stored or cleared, comes back as "".
     */
    public String getCustomId() {
        if (customId == null) {
            return "";
        } else {
            return customId;
        }
    }

    /**
     * The id is stored before the headers are rebuilt. The headers are rebuilt only for a
     * non-empty id, so setting null or "" leaves the current common headers in place.
     */
    public void setCustomId(String customId) {
        this.customId = customId;
        store.encode("CUSTOM_ID_V2", customId);
        if (customId != null && !customId.isEmpty()) {
            SmartNet.getInstance().setCommonHeaders(RequestHeaders.buildHeaders());
        }
    }

    public void setCustomName(String customName) {
        store.encode("CUSTOM_NAME", customName);
    }

    public String getShortName() {
        if (shortName == null) {
            return "";
        } else {
            return shortName;
        }
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
        store.encode("CUSTOM_SHORT_NAME", shortName);
    }

    public int getPersonMode() {
        return personMode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCustomLogo(String logo) {
        store.encode("CUSTOM_LOGO", logo);
    }

    public void setBanner(String banner) {
        this.banner = banner;
        store.encode("CUSTOM_BANNER", banner);
    }


    public String getBanner() {
        if (banner == null) {
            return "";
        } else {
            return this.banner;
        }
    }

    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public String getEmail() {
        if (email == null) {
            return "";
        }
        return email;
    }

    public String getContactPhone() {
        if (contactPhone == null) {
            return "";
        }
        return contactPhone;
    }

    /**
     * Unlike the neighbouring getters, this one can return null.
     */
    public String getLegalPerson() {
        return legalPerson;
    }

    public void clearQrLinks() {
        qrLinks.clear();
        // The key is removed as well, so the next getQrLinks() falls back to the default link.
        store.remove("QR_LINK");
    }

    public void clearCustomId() {
        customId = null;
        store.remove("CUSTOM_ID_V2");
    }

    public void clearCustomName() {
        store.remove("CUSTOM_NAME");
    }

    public void clearShortName() {
        shortName = null;
        store.remove("CUSTOM_SHORT_NAME");
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        store.encode("OPEN_ID", openId);
    }

    public void clearBanner() {
        this.banner = null;
        store.remove("CUSTOM_BANNER");
    }

    public void clearCustomLogo() {
        store.remove("CUSTOM_LOGO");
    }

    public void clearOpenId() {
        this.openId = null;
        store.remove("OPEN_ID");
    }

    public String getOpenId() {
        // Re-reads the store on each call, with "" as the default, and overwrites the field, so
        // the result follows the store and a missing id yields "" rather than null.
        return this.openId = store.decodeString("OPEN_ID", "");
    }

    public Set<String> getQrLinks() {
        // Falls back to the default link when none has been saved
        if (qrLinks.isEmpty()) {
            // The default is added only in memory; it is written to the store only if a later
            // addQrLink() rewrites the set, and that call removes it first.
            qrLinks.add(BaseApplication.getApplication().getString(R.string.ent_qrlink_default));
        }
        return qrLinks;
    }

    public String getAccountName() {
        return accountName;
    }

    public boolean isCertPostponed() {
        return certPostponed;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPersonMode(int personMode) {
        this.personMode = personMode;
    }

    /**
     * Removes the stored customer id, name, short name, logo, banner and open id. The account and
     * company fields become "" rather than null, while the renew state, the QR links and the
     * in-memory service settings are kept.
     */
    public void reset() {
        clearCustomId();
        clearCustomName();
        clearShortName();
        clearCustomLogo();
        clearBanner();
        clearOpenId();
        personMode = -1;
        accountName = "";
        companyName = "";
        companyCode = "";
        creditCode = "";
    }


    // Customer settings the live screens read and write. The customer id, name, logo, banner,
    // open id and renew state go through the stored values above; the rest lives only in memory and
    // is dropped by clear().
    private String qrPublicKey;
    private boolean hasEnterprise;
    private String serviceUrl;
    private String appKey;
    private String appSecret;
    private String unitidCustomerId;
    private String unitidCorServiceUrl;
    private String unitidCorAppKey;
    private String unitidCorAppSecret;
    private String corServiceUrl;
    private String corAppKey;
    private String corAppSecret;
    /**
     * getCertificates() hands out this same list, and clear() empties it in place, so any held
     * reference sees it empty.
     */
    private final List<Object> certificates = new ArrayList<>();
    /**
     * 1 turns the certificate expiry tip on.
     */
    private final int expireTipsSetting = 1;

    /**
     * The customer id, user id and account id getters all read the same stored custom id.
     */
    public String getCustomerId() {
        return getCustomId();
    }

    public void setCustomerId(String customerId) {
        setCustomId(customerId);
    }

    public String getUserId() {
        return getCustomId();
    }

    public String getAccountId() {
        return getCustomId();
    }

    /**
     * Null when no name is stored.
     */
    public String getCustomerName() {
        // Read from the store on every call instead of from a field.
        return store.decodeString("CUSTOM_NAME", (String) null);
    }

    public String getCustomName() {
        return getCustomerName();
    }

    public String getName() {
        return getCustomerName();
    }

    public String getCustomerTitle() {
        return getCustomerName();
    }

    public void setCustomerName(String customerName) {
        setCustomName(customerName);
    }

    public void setName(String name) {
        setCustomName(name);
    }

    public void setLogo(String logo) {
        setCustomLogo(logo);
    }

    public String getBannerUrl() {
        return getBanner();
    }

    public void setOpenid(String openid) {
        setOpenId(openid);
    }

    public String getQrPublicKey() {
        return qrPublicKey;
    }

    public void setQrPublicKey(String qrPublicKey) {
        this.qrPublicKey = qrPublicKey;
    }

    public void setHasEnterprise(boolean hasEnterprise) {
        this.hasEnterprise = hasEnterprise;
    }

    public boolean isEnterprise() {
        return hasEnterprise;
    }

    /**
     * Both enterprise queries return the same flag, which setHasEnterprise() sets.
     */
    public boolean isEnterpriseLogin() {
        return hasEnterprise;
    }

    /**
     * Account type of the customer: its person mode, -1 when none is stored.
     */
    public int getAccountType() {
        return getPersonMode();
    }

    public String getUserName() {
        return getAccountName();
    }

    /**
     * Expiring marks the certificate as due for renewal (postponement).
     */
    public void setExpiring(boolean expiring) {
        setCertPostponed(expiring);
    }

    public boolean canRenew() {
        return isCertPostponed();
    }

    public int getExpireTipsSetting() {
        return expireTipsSetting;
    }

    /**
     * Name of the local certificate container: customer id + the account suffix.
     */
    public String getContainerId() {
        // Example: custom id "42" with account "13800000000" gives "42_13800000000". With no
        // account stored the suffix is just "_", giving "42_"; with no customer id the result is
        // "_13800000000".
        return getCustomId() + StoreAccess.getUserSession().getAccountSuffix();
    }

    public String getContainerName() {
        return getContainerId();
    }

    /**
     * The same string as getContainerId().
     */
    public String getPkiConfig() {
        return getContainerId();
    }

    public List<Object> getCertificates() {
        return certificates;
    }

    public String getServerUrl() {
        return serviceUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Returns the value set through setUnitidCustomerId().
     */
    public String getCertAppId() {
        return unitidCustomerId;
    }

    public void setUnitidCustomerId(String unitidCustomerId) {
        this.unitidCustomerId = unitidCustomerId;
    }

    public String getUnitidCorServiceUrl() {
        return unitidCorServiceUrl;
    }

    public void setUnitidCorServiceUrl(String unitidCorServiceUrl) {
        this.unitidCorServiceUrl = unitidCorServiceUrl;
    }

    public String getUnitidCorAppKey() {
        return unitidCorAppKey;
    }

    public void setUnitidCorAppKey(String unitidCorAppKey) {
        this.unitidCorAppKey = unitidCorAppKey;
    }

    public String getUnitidCorAppSecret() {
        return unitidCorAppSecret;
    }

    public void setUnitidCorAppSecret(String unitidCorAppSecret) {
        this.unitidCorAppSecret = unitidCorAppSecret;
    }

    public void setCorServiceUrl(String corServiceUrl) {
        this.corServiceUrl = corServiceUrl;
    }

    public void setCorAppKey(String corAppKey) {
        this.corAppKey = corAppKey;
    }

    public void setCorAppSecret(String corAppSecret) {
        this.corAppSecret = corAppSecret;
    }

    /**
     * reset() plus the in-memory customer settings, so nothing of the previous customer is left.
     */
    public void clear() {
        // The renew state (CERT_POSTPONE_STATE) and the QR links survive clear(); neither reset()
        // nor the lines below touch them.
        reset();
        qrPublicKey = null;
        hasEnterprise = false;
        serviceUrl = null;
        appKey = null;
        appSecret = null;
        unitidCustomerId = null;
        unitidCorServiceUrl = null;
        unitidCorAppKey = null;
        unitidCorAppSecret = null;
        corServiceUrl = null;
        corAppKey = null;
        corAppSecret = null;
        certificates.clear();
        verified = false;
        address = null;
        email = null;
        contactPhone = null;
        legalPerson = null;
    }

    /**
     * clear() plus the saved QR links.
     */
    public void resetCustomConfig() {
        clear();
        clearQrLinks();
    }

    /**
     * Built on the first getInstance() call, which is also when the store values above are first
     * read.
     */
    private static final class CustomConfigHolder {
        private static final CustomConfig instance = new CustomConfig();
    }

}
