package cn.valnetia.smart.cert.manager.account;

/**
 * Static shortcuts to the three account singletons. Each call returns the same shared instance.
 */
public class StoreAccess {
    public static CustomConfig getCustomConfig() {
        return CustomConfig.getInstance();
    }

    public static AppPrefs getAppPrefs() {
        return AppPrefs.getInstance();
    }

    public static UserSession getUserSession() {
        return UserSession.getInstance();
    }
}
