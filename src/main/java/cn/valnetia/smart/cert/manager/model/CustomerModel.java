/*
 * Fetches customer data over HTTP and delivers each result asynchronously through the caller's
 * Callback: the list of CustomerInfo entries, the CustomBinderDto for one customer id, and one
 * customer's details. listCustomers parses a bare JSON array and builds its own error text from
 * the response message. The other two methods parse a coded wrapper DTO and hand transport
 * failures to ResponseHandler.
 */
package cn.valnetia.smart.cert.manager.model;

import androidx.annotation.NonNull;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.custom.smartnet.request.base.BodyRequest;
import com.google.gson.reflect.TypeToken;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.bean.CustomerInfo;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CustomBinderDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomerInfoDto;

import java.util.List;

public class CustomerModel extends BaseModel {

    /**
     * The body is read as a plain JSON array of CustomerInfo, not a coded wrapper, so there is no
     * server code to check. An empty array counts as a failure: "[]" parses to size 0 and goes to
     * onError.
     */
    public void listCustomers(@NonNull Callback<List<CustomerInfo>> callback) {
        GetRequest request = SmartNet.get("https://api.example/api/openid/list");
        request
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        // The anonymous TypeToken subclass keeps the generic List<CustomerInfo>
                        // type, which a plain class literal would lose through erasure.
                        List<CustomerInfo> list = JsonUtil.fromJsonType(respMsg.body(), new TypeToken<List<CustomerInfo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            callback.onSuccess(list);
                        } else {
                            callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                        }
                    }

                    @Override
                    public void onError(Response<String> respMsg) {
                        super.onError(respMsg);
                        // Unlike the other methods, this one does not use ResponseHandler. It
                        // reports the response's own message, or a fixed fallback text when that
                        // message is null.
                        String errorMsg;
                        if (respMsg.message() != null) {
                            errorMsg = respMsg.message();
                        } else {
                            errorMsg = "\u8bf7\u6c42\u5f02\u5e38";
                        }
                        callback.onError(errorMsg);
                    }
                });
    }

    /**
     * customerId is placed into the URL path and the POST carries no body params. A null id is
     * formatted as "null". On code 0 the whole DTO goes to onSuccess.
     */
    public void getCustomerBinder(String customerId, @NonNull Callback<CustomBinderDto> callback) {
        BodyRequest request = SmartNet.post(String.format("https://api.example/api/openid/associated/%s", customerId));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CustomBinderDto dto = JsonUtil.fromJson2(respMsg.body(), CustomBinderDto.class);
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
                        super.onError(respMsg);
                        ResponseHandler.handleResponse(respMsg, callback);
                    }
                });
    }

    /**
     * Sends a GET with customerId in the URL path. Success checks only the code, so the data block
     * is passed as the DTO holds it.
     */
    public void getCustomerInfo(String customerId, Callback<CustomerInfoDto.DataBean> callback) {
        GetRequest request = SmartNet.get(String.format("https://api.example/api/customer/%s", customerId));
        request
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        String respBody = respMsg.body();
                        // When the body is null, it is reported through onError.
                        if (respBody != null) {
                            CustomerInfoDto dto = JsonUtil.fromJson2(respBody, CustomerInfoDto.class);
                            if (dto != null) {
                                if (dto.getCode() == 0) {
                                    callback.onSuccess(dto.getData());
                                } else {
                                    callback.onError(dto.getMessage());
                                }
                            } else {
                                callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                            }
                        } else {
                            callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                        }
                    }

                    @Override
                    public void onError(Response<String> respMsg) {
                        super.onError(respMsg);
                        ResponseHandler.handleResponse(respMsg, callback);
                    }
                });
    }
}
