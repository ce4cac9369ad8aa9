/*
 * Wraps the certificate HTTP calls (issuing, vendor issuing, verification status and token, cloud
 * and online receipt, listing, status lookup, postpone, Witeye verification and revocation) as
 * asynchronous SmartNet requests whose outcome reaches the caller only through its Callback. Every
 * method builds a parameter map, sends it either as a Gson-serialized JSON body or as plain
 * request params, and parses the response string with JsonUtil.fromJson2 into a DTO. Code 0 leads
 * to onSuccess; some methods also require non-null data and pass only that data. Any other code
 * sends the DTO's message to onError, a null parse result sends a fixed message, and transport
 * failures go to ResponseHandler.handleResponse. The class declares no fields, and its methods do
 * not depend on each other, so they can be called in any order.
 */
package cn.valnetia.smart.cert.manager.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.GetRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.custom.smartnet.request.base.BodyRequest;
import cn.valnetia.custom.smartnet.request.base.Request;
import com.google.gson.Gson;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CertIssueDto;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CertStatuListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.OnlineCertIssueDto;
import cn.valnetia.smart.cert.manager.network.dto.RealNameTokenDto;
import cn.valnetia.smart.cert.manager.network.dto.SpideridInfoDto;

import java.util.List;
import java.util.Map;

public class CertModel extends BaseModel {

    /**
     * Posts flowId, customerId and p10 as one JSON object, with deviceType fixed to SDK_ANDROID.
     * On code 0 the whole CertIssueDto is delivered, not only a data block, so the caller reads
     * any payload from the DTO itself.
     */
    public void issueCert(String flowId, String customerId, String p10, Callback<CertIssueDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("deviceType", "SDK_ANDROID");
        params.put("flowId", flowId);
        params.put("customerId", customerId);
        params.put("p10", p10);
        BodyRequest request = SmartNet.post("https://api.example/api/cert/apply/issue");
        // Gson writes the map as a JSON object such as
        // {"deviceType":"SDK_ANDROID","flowId":"…","customerId":"…","p10":"…"}. With Gson's
        // default settings null map values are skipped, so a null argument drops its key instead
        // of sending a JSON null.
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        // A null result from fromJson2 is treated as an unreadable body and is
                        // handled by the outer else branch below.
                        CertIssueDto dto = JsonUtil.fromJson2(respMsg.body(), CertIssueDto.class);
                        if (dto != null) {
                            // Zero is the only success code. Any other value, positive or
                            // negative, passes the server's message through unchanged.
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            // This same fixed message is used by every method in the class
                            // whenever the parsed DTO is null.
                            callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                        }
                    }

