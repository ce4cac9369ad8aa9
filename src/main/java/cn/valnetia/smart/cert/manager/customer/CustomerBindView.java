/*
 * Display contract for a customer list grouped by binding status, and for a load error message.
 */
package cn.valnetia.smart.cert.manager.customer;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.adapter.CustomerListAdapter;

import java.util.List;

public interface CustomerBindView extends IMvpView {

    void showError(String message);

    void showCustomerList(List<CustomerListAdapter.CustomerGroup> list);

}
