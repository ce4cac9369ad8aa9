package cn.valnetia.smart.cert.manager.network.dto;

// The openid of the user under the current customer
public class CustomShiftDto {

    public static class DataBean {
        private String openid;

        public String getOpenid() {
            return openid;
        }
    }
}