                    @Override
                    public void onError(Response<String> respMsg) {
                        // The superclass handler runs first. The failed response is then handed to
                        // ResponseHandler together with the caller's callback, so that helper
                        // decides what the caller sees for transport errors.
                        super.onError(respMsg);
                        ResponseHandler.handleResponse(respMsg, callback);
                    }
                });
    }

    /**
     * Uses the same request shape and result handling as issueCert, but sends no deviceType and no
     * customerId, so the body carries only flowId and p10.
     */
    public void issueVendorCert(String flowId, String p10, Callback<CertIssueDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("flowId", flowId);
        params.put("p10", p10);
        BodyRequest request = SmartNet.post("https://api.example/api/cert/apply/vendor");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CertIssueDto dto = JsonUtil.fromJson2(respMsg.body(), CertIssueDto.class);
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
     * Unlike the issue calls, success here needs both code 0 and a non-null data block, and only
     * the inner DataBean reaches the callback.
     */
    public void getVerificationStatus(String flowId, String token, String customerId, Callback<SpideridInfoDto.DataBean> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("flowId", flowId);
        params.put("token", token);
        params.put("customerId", customerId);

        BodyRequest request = SmartNet.post("https://api.example/api/cert/apply/verification/status");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        SpideridInfoDto dto = JsonUtil.fromJson2(respMsg.body(), SpideridInfoDto.class);
                        if (dto != null) {
                            // Code 0 with missing data falls into the else branch, so the caller
                            // gets onError with whatever message the DTO holds.
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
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
     * customerId and waitReceiveId are always put into the map, while flowId is optional and is
     * left out of the JSON entirely when absent.
     */
    public void receiveCloudCert(String customerId, String waitReceiveId, String flowId, Callback<CommonDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("customerId", customerId);
        params.put("waitReceiveId", waitReceiveId);
        // TextUtils.isEmpty treats null and "" alike. For example, flowId "" yields a body with
        // only the customerId and waitReceiveId keys.
        if (!TextUtils.isEmpty(flowId)) {
            params.put("flowId", flowId);
        }

        BodyRequest request = SmartNet.post("https://api.example/api/cert/apply/cloud/receive");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CommonDto dto = JsonUtil.fromJson2(respMsg.body(), CommonDto.class);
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
     * Sends its fields through params() instead of a JSON body. certSerialNumbers is included only
     * when non-empty, so passing null or "" sends customerId alone.
     */
    public void listCerts(String certSerialNumbers, String customerId, Callback<List<CertListDto.CertLayout>> callback) {
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(certSerialNumbers)) {
            params.put("certSerialNumbers", certSerialNumbers);
        }
        params.put("customerId", customerId);

        Request request = SmartNet.post("https://api.example/api/cert/v2/page");
        // params() is used here instead of upJson, so these fields are not serialized by Gson and
        // travel as plain request params.
        request.params(params);
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CertListDto dto = JsonUtil.fromJson2(respMsg.body(), CertListDto.class);
                        if (dto != null) {
                            // The data block is itself the list of CertLayout entries. A code-0
                            // reply without data is reported through onError, not as an empty
                            // list.
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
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
     * personCert picks the certType value: person_cert when true and company_cert otherwise.
     * customerId, flowId and p10 follow in the same JSON body, and on success only the DataBean is
     * passed on.
     */
    public void receiveOnlineCert(String flowId, String p10, String customerId, boolean personCert, Callback<OnlineCertIssueDto.DataBean> callback) {
        Map<String, Object> params = new ArrayMap<>();
        if (personCert) {
            params.put("certType", "person_cert");
        } else {
            params.put("certType", "company_cert");
        }
        params.put("customerId", customerId);
        params.put("flowId", flowId);
        params.put("p10", p10);
        BodyRequest request = SmartNet.post("https://api.example/api/cert/apply/onl/receive");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        OnlineCertIssueDto dto = JsonUtil.fromJson2(respMsg.body(), OnlineCertIssueDto.class);
                        if (dto != null) {
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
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
     * Unlike listCerts, certSerialNumbers is put even when it is null or empty. On code 0 with
     * data present the callback receives the DataBean list.
     */
    public void getCertStatus(String certSerialNumbers, Callback<List<CertStatuListDto.DataBean>> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("certSerialNumbers", certSerialNumbers);

        // This request also goes through params(), not a JSON body, so the map is typed String to
        // String.
        Request request = SmartNet.post("https://api.example/api/profile/cert/status");
        request.params(params);
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CertStatuListDto dto = JsonUtil.fromJson2(respMsg.body(), CertStatuListDto.class);
                        if (dto != null) {
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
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
     * Fixes runEnv to SDK_ANDROID and sends it with customerId as params on the only GET request
     * in this class. The full RealNameTokenDto is handed over on code 0.
     */
    public void getRealNameToken(String customerId, Callback<RealNameTokenDto> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("runEnv", "SDK_ANDROID");
        params.put("customerId", customerId);

        Request request = SmartNet.get("https://api.example/api/cert/apply/verification/token");
        request.params(params);
        ((GetRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        RealNameTokenDto dto = JsonUtil.fromJson2(respMsg.body(), RealNameTokenDto.class);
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
     * Posts the existing certificate as base64 together with a p10. The reply is read as a
     * CertIssueDto with the same code-0 rule as issueCert, so callers handle both results the same
     * way.
     */
    public void postponeCert(String p10, String certBase64, Callback<CertIssueDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("certBase64", certBase64);
        params.put("p10", p10);
        BodyRequest request = SmartNet.post("https://api.example/api/cert/postpone");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CertIssueDto dto = JsonUtil.fromJson2(respMsg.body(), CertIssueDto.class);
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
     * flowId goes into the URL path through String.format rather than into the body. personCert
     * selects the person-apply path when true and the ent-apply path otherwise.
     */
    public void startWiteyeVerification(String flowId, String customerId, boolean personCert, Callback<RealNameTokenDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("customerId", customerId);
        params.put("runEnv", "SDK_ANDROID");
        // Declared without a value because one of the two branches below always assigns it before
        // use.
        BodyRequest request;
        if (personCert) {
            // String.format turns a null flowId into the literal text "null", so a null id still
            // produces a request, to a path ending in /null.
            request = SmartNet.post(String.format("https://api.example/api/cert-order-flow/witeye-verification/person-apply/%s", flowId));
        } else {
            request = SmartNet.post(String.format("https://api.example/api/cert-order-flow/witeye-verification/ent-apply/%s", flowId));
        }
        // The JSON body carries only customerId and the fixed runEnv value.
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        RealNameTokenDto dto = JsonUtil.fromJson2(respMsg.body(), RealNameTokenDto.class);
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
     * Posts only certBase64. A CommonDto with code 0 is the whole success signal, and the DTO is
     * passed on unchanged.
     */
    public void revokeCert(String certBase64, Callback<CommonDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("certBase64", certBase64);
        BodyRequest request = SmartNet.post("https://api.example/api/cert/revoke");
        request.upJson(new Gson().toJson(params));
        ((PostRequest) request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> respMsg) {
                        CommonDto dto = JsonUtil.fromJson2(respMsg.body(), CommonDto.class);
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
}
