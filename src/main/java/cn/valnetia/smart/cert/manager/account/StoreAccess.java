/*
 * Static entry point to the three process-wide singletons, plus one shared instance that presents
 * the saved QR links as a server history.
 */
package cn.valnetia.smart.cert.manager.account;

import java.util.Set;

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

    private static final StoreAccess INSTANCE = new StoreAccess();

    public static StoreAccess getInstance() {
        return INSTANCE;
    }

    /**
     * Server addresses entered before: the saved QR links.
     */
    public Set<String> getServerHistory() {
        return getCustomConfig().getQrLinks();
    }

    public void saveServer(String server) {
        // Goes through addQrLink(), so an empty address is ignored and the default link is dropped
        // once a real one is saved.
        getCustomConfig().addQrLink(server);
    }
}
