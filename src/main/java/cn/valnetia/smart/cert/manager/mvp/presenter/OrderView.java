/*
 * View contract for OrderPresenter's price, order, coupon and payment results.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;

import java.util.List;

public interface OrderView extends IMvpView {

    // 价格列表
    void showPriceList(List<OrderPirceInfo> pirceInfoList);

    // 订单信息
    void showOrderInfo(OrderInfo info);

    // 显示优惠信息
    void showDiscount(int discount);

    /**
     * Called when a coupon check fails or when a pay order is refused with code 10208.
     */
    void showRetry();

    // 支付信息
    void showPayToken(String payInfo);

    // 已支付
    void showPaid(String orderNo);

    // 结束
    void finish();

}
