/*
 * Wraps the certificate-order web API as asynchronous calls. Each call builds one HTTP request,
 * sends it through SmartNet, and reports the outcome to the caller's Callback. Every success
 * handler decodes the body with JsonUtil.fromJson2 into the endpoint's DTO and sorts it three
 * ways: a null result goes to onError with a fixed parse-error message, code 0 goes to onSuccess,
 * and any other code gives the server's message. Every failure handler runs the base
 * ResultCallback handling first and then hands the response to ResponseHandler.handleResponse. No
 * state is kept between calls, so callers carry the flow id that most endpoints take in their
 * path.
 */
package cn.valnetia.smart.cert.manager.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.ResultCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.impl.GetRequest;
import cn.valnetia.custom.smartnet.request.impl.PostRequest;
import com.google.gson.Gson;
import cn.valnetia.lib.mvp.model.BaseModel;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.CouponDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderInfotDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderListDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderPriceListDto;
import cn.valnetia.smart.cert.manager.network.dto.OrderStateDto;
import cn.valnetia.smart.cert.manager.network.dto.PayOrderDto;
import cn.valnetia.smart.cert.manager.network.dto.PayTokenDto;
import cn.valnetia.smart.cert.manager.network.dto.RealNameTokenDto;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields. Each method creates its own request and anonymous ResultCallback, so calls
 * share nothing and several can be outstanding at once.
 */
public class OrderModel extends BaseModel {


