/*
 * Reply carrying an order's payment info as one payInfo string inside data, beside BaseDto's code
 * and message.
 */
package cn.valnetia.smart.cert.manager.network.dto;

// Payment info for an order
public class PayTokenDto extends BaseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
