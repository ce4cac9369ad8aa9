/*
 * Integer result codes for a verification run, from success (0) and failure (-1) through manual
 * review, cancellation and token problems to an in-progress state (5).
 */
package cn.valnetia.liveness;

public class SpiderIdCode {
    /**
     * 活体检测成功
     */
    public static final int SUCCESS = 0;
    /**
     * 活体检测失败
     */
    public static final int FAILURE = -1;

    /**
     * 人工审核
     */
    public static final int MANUAL_AUDIT = 1;

    /**
     * 用户取消
     */
    public static final int CANCEL = 2;

    /**
     * token 无效
     */
    public static final int INVALID_TOKEN = 3;

    /**
     * token 申请失败
     */
    public static final int GET_PAGE_TOKEN_FAILURE = 4;

    /**
     * 正在进行
     */
    public static final int ACTIONING = 5;
}
