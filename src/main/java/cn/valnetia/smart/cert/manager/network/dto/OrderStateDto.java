/*
 * Reply with an order's flowId and state text. CertManagePresenter.initOrder keeps the flowId and
 * branches on the state, e.g. WAIT_PAY opens the payment.
 */
package cn.valnetia.smart.cert.manager.network.dto;

// State of an order flow after it starts
public class OrderStateDto extends BaseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flowId;
        private String state;

        public String getFlowId() {
            return flowId;
        }

        public String getState() {
            return state;
        }
    }
}
