/*
 * Runs an identity-verification flow for an IdentityVerifyView: it checks user input, sends tagged
 * HTTP requests for the SMS, name/ID, ID-card OCR, liveness-token, face and manual-review steps,
 * and reports each outcome to the view through toasts, initStepLayout or showVerifyResult. Every
 * request shares one pattern: a network check, auth headers from ApiRequestConfig, and a callback
 * that treats HTTP 200 as the normal path and otherwise reads a JSON code and message. Completed
 * steps are removed by name from the ProcessHelper singleton's process list, and outcome flags
 * live in fields the view reads through getters. Card images travel compressImage, then
 * ImageEncodeTask, then uploadOcr; a successful verifyFace chains into submitLastVerify; onDestroy
 * cancels all nine request tags, the SMS timer and the encode task and recycles both bitmaps.
 */
package app.liveness.verify;

import app.liveness.api.ApiRequestConfig;
import app.liveness.api.ApiService;
import app.liveness.ui.base.BasePresenter2;
import app.sdk.net.http.QueryParams;
import app.sdk.net.http.RequestParams;
import app.sdk.net.http.SpiderHttpClient;
import app.sdk.net.http.base.RequestBuilder;
import app.sdk.net.http.request.GetRequest;
import app.sdk.net.http.request.HttpCallback;
import app.sdk.net.http.request.HttpResponse;
import app.sdk.net.http.request.PostRequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;

import cn.valnetia.liveness.ActionConfig;
import cn.valnetia.liveness.SpiderIdContext;
import cn.valnetia.liveness.compress.CompressionPredicate;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.platform.FaceConfig;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.LivenessTypeEnum;
import cn.valnetia.liveness.utils.ImageUtils;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.liveness.utils.NetworkUtils;
import cn.valnetia.liveness.utils.RegexUtils;
import cn.valnetia.liveness.utils.RequestParamsUtil;
import cn.valnetia.liveness.utils.ToastUtil;
import cn.valnetia.security.MacUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Inherits view and context from BasePresenter2; every response handler below dereferences view
 * directly, so requests rely on onDestroy cancelling their tags before the view goes away.
 */
public class VerifyPresenter extends BasePresenter2<IdentityVerifyView> {
    /**
     * Base64 of the image uploaded under the faceImage field; written by setFrontBitmap or by
     * ImageEncodeTask on its worker thread, and nulled by clearFrontImage without touching
     * frontBitmap.
     */
    private String frontImageBase64;
    /**
     * Base64 of the image uploaded under the emblemImage field; filled the same two ways as the
     * front value and nulled only by clearBackImage.
     */
    private String backImageBase64;
    /**
     * Becomes true only in submitLastVerify's success branch; nothing in this class sets it back
     * to false.
     */
    private boolean livenessPassed = false;
    /**
     * Set true by uploadOcr when the face-side OCR returns a name or an ID number, or from outside
     * through setOcrPassed.
     */
    private boolean ocrPassed = false;
    /**
     * Set true by uploadOcr when the back-side upload does not return a code above 10000, or from
     * outside through setEmblemUploaded.
     */
    private boolean emblemUploaded = false;
    /**
     * Starts false; submitManualVerify sets it true when the review call returns code 0 and false
     * for any other code.
     */
    private boolean manualVerified;
    /**
     * Kept so uploadOcr can show the decoded front image once OCR succeeds; recycled and nulled in
     * onDestroy.
     */
    private Bitmap frontBitmap;
    /**
     * Back-side counterpart of frontBitmap, shown after a successful emblem upload and recycled in
     * onDestroy.
     */
    private Bitmap backBitmap;
    /**
     * Created on the first startSmsCountdown call and reused afterwards, so it stays bound to the
     * SMS view captured at that first call.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Holds only the most recently started encode task, which is the one onDestroy cancels.
     */
    private ImageEncodeTask imageTask;

    /**
     * Disables the SMS button for 60 seconds (60 * 1000 ms, ticking every 1000 ms);
     * SmsCountDownTimer.onFinish restores the normal background and makes it clickable again.
     * Called only after the send request returns code 0.
     */
    private void startSmsCountdown() {
        if (smsTimer == null) {
            smsTimer = new SmsCountDownTimer(60 * 1000, 1000, view.getSmsCodeView());
        }
        view.getSmsCodeView().setBackgroundResource(R.drawable.spiderid_sms_shape_disabled);
        view.getSmsCodeView().setClickable(false);
        smsTimer.start();
    }