    /**
     * The customer id goes out as a query parameter, not a path segment. The callback receives the
     * bare list unwrapped from OrderListDto.
     */
    public void listOrders(String customerId, final Callback<List<OrderInfo>> callback) {
        GetRequest request = SmartNet.<String>get("https://orders.example/api/cert-order/list");
        request.params("customerId", customerId);
        request.execute(new ResultCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // A null from fromJson2 is read as an unparseable body. That is a different case
                // from a parsed body with a non-zero code.
                OrderListDto baseDto = JsonUtil.fromJson2(response.getBody(), OrderListDto.class);

                if (baseDto != null) {
                    // Code 0 alone is not enough here: a null data list is routed to onError with
                    // the server's message, so onSuccess never delivers a null list.
                    if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                        callback.onSuccess(baseDto.getData());
                    } else {
                        callback.onError(baseDto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure (Response<String> response) {
                // Keeps the library's own failure handling before the Callback is told, then lets
                // ResponseHandler turn the transport failure into a call on that same Callback.
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }





    /**
     * The flow id is put into the path with %s and no URL encoding, so a null id becomes the
     * literal text "null" in the path.
     */
    public void getOrderInfo(String flowId, final Callback<OrderInfo> callback) {
        SmartNet.get(String.format("https://orders.example/api/cert-order-flow/%s", flowId))
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderInfotDto dto = JsonUtil.fromJson2(response.getBody(), OrderInfotDto.class);
                        if (dto != null) {
                            // As in listOrders, success needs both code 0 and a non-null data
                            // object, so onSuccess always gets an OrderInfo and never null.
                            if (dto.getCode() == 0 && dto.getData() != null) {
                                callback.onSuccess(dto.getData());
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * isPerson chooses the order type. For example, initOrder(false, "c1", cb) posts certOrderType
     * COMPANY_ORDER with customerId c1, and true would send PERSON_ORDER instead.
     */
    public void initOrder(boolean  isPerson , String customerId, final Callback<OrderStateDto.DataBean> callback) {
        // ArrayMap writes its keys in its own hash-based order, so the order of fields in the JSON
        // can differ from the order of the put calls.
        Map<String,Object> map = new ArrayMap<>();
        if(isPerson){
            map.put("certOrderType","PERSON_ORDER");
        }else{
            map.put("certOrderType","COMPANY_ORDER");
        }
        map.put("customerId",customerId);
        PostRequest request = SmartNet.post("https://orders.example/api/cert-order-flow/init");
        // A fresh Gson turns the map into the JSON request body. The same step is repeated in each
        // POST method that sends a body.
        request.setBody(new Gson().toJson(map));
        request.execute( new ResultCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                OrderStateDto baseDto = JsonUtil.fromJson2(response.getBody(), OrderStateDto.class);

                if (baseDto != null) {
                    if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                        // Only the DataBean inside OrderStateDto reaches the caller; the code and
                        // message are dropped on success.
                        callback.onSuccess(baseDto.getData());
                    } else {
                        callback.onError(baseDto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure (Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    /**
     * Posts with no body, so the flow id in the path is the only input. On success the whole
     * CommonDto is passed on rather than a data field.
     */
    public void closeOrder(String flowId, final Callback<CommonDto> callback) {
        SmartNet.post(String.format("https://orders.example/api/cert-order-flow/close/%s", flowId))
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonDto dto = JsonUtil.fromJson2(response.getBody(), CommonDto.class);
                        if (dto != null) {
                            // Only the code is checked here, with no non-null data test, because
                            // the caller receives the DTO itself.
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }



    /**
     * The companyId parameter is sent under the key customerId, with runEnv fixed to SDK_ANDROID.
     * The flow id travels only in the path.
     */
    public void applyEnterpriseVerification(String companyId,String flowId, final Callback<RealNameTokenDto> callback) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("customerId",companyId);
        map.put("runEnv","SDK_ANDROID");
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order-flow/witeye-verification/ent-apply/%s", flowId));
        request.setBody(new Gson().toJson(map));
        request.execute(new ResultCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RealNameTokenDto dto = JsonUtil.fromJson2(response.getBody(), RealNameTokenDto.class);
                        if (dto != null) {
                            // Hands over the full RealNameTokenDto on code 0 even if its data is
                            // null, so the caller must null-check whatever it reads from it.
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }


    /**
     * The flow id goes only in the path, while the company id and the two object keys go in the
     * JSON body. A null key is still put into the map.
     */
    public void uploadMaterials(String flowId, String companyId,String applicationDataObjectKey,String businessLicenseObjectKey, final Callback<CommonDto> callback) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("companyId",companyId);
        map.put("applicationDataObjectKey",applicationDataObjectKey);
        map.put("businessLicenseObjectKey",businessLicenseObjectKey);
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order-flow/upload-materials/%s", flowId));
        request.setBody(new Gson().toJson(map));
        request.execute(new ResultCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonDto dto = JsonUtil.fromJson2(response.getBody(), CommonDto.class);
                        if (dto != null) {
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * Unlike uploadMaterials, this takes no company id and sends flowId twice: formatted into the
     * path and again as a body field.
     */
    public void reuploadMaterials(String flowId, String applicationDataObjectKey,String businessLicenseObjectKey, final Callback<CommonDto> callback) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("flowId",flowId);
        map.put("applicationDataObjectKey",applicationDataObjectKey);
        map.put("businessLicenseObjectKey",businessLicenseObjectKey);
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order-flow/reupload-materials/%s", flowId));
        request.setBody(new Gson().toJson(map));
        request.execute(new ResultCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto dto = JsonUtil.fromJson2(response.getBody(), CommonDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }



    /**
     * A GET with the flow id in the path. Success needs code 0 and a non-null list, as in
     * listOrders.
     */
    public void getOrderPrices(String flowId, final Callback<List<OrderPirceInfo>> callback) {
        SmartNet.<String>get(String.format("https://orders.example/api/cert-order-flow/order-price/%s", flowId))
                .execute(new ResultCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderPriceListDto baseDto = JsonUtil.fromJson2(response.getBody(), OrderPriceListDto.class);

                        if (baseDto != null) {
                            if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                                callback.onSuccess(baseDto.getData());
                            } else {
                                callback.onError(baseDto.getMessage());
                            }
                        } else {
                            callback.onError("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure (Response<String> response) {
                        super.onFailure(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });
    }

    /**
     * The price strategy is always sent and the coupon is optional. For example, ("f1", "S", null)
     * and ("f1", "S", "") both post a body holding only priceStrategy S.
     */
    public void createPayOrder( String flowId,String priceStrategy, String coupon,  final Callback<PayOrderDto.DataBean> callback) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("priceStrategy",priceStrategy);
        // TextUtils.isEmpty is true for both null and the empty string, so neither adds a coupon
        // key.
        if(!TextUtils.isEmpty(coupon)){
            map.put("coupon",coupon);
        }
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order-flow/wait-pay-order/%s",flowId));
        request.setBody(new Gson().toJson(map));
        request.execute( new ResultCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayOrderDto baseDto = JsonUtil.fromJson2(response.getBody(), PayOrderDto.class);

                if (baseDto != null) {
                    if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                        callback.onSuccess(baseDto.getData());
                    } else {
                        // The caller needs the server's code to tell failure reasons apart
                        callback.onErrorCode(baseDto.getCode(),baseDto.getMessage());
                    }
                } else {
                    // A parse failure still goes through plain onError with no code. A caller that
                    // handles onErrorCode must also handle onError.
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure (Response<String> response) {
                super.onFailure(response);
                // Transport failures go through ResponseHandler like every other method, so they
                // may arrive on a different Callback method than onErrorCode.
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    /**
     * Keyed on an order id in the path rather than a flow id. The result is the plain CommonDto,
     * like the other status-only calls.
     */
    public void submitInvoice(String orderId,
                              String consumerName,
                              String consumerMail,
                              String consumerTax,
                              String consumerPhone,
                              String type,
                              final Callback<CommonDto> callback) {
        Map<String,Object> map = new ArrayMap<>();
        // Mail, name and type are put unconditionally, even when null.
        map.put("consumerMail",consumerMail);
        map.put("consumerName",consumerName);
        map.put("type",type);
        // Phone and tax are left out only when null. An empty string still goes into the map and
        // is sent as an empty value.
        if(consumerPhone!=null){
            map.put("consumerPhone",consumerPhone);
        }
        if(consumerTax!=null){
            map.put("consumerTax",consumerTax);
        }
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order/invoice/%s", orderId));
        request.setBody(new Gson().toJson(map));
        request.execute(new ResultCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto dto = JsonUtil.fromJson2(response.getBody(), CommonDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }


    /**
     * Both the flow id and the coupon go out as query parameters. Success needs code 0 and
     * non-null coupon data.
     */
    public void queryCouponInfo(String flowId, String coupon, final Callback<CouponDto.CouponInfo> callback) {
        GetRequest request = SmartNet.<String>get("https://orders.example/api/cert-order-flow/coupon-info");
        request.params("flowId", flowId);
        request.params("coupon", coupon);
        request.execute(new ResultCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                CouponDto baseDto = JsonUtil.fromJson2(response.getBody(), CouponDto.class);

                if (baseDto != null) {
                    if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                        callback.onSuccess(baseDto.getData());
                    } else {
                        callback.onError(baseDto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure (Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    /**
     * Posts with no request body; the flow id in the path is the only input. Only the DataBean is
     * returned on success.
     */
    public void getPayToken( String flowId, final Callback<PayTokenDto.DataBean> callback) {
        PostRequest request = SmartNet.post(String.format("https://orders.example/api/cert-order-flow/pay-apply/%s",flowId));
        request.execute(new ResultCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Same three-way outcome as the other data-returning calls: a null parse gives the
                // fixed message, code 0 with data gives success, and anything else gives the
                // server message.
                PayTokenDto baseDto = JsonUtil.fromJson2(response.getBody(), PayTokenDto.class);

                if (baseDto != null) {
                    if (baseDto.getCode() == 0 && baseDto.getData() != null) {
                        callback.onSuccess(baseDto.getData());
                    } else {
                        callback.onError(baseDto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure (Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    /**
     * Unlike the other flow calls, the URL is fixed and the flow id goes in the body. payResult is
     * boxed into the map and serialized by Gson as JSON true or false.
     */
    public void reportPayResult(String flowId, boolean payResult, final Callback<CommonDto> callback) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("flowId",flowId);
        map.put("payResult",payResult);
        PostRequest request = SmartNet.post("https://orders.example/api/cert-order-flow/mobile-pay/result");
        request.setBody(new Gson().toJson(map));
        request.execute(new ResultCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto dto = JsonUtil.fromJson2(response.getBody(), CommonDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        // Reports success on code 0 alone and passes back the whole CommonDto,
                        // matching closeOrder and the material uploads.
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                super.onFailure(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

}
