/*
 * Holds the SDK's connection settings in a singleton and forwards the merged values to the
 * certificate store each time they change. setConfig overwrites every field. updateConfig changes
 * a field only when the new value passes its check, so later calls can adjust some settings
 * without clearing the others.
 */
package cn.valnetia.mcm.sdk.core;

import android.text.TextUtils;

import cn.valnetia.mcm.sdk.business.CertificateManager;

public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();
    /**
     * Fields start as empty strings and 0, so the getters return these before any configuration.
     */
    private String baseUrl = "";
    private int environment = 0;
    private String appId = "";
    private String authUrl = "";
    private String accessKey = "";
    private String secretKey = "";

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Assigns every argument directly, then updateConfig reapplies them through its filters. A
     * baseUrl rejected there therefore still stays in the field from this assignment. The
     * environment is read as a number, and an empty one gives 0.
     */
    protected void setConfig(String environment,
                             String accessKey,
                             String secretKey,
                             String baseUrl,
                             String appId,
                             String auth) throws IllegalArgumentException {
        this.environment = TextUtils.isEmpty(environment) ? 0 : Integer.parseInt(environment);
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.authUrl = auth;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        updateConfig(baseUrl, appId, auth);
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getEnvironment() {
        return environment;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getAppId() {
        return appId;
    }

    public void updateConfig(String baseUrl, String appId, String authUrl) {
        if (isValidUrl(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        if (!TextUtils.isEmpty(appId)) {
            this.appId = appId;
        }
        if (!TextUtils.isEmpty(authUrl)) {
            this.authUrl = authUrl;
        }
        CertificateManager.getInstance().configureStore(this.baseUrl, this.appId, this.authUrl);
    }

    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("https://") || url.startsWith("http://");
    }
}
