package cn.valnetia.lib.autosize.unit;

/**
 * 具体单位, 即要转换到的具体单位
 */
public enum Subunits {
    /**
     * 不转换
     */
    NONE,
    /**
     * 点
     */
    PT,
    /**
     * 英寸
     */
    IN,
    /**
     * 毫米
     */
    MM
}
