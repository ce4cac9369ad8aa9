/*
 * String identifiers for the four verification steps: mobile number, OCR, face liveness, and name
 * with ID card.
 */
package cn.valnetia.liveness.constant;

public class VerifyProcess {
    /**
     * 手机号验证
     */
    public static final String MOBILE_VERIFY = "MOBILE_VERIFY";
    /**
     * OCR认证
     */
    public static final String OCR_VERIFY = "OCR_VERIFY";
    /**
     * 人脸识别证
     */
    public static final String LIVENESS_VERIFY = "LIVENESS_VERIFY";
    /**
     * 姓名身份证验证
     */
    public static final String NAME_IDCARD_VERIFY = "NAME_IDCARD_VERIFY";
}
