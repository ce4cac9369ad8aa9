/*
 * Response wrapper whose data is a list of authorization entries; the list stays null until it is
 * set.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;

import java.util.List;

public class CertAuthListDto extends BaseDto {

    private List<CertAuthManageInfo> data;

    public List<CertAuthManageInfo> getData() {
        return data;
    }

    public void setData(List<CertAuthManageInfo> data) {
        this.data = data;
    }

}
