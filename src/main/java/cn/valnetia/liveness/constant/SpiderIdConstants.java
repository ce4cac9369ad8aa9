/*
 * Shared constants: a runtime environment tag, the result key names success, message, code and
 * data, and the liveness request code.
 */
package cn.valnetia.liveness.constant;

public class SpiderIdConstants {
    public static final String RUN_ENV = "SDK_ANDROID";
    public static final String SUCCESS = "success";
    public static final String MESSAGE = "message";
    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final int LIVENESS_REQUEST_CODE = 0x1001;
}
