/*
 * Reply that lists certificate status by serial number. Each DataBean pairs one serialNumber with
 * its status text, beside the code and message that BaseDto carries.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import java.util.List;

// Status of each certificate asked about, by serial number
public class CertStatuListDto extends BaseDto {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String serialNumber;
        private String status;

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}
