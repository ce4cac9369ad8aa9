/*
 * Fetches profile, home-page and server-time data from the API, each through an asynchronous GET
 * whose result goes to the caller's Callback. On a reply, each method parses the body with
 * JsonUtil.fromJson2 into a DTO. A null result reports a fixed parse-failure message. A code of 0
 * means success, and getHomeInfo also needs non-null data. Any other code forwards the server
 * message. Transport failures skip this parsing and go to ResponseHandler, which reads the error
 * body instead. The methods share no state, so they can be called in any order.
 */
package cn.valnetia.smart.cert.manager.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.NetCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetCall;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.HomeInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;

import java.util.Map;

/**
 * 首页相关网络请求
 */
public class HomeModel extends BaseModel {

    /**
     * 获取个人信息
     */
    public void getProfile(Callback<UserDto> callback) {
        // The request is only enqueued here, so the method returns at once and the outcome arrives
        // later through the NetCallback.
        SmartNet.get("https://api.example/api/profile")
                .enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        // A null parse result is handled below with a fixed parse-failure message
                        // rather than an exception.
                        UserDto userDto = JsonUtil.fromJson2(response.body(), UserDto.class);
                        if (userDto != null) {
                            // Code 0 is the success marker. Any other code sends only its message
                            // through onError, so the code itself is dropped and onErrorCode is
                            // not called on this path.
                            if (userDto.getCode() == 0) {
                                callback.onSuccess(userDto);
                            } else {
                                callback.onError(userDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<String> response) {
                        // The base NetCallback handling runs first, then ResponseHandler reads the
                        // error body and calls the callback.
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * 刷新个人信息
     */
    public void refreshProfile(Callback<UserDto> callback) {
        // Same endpoint and same result handling as getProfile, so callers see the two methods
        // behave alike.
        SmartNet.get("https://api.example/api/profile")
                .enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        UserDto userDto = JsonUtil.fromJson2(response.body(), UserDto.class);
                        if (userDto != null) {
                            if (userDto.getCode() == 0) {
                                callback.onSuccess(userDto);
                            } else {
                                callback.onError(userDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * 解析个人信息
     */
    public void parseProfile(Callback<CommonDto> callback) {
        // The whole CommonDto goes to onSuccess rather than a data field, so the caller reads the
        // payload from it.
        SmartNet.get("https://api.example/api/profile/parse")
                .enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        CommonDto commonDto = JsonUtil.fromJson2(response.body(), CommonDto.class);
                        if (commonDto != null) {
                            if (commonDto.getCode() == 0) {
                                callback.onSuccess(commonDto);
                            } else {
                                callback.onError(commonDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * 获取首页信息
     */
    public void getHomeInfo(String customerId, Callback<HomeInfoDto.DataBean> callback) {
        // Only a non-empty customerId is added; TextUtils.isEmpty is true for both null and "", so
        // either sends the request with no customerId parameter.
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        // The call is kept in a variable because its params must be attached before enqueue starts
        // it.
        GetCall request = SmartNet.get("https://api.example/api/v2-1/aggregation/home-page/info");
        request.setParams(params);
        request.enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        HomeInfoDto homeInfoDto = JsonUtil.fromJson2(response.body(), HomeInfoDto.class);
                        if (homeInfoDto != null) {
                            // Success also needs a non-null data section, since only that part is
                            // passed on. For example, a code 0 reply with no data goes to
                            // onErrorCode as code 0 with the server message.
                            if (homeInfoDto.getCode() == 0 && homeInfoDto.getData() != null) {
                                callback.onSuccess(homeInfoDto.getData());
                            } else {
                                // Unlike the other methods here, business errors go to onErrorCode
                                // with their code, and onError is not called.
                                callback.onErrorCode(homeInfoDto.getCode(), homeInfoDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * The server's current time in milliseconds, as the string data of a CommonDto.
     */
    public void getServerTime(Callback<CommonDto> callback) {
        SmartNet.get("https://api.example/api/server-time")
                .enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        CommonDto commonDto = JsonUtil.fromJson2(response.body(), CommonDto.class);
                        if (commonDto != null) {
                            // Only the code decides success, so a code 0 reply reaches onSuccess
                            // even if its data is absent, and the caller has to check the time
                            // value itself.
                            if (commonDto.getCode() == 0) {
                                callback.onSuccess(commonDto);
                            } else {
                                callback.onError(commonDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }
}
