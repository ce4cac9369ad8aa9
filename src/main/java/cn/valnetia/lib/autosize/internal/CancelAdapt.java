package cn.valnetia.lib.autosize.internal;

/**
 * Activity 实现此接口, 可以取消使用 AndroidAutoSize
 */
public interface CancelAdapt {}
