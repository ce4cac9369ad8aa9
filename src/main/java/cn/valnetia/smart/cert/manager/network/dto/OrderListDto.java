/*
 * Reply carrying a customer's orders as a list of OrderInfo, beside BaseDto's code and message.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.OrderInfo;

import java.util.List;

// The orders of a customer
public class OrderListDto extends BaseDto {
    private List<OrderInfo> data;

    public List<OrderInfo> getData() {
        return data;
    }
}
