/*
 * Reply carrying a single OrderInfo as data, beside BaseDto's code and message.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.OrderInfo;

// One order
public class OrderInfotDto extends BaseDto {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }
}
