/*
 * Client for account endpoints: captcha, SMS and password login, registration, password update and
 * reset, revocation, and profile parsing. Each method except parseProfile builds its parameters
 * into a map and serialises it with Gson as the JSON body. Each method then fires one asynchronous
 * request through SmartNet to a fixed address. A reply that arrives is parsed with JsonUtil into
 * the method's DTO type: code 0 goes to callback.onSuccess, any other code to callback.onError
 * with the server's message, and a null parse result to onError with a fixed message. Transport
 * failures are passed, together with the callback, to ResponseHandler.handleResponse.
 */
package cn.valnetia.smart.cert.manager.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.StringCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.custom.smartnet.request.DeleteRequest;
import cn.valnetia.custom.smartnet.request.PostRequest;
import cn.valnetia.custom.smartnet.request.PutRequest;
import cn.valnetia.custom.smartnet.request.base.BodyRequest;
import com.google.gson.Gson;
import cn.valnetia.smart.cert.manager.device.JsonUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.LoginDto;
import cn.valnetia.smart.cert.manager.network.dto.PasswordDto;
import cn.valnetia.smart.cert.manager.network.dto.SmsLoginDto;

import java.util.Map;

public class AuthApi {

    /**
     * Returns as soon as the request is queued; the outcome reaches the caller only through the
     * callback.
     */
    public void sendCaptcha(String mobile, String captchaType, final Callback<CommonDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("captchaType", captchaType);
        // TextUtils.isEmpty treats both null and "" as empty, so the body is then just the
        // captchaType entry.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("phone", mobile);
        }
        BodyRequest jsonParams = SmartNet.post("https://app.example/api/v2-1/aggregation/send-captcha");
        // Gson writes the map as a flat JSON object, for example
        // {"captchaType":"x","phone":"13800000000"}.
        jsonParams.jsonBody(new Gson().toJson(params));

        ((PostRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto commonDto = JsonUtil.fromJson(response.body(), CommonDto.class);
                if (commonDto != null) {
                    // Example: a body of {"code":0,...} reaches onSuccess with the parsed DTO,
                    // while {"code":1,"message":"m"} reaches onError("m").
                    if (commonDto.getCode() == 0) {
                        callback.onSuccess(commonDto);
                    } else callback.onError(commonDto.getMessage());
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                // The base handler runs first; ResponseHandler then turns the failed response into
                // a call on the same callback.
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void smsLogin(String mobile, String captcha, boolean readUserAgreement, final Callback<SmsLoginDto> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        // The flag is sent under the key readUserArticle, not under the parameter's name.
        map.put("readUserArticle", readUserAgreement);
        BodyRequest jsonParams = SmartNet.post("https://app.example/api/auth/phone/login");
        jsonParams.jsonBody(new Gson().toJson(map));
        ((PostRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SmsLoginDto dto = JsonUtil.fromJson(response.body(), SmsLoginDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        // The DTO is handed on unchanged; this method stores nothing in
                        // UserSession.
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void register(String mobile, String captcha, String password, final Callback<CommonDto> callback) {
        Map<String, Object> params = new ArrayMap<>();
        // Registration uses different keys from login: phoneNumber and smsCaptcha instead of
        // mobile and captcha.
        params.put("phoneNumber", mobile);
        params.put("password", password);
        params.put("smsCaptcha", captcha);
        BodyRequest jsonParams = SmartNet.post("https://app.example/api/auth/register");
        jsonParams.jsonBody(new Gson().toJson(params));

        ((PostRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto commonDto = JsonUtil.fromJson(response.body(), CommonDto.class);
                if (commonDto != null) {
                    if (commonDto.getCode() == 0) {
                        callback.onSuccess(commonDto);
                    } else callback.onError(commonDto.getMessage());
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void updatePassword(String oldPassword, String newPassword, final Callback<PasswordDto> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("newPassword", newPassword);
        map.put("currentPassword", oldPassword);
        // A PUT whose body names no account, only the current and the new password.
        BodyRequest jsonParams = SmartNet.put("https://app.example/api/profile/update-password");
        jsonParams.jsonBody(new Gson().toJson(map));
        ((PutRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PasswordDto dto = JsonUtil.fromJson(response.body(), PasswordDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    /**
     * Resets the password with the mobile number and a captcha, with no current password, unlike
     * updatePassword, which needs the current one.
     */
    public void changePassword(String mobile, String captcha, String password, final Callback<PasswordDto> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("newPassword", password);
        map.put("captcha", captcha);
        BodyRequest jsonParams = SmartNet.post("https://app.example/api/auth/change-password");
        jsonParams.jsonBody(new Gson().toJson(map));
        ((PostRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PasswordDto dto = JsonUtil.fromJson(response.body(), PasswordDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void passwordLogin(String mobile, String password, boolean readUserArticle, final Callback<LoginDto> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // Sent under the same readUserArticle key as in smsLogin.
        map.put("readUserArticle", readUserArticle);

        BodyRequest jsonParams = SmartNet.post("https://app.example/api/auth/login");
        jsonParams.jsonBody(new Gson().toJson(map));
        ((PostRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoginDto dto = JsonUtil.fromJson(response.body(), LoginDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void fetchRevokeInfo(String captcha, final Callback<CommonDto> callback) {
        // A raw Map is used here, hence the unchecked warning suppressed above.
        Map map = new ArrayMap();
        map.put("captcha", captcha);
        // A DELETE that still carries a JSON body holding the captcha.
        BodyRequest jsonParams = SmartNet.delete("https://app.example/api/user/revoke/info");
        jsonParams.jsonBody(new Gson().toJson(map));
        ((DeleteRequest) jsonParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonDto dto = JsonUtil.fromJson(response.body(), CommonDto.class);
                if (dto != null) {
                    if (dto.getCode() == 0) {
                        callback.onSuccess(dto);
                    } else {
                        callback.onError(dto.getMessage());
                    }
                } else callback.onError("数据解析异常");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void parseProfile(final Callback<CommonDto> callback) {
        // A GET with no parameters and no body; the request returned by SmartNet.get is executed
        // directly, without a cast.
        SmartNet.get("https://app.example/api/profile/parse")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonDto dto = JsonUtil.fromJson(response.body(), CommonDto.class);
                        if (dto != null) {
                            if (dto.getCode() == 0) {
                                callback.onSuccess(dto);
                            } else {
                                callback.onError(dto.getMessage());
                            }
                        } else callback.onError("数据解析异常");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ResponseHandler.handleResponse(response, callback);
                    }
                });

    }
}
