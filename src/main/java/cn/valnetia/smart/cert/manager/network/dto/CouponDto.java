package cn.valnetia.smart.cert.manager.network.dto;

// Discount a coupon gives on an order
public class CouponDto extends BaseDto {
    private CouponInfo data;

    public CouponInfo getData() {
        return data;
    }

    public static class CouponInfo {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
