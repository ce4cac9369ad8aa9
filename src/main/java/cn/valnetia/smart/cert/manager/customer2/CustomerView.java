/*
 * Callbacks the customer presenter uses to show a name and end a switch.
 */
package cn.valnetia.smart.cert.manager.customer2;

import cn.valnetia.lib.mvp.base.IMvpView;

public interface CustomerView extends IMvpView {
    void showCustomerName(String shortName);

    void finishSwitch();
}
