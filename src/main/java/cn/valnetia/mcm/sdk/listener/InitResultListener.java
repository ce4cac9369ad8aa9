package cn.valnetia.mcm.sdk.listener;

import cn.valnetia.mcm.sdk.data.response.InitResult;

/**
 * Result of the SDK's licence check and store initialisation.
 */
public interface InitResultListener {

    void onResult(InitResult result);
}
