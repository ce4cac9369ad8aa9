/*
 * Constants for the SDK: the request codes for launching verification, a file limit, and the SDK's
 * name, version strings and numeric identifier.
 */
package cn.valnetia.liveness;

public class SpiderIdSdkConfig {

    /**
     * 个人信息验证，启动Activity请求码
     */
    public static final int VERIFY_PERSONAL_INFO_REQUEST_CODE = 0x1001;

    /**
     * 企业信息验证，启动Activity请求码
     */
    @SuppressWarnings("unused")
    public static final int VERIFY_ENTERPRISE_INFO_REQUEST_CODE = 0x1002;

    public static final int FILE_MAX = 10;

    public static final String SDK_NAME = "Vendor-Insight-sdk";

    public static final String SDK_VERSION = "1.1.1";

    public static final String SDK_HEADER_VERSION_CODE = "10101";

    public static final int SDK_CODE = 10001; // SDK 标识

}
