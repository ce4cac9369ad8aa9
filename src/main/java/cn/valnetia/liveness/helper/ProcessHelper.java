/*
 * Holds the state of one verification session in a single, eagerly created instance: the scene,
 * three tokens, the phone numbers, the list of process steps, and two settings. Callers store
 * values through the setters and read them back elsewhere through getInstance, so every caller
 * shares the same values. clear() ends a session by nulling its seven session fields, but it keeps
 * sdkVersion and statusBarTextDark.
 */
package cn.valnetia.liveness.helper;

import java.util.List;

public class ProcessHelper {

    private static final ProcessHelper instance = new ProcessHelper();

    private String authScene;

    private String authToken;

    private String contactPhone;

    private String mobile;

    /**
     * Stored as the reference the caller passed in, so later changes to that list show up here.
     */
    private List<String> processList;

    private String sdkToken;

    private int sdkVersion;

    private String sessionToken;

    /**
     * Starts as true and is not touched by clear(), so it keeps its value across sessions.
     */
    private boolean statusBarTextDark = true;


    private ProcessHelper() {
        super();
    }

    public static ProcessHelper getInstance() {
        return instance;
    }

    /**
     * Resets only the session fields; sdkVersion and statusBarTextDark keep their last values.
     */
    public void clear() {
        authScene = null;
        mobile = null;
        processList = null;
        authToken = null;
        sessionToken = null;
        sdkToken = null;
        contactPhone = null;
    }

    public String getAuthScene() {
        return authScene;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getProcessList() {
        return processList;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isStatusBarTextDark() {
        return statusBarTextDark;
    }

    public void setAuthScene(String authScene) {
        this.authScene = authScene;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProcessList(List<String> processList) {
        this.processList = processList;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setStatusBarTextDark(boolean statusBarTextDark) {
        this.statusBarTextDark = statusBarTextDark;
    }
}
