/*
 * Wraps the company endpoints of the backend: the three-element check, company detail by id, the
 * company list, pay info, pay token, manual audit submission and closing company pay. Each public
 * method builds one request and executes it with a StringCallback, returning nothing, so results
 * reach the caller only through the supplied Callback. POST bodies are a string map serialized to
 * a JSON object by Gson, and GET inputs go as query parameters or in the path. A received body is
 * parsed by JsonUtil.fromJson2 into a DTO and routed three ways: code 0 goes to onSuccess, another
 * code goes to onError with the server message, and a null parse result goes to onError with a
 * fixed message. Failures the network layer reports through onError are handed to
 * ResponseHandler.handleResponse.
 */
package cn.valnetia.smart.cert.manager.model;

import android.util.ArrayMap;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import com.google.gson.Gson;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseCheckDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseListDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterprisePayDto;

import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so calls share no state in this class and each request is independent of the
 * others.
 */
public class EnterpriseModel extends BaseModel {

    /**
     * 提交三要素校验（获取公司信息）
     */
    public void checkThreeElements(String companyName, String corporateName, String idNumber,
                                   Callback<EnterpriseCheckDto.DataBean> callback) {
        // The map keys become the JSON field names of the request body, so renaming a key changes
        // what the server receives.
        Map<String, String> params = new ArrayMap<>();
        params.put("companyName", companyName);
        params.put("corporateName", corporateName);
        params.put("idNumber", idNumber);
        PostRequest<String> postRequest = SmartNet.<String>post(
                "https://api.example/api/company/online/three-check");
        // The Gson text is sent as the body, for example
        // {"companyName":"A","corporateName":"B","idNumber":"C"}. The field order follows the
        // ArrayMap and may differ from the order of the put calls.
        postRequest.upJson(new Gson().toJson(params));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnterpriseCheckDto enterpriseCheckDto = JsonUtil.fromJson2(response.body(),
                        EnterpriseCheckDto.class);
                // A code of 0 counts as success only when data is present. A body like
                // {"code":0,"data":null,"message":"x"} falls to the second branch and calls
                // onError("x").
                if (enterpriseCheckDto != null && enterpriseCheckDto.getCode() == 0
                        && enterpriseCheckDto.getData() != null) {
                    callback.onSuccess(enterpriseCheckDto.getData());
                } else if (enterpriseCheckDto != null) {
                    callback.onError(enterpriseCheckDto.getMessage());
                } else {
                    // Reached only when fromJson2 returned null, meaning there is no server
                    // message to report, so a fixed text is used.
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The superclass handling runs first; then ResponseHandler turns the failed
                // response into a call on the caller's callback.
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void getEnterpriseInfo(String id, Callback<EnterpriseInfoDto.DataBean> callback) {
        // The id is put into the path. An id of "42" gives .../api/company/42, and a null id is
        // formatted as the text "null".
        SmartNet.<String>get(String.format("https://api.example/api/company/%s", id)).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EnterpriseInfoDto enterpriseInfoDto = JsonUtil.fromJson2(response.body(),
                                EnterpriseInfoDto.class);
                        if (enterpriseInfoDto != null && enterpriseInfoDto.getCode() == 0
                                && enterpriseInfoDto.getData() != null) {
                            callback.onSuccess(enterpriseInfoDto.getData());
                        } else if (enterpriseInfoDto != null) {
                            callback.onError(enterpriseInfoDto.getMessage());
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

    public void getEnterpriseList(String status, Callback<List<EnterpriseInfo>> callback) {
        Map<String, String> params = new ArrayMap<>();
        // With a null status the map stays empty and the list request carries no status parameter.
        if (status != null) {
            params.put("status", status);
        }
        GetRequest<String> request = SmartNet.get("https://api.example/api/company/list");
        // The map entries are attached as query parameters of the GET request.
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnterpriseListDto dto = JsonUtil.fromJson2(response.body(),
                        EnterpriseListDto.class);
                if (dto != null && dto.getCode() == 0 && dto.getData() != null) {
                    // The DTO's data is handed to the caller as the list itself.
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

    public void getEnterprisePayInfo(String userCompanyId, Callback<EnterprisePayDto.DataBean> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("userCompanyId", userCompanyId);
        // The userCompanyId travels as a query parameter, unlike the POST methods below, which put
        // it in a JSON body.
        GetRequest<String> request = SmartNet.get("https://api.example/api/company/entauth/pay-info");
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnterprisePayDto dto = JsonUtil.fromJson2(response.body(),
                        EnterprisePayDto.class);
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

    /**
     * Returns the same DataBean type as getEnterprisePayInfo, parsed from an EnterprisePayDto.
     */
    public void getPayToken(String entBankNumber, String userCompanyId,
                            Callback<EnterprisePayDto.DataBean> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("entBankNumber", entBankNumber);
        params.put("userCompanyId", userCompanyId);
        PostRequest<String> postRequest = SmartNet.<String>post(
                "https://api.example/api/company/entauth/pay-token");
        // The body carries both entBankNumber and userCompanyId as one JSON object.
        postRequest.upJson(new Gson().toJson(params));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnterprisePayDto enterprisePayDto = JsonUtil.fromJson2(response.body(), EnterprisePayDto.class);
                if (enterprisePayDto != null && enterprisePayDto.getCode() == 0
                        && enterprisePayDto.getData() != null) {
                    callback.onSuccess(enterprisePayDto.getData());
                } else if (enterprisePayDto != null) {
                    callback.onError(enterprisePayDto.getMessage());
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

    public void submitArtificialAudit(String userCompanyId, String businessLicenceObjectKey,
                                      Callback<EnterprisePayDto.DataBean> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("userCompanyId", userCompanyId);
        params.put("businessLicenceObjectKey", businessLicenceObjectKey);
        PostRequest<String> postRequest = SmartNet.<String>post(
                "https://api.example/api/company/artificial/audit");
        postRequest.upJson(new Gson().toJson(params));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnterprisePayDto enterprisePayDto = JsonUtil.fromJson2(response.body(), EnterprisePayDto.class);
                // Unlike the other methods here, data is not checked. A code 0 response without
                // data calls onSuccess(null), so callers must accept a null result.
                if (enterprisePayDto != null && enterprisePayDto.getCode() == 0) {
                    callback.onSuccess(enterprisePayDto.getData());
                } else if (enterprisePayDto != null) {
                    callback.onError(enterprisePayDto.getMessage());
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

    public void closeEnterprisePay(String userCompanyId, Callback<CommonDto> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("userCompanyId", userCompanyId);
        PostRequest<String> postRequest = SmartNet.<String>post(
                "https://api.example/api/company/close/ent-pay");
        postRequest.upJson(new Gson().toJson(params));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto closePayDto = JsonUtil.fromJson2(response.body(), CommonDto.class);
                // The whole CommonDto is passed on success, so the caller gets the code and
                // message rather than a data field.
                if (closePayDto != null && closePayDto.getCode() == 0) {
                    callback.onSuccess(closePayDto);
                } else if (closePayDto != null) {
                    callback.onError(closePayDto.getMessage());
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
