package cn.valnetia.liveness.utils;

import app.sdk.net.http.QueryParams;
import app.sdk.net.http.RequestParams;

/**
 * The fields of each verification request. A null value is left out of the request, so an SMS
 * request without a mobile number goes to the number the flow already holds.
 */
public class RequestParamsUtil {

    /** Home config of the flow the app token opened. */
    public static RequestParams getConfig(String token) {
        RequestParams p = new RequestParams();
        p.put("token", token);
        return p;
    }

    /** Page token for the app token. */
    public static QueryParams sessionToken(String appToken) {
        QueryParams p = new QueryParams();
        p.put("token", appToken);
        return p;
    }

    public static RequestParams sendSms(String mobile) {
        RequestParams p = new RequestParams();
        p.put("mobile", mobile);
        return p;
    }

    public static RequestParams checkSms(String mobile, String smsCode) {
        RequestParams p = new RequestParams();
        p.put("mobile", mobile);
        p.put("smsCode", smsCode);
        return p;
    }

    /** One side of the ID card: imageField is "faceImage" or "emblemImage", the value the Base64 JPEG. */
    public static RequestParams ocr(String image, String imageField) {
        RequestParams p = new RequestParams();
        p.put(imageField, image);
        return p;
    }

    /** Name and ID number as recognised and confirmed or corrected by the user. */
    public static RequestParams ocrVerify(String realname, String idcard) {
        return nameAndIdVerify(realname, idcard);
    }

    public static RequestParams nameAndIdVerify(String realname, String idcard) {
        RequestParams p = new RequestParams();
        p.put("realname", realname);
        p.put("idcard", idcard);
        return p;
    }

    /** Liveness SDK token for this SDK version. */
    public static QueryParams getSdkToken(String sdkVersion) {
        QueryParams p = new QueryParams();
        p.put("sdkVersion", sdkVersion);
        return p;
    }

    /** The liveness submission: the SDK token, the MAC over the liveness data, and the image when given. */
    public static RequestParams faceVerify(String sdkToken, String mac, String image) {
        RequestParams p = new RequestParams();
        p.put("sdkToken", sdkToken);
        p.put("mac", mac);
        p.put("image", image);
        return p;
    }
}
