/*
 * Wraps the list of HelpInfo entries for help, notice or download lists. getData returns a new
 * empty list when none was set, and that list is not stored.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import cn.valnetia.smart.cert.manager.bean.HelpInfo;

import java.util.ArrayList;
import java.util.List;

//获取帮助\公告\下载列表
public class NoticeListDto extends BaseDto {

    private List<HelpInfo> data;

    public List<HelpInfo> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<HelpInfo> data) {
        this.data = data;
    }
}
