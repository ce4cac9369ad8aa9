package cn.valnetia.lib.mvp.model;

import cn.valnetia.lib.mvp.base.IModel;

/**
 * Mvp Model基类---抽象类
 */
public abstract class BaseModel implements IModel {
}
