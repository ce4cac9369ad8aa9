/*
 * Keeps three app-wide consent and first-run flags in the default MMKV store and mirrors each one
 * in a field. The fields are read once, when the single instance is built. Each setter updates its
 * field and the store together, so getters never read the store. The licence, privacy and tip
 * methods are views over those same three flags, not separate keys.
 */
package cn.valnetia.smart.cert.manager.account;

import com.tencent.mmkv.MMKV;

public class AppPrefs {

    private final MMKV store = MMKV.defaultMMKV();
    private Boolean serverApply = store.decodeBool("APP_SERVER_APPLY", false);
    private Boolean userApply = store.decodeBool("APP_USER_APPLY", false);
    /**
     * Defaults to true, so on a fresh install isTipShown() is false until setTipShown(true) stores
     * false here.
     */
    private Boolean init = store.decodeBool("APP_INIT", true);


    public static AppPrefs getInstance() {
        return AppPrefs.AppPrefsHolder.instance;
    }

    private AppPrefs() {
    }

    /**
     * The holder class is initialised on the first getInstance() call, so the store is read at
     * that point and only once per process.
     */
    private static final class AppPrefsHolder {
        private static final AppPrefs instance = new AppPrefs();
    }

    public Boolean getInit() {
        return init;
    }

    public void setInit(Boolean init) {
        this.init = init;
        store.encode("APP_INIT", init);
    }

    public Boolean getServerApply() {
        return serverApply;
    }

    public void setServerApply(Boolean serverApply) {
        this.serverApply = serverApply;
        store.encode("APP_SERVER_APPLY", serverApply);
    }

    public Boolean getUserApply() {
        return userApply;
    }

    public void setUserApply(Boolean userApply) {
        this.userApply = userApply;
        store.encode("APP_USER_APPLY", userApply);
    }

    private boolean unregistered;
    private boolean autoLogin;

    /**
     * The licence box on the login screen: the service agreement accepted.
     */
    public boolean isLicenseChecked() {
        return getServerApply();
    }

    public void setLicenseChecked(boolean checked) {
        setServerApply(checked);
    }

    /**
     * The user agreement and privacy policy accepted.
     */
    public boolean isPrivacyAgreed() {
        return getUserApply();
    }

    /**
     * Writes APP_USER_APPLY, the same flag that isPrivacyAgreed() reads.
     */
    public void setLicenseAgreed(boolean agreed) {
        setUserApply(agreed);
    }

    /**
     * The first-run tip has been shown once init is cleared.
     */
    public boolean isTipShown() {
        // A stored APP_INIT of true (the default) reads as not shown; false reads as shown.
        return !getInit();
    }

    public void setTipShown(boolean shown) {
        setInit(!shown);
    }

    public void setUnregistered(boolean unregistered) {
        this.unregistered = unregistered;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
