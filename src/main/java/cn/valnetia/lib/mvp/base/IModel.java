package cn.valnetia.lib.mvp.base;

/**
 * Mvp 模型基类---接口
 */
public interface IModel {
}
