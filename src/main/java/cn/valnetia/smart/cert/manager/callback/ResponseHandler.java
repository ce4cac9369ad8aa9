/*
 * Turns a failed response into callback calls by reading its error body as a CommonDto and
 * reporting the server's code and message. Each model request in these files passes its onFailure
 * response here.
 */
package cn.valnetia.smart.cert.manager.callback;

import android.text.TextUtils;

import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.io.IOException;

public class ResponseHandler {

    public static void handleResponse(Response<String> response, Callback callback) {

        // With no error body there is nothing to parse, so only the network fallback message goes
        // to onError.
        if (response.errorBody() != null) {
            String errorStr = null;
            try {
                errorStr = new String(response.errorBody().source().readBytes());
            } catch (IOException e) {
                // A read failure is only printed, and errorStr stays null for the parser below.
                e.printStackTrace();
            }
            CommonDto commonDto = JsonUtil.fromJson2(errorStr, CommonDto.class);
            if (commonDto != null) {
                // Code 10107 is also posted on the NET_DATA_CODE_10107 LiveDataBus channel, so
                // observers outside this callback can react.
                if (commonDto.getCode() == 10107) {
                    LiveDataBus.get().with("NET_DATA_CODE_10107").postValue(true);
                }
                String message = "服务开小差了";
                if (!TextUtils.isEmpty(commonDto.getMessage())) {
                    message = commonDto.getMessage();
                }
                // Both methods are called in this order, so a callback that implements both gets
                // the same failure twice.
                callback.onErrorCode(commonDto.getCode(), message);
                callback.onError(message);
            } else {
                callback.onError("网络开小差了");
            }
        } else {
            callback.onError("网络开小差了");
        }
    }
}
