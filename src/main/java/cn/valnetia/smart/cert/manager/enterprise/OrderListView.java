/*
 * Display contract for an order list, and for an order result carrying an eid, a page URL and a
 * detail URL.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;

import java.util.List;

public interface OrderListView extends IMvpView {

    void showOrders(List<OrderInfo> orderList);

    void showOrderResult(String eid, String pageUrl, String detailUrl);

}
