/*
 * Wraps four certificate real-name authorization endpoints: paging authorizations by status,
 * fetching one certificate's authorization details, submitting an authorization, and cancelling
 * one. Each method builds a SmartNet request, runs it asynchronously, and maps the reply onto the
 * caller's callback. A response code of 0 means success, any other code forwards the server's
 * message, and parse or transport failures become fixed error strings. Every call except cancel
 * adds the customer id read from StoreAccess at call time. The methods keep no state of their own,
 * so they can be called in any order.
 */
package cn.valnetia.smart.cert.manager.model;

import androidx.annotation.NonNull;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.method.PostRequest;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.network.dto.CertAuthInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.CertAuthListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertAuthModel extends BaseModel {

    /**
     * 获取实名列表
     */
    public void loadAuthList(boolean isAuth, String certSerialNumber, @NonNull CertAuthListCallback callback) {
        // The boolean picks between the two server status values, so passing false lists revoked
        // authorizations rather than all of them.
        String status = isAuth ? "AUTH" : "REVOKE";
        SmartNet.get("https://api.example/api/cert/auth/page")
                .params("customerId", StoreAccess.getCustomConfig().getCustomerId())
                .params("certSerialNumber", certSerialNumber)
                .params("certAuthStatus", status)
                .execute(new StringCallback() {
                    // Success here means a reply arrived, not that the business call succeeded, so
                    // the body's code is still checked below.
                    @Override
                    public void onSuccess(Response<String> response) {
                        CertAuthListDto dto = JsonUtil.fromJson2(response.body(), CertAuthListDto.class);
                        if (dto != null) {
                            // A code of 0 with a missing data list is reported as an error with
                            // the server message, so callers never receive a null list through
                            // onSuccess.
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            // A null DTO means the body could not be turned into CertAuthListDto,
                            // for example when the body was empty or not JSON.
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The transport message is preferred, and the generic text is used only
                        // when the response carries none.
                        String message = response.message() != null ? response.message() : "请求异常";
                        callback.onError(message);
                    }
                });
    }

    /**
     * 获取实名信息
     *
     * @param serialNumber 证书序列号
     * @param callback     函数回调
     */
    public void loadAuthInfo(String serialNumber, @NonNull CertAuthInfoCallback callback) {
        SmartNet.get("https://api.example/api/cert/auth/auth-cert/info")
                .params("customerId", StoreAccess.getCustomConfig().getCustomerId())
                .params("serialNumber", serialNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CertAuthInfoDto dto = JsonUtil.fromJson2(response.body(), CertAuthInfoDto.class);
                        if (dto != null) {
                            // Only the code is checked here, so a code of 0 with no data passes
                            // null on to onSuccess2, and implementers must handle that.
                            if (dto.getCode() == 0) {
                                callback.onSuccess2(dto.getData());
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String message = response.message() != null ? response.message() : "请求异常";
                        callback.onError(message);
                    }
                });
    }

    /**
     * 提交实名
     */
    public void submitAuth(String certSerialNumber, String mobile, List<String> sealTypes, @NonNull Callback<CommonDto> callback) {
        // The request body is built by hand so sealTypes goes out as a JSON array rather than as a
        // joined string.
        JSONObject json = new JSONObject();
        try {
            json.put("certSerialNumber", certSerialNumber);
            json.put("customerId", StoreAccess.getCustomConfig().getCustomerId());
            json.put("mobile", mobile);
            json.put("sealTypes", new JSONArray(sealTypes));
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the request is still sent with
            // whatever fields were added before the failure.
            e.printStackTrace();
        }
        PostRequest request = SmartNet.post("https://api.example/api/cert/auth");
        request.jsonBody(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body gets its own message, separate from a body that arrived but failed
                // to parse.
                if (body != null) {
                    CommonDto dto = JsonUtil.fromJson2(body, CommonDto.class);
                    if (dto != null) {
                        if (dto.getCode() == 0) {
                            callback.onSuccess(dto);
                        } else {
                            callback.onError(dto.getMessage());
                        }
                    } else {
                        callback.onError("数据解析异常");
                    }

                } else {
                    callback.onError("响应信息异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request, any raw HTTP response still holds the server's error JSON,
                // so its message is shown to the user instead of a generic one.
                if (response.getRawResponse() != null) {
                    String body = null;
                    try {
                        // The raw body is read once as bytes and decoded with the platform default
                        // charset.
                        body = new String(response.getRawResponse().body().bytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If reading the body threw, body stays null here, and the generic message is
                    // used whenever parsing yields no DTO.
                    CommonDto dto = JsonUtil.fromJson2(body, CommonDto.class);
                    if (dto != null) {
                        callback.onError(dto.getMessage());
                    } else {
                        callback.onError("网络开小差了");
                    }
                } else {
                    callback.onError("网络开小差了");

                }
            }
        });
    }

    /**
     * 取消认证
     */
    public void cancelAuth(String certSerialNumber, @NonNull Callback<CommonDto> callback) {
        // The serial number goes into the URL path, and this request sends neither a customer id
        // nor a body.
        String url = String.format("https://api.example/api/cert/auth/cancel/%s", certSerialNumber);
        // Success and error handling match submitAuth, so both give callers the same messages for
        // the same kinds of failure.
        SmartNet.post(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    CommonDto dto = JsonUtil.fromJson2(body, CommonDto.class);
                    if (dto != null) {
                        if (dto.getCode() == 0) {
                            callback.onSuccess(dto);
                        } else {
                            callback.onError(dto.getMessage());
                        }
                    } else {
                        callback.onError("数据解析异常");
                    }

                } else {
                    callback.onError("响应信息异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response.getRawResponse() != null) {
                    String body = null;
                    try {
                        body = new String(response.getRawResponse().body().bytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CommonDto dto = JsonUtil.fromJson2(body, CommonDto.class);
                    if (dto != null) {
                        callback.onError(dto.getMessage());
                    } else {
                        callback.onError("网络开小差了");
                    }
                } else {
                    callback.onError("网络开小差了");

                }
            }
        });
    }

    /**
     * Results come back through this interface from the network callback, on whatever thread
     * SmartNet uses to deliver them.
     */
    public interface CertAuthListCallback {
        void onSuccess(List<CertAuthManageInfo> list);

        void onError(String message);
    }

    /**
     * onSuccess2 may receive null data when the server returns code 0 without a payload.
     */
    public interface CertAuthInfoCallback {
        void onSuccess2(CertAuthInfoDto.DataBean data);

        void onError(String message);
    }
}
