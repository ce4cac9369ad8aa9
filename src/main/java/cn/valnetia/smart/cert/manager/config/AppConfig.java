/*
 * Global mutable string settings read by name: a license name, an app key and a WeChat app id.
 */
package cn.valnetia.smart.cert.manager.config;

public class AppConfig {
    public static String licenseName = "idl-license.face-android";
    public static String appKey = "YOUR_FACE_LICENSE_ID";

    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
}
