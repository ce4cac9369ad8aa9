/*
 * Marks notices as read and fetches notice lists, each keyed by a type string. Both methods pass
 * type as a request parameter instead of a JSON body. Both parse the reply with JsonUtil.fromJson2
 * and route it three ways: code 0 goes to onSuccess, another code goes to onError with the server
 * message, and a null parse result goes to onError with a fixed message. Network-level failures
 * are handed to ResponseHandler.handleResponse.
 */
package cn.valnetia.smart.cert.manager.model;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.NoticeListDto;

import java.util.List;

public class NoticeModel extends BaseModel {

    public void markNoticeRead(String type, Callback<CommonDto> callback) {
        PostRequest<String> request = SmartNet.post("https://api.example/api/notice/read");
        // On this POST, type is sent as a request parameter rather than a JSON body, in contrast
        // to the POST methods in EnterpriseModel.
        request.params("type", type, new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto dto = JsonUtil.fromJson2(response.body(),
                        CommonDto.class);
                if (dto != null && dto.getCode() == 0) {
                    // The whole DTO is returned, because marking as read yields only a code and
                    // message.
                    callback.onSuccess(dto);
                } else if (dto != null) {
                    callback.onError(dto.getMessage());
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void getNoticeList(String type, Callback<List<HelpInfo>> callback) {
        GetRequest<String> request = SmartNet.get("https://api.example/api/notice");
        request.params("type", type, new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                NoticeListDto dto = JsonUtil.fromJson2(response.body(),
                        NoticeListDto.class);
                // Data is not checked for null, so a code 0 reply without data delivers a null
                // list to onSuccess.
                if (dto != null && dto.getCode() == 0) {
                    callback.onSuccess(dto.getData());
                } else if (dto != null) {
                    callback.onError(dto.getMessage());
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }
}