    /**
     * Final confirmation GET that runs after verifyFace succeeds. It shows no loading indicator of
     * its own because verifyFace left its indicator visible on the success path; every exit here
     * has to hide it, directly or through onFinish.
     */
    private void submitLastVerify() {
        // The indicator from verifyFace is still showing at this point, so the offline branch must
        // hide it before returning.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.hideLoading();
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        RequestBuilder callBuilder = SpiderHttpClient.get(ApiService.getInstance().getVerifyUrl());
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        // The tag lets onDestroy cancel this call with SpiderHttpClient.cancelTag("LAST_VERIFY").
        callBuilder.tag("LAST_VERIFY");
        ((GetRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    LogUtils.e("spiderid_insight", apiData.getBody());
                    // Only successful responses reach the JSON parsing; a 2xx status other than
                    // 200 goes to the error-body branch below.
                    if (apiData.isSuccessful()) {
                        // Inside the 200 branch, body parse errors are caught locally and reported
                        // as a plain "failure" result rather than the server-error text.
                        if (200 == apiData.getCode()) {
                            try {
                                JSONObject object = new JSONObject(apiData.getBody());
                                if (object.has("code")) {
                                    if (object.getInt("code") == 0) {
                                        // LIVENESS_VERIFY is removed and then the whole list is
                                        // cleared, so no step remains pending after the final
                                        // verification passes.
                                        ProcessHelper.getInstance().getProcessList().remove("LIVENESS_VERIFY");
                                        ProcessHelper.getInstance().getProcessList().clear();
                                        livenessPassed = true;
                                        // The first flag of showVerifyResult is true only here in
                                        // this class; it is the only place livenessPassed becomes
                                        // true.
                                        view.showVerifyResult(true, false, false, "success");
                                    } else {
                                        String message = object.getString("message");
                                        ToastUtil.showBottomToast(context, message);
                                        // A non-zero code shows the server's message twice: as a
                                        // toast and as the result text.
                                        view.showVerifyResult(false, false, false, message);
                                    }
                                } else {
                                    // A 200 body without a "code" field shows a fixed toast text
                                    // and a "failure" result.
                                    ToastUtil.showBottomToast(context, "接口返回数据格式错误");
                                    view.showVerifyResult(false, false, false, "failure");
                                }
                            } catch (Exception e) {
                                view.showVerifyResult(false, false, false, "failure");
                            }
                        } else {
                            // A parse failure or a missing code/message here is not caught
                            // locally; it falls through to the outer catch and shows the
                            // server-error text.
                            JSONObject object = new JSONObject(apiData.getBody());
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // The third flag is set only for the five codes accepted by
                            // isRetryableErrorCode, and only then is the server's own message
                            // passed on; for example 10101 passes the message, while 10103 shows
                            // the generic verify-failure text.
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_verify_failure));
                            }
                        }
                    } else {
                        // Unsuccessful responses never read the body; they always show the
                        // server-error string.
                        view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    // Catches JSON errors from the non-200 branch and any exception thrown by the
                    // view calls above.
                    view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                // Any exception thrown while hiding the indicator is ignored, so onFinish never
                // throws.
                try {
                    view.hideLoading();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport error only logs and shows a toast; no verify result is sent to the
                // view, unlike most other requests here.
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    public String getBackImageBase64() {
        return backImageBase64;
    }

    /**
     * Fetches the SDK token that the liveness step needs. On success it stores the token in
     * ProcessHelper and calls view.startLiveness, and verifyFace later reads that stored token.
     * Failures go to showVerifyResult.
     */
    public void openService() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        view.showLoading(context.getString(R.string.spiderid_open_service));
        // The SDK version is an int in ProcessHelper and is turned into a string by concatenating
        // it with an empty string before the query parameters are built.
        QueryParams params = RequestParamsUtil.getSdkToken(ProcessHelper.getInstance().getSdkVersion() + "");
        RequestBuilder callBuilder = SpiderHttpClient.get(ApiService.getInstance().getLivenessTokenUrl());
        callBuilder.tag("sdk_tag");
        ((GetRequest.Builder) callBuilder).params(params);
        // Auth headers are applied after the query parameters; both are set before execute, which
        // is the only ordering the request needs.
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((GetRequest.Builder) callBuilder).execute(new HttpCallback<String>() {

            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    // the body carries the sdk token, so only the status is logged
                    LogUtils.e("spiderid_insight", "sdk token response: " + apiData.getCode());
                    // Unlike submitLastVerify, the body is parsed before the status check, so a
                    // non-JSON body on a successful response always ends in the catch block.
                    if (apiData.isSuccessful()) {
                        JSONObject object = new JSONObject(apiData.getBody());
                        if (200 == apiData.getCode()) {
                            // A 200 response counts as usable only when it carries "sdkToken";
                            // otherwise the "msg" field supplies the failure text.
                            if (object.has("sdkToken")) {
                                String token = object.getString("sdkToken");
                                String logMessage = "onResponse: token" + token;
                                // The token is stored before the MAC check, so it stays in
                                // ProcessHelper even when the check below fails.
                                ProcessHelper.getInstance().setSdkToken(token);
                                // A null result from computeMacHex is the only failure signal; any
                                // non-null value lets the liveness step start.
                                if (MacUtils.computeMacHex("tokenverify", token, ProcessHelper.getInstance().getSdkVersion(), null) != null) {
                                    view.startLiveness();
                                } else {
                                    view.showVerifyResult(false, false, false, "SDK校验失败，sdk无法正常使用");
                                }
                            } else {
                                // If "msg" is also absent, getString throws and the catch block
                                // shows the verify-failure string.
                                String message = object.getString("msg");
                                view.showVerifyResult(false, false, false, message == null ? context.getString(R.string.spiderid_verify_failure) : message);
                            }
                        } else {
                            // Non-200 successful responses use the same code/message handling as
                            // the other requests, sending the five codes from isRetryableErrorCode
                            // to the view with the third flag set.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_verify_failure));
                            }
                        }
                    } else {
                        // For an unsuccessful response, HttpResponse's own message is preferred
                        // and the localized verify-failure text is used only when that message is
                        // null.
                        view.showVerifyResult(false, false, false, apiData.getMessage() != null ? apiData.getMessage() : context.getString(R.string.spiderid_verify_failure));
                    }
                } catch (Exception e) {
                    // Covers missing JSON fields and any exception from the view calls in the
                    // branches above.
                    view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_verify_failure));
                }
            }

            @Override
            public void onFinish() {
                // Not wrapped in try, unlike the onFinish handlers of submitLastVerify and
                // submitManualVerify.
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                // Unlike submitLastVerify's onError, a transport error here also goes to
                // showVerifyResult, so the view gets a result as well as the log entry.
                view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    public boolean isOcrPassed() {
        return ocrPassed;
    }

    public boolean isEmblemUploaded() {
        return emblemUploaded;
    }

    public boolean isManualVerified() {
        return manualVerified;
    }

    public boolean isLivenessPassed() {
        return livenessPassed;
    }

    /**
     * Sends the case to manual review with a GET. Code 0 sets manualVerified, removes only
     * LIVENESS_VERIFY from the process list (submitLastVerify instead clears the whole list), and
     * reports through the second showVerifyResult flag.
     */
    public void submitManualVerify() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        // The indicator is hidden both at the start of the 200 branch and in onFinish; calling
        // hideLoading twice is expected by this callback.
        view.showLoading(context.getString(R.string.string_spiderid_submit_manual_ing));
        RequestBuilder callBuilder = SpiderHttpClient.get(ApiService.getInstance().getManualReviewUrl());
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        // The tag lets onDestroy cancel this call with
        // SpiderHttpClient.cancelTag("MANUAL_VERIFY").
        callBuilder.tag("MANUAL_VERIFY");
        ((GetRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                // This handler has no outer try, so each branch that parses JSON carries its own
                // catch.
                if (apiData.isSuccessful()) {
                    if (200 == apiData.getCode()) {
                        try {
                            // Hidden before parsing so the indicator is gone even when the body is
                            // malformed.
                            view.hideLoading();
                            JSONObject object = new JSONObject(apiData.getBody());
                            if (object.has("code")) {
                                if (object.getInt("code") == 0) {
                                    // The second showVerifyResult flag is true only on this path
                                    // in this class.
                                    manualVerified = true;
                                    ProcessHelper.getInstance().getProcessList().remove("LIVENESS_VERIFY");
                                    view.showVerifyResult(false, true, false, "success");
                                } else {
                                    // A non-zero code clears the flag, so an earlier success can
                                    // be overwritten by a later failed submission.
                                    manualVerified = false;
                                    String message = object.getString("message");
                                    view.showVerifyResult(false, false, false, message == null ? context.getString(R.string.spiderid_submit_failed) : message);
                                }
                            } else {
                                // A 200 body without "code" shows a fixed toast and a "failure"
                                // result, the same as in submitLastVerify.
                                ToastUtil.showBottomToast(context, "接口返回数据格式错误");
                                view.showVerifyResult(false, false, false, "failure");
                            }
                        } catch (Exception e) {
                            view.showVerifyResult(false, false, false, "failure");
                        }
                    } else {
                        // Error bodies from non-200 successful responses are parsed under a local
                        // try; a parse failure shows the server-error text.
                        try {
                            JSONObject object = new JSONObject(apiData.getBody());
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // As in the other requests, only the five codes from
                            // isRetryableErrorCode keep the server's message and set the third
                            // flag.
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_verify_failure));
                            }
                        } catch (Exception e) {
                            view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                        }
                    }
                } else {
                    // An unsuccessful response never reads the body and always shows the
                    // server-error text.
                    view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                // Exceptions from hideLoading are swallowed, as in submitLastVerify.
                try {
                    view.hideLoading();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Builds the face SDK configuration: the action list comes from ActionConfig, actions run in
     * list order with randomness off, and fixed quality thresholds plus a 400 by 400 crop are
     * applied before the config is written back to FaceSDKManager.
     */
    public void configureFaceSdk() {
        List<LivenessTypeEnum> list = ActionConfig.getLivenessList();
        // An empty action list gets Eye added, so the liveness step always has at least one
        // action. The add happens on the list object ActionConfig returned.
        if (list.isEmpty()) {
            list.add(LivenessTypeEnum.Eye);
        }
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(list);
        // With randomness off, the actions run in the order they appear in the list.
        config.setLivenessRandom(false);
        // The numeric thresholds from here through setOcclusionValue are fixed literals, not
        // values read from ActionConfig.
        config.setBlurnessValue(0.7f);
        config.setBrightnessValue(82f);
        config.setCropHeight(400);
        config.setCropWidth(400);
        config.setHeadPitchValue(8);
        config.setHeadRollValue(8);
        config.setHeadYawValue(8);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        // The config is obtained from FaceSDKManager, changed, and then passed back with
        // setFaceConfig.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    public void clearBackImage() {
        backImageBase64 = null;
    }

    public String getFrontImageBase64() {
        return frontImageBase64;
    }

    /**
     * Accepts a path only if the whole string ends in one of the listed extensions after at least
     * one other character. The (?i) flag makes the match case-insensitive, so "Photo.Jpeg" passes,
     * while ".png" (nothing before the dot) and "a.webp" fail.
     */
    private boolean isImageFile(String filePath) {
        // Null and empty paths are rejected before the regex, so matches is never called on null.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // String.matches must match the entire path, so a path such as "a.png.txt" is rejected.
        return filePath.matches("(?i).+?\\.(jpg|JPG|gif|bmp|jpeg|JPEG|png|PNG)");
    }

    /**
     * Requests an SMS code. When ProcessHelper already holds a mobile number, the typed number is
     * ignored and null is passed to the parameter builder; otherwise the typed number must be
     * non-empty and pass RegexUtils.isMobileSimple. Input checks run before the network check.
     */
    public void sendSmsCode(String mobile) {

        RequestParams customeParams;
        // Whether the input is validated depends only on ProcessHelper's stored mobile being null.
        if (ProcessHelper.getInstance().getMobile() == null) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showBottomToast(context,
                        context.getString(R.string.spiderid_input_hit_phone));
                return;
            }
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtil.showBottomToast(context,
                        context.getString(R.string.spiderid_input_right_phone));
                return;
            }
            // Both branches assign customeParams before it is used, which the compiler requires of
            // this uninitialised local.
            customeParams = RequestParamsUtil.sendSms(mobile);
        } else {
            // A stored mobile number means no number is taken from the input at all.
            customeParams = RequestParamsUtil.sendSms(null);
        }
        // Input errors are reported ahead of connectivity, so a bad number shows its own toast
        // even while offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        // The tag "SEND_SMS" set just below is what onDestroy cancels.
        view.showLoading(context.getString(R.string.spiderid_sending));
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getSmsSendUrl());
        callBuilder.tag("SEND_SMS");
        ((PostRequest.Builder) callBuilder).params(customeParams);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    // Hidden first, so the indicator is gone whatever branch or exception follows;
                    // onFinish hides it again.
                    view.hideLoading();
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            JSONObject object = new JSONObject(apiData.getBody());
                            // Only code 0 starts the countdown; a failed send leaves the button
                            // enabled for another try.
                            if (object.getInt("code") == 0) {
                                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_send_success));
                                startSmsCountdown();
                            } else {
                                // The success body uses "msg" for its error text, while the
                                // non-200 branch below reads "message".
                                String message = object.getString("msg");
                                ToastUtil.showBottomToast(context, message == null ? "failed" : message);
                            }
                        } else {
                            // A 200 body without "code" throws in getInt and ends in the catch's
                            // server-error toast.
                            JSONObject object = new JSONObject(apiData.getBody());
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                // Codes outside the five accepted by isRetryableErrorCode show the
                                // server message only as a toast; the view's result screen is not
                                // used.
                                ToastUtil.showBottomToast(context, message == null ? context.getString(R.string.spiderid_server_error) : message);
                            }
                        }
                    } else {
                        // HttpResponse's message is preferred for unsuccessful responses, falling
                        // back to the localized server-error text.
                        ToastUtil.showBottomToast(context, apiData.getMessage() != null ? apiData.getMessage() : context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                // A second hideLoading call after the one at the top of onResponse.
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Lets the view set the OCR flag directly, for example when restoring state, without an
     * upload.
     */
    public void setOcrPassed(boolean ocrPassed) {
        this.ocrPassed = ocrPassed;
    }

    /**
     * Direct setter for the emblem flag, the counterpart of setOcrPassed.
     */
    public void setEmblemUploaded(boolean emblemUploaded) {
        this.emblemUploaded = emblemUploaded;
    }

    /**
     * Only the Base64 value is cleared; frontBitmap stays in place until onDestroy recycles it.
     */
    public void clearFrontImage() {
        frontImageBase64 = null;
    }

    /**
     * Replaces both the stored back bitmap and its Base64 value, encoding on the calling thread.
     */
    public void setBackBitmap(Bitmap backImage) {
        // A null bitmap is ignored, leaving the previous back image and its Base64 value
        // unchanged.
        if (backImage == null) return;
        this.backBitmap = backImage;
        // The Base64 is computed once here so later reads through getBackImageBase64 need no
        // encoding.
        backImageBase64 = ImageUtils.bitmap2Base64String(backImage);
    }

    /**
     * Same as setBackBitmap for the front image: null is ignored, and otherwise the bitmap and its
     * Base64 are both replaced.
     */
    public void setFrontBitmap(Bitmap frontBitmap) {
        if (frontBitmap == null) return;
        this.frontBitmap = frontBitmap;
        frontImageBase64 = ImageUtils.bitmap2Base64String(frontBitmap);
    }

    /**
     * Decodes a file at full resolution using RGB_565. Called from ImageEncodeTask's worker
     * thread, and BitmapFactory returns null when the file cannot be decoded.
     */
    public Bitmap decodeImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha; a 4000 by
        // 3000 photo takes 24,000,000 bytes instead of 48,000,000.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // A sample size of 1 means no downscaling; compressImage has already run the file through
        // Luban before it reaches this method.
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    /**
     * Checks the SMS code the user entered. With no stored mobile, the typed number must pass
     * isMobileSimple before the code is checked; with a stored mobile, only a non-empty code is
     * required and null replaces the number in the parameters. Success removes MOBILE_VERIFY from
     * the process list and rebuilds the step layout.
     */
    public void checkSmsCode(String mobile, String smsCode) {
        RequestParams customeParams;

        // Mirrors sendSmsCode: the stored mobile decides whether the typed number is validated and
        // sent.
        if (ProcessHelper.getInstance().getMobile() == null) {
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtil.showBottomToast(context,
                        context.getString(R.string.spiderid_input_right_phone));
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showBottomToast(context, R.string.spiderid_input_sms_code);
                return;
            }
            customeParams = RequestParamsUtil.checkSms(mobile, smsCode);
        } else {
            // Even with a stored mobile the code must be non-empty, so an empty code never reaches
            // the network.
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showBottomToast(context, R.string.spiderid_input_sms_code);
                return;
            }
            customeParams = RequestParamsUtil.checkSms(null, smsCode);
        }
        // As in sendSmsCode, input errors are reported before connectivity.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        view.showLoading(context.getString(R.string.spiderid_sms_verifying));
        // The POST is tagged "CHECK_SMS" just below, which onDestroy cancels.
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getSmsCheckUrl());
        callBuilder.tag("CHECK_SMS");
        ((PostRequest.Builder) callBuilder).params(customeParams);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    view.hideLoading();
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            JSONObject object = new JSONObject(apiData.getBody());
                            // Any code other than 0 leaves MOBILE_VERIFY in the process list, so
                            // the step stays pending.
                            if (object.getInt("code") == 0) {
                                // The step is removed before initStepLayout is called, so the
                                // rebuilt layout no longer includes the mobile step.
                                ProcessHelper.getInstance().getProcessList().remove("MOBILE_VERIFY");
                                view.initStepLayout();
                            } else {
                                // As in sendSmsCode, the success body's failure text is read from
                                // "msg", not "message".
                                String message = object.getString("msg");
                                ToastUtil.showBottomToast(context, message == null ? "failed" : message);
                            }
                        } else {
                            // Non-200 successful responses follow the shared pattern: retryable
                            // codes go to showVerifyResult and others only to a toast.
                            JSONObject object = new JSONObject(apiData.getBody());
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                ToastUtil.showBottomToast(context, message == null ? context.getString(R.string.spiderid_server_error) : message);
                            }
                        }
                    } else {
                        ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Verifies a typed name against an 18-character ID number. The name must be non-empty and the
     * ID must pass RegexUtils.isIDCard18 before the network is checked; success removes
     * NAME_IDCARD_VERIFY and rebuilds the step layout.
     */
    public void verifyNameAndId(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showBottomToast(context, context.getString(R.string.string_spiderid_input_your_name));
            return;
        }
        // Only the ID's format is checked locally; whether it belongs to the name is left to the
        // server.
        if (!RegexUtils.isIDCard18(idCard)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_spiderid_input_your_id_number));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        view.showLoading(context.getString(R.string.string_verifying));
        // The parameters are built only after every local check has passed.
        RequestParams customeParams = RequestParamsUtil.nameAndIdVerify(name, idCard);
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getIdCardUrl());
        callBuilder.tag("NAME_AND_ID_VERIFY");
        ((PostRequest.Builder) callBuilder).params(customeParams);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    view.hideLoading();
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            JSONObject object = new JSONObject(apiData.getBody());
                            if (object.getInt("code") == 0) {
                                // Only code 0 removes the step; other codes toast the "msg" text
                                // and leave the step pending.
                                ProcessHelper.getInstance().getProcessList().remove("NAME_IDCARD_VERIFY");
                                view.initStepLayout();
                            } else {
                                String message = object.getString("msg");
                                ToastUtil.showBottomToast(context, message == null ? "failed" : message);
                            }
                        } else {
                            JSONObject object = new JSONObject(apiData.getBody());
                            String message = object.getString("message");
                            int code = object.getInt("code");
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                ToastUtil.showBottomToast(context, message == null ? context.getString(R.string.spiderid_server_error) : message);
                            }
                        }
                    } else {
                        ToastUtil.showBottomToast(context, apiData.getMessage() != null ? apiData.getMessage() : context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    ToastUtil.showBottomToast(context,
                            context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Submits the name and ID from the OCR form, which the user may have edited, after the same
     * local checks as verifyNameAndId. Success removes OCR_VERIFY and rebuilds the step layout.
     */
    public void verifyOcrInput(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showBottomToast(context, context.getString(R.string.string_spiderid_input_your_name));
            return;
        }
        if (!RegexUtils.isIDCard18(idCard)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_spiderid_input_your_id_number));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        view.showLoading(context.getString(R.string.string_verifying));
        // The parameters come from RequestParamsUtil.ocrVerify and are posted to the OCR-input
        // URL, not to the name/ID URL.
        RequestParams customeParams = RequestParamsUtil.ocrVerify(name, idCard);
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getIdCardOcrInputUrl());
        callBuilder.tag("OCR_INPUT");
        ((PostRequest.Builder) callBuilder).params(customeParams);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    view.hideLoading();
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            JSONObject object = new JSONObject(apiData.getBody());
                            if (object.getInt("code") == 0) {
                                // Only this request removes OCR_VERIFY; uploadOcr sets ocrPassed
                                // but leaves the process list alone.
                                ProcessHelper.getInstance().getProcessList().remove("OCR_VERIFY");
                                view.initStepLayout();
                            } else {
                                // Unlike the other form steps, this one reads the failure text
                                // from "message" and falls back to "failure".
                                String message = object.getString("message");
                                ToastUtil.showBottomToast(context, message == null ? "failure" : message);
                            }
                        } else {
                            JSONObject object = new JSONObject(apiData.getBody());
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                ToastUtil.showBottomToast(context, message == null ? context.getString(R.string.spiderid_server_error) : message);
                            }
                        }
                    } else {
                        ToastUtil.showBottomToast(context, apiData.getMessage() != null ? apiData.getMessage() : context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Uploads one Base64 card image for OCR, normally called from ImageEncodeTask.onPostExecute.
     * isFace selects the form field name and how the reply is read: the face side expects a name
     * or ID number, while the back side only checks for an error code.
     */
    public void uploadOcr(final String content, final boolean isFace) {
        final RequestParams params;
        // The field name is the only difference in the request between the two sides.
        if (isFace)
            params = RequestParamsUtil.ocr(content, "faceImage");
        else
            params = RequestParamsUtil.ocr(content, "emblemImage");
        // The parameters are built before the network check, so the Base64 payload is packed even
        // when the upload is then abandoned offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        // The tag "OCR" set below is shared by both sides, so onDestroy's single cancelTag covers
        // either upload.
        view.showLoading(context.getString(R.string.spiderid_uploading));
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getIdCardOcrUrl());
        callBuilder.tag("OCR");
        ((PostRequest.Builder) callBuilder).params(params);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    // Hidden first, so the compressImage indicator is not left showing on any
                    // branch.
                    view.hideLoading();
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            JSONObject object = new JSONObject(apiData.getBody());
                            // The same response is read differently for the two sides; isFace is
                            // captured from the method argument.
                            if (isFace) {
                                String name = null;
                                String num = null;
                                // An absent key and the literal string "null" in any case both
                                // count as missing, which covers a JSON null read through
                                // getString. Example: {"realname":null,"idcard":"X1"} gives name
                                // null and num "X1".
                                if (object.has("realname") && !"null".equalsIgnoreCase(object.getString("realname"))) {
                                    name = object.getString("realname");
                                }
                                if (object.has("idcard") && !"null".equalsIgnoreCase(object.getString("idcard"))) {
                                    num = object.getString("idcard");
                                }

                                // OCR fails only when both fields are missing; ocrPassed and the
                                // displayed image then stay as they were.
                                if (name == null && num == null) {
                                    String message = object.getString("message");
                                    ToastUtil.showBottomToast(context, message);
                                } else {
                                    // One recognised field is enough: with only an ID number,
                                    // fillNameAndId receives a null name.
                                    ocrPassed = true;
                                    // frontBitmap is the bitmap ImageEncodeTask stored before
                                    // calling this method, so it matches the image just uploaded.
                                    view.showImageBitmap(frontBitmap);
                                    view.fillNameAndId(name, num);
                                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_upload_success));
                                }
                            } else {
                                // The back side counts as uploaded unless a "code" above 10000 is
                                // present. For example, code 10101 shows the server message, while
                                // code 0 or no code at all counts as success.
                                if (object.has("code") && object.getInt("code") > 10000) {
                                    String message = object.getString("message");
                                    ToastUtil.showBottomToast(context, message);
                                } else {
                                    // Success shows the toast first, then sets the flag and
                                    // displays the stored backBitmap.
                                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_upload_success));
                                    emblemUploaded = true;
                                    view.showImageBitmap(backBitmap);

                                }
                            }
                        } else {
                            // Non-200 successful responses use the shared code/message handling,
                            // the same for both sides.
                            JSONObject object = new JSONObject(apiData.getBody());
                            String message = object.getString("message");
                            int code = object.getInt("code");
                            // The view's result screen is used only for the five codes from
                            // isRetryableErrorCode; other errors stay as toasts.
                            if (isRetryableErrorCode(code)) {
                                view.showVerifyResult(false, false, true, message);
                            } else {
                                ToastUtil.showBottomToast(context, message == null ? context.getString(R.string.spiderid_server_error) : message);
                            }
                        }
                    } else {
                        ToastUtil.showBottomToast(context, apiData.getMessage() != null ? apiData.getMessage() : context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }
        });
    }

    /**
     * Entry point for a picked card image: it checks the extension, compresses the file with Luban
     * into the app image directory, then hands the output to ImageEncodeTask, which decodes,
     * encodes and calls uploadOcr. The loading indicator shown here is hidden by onError below or
     * by the task's onPostExecute.
     */
    public void compressImage(String path, final boolean isFace) {
        // The extension check comes before the loading indicator, so a rejected file never shows
        // it.
        if (!isImageFile(path)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_spiderid_not_support_image_type));
            return;
        }
        // This indicator stays up through compression and encoding and is hidden by onPostExecute
        // or by onError below.
        view.showLoading(context.getString(R.string.spiderid_operating));
        // The target directory gets a trailing separator appended to the path from ImagePath.
        Luban.with(context).load(path).ignoreBy(100).setTargetDir(ImagePath.getImagePath(context) + File.separator).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // The predicate returns false for empty paths and for paths ending in ".gif", in
                // any case, even though isImageFile accepts gif.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.e("spiderid_insight", "onSuccess");
                // isFace becomes the task's isFront flag, which decides which pair of fields the
                // task fills.
                imageTask = new ImageEncodeTask(VerifyPresenter.this, isFace);
                // The task runs on the compressed output file, not on the original path.
                imageTask.execute(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // Compression failure hides the indicator here, because no encode task will run to
                // hide it.
                view.hideLoading();
                LogUtils.e("spiderid_insight", "onError");
                ToastUtil.showBottomToast(context, "图片处理失败，请重新尝试");
            }
        }).launch();
    }

    /**
     * Submits the liveness result. A value is computed from livenessData with the stored SDK token
     * and SDK version; null stops the flow with a verify failure. Otherwise the token and that
     * value are posted, and errorCode 0 chains into submitLastVerify while the loading indicator
     * stays up.
     */
    public void verifyFace(String livenessData) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,
                    context.getString(R.string.string_network_can_not_available));
            return;
        }
        view.showLoading(context.getString(R.string.spiderId_verifying));
        // The SDK version is passed to computeMacHex as an int; openService's check passes it the
        // same way.
        int mac = ProcessHelper.getInstance().getSdkVersion();
        // The token is the one openService stored, so openService has to have succeeded first.
        String macResult = MacUtils.computeMacHex(livenessData, ProcessHelper.getInstance().getSdkToken(), mac, null);
        // A null result is the only failure checked before the request; no network call is made.
        if (macResult == null) {
            view.hideLoading();
            view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_verify_failure));
            return;
        }
        // livenessData itself is not passed to the parameter builder; only the token and the
        // computed value are.
        RequestParams customeParams = RequestParamsUtil.faceVerify(ProcessHelper.getInstance().getSdkToken(), macResult, null);
        RequestBuilder callBuilder = SpiderHttpClient.post(ApiService.getInstance().getSubmitLivenessUrl());
        callBuilder.tag("FACE_VERIFY");
        ((PostRequest.Builder) callBuilder).params(customeParams);
        callBuilder.config(ApiRequestConfig.getAuthHeaders());
        ((PostRequest.Builder) callBuilder).execute(new HttpCallback<String>() {
            // Every branch except the chain into submitLastVerify hides the indicator itself,
            // because onFinish below does nothing.
            @Override
            public void onResponse(HttpResponse<String, String> apiData) {
                try {
                    LogUtils.e("spiderid_insight", apiData.getBody());
                    // The body is parsed before the status checks, so a non-JSON body on any
                    // status ends in the catch's server-error result.
                    final JSONObject object = new JSONObject(apiData.getBody());
                    if (apiData.isSuccessful()) {
                        if (200 == apiData.getCode()) {
                            // This endpoint signals its result with "errorCode", not the "code"
                            // field the other requests read.
                            if (object.has("errorCode")) {
                                // Only errorCode 0 continues; the indicator is then handed over to
                                // submitLastVerify, which hides it.
                                if (object.getInt("errorCode") == 0) {
                                    // Chaining here means liveness counts as passed only after the
                                    // second request returns code 0.
                                    submitLastVerify();
                                } else {
                                    view.hideLoading();
                                    String message = object.getString("message");
                                    ToastUtil.showBottomToast(context, message);
                                    view.showVerifyResult(false, false, false, message);
                                }
                            } else {
                                view.hideLoading();
                                ToastUtil.showBottomToast(context, "接口返回数据格式错误");
                                view.showVerifyResult(false, false, false, "failure");
                            }
                        } else {
                            // Non-200 successful responses here skip isRetryableErrorCode, so the
                            // third flag is never set by this request.
                            view.hideLoading();
                            String message = object.getString("message");
                            view.showVerifyResult(false, false, false, message == null ? context.getString(R.string.spiderid_server_error) : message);
                        }
                    } else {
                        // The body was already parsed above, so this branch is reached only when
                        // it was valid JSON.
                        view.hideLoading();
                        view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showVerifyResult(false, false, false, context.getString(R.string.spiderid_server_error));
                }
            }

            // Left empty so the indicator survives into submitLastVerify; hiding it here would
            // clear it while the chained request is still running.
            @Override
            public void onFinish() {

            }

            // A transport error hides the indicator here, since onFinish does not.
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                LogUtils.e("spiderid_insight_http", e.getMessage());
                ToastUtil.showBottomToast(context, context.getString(R.string.spiderid_server_error));
            }

        });
    }

    /**
     * Releases what the presenter holds when its view is destroyed: both bitmaps, every request
     * tag, the SMS timer and the encode task, before the base class runs its own teardown.
     */
    @Override
    public void onDestroy() {
        // Each bitmap is recycled only if it is still live and is then nulled, so a second
        // onDestroy call does nothing to it.
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (backBitmap != null && !backBitmap.isRecycled()) {
            backBitmap.recycle();
            backBitmap = null;
        }
        // Cancelling by tag stops the callbacks above from running against a view that has been
        // destroyed.
        SpiderHttpClient.cancelTag("SEND_SMS");
        SpiderHttpClient.cancelTag("SEND_SMS");
        SpiderHttpClient.cancelTag("CHECK_SMS");
        SpiderHttpClient.cancelTag("NAME_AND_ID_VERIFY");
        SpiderHttpClient.cancelTag("FACE_VERIFY");
        SpiderHttpClient.cancelTag("OCR");
        SpiderHttpClient.cancelTag("OCR_INPUT");
        SpiderHttpClient.cancelTag("sdk_tag");
        SpiderHttpClient.cancelTag("MANUAL_VERIFY");
        SpiderHttpClient.cancelTag("LAST_VERIFY");
        // Cancelling the timer stops further onTick and onFinish calls touching the SMS view.
        if (smsTimer != null) smsTimer.cancel();
        // Only the most recently started encode task is tracked, so only that one is cancelled.
        if (imageTask != null && !imageTask.isCancelled()) {
            // Passing true lets AsyncTask interrupt a doInBackground that is running; an
            // interrupted task does not reach onPostExecute.
            imageTask.cancel(true);
        }
        // The base class is called last, after every use of view and context in this method.
        super.onDestroy();
    }

    /**
     * Returns true for exactly five codes, 10100, 10101, 10102, 10129 and 10130, and false for
     * every other value; for example 10103 returns false. The callers above use this result to
     * decide whether the server's message goes to showVerifyResult with the third flag set.
     */
    private boolean isRetryableErrorCode(int responseCode) {
        // The listed cases fall through to one shared return, so adding a code means adding a case
        // label.
        switch (responseCode) {
            case 10100:
            case 10101:
            case 10102:
            case 10129:
            case 10130:
                return true;
            default:
                return false;
        }
    }

    /**
     * Static, so the timer holds no reference to the presenter; it keeps only the SMS text view
     * and updates it on each tick and at the end.
     */
    private static class SmsCountDownTimer extends CountDownTimer {
        /**
         * Held strongly for the life of the timer; onDestroy's cancel is what stops further
         * updates to it.
         */
        private AppCompatTextView countDownView;

        /**
         * Both times are in milliseconds; startSmsCountdown passes 60,000 ms in total with 1,000
         * ms ticks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval, AppCompatTextView textView) {
            super(millisInFuture, countDownInterval);
            countDownView = textView;
        }

        /**
         * Hands the text to AppCompatTextView as a PrecomputedTextCompat future, so text layout is
         * computed off the main thread. A null executor makes the library use its default
         * background executor.
         */
        private void setTextAsync(AppCompatTextView textView, String text) {
            // A null view or null text is ignored, so a failed string lookup cannot throw here.
            if (textView == null || text == null) return;
            // The future uses the view's current text metrics, so the precomputed layout matches
            // its font and size.
            textView.setTextFuture(PrecomputedTextCompat.getTextFuture(text, textView.getTextMetricsParamsCompat(), null));
        }

        /**
         * Restores the button after the countdown: normal background, the send label and
         * clickability, undoing what startSmsCountdown set.
         */
        @Override
        public void onFinish() {
            if (countDownView != null) {
                countDownView.setBackgroundResource(R.drawable.spiderid_sms_shape);
                setTextAsync(countDownView, SpiderIdContext.getInstance().getString(R.string.spiderid_send_sms));
                countDownView.setClickable(true);
            }
        }

        /**
         * Shows whole seconds remaining by integer division, for example 59,400 ms becomes "59".
         * The format string is filled with that number as a string, so it needs a single string
         * placeholder.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            if (countDownView != null) {
                // Text comes from the SpiderIdContext singleton, not an Activity context, because
                // this static class holds no presenter.
                setTextAsync(countDownView, String.format(SpiderIdContext.getInstance().getString(R.string.spiderid_count_down_format), (millisUntilFinished / 1000) + ""));
            }
        }
    }

    /**
     * Decodes, recompresses and Base64-encodes a compressed image file off the main thread, stores
     * the result on the presenter, then starts uploadOcr from onPostExecute. It reaches the
     * presenter only through a weak reference, so a running task does not keep the presenter
     * alive.
     */
    private static class ImageEncodeTask extends AsyncTask<String, Void, String> {
        /**
         * The default of true is always replaced by the constructor argument.
         */
        private boolean isFront = true;
        /**
         * Weak, so a finished or cancelled presenter can be collected while the task is still
         * running.
         */
        private WeakReference<VerifyPresenter> presenterRef;

        /**
         * isFront comes from compressImage's isFace and decides both the fields written and the
         * upload side.
         */
        public ImageEncodeTask(VerifyPresenter presenter, boolean isFront) {
            this.isFront = isFront;
            // Only a weak reference to the presenter is kept; every use goes through
            // presenterRef.get().
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Runs on AsyncTask's worker thread and writes the presenter's image fields from there;
         * the upload itself waits for onPostExecute on the main thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            String content = null;
            try {
                // strings[0] is the compressed file path passed by compressImage's onSuccess.
                Bitmap bitmap = presenterRef.get().decodeImage(strings[0]);
                // Quality 50 is applied again after Luban's compression; the result replaces the
                // decoded bitmap.
                bitmap = ImageUtils.compressByQuality(bitmap, 50, true);
                content = ImageUtils.bitmap2Base64String(bitmap);
                // The Base64 and the bitmap are written as a pair, so uploadOcr later shows the
                // same image it uploaded.
                if (isFront) {
                    presenterRef.get().frontImageBase64 = content;
                    presenterRef.get().frontBitmap = bitmap;
                } else {
                    presenterRef.get().backImageBase64 = content;
                    presenterRef.get().backBitmap = bitmap;
                }
            } catch (Exception e) {
                // Any failure leaves content null, which onPostExecute reports with a toast
                // instead of uploading.
                e.printStackTrace();
            }
            // A null return means decoding or encoding failed; it is passed unchanged to
            // onPostExecute.
            return content;
        }

        /**
         * Runs on the main thread after a task that was not cancelled, so it can use the view and
         * start the upload.
         */
        @Override
        protected void onPostExecute(String imageData) {
            // Hides the compressImage indicator before uploadOcr shows its own uploading one.
            presenterRef.get().view.hideLoading();
            // A null result ends the flow with a "failure" toast; no upload is attempted.
            if (imageData == null) {
                ToastUtil.showBottomToast(presenterRef.get().context, "failure");
                return;
            }
            // Passing isFront makes the upload side match the fields filled in doInBackground.
            presenterRef.get().uploadOcr(imageData, isFront);
        }
    }
}
