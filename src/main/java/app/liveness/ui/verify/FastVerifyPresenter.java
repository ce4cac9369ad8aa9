/*
 * Drives the fast-verification start screen. loadConfig posts the caller's token to the home
 * endpoint and stores the returned phone numbers, scene and verification process list in the
 * shared ProcessHelper. It also starts a banner download and, if the config may run on Android,
 * fetches a page token that becomes the session token. Results reach the attached view as loading,
 * banner and error calls, with code 3 for a token meant for another runtime, 4 for an unreadable
 * page-token reply, and -1 otherwise. Each request carries a per-instance tag so detachView can
 * cancel it.
 */
package app.liveness.ui.verify;

import app.net.HttpClient;
import app.net.download.DownloadListener;
import app.net.download.DownloadRequest.Downloader;
import app.net.request.Builders.RequestBuilder;
import app.net.request.Requests;
import app.net.request.ResponseListener;
import app.net.request.Result;

import app.liveness.api.ApiRequestConfig;
import app.liveness.api.ApiService;
import app.liveness.ui.base.BasePresenter2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.utils.FileUtils;
import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.liveness.utils.NetworkUtils;
import cn.valnetia.liveness.utils.RequestParamsUtil;
import cn.valnetia.liveness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastVerifyPresenter extends BasePresenter2<FastVerifyView> {

    /**
     * Suffixing the construction time makes the tags differ between presenters created at
     * different moments, so cancelling by tag only touches this instance's requests.
     */
    private final String configTag = "config_tag"+System.currentTimeMillis();
    private final String sessionTag = "session_tag"+System.currentTimeMillis();
    private final String imageTag = "image_tag" + System.currentTimeMillis();
    /**
     * Becomes true only when a page-token reply contains pageToken; nothing resets it.
     */
    private boolean tokenFetched = false;

    /**
     * Called only from loadConfig once the config is accepted, while the loading indicator from
     * loadConfig is still showing; every path here hides it, including the no-network return.
     */
    private void fetchPageToken(String appToken) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            view.hideLoading();
            ToastUtil.showBottomToast(context,context.getString(R.string.string_network_can_not_available));
            return;
        }

        // The auth headers are read now, so they carry the session token held before this reply
        // replaces it.
        RequestBuilder requestBuilder = HttpClient.get(ApiService.getInstance().getPageTokenUrl());
        requestBuilder.tag(sessionTag);
        requestBuilder
                .params(RequestParamsUtil.sessionToken(appToken))
                .headers(ApiRequestConfig.getAuthHeaders())
                .execute(new ResponseListener<String>() {
                    @Override
                    public void onResult(Result<String, String> result) {
                        try {
                            view.hideLoading();
                            if (result.isSuccess()) {
                                // A 200 reply with pageToken stores it as the session token, so
                                // later getAuthHeaders calls send it. A 200 reply without one is
                                // read for "msg", while any other status is read for "message".
                                if (200 == result.code()) {
                                    JSONObject jsonObject = new JSONObject(result.body());
                                    if(jsonObject.has("pageToken")) {
                                        String sessionToken = jsonObject.getString("pageToken");
                                        ProcessHelper.getInstance().setSessionToken(sessionToken);
                                        tokenFetched = true;
                                    }else {
                                        // getString throws when the key is absent, so a missing
                                        // msg or message ends in the catch below and reports code
                                        // 4 with the generic page-token text.
                                        String msg = jsonObject.getString("msg");
                                        view.showError(-1,null != msg ? msg : context.getString(R.string.spiderid_page_token_failed));
                                    }
                                } else {
                                    JSONObject jsonObject = new JSONObject(result.body());
                                    String message = jsonObject.getString("message");
                                    view.showError(-1,null != message ? message : context.getString(R.string.spiderid_page_token_failed));
                                }
                            } else {

                                view.showError(-1,null != result.message() ? result.message() : context.getString(R.string.spiderid_page_token_failed));
                            }
                        } catch (Exception e) {
                            view.showError(4,context.getString(R.string.spiderid_page_token_failed));
                        }
                    }

                    // Hides the loading indicator again whatever the outcome.
                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        // Transport errors are logged and shown as the generic server error with
                        // code -1.
                        view.hideLoading();
                        LogUtils.e("liveness_insight_http", e.getMessage());
                        view.showError(-1,context.getString(R.string.spiderid_server_error));
                    }
                });
    }

    public boolean isTokenFetched() {
        return tokenFetched;
    }

    /**
     * Empty or null URLs are ignored, so configs without a banner start no download.
     */
    private void loadBanner(final String url) {

        if(TextUtils.isEmpty(url)) {
            return;
        }
        // The image is saved as banner.png in the app's private files directory.
        Downloader downloader = HttpClient.Get.download(url);// 下载对象
        downloader.tag(imageTag);
        downloader
                .directory(context.getFilesDir().getAbsolutePath())
                .fileName("banner.png")
                .start(new DownloadListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            // decodeFile gives null for an unreadable file, and that null is
                            // passed on as is. The view is checked because the download may finish
                            // after detach, and the file is deleted once shown.
                            Bitmap bitmap = BitmapFactory.decodeFile(result);
                            if(null != view) {
                                view.showBanner(bitmap);
                            }
                            FileUtils.deleteFileIfExist(result);
                        }catch(Exception e) {


                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // A failed banner download only shows a toast; the config flow goes on
                        // regardless.
                        ToastUtil.showBottomToast(context,"banner 下载异常");
                    }
                });
    }

    /**
     * Without a network this only shows a toast: no loading indicator appears and the view gets no
     * error.
     */
    public void loadConfig(final String token) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showBottomToast(context,context.getString(R.string.string_network_can_not_available));
            return;
        }

        view.showLoading(context.getString(R.string.spiderid_loading_wait));

        Requests.ConfigBuilder configBuilder = HttpClient.post(ApiService.getInstance().getHomeUrl());
        configBuilder.tag(configTag);
        configBuilder
                .headers(ApiRequestConfig.getAuthHeaders())
                .params(RequestParamsUtil.getConfig(token))
                .execute(new ResponseListener<String>() {
                    @Override
                    public void onResult(Result<String, String> result) {

                        if (result.isSuccess()) {
                            if (200 == result.code()) {
                                try {
                                    LogUtils.e("liveness_insight",result.body());
                                    JSONObject jsonObject = new JSONObject(result.body());
                                    List<String> processList = new ArrayList<>(4);
                                    // org.json's getString turns a JSON null into the text "null",
                                    // so these checks skip null fields as well as absent ones.
                                    if(jsonObject.has("banner") && !"null".equalsIgnoreCase(jsonObject.getString("banner"))) {
                                        String bannerUrl = jsonObject.getString("banner");
                                        loadBanner(bannerUrl);
                                    }
                                    if(jsonObject.has("mobile") && !"null".equalsIgnoreCase(jsonObject.getString("mobile"))) {
                                        String mobile = jsonObject.getString("mobile");
                                        ProcessHelper.getInstance().setMobile(mobile);
                                    }
                                    if(jsonObject.has("contactPhone") && !"null".equalsIgnoreCase(jsonObject.getString("contactPhone"))) {
                                        String contactPhone = jsonObject.getString("contactPhone");
                                        ProcessHelper.getInstance().setContactPhone(contactPhone);
                                    }
                                    // The config is usable only if it lists verificationProcesses;
                                    // otherwise the server's message is shown and no page token is
                                    // fetched.
                                    if(jsonObject.has("verificationProcesses")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("verificationProcesses");
                                        if(null == jsonArray) {
                                            view.hideLoading();
                                            view.showError(-1, "未指定核验流程");
                                            return;
                                        }
                                        // Copies each entry as a string, keeping the server's
                                        // order.
                                        for(int i = 0; i < jsonArray.length(); i++) {
                                            processList.add(jsonArray.getString(i));
                                        }

                                        if(jsonObject.has("authScene") && !"null".equalsIgnoreCase(jsonObject.getString("authScene"))) {
                                            String authScene = jsonObject.getString("authScene");
                                            ProcessHelper.getInstance().setAuthScene(authScene);
                                        }

                                        // An absent or null runEnv is accepted, while any other
                                        // value must equal SDK_ANDROID ignoring case; for example
                                        // "sdk_android" passes and "SDK_IOS" fails with code 3
                                        // before anything is stored.
                                        if(jsonObject.has("runEnv") && !"null".equalsIgnoreCase(jsonObject.getString("runEnv"))) {
                                            if(!"SDK_ANDROID".equalsIgnoreCase(jsonObject.getString("runEnv"))) {
                                                view.hideLoading();
                                                view.showError(3, "无效的token，该token无法在android设备上使用");
                                                return;
                                            }
                                        }
                                        // Loading stays visible here, because fetchPageToken hides
                                        // it when it finishes.
                                        ProcessHelper.getInstance().setProcessList(processList);
                                        fetchPageToken(token);

                                    }else {
                                        view.hideLoading();
                                        view.showError(-1, jsonObject.getString("message"));
                                    }

                                } catch (Exception e) {

                                    // Any parse failure, including a missing key read with
                                    // getString, ends here with the generic server error.
                                    if(null != view) {
                                        view.hideLoading();
                                        view.showError(-1,context.getString(R.string.spiderid_server_error));
                                    }
                                    LogUtils.e("liveness_insight",e.getLocalizedMessage());
                                }
                            }else {
                                // A JSONException, whether from an unparsable body or a missing
                                // message key, leaves message null, so the generic server error
                                // text is shown.
                                String message = null;
                                try {
                                    JSONObject jsonObject = new JSONObject(result.body());
                                    message = jsonObject.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                view.hideLoading();
                                view.showError(-1,null != message ? message : context.getString(R.string.spiderid_server_error));
                            }
                        }else {
                            // A failed result shows its own message when there is one, and the
                            // generic server error otherwise.
                            view.hideLoading();
                            view.showError(-1,null != result.message() ? result.message() : context.getString(R.string.spiderid_server_error));
                        }
                    }

                    // This is empty, so each branch above hides loading itself, and the success
                    // path leaves hiding to fetchPageToken.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Exception e) {
                        view.hideLoading();
                        LogUtils.e("liveness_insight_http", e.getMessage());
                        view.showError(-1,context.getString(R.string.spiderid_server_error));
                    }
                });
    }


    /**
     * Cancels all three tagged requests before the base class drops the view.
     */
    @Override
    public void detachView() {

        HttpClient.cancel(configTag);
        HttpClient.cancel(sessionTag);
        HttpClient.cancel(imageTag);
        super.detachView();
    }
}
