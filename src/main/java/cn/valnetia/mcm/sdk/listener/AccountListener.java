package cn.valnetia.mcm.sdk.listener;

import java.util.List;

/**
 * 账户回调接口
 */
public interface AccountListener {
    /**
     * 成功
     */
    void onSuccess(List<String> accounts);

    /**
     * 失败
     */
    void onFailure(String message);
}
