/*
 * Sends seal requests to the API: looking up one seal, fetching a page of seals, uploading
 * handwriting, and asking the server to generate a seal. Each method builds its parameters or body
 * and enqueues the call. On a reply it parses the body into a DTO with JsonUtil.fromJson2. Code 0
 * goes to onSuccess, other codes send the server message to onError, and a null parse result sends
 * a fixed parse-failure message. Transport failures are handed to ResponseHandler. The first two
 * methods pass a parameter map to setParams, while the last two send a JSON body built either with
 * Gson or as a JSONObject.
 */
package cn.valnetia.smart.cert.manager.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.NetCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetCall;
import cn.valnetia.custom.smartnet.request.PostCall;
import com.google.gson.Gson;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.SealInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 印章相关网络请求
 */
public class SealModel extends BaseModel {
    /**
     * 获取印章信息
     */
    public void getSealInfo(String serialNumber, String customerId, @NonNull final Callback<SealInfoDto.DataBean> callback) {
        // A null or empty customerId or serialNumber is left out, so with both empty the request
        // carries no parameters.
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            params.put("serialNumber", serialNumber);
        }
        GetCall request = SmartNet.get("https://api.example/api/v2-2/seal/user-seal");
        // Params must be attached before enqueue, which starts the call.
        request.setParams(params);
        request.enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        SealInfoDto sealInfoDto = JsonUtil.fromJson2(response.body(), SealInfoDto.class);
                        if (sealInfoDto != null) {
                            // Only the code is checked, so a code 0 reply without data reaches
                            // onSuccess with null and the caller must handle that.
                            if (sealInfoDto.getCode() == 0) {
                                callback.onSuccess(sealInfoDto.getData());
                            } else {
                                callback.onError(sealInfoDto.getMessage());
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
     * Fetches a page of seals for the customer, optionally limited by corCertSerialNumbers. That
     * value is passed as one string, so joining several numbers is left to the caller.
     */
    public void getSealList(String corCertSerialNumbers, String customerId, @NonNull final Callback<SealListDto.DataBean> callback) {
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(corCertSerialNumbers)) {
            params.put("corCertSerialNumbers", corCertSerialNumbers);
        }
        // This POST still uses setParams with the map, unlike the upload and generate methods,
        // which write a JSON body.
        PostCall request = SmartNet.post("https://api.example/api/v2-2/seal/page");
        request.setParams(params);
        request.enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        SealListDto sealListDto = JsonUtil.fromJson2(response.body(), SealListDto.class);
                        if (sealListDto != null) {
                            if (sealListDto.getCode() == 0) {
                                // As in getSealInfo, data is passed on without a null check.
                                callback.onSuccess(sealListDto.getData());
                            } else {
                                callback.onError(sealListDto.getMessage());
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
     * Uploads handwriting for the customer; both values are sent without a blank check.
     */
    public void uploadHandwriting(String handwriting, String customerId, Callback<CommonDto> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("customerId", customerId);
        params.put("handwriting", handwriting);
        PostCall request = SmartNet.post("https://api.example/api/openid/sign_photo");
        // The map is serialized by a new Gson into a JSON string body instead of being sent as
        // params.
        request.setBody(new Gson().toJson(params));
        request.enqueue(new NetCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        CommonDto commonDto = JsonUtil.fromJson2(response.body(), CommonDto.class);
                        if (commonDto != null) {
                            if (commonDto.getCode() == 0) {
                                // The whole CommonDto goes to onSuccess, so the caller reads any
                                // returned data from it.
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
     * Asks the server to generate a seal for the customer from the given certificate, with
     * makeSealType passed through as a string.
     */
    public void generateSeal(String customerId, String certSerialNumber, String makeSealType, Callback<CommonDto> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null argument is missing from
            // the body rather than sent as null.
            jsonObject.put("customerId", customerId);
            jsonObject.put("certSerialNumber", certSerialNumber);
            jsonObject.put("makeSealType", makeSealType);
        } catch (JSONException e) {
            // The error is only printed, and the request below is still sent with whatever keys
            // were added.
            e.printStackTrace();
        }
        PostCall request = SmartNet.post("https://api.example/api/openid/generate/seal");
        // The JSONObject itself is handed to setBody, whereas uploadHandwriting passes a Gson
        // string.
        request.setBody(jsonObject);
        request.enqueue(new NetCallback() {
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
                        // Failures take the same ResponseHandler path as every other request in
                        // these models.
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }
}
