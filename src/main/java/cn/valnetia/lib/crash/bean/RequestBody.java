/*
 * Bean for a crash-report body whose field names match the JSON keys the handler uploads. The
 * constructor fills app name, version, time and device fields from PackageUtil and DeviceUtil
 * through CrashContext, so CrashContext must be able to supply a context. oid, account and loginfo
 * stay null until set.
 */
package cn.valnetia.lib.crash.bean;

import cn.valnetia.lib.crash.CrashContext;
import cn.valnetia.lib.crash.utils.DeviceUtil;
import cn.valnetia.lib.utils.PackageUtil;

public class RequestBody {
    private String oid;
    private String account;
    /**
     * Epoch milliseconds as a Long, whereas the handler's JSON sends operation_time as a string.
     */
    private Long operation_time;
    private String app;
    private String app_version;
    private String os;
    private String os_version;
    private String loginfo;

    public RequestBody() {
        // PackageUtil is initialised before its names are read, and DeviceUtil likewise before the
        // model and OS version.
        PackageUtil.getInstance().init(CrashContext.getInstance());
        this.app = PackageUtil.getInstance().getAppName();
        this.app_version = PackageUtil.getInstance().getLocalVersionName();
        this.operation_time = System.currentTimeMillis();
        DeviceUtil.getInstance().initDevice(CrashContext.getInstance(), PackageUtil.getInstance().getLocalVersionName(), "");
        this.os = DeviceUtil.getInstance().getDeviceModel();
        this.os_version = DeviceUtil.getInstance().getDeviceOsVersion();
    }

    public String getAccount() {
        return account;
    }

    public String getApp() {
        return app;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public String getOid() {
        return oid;
    }

    public Long getOperation_time() {
        return operation_time;
    }

    public String getOs() {
        return os;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    /**
     * oid is the key named by CUSTOMER_ID in the handler.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOperation_time(Long operation_time) {
        this.operation_time = operation_time;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
