/*
 * Wraps the list of OrderPirceInfo package entries. Unlike the other list DTOs, getData returns
 * null when no list was set.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;

import java.util.List;

//订单套餐
public class OrderPriceListDto extends BaseDto {

    private List<OrderPirceInfo> data;

    public List<OrderPirceInfo> getData() {
        return data;
    }

    public void setData(List<OrderPirceInfo> data) {
        this.data = data;
    }
}
