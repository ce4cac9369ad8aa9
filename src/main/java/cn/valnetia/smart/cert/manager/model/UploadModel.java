/*
 * Fetches upload token data from a fixed endpoint and uploads a file to a caller-given URL.
 * getUploadToken returns the parsed token DataBean. uploadFile posts the file under the key
 * objectKey to serverUrl exactly as passed, and nothing in this class links the two calls, so the
 * caller must supply the URL and key. Replies are parsed with JsonUtil.fromJson2 and routed three
 * ways: code 0 goes to onSuccess, another code goes to onError with the server message, and a null
 * parse result goes to onError with a fixed message. Network failures are handed to
 * ResponseHandler.
 */
package cn.valnetia.smart.cert.manager.model;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.UploadResultDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadTokenDto;

import java.io.File;

public class UploadModel extends BaseModel {

    public void uploadFile(String serverUrl, String objectKey, File file,
                           Callback<UploadResultDto> callback) {
        // serverUrl is used unchanged, with no base URL added, so it must be a complete address.
        PostRequest<String> postRequest = SmartNet.<String>post(serverUrl);
        postRequest.params("key", objectKey, new boolean[0]);
        // The file is attached beside the key parameter in the same POST.
        postRequest.params("file", file);
        postRequest.isMultipart(false);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UploadResultDto uploadResultDto =
                        JsonUtil.fromJson2(response.body(), UploadResultDto.class);
                if (uploadResultDto != null && uploadResultDto.getCode() == 0) {
                    // The whole UploadResultDto is passed on, so the caller reads any result
                    // fields from it directly.
                    callback.onSuccess(uploadResultDto);
                } else if (uploadResultDto != null){
                    callback.onError(uploadResultDto.getMessage());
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

    public void getUploadToken(Callback<UploadTokenDto.DataBean> callback) {
        GetRequest<String> request = SmartNet.get("https://api.example/api/company/upload-token");
        // The token is always requested with the fixed tokenUse value "order_data"; no other use
        // can be asked for through this method.
        request.params("tokenUse", "order_data", new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UploadTokenDto dto = JsonUtil.fromJson2(response.body(),
                        UploadTokenDto.class);
                // Code 0 without data is treated as a failure and sends the server message to
                // onError.
                if (dto != null && dto.getCode() == 0 && dto.getData() != null) {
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
