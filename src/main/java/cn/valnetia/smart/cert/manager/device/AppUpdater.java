/*
 * Checks the server for a newer app build and, when one applies, shows the download popup and
 * installs the package. checkUpgrade posts the local version, reads the upgrade strategy and build
 * type, and stores the download URL and MD5 in fields that downloadApk reads later. downloadApk
 * streams the package to the download directory, compares its MD5 with the stored value, and on a
 * match installs it and clears the activity stack. Any failure along the way calls checkUpgrade
 * again with the same failure callback. initDownloadDialog must run before checkUpgrade can reach
 * its dialog branch, because showUpgradeDialog uses downloadPopup without a null check.
 */
package cn.valnetia.smart.cert.manager.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.valnetia.custom.xpopup.custom.DownloadPopupView;
import cn.valnetia.custom.xpopup.d.a_2;
import cn.valnetia.custom.xpopup.impl.LoadingPopupView;
import com.google.gson.Gson;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.AppUtils;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.PackageUtil;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.callback.ResponseHandler;
import cn.valnetia.smart.cert.manager.network.dto.UpgradeDto;
import cn.valnetia.smart.cert.manager.storage.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public class AppUpdater {
    private final String TAG = AppUpdater.class.getName();
    /**
     * Used to build both popups and to locate the download directory.
     */
    private Context context;
    /**
     * Set by checkUpgrade from the server reply; while it is empty, downloadApk runs a check
     * instead of downloading.
     */
    private String downloadUrl;
    private int fileSize;
    /**
     * Expected package digest from the server, compared against the downloaded file's digest in
     * the download success callback.
     */
    private String md5;
    private DownloadPopupView downloadPopup;
    private LoadingPopupView loadingPopup;
    /**
     * Stored by initDownloadDialog and passed to the popup by checkUpgrade; each strategy branch
     * uses one of these two fields.
     */
    private a_2 forcedListener;
    private a_2 optionalListener;
    private cn.valnetia.custom.xpopup.d.c_2 popupListener;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if the loading popup was never built.
     */
    private void hideLoadingPopup() {
        if (loadingPopup != null) {
            loadingPopup.g();
        }
    }

    /**
     * Safe to call before initDownloadDialog because of the null check; downloadApk calls it after
     * every finished download, whether or not the checksum matched.
     */
    public void dismissDownloadPopup() {
        if (downloadPopup != null) {
            downloadPopup.g();
        }
    }

    /**
     * Builds the popup only once and keeps it across calls, but the three listeners are replaced
     * on every call. After resetDownloadDialog the next call builds a new popup.
     */
    public void initDownloadDialog(cn.valnetia.custom.xpopup.d.c_2 popupListener, a_2 forcedListener, a_2 optionalListener) {
        if (downloadPopup == null) {
            cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(context);
            builder.b(Boolean.valueOf(false));
            builder.c(Boolean.valueOf(false));
            builder.b(false);
            DownloadPopupView popupView = new DownloadPopupView(context, R.layout._xpopup_center_impl_download);
            builder.a(popupView);
            downloadPopup = popupView;
        }
        this.forcedListener = forcedListener;
        this.optionalListener = optionalListener;
        this.popupListener = popupListener;
    }

    /**
     * Needs a prior successful checkUpgrade to have set downloadUrl and md5; otherwise it starts a
     * new check and reports through onFailedListener once that check finishes without showing a
     * dialog.
     */
    public void downloadApk(Runnable onFailedListener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            checkUpgrade(onFailedListener);
            return;
        }
        String downloadFile = FileStorage.getDownloadDir(context);
        LogUtil.tag(TAG).d("downloadApp: " + downloadFile);

        cn.valnetia.custom.smartnet.a_2.b(downloadUrl)
                .a(new cn.valnetia.custom.smartnet.d.d_2(downloadFile, "smart-cert-manager_" + System.currentTimeMillis() + ".apk") {

                    @Override
                    public void a(cn.valnetia.custom.smartnet.k.e.d_2<File, ? extends cn.valnetia.custom.smartnet.k.e.d_2> request) {
                        // Resets the popup's progress display to zero when the request starts.
                        updateProgress(0);
                    }


                    @Override
                    public void b(cn.valnetia.custom.smartnet.j.c_2 progress) {
                        LogUtil.tag(TAG).d("downloadProgress: " + progress.N1 + "/" + progress.M1);

                        // The fraction is scaled to a percentage and truncated, so 0.425 becomes
                        // 42; values that fall outside 0 to 100 are dropped instead of being
                        // shown.
                        float percent = progress.L1 * 100;
                        if (percent >= 0 && percent <= 100) {
                            updateProgress((int) percent);
                        }
                    }

                    @Override
                    public void a(cn.valnetia.custom.smartnet.j.d_2<File> response) {
                        updateProgress(100);
                        try {
                            // The local md5 shadows the field, so the comparison below has to name
                            // AppUpdater.this.md5 explicitly to get the server value.
                            FileInputStream fileInputStream = new FileInputStream(response.a());
                            String md5 = Md5Util.computeMd5Hex(fileInputStream);
                            if (AppUpdater.this.md5.equals(md5)) {
                                AppUtils.installApp(response.a());
                                // Runs only after the install call, so the app's activities are
                                // cleared once installation has been handed off.
                                ActivityLifecycleManager.getInstance().removeAllActivity();
                            } else {
                                LogUtil.tag(TAG).e("安装包md5不匹配");
                                // On a checksum mismatch the package is not installed and the flow
                                // starts over with a fresh server check.
                                checkUpgrade(onFailedListener);
                            }

                        } catch (Exception e) {
                            LogUtil.tag(TAG).e(e.getMessage());
                            checkUpgrade(onFailedListener);
                        }

                        // Runs after the install path, the mismatch path and the exception path
                        // alike.
                        dismissDownloadPopup();
                    }


                    @Override
                    public void b(cn.valnetia.custom.smartnet.j.d_2<File> response) {
                        // On a failed download the progress is reset, the error is logged, and a
                        // new check is started.
                        updateProgress(0);
                        LogUtil.tag(TAG).e(response.e());
                        checkUpgrade(onFailedListener);
                    }
                });
    }

    /**
     * The loading popup is built on the first call and reused afterwards; each call only changes
     * its title before showing it.
     */
    private void showLoading(String message) {
        if (loadingPopup == null) {
            cn.valnetia.custom.xpopup.a_2.a_3 builder = new cn.valnetia.custom.xpopup.a_2.a_3(context);
            builder.b(Boolean.valueOf(true));
            builder.c(Boolean.valueOf(false));
            builder.b(true);
            builder.d(Boolean.valueOf(false));
            builder.d(true);
            LoadingPopupView popupView = builder.a(message, 2131427527,
                    LoadingPopupView.b_2.Spinner);
            loadingPopup = popupView;
        }
        loadingPopup.setTitle(message);
        loadingPopup.y();
    }

    /**
     * Needs downloadPopup to have been built by initDownloadDialog; there is no null guard here.
     */
    private void showUpgradeDialog(String title, String content, String confirmText, String cancelText) {
        downloadPopup.setTitle(title);
        downloadPopup.setContent(content);
        downloadPopup.b(confirmText);
        downloadPopup.a(cancelText);
        downloadPopup.y_2();
    }

    private void updateProgress(int progress) {
        if (downloadPopup != null) {
            downloadPopup.b(progress);
        }
    }

    /**
     * Only drops the reference; the next initDownloadDialog builds a new popup.
     */
    public void resetDownloadDialog() {
        downloadPopup = null;
    }

    /**
     * Sends a JSON body with a fixed project id, the platform, and the given version. It maps a
     * reply with code 0 and non-null data to onSuccess, any other parsed reply to onError with the
     * server message, and an unparsable reply to onError with a fixed message.
     */
    private void requestUpgradeInfo(String oid, Callback<UpgradeDto.DataBean> callback) {
        Map<String, Object> rawInfo = new ArrayMap<>();
        rawInfo.put("projectId", "smart-cert-manager");
        rawInfo.put("supportSystem", "Android");
        rawInfo.put("version", oid);

        String url = "https://support.vendor.example//api/biz/ca/support/manager/versioncontrol/verify";
        cn.valnetia.custom.smartnet.k.e.a_2 request = cn.valnetia.custom.smartnet.a_2.c(url);
        request.b(new Gson().toJson(rawInfo));
        ((cn.valnetia.custom.smartnet.k.c_2) request).a(new cn.valnetia.custom.smartnet.d.e_2() {
            @Override
            public void a(cn.valnetia.custom.smartnet.j.d_2<String> response) {
                // fromJson2 returns null instead of throwing on malformed JSON, which leads to the
                // parse-error branch below.
                UpgradeDto info = JsonUtil.fromJson2(response.a(), UpgradeDto.class);
                if (info != null) {
                    if (info.getCode() == 0 && info.getData() != null) {
                        callback.onSuccess(info.getData());
                    } else {
                        callback.onError(info.getMessage());
                    }
                } else {
                    callback.onError("数据解析异常");
                }
            }

            @Override
            public void b(cn.valnetia.custom.smartnet.j.d_2<String> response) {
                super.b(response);
                // Transport-level failures are routed through ResponseHandler to the same
                // callback.
                ResponseHandler.handleResponse(response, callback);
            }
        });
    }

    public void checkUpgrade(Runnable onCheckFinished) {
        PackageUtil packageUtil = PackageUtil.getInstance();
        String oid = packageUtil.getLocalVersionName() + ".0";
        // The loading popup is shown before the request; the paths that end the check hide it
        // before running onCheckFinished.
        showLoading("");

        requestUpgradeInfo(oid, new Callback<UpgradeDto.DataBean>() {
            @Override
            public void onSuccess(UpgradeDto.DataBean data) {
                // Only the two strategy strings that are handled below can lead to a dialog; any
                // other value ends the check quietly.
                switch (data.getUpgradeStrategy()) {
                    case "FORCED":
                    case "UNFORCED":
                        boolean forced = "FORCED".equals(data.getUpgradeStrategy());

                        // An update is offered only when the server's version type matches the
                        // running build: "dev" for a debug build, "release" for a non-debug build.
                        // For example, a "dev" version reaching a release build ends the check
                        // without a dialog.
                        boolean openUpdate = false;
                        if ("dev".equals(data.getVersionType()) && AppUtils.isAppDebug()) {
                            openUpdate = true;
                        } else if ("release".equals(data.getVersionType()) && !AppUtils.isAppDebug()) {
                            openUpdate = true;
                        }

                        // Stored even when no dialog is shown, so a later downloadApk call would
                        // still use this URL and MD5.
                        downloadUrl = data.getInstallPackInfo().getDownloadUrl();
                        md5 = data.getInstallPackInfo().getPackMd5();
                        if (openUpdate) {
                            // Integer.parseInt throws on a non-numeric length, and that exception
                            // is not caught in this callback.
                            fileSize = Integer.parseInt(data.getInstallPackInfo().getPacklength());
                            if (forced) {
                                // The forced branch hands the popup the field optionalListener and
                                // the unforced branch hands it forcedListener, each together with
                                // popupListener; the two branches also differ in the title and
                                // cancel text.
                                downloadPopup.a(popupListener, optionalListener);

                                showUpgradeDialog("检测到有新版本需要更新，如果您不更新将无法正常使用APP",
                                        "更新内容如下：\n" + data.getInstallPackInfo().getDescribe(), "立即更新",
                                        "退出");
                            } else {
                                downloadPopup.a(popupListener, forcedListener);

                                showUpgradeDialog("检测到有新版本可以更新", "更新内容如下：\n" + data.getInstallPackInfo().getDescribe(),
                                        "立即更新", "暂不更新");
                            }
                        } else {
                            // No applicable update: hide the loading popup and let the caller
                            // continue.
                            hideLoadingPopup();
                            onCheckFinished.run();
                        }
                        break;
                    default:
                        hideLoadingPopup();
                        onCheckFinished.run();
                }
            }

            @Override
            public void onError(String message) {
                // Any request or parse error ends the check the same way as "no update", so a
                // failed check never blocks the caller.
                hideLoadingPopup();
                onCheckFinished.run();
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                // Error codes are forwarded to CallbackHelper with this callback as the target.
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }
}
