/*
 * Wraps a list of EnterpriseInfo entries for a response, and its getter never returns null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;

import java.util.ArrayList;
import java.util.List;

//获取企业列表返回参数
public class EnterpriseListDto extends BaseDto {

    private List<EnterpriseInfo> data;

    public List<EnterpriseInfo> getData() {
        // A fresh empty list is returned on each call, so items added to it are not kept in the
        // DTO.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<EnterpriseInfo> data) {
        this.data = data;
    }
}
