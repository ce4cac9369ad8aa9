package cn.valnetia.smart.cert.manager.network.dto;

// State of an order once it waits for payment
public class PayOrderDto extends BaseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String state;

        public String getState() {
            return state;
        }
    }
}
