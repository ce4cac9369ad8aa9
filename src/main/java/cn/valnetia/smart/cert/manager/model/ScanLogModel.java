/*
 * Sends one scan-code log entry to the server as a JSON POST and relays the outcome through a
 * Callback, using the same code-0 success rule and parse-failure message as the other models. The
 * customer id is not a parameter: it is read from StoreAccess.getCustomConfig() each time
 * logScanCode runs, so the stored config at call time decides which customer the entry is filed
 * under.
 */
package cn.valnetia.smart.cert.manager.model;

import android.util.ArrayMap;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.custom.smartnet.request.base.BodyRequest;
import com.google.gson.Gson;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.util.Map;

public class ScanLogModel extends BaseModel {

    /**
     * action is a boxed Integer, so a null action is skipped by Gson and its key disappears. state
     * is a primitive int and is always written, e.g. state 0 still appears as "state":0.
     */
    public void logScanCode(Integer action, String serialNumber, int state, String certTypeEnum, String message, Callback<CommonDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("action", action);
        params.put("certTypeEnum", certTypeEnum);
        // Read from the stored config at call time, so every entry carries whichever customer is
        // configured at that moment.
        params.put("customerId", StoreAccess.getCustomConfig().getCustomerId());
        params.put("message", message);
        params.put("serialNumber", serialNumber);
        params.put("state", state);

        BodyRequest request = SmartNet.post("https://api.example/api/mobile-log/scan-code");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CommonDto dto = JsonUtil.fromJson2(respMsg.body(), CommonDto.class);
                        // A null DTO means the body could not be parsed, and the fixed message
                        // goes to onError.
                        if (dto != null) {
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                        }
                    }

                    @Override
                    public void onError(Response<String> respMsg) {
                        // After the superclass handler, the failed response and the callback go to
                        // ResponseHandler, matching the failure path of CertModel.
                        super.onError(respMsg);
                        ResponseHandler.handleResponse(respMsg, callback);
                    }
                });
    }
}
