/*
 * Handles real-name verification for a RealNameView: photo upload, submitting or resubmitting
 * materials, and getting a verification token. An upload fetches an upload URL and object key,
 * then sends the file directly, compresses it first, or refuses it by size, and reports the local
 * path and stored key. Submitting materials returns a cert id, which is exchanged for a token and
 * flow id. These are kept in fields so a later startLiveness can pass the flow id on.
 * attachContext must run before any compression, because compression reads the stored context.
 */
package cn.valnetia.smart.cert.manager.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.OrderModel;
import cn.valnetia.smart.cert.manager.model.UploadModel;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.RealNameTokenDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadResultDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadTokenDto;

import java.io.File;

/**
 * 实名认证
 *
 */
public class RealNamePresenter extends BasePresenter<RealNameView> {
    private final String tag = RealNamePresenter.class.getSimpleName();
    private final OrderModel orderModel = new OrderModel();
    private final UploadModel uploadService = new UploadModel();

    private String token;
    private String flowId;

    /**
     * Keeps the application context of the given context, or null when none is given; only
     * uploadFile's compression path reads it.
     */
    public void attachContext(Context context) {
        this.mAppContext = context != null? context.getApplicationContext() : null;
    }

    /**
     * 提交实名认证资料
     */
    public void submitRealName(String flowId, String companyId, String applicationDataObjectKey, String businessLicenseObjectKey) {
        // The flowId parameter shadows the field and is only sent with the materials; the field is
        // set later by requestVerifyToken.
        mvpView.get().showLoading("");
        orderModel.uploadMaterials(flowId, companyId, applicationDataObjectKey, businessLicenseObjectKey, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                // Loading is hidden here and shown again by requestVerifyToken when a cert id
                // comes back; null data ends the flow with the server's message.
                mvpView.get().hideLoading();
                if (data.getData() != null) {
                    // certId
                    requestVerifyToken(data.getData());
                } else {
                    ToastUtil.showCenter(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * 重传资料
     */
    public void confirmRealName(String flowId, String applicationDataObjectKey, String businessLicenseObjectKey) {
        mvpView.get().showLoading("");
        orderModel.reuploadMaterials(flowId, applicationDataObjectKey, businessLicenseObjectKey, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.apply_resubmit_success);
                mvpView.get().showSubmitSuccess();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * 开启活体
     */
    public void startLiveness() {
        // Uses the flow id from the latest successful requestVerifyToken; it stays empty while
        // that request is running and after it fails.
        mvpView.get().startLiveness(flowId);
    }

    /**
     * 上传照片
     *
     * @param filePath 照片本地路径
     */
    public void uploadImage(String filePath) {
        // Loading stays on across the token request, any compression and the storage upload, and
        // the step that ends the chain hides it.
        mvpView.get().showLoading("");
        uploadService.getUploadToken(new Callback<UploadTokenDto.DataBean>() {
            @Override
            public void onSuccess(UploadTokenDto.DataBean data) {
                uploadFile(data.getUrl(), data.getObjectKey(), filePath);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showBottom(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * 请求认证token
     *
     */
    private void requestVerifyToken(String certId) {
        // Cleared first, so a failed request cannot leave a token and flow id from an earlier run
        // for startLiveness to use.
        token = "";
        flowId = "";
        mvpView.get().showLoading("");
        orderModel.applyEnterpriseVerification(StoreAccess.getCustomConfig().getAccountId(), certId, new Callback<RealNameTokenDto>() {
            @Override
            public void onSuccess(RealNameTokenDto data) {
                mvpView.get().hideLoading();
                token = data.getToken();
                flowId = data.getFlowId();
                mvpView.get().showVerifyToken(token);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * Chooses by size. A file of at most 1 MiB (1,048,576 bytes) is uploaded as it is, one above
     * 10 MiB (10,485,760 bytes) is refused, and anything in between is compressed first. For
     * example, a 5 MiB photo is compressed before upload.
     */
    private void uploadFile(String uploadUrl, String objectKey, String filePath) {
        try {
            File sourceFile = new File(filePath);

            if (sourceFile.length() > 1024 * 1024) {
                if (sourceFile.length() > 10 * 1024 * 1024) {
                    mvpView.get().hideLoading();
                    ToastUtil.showBottom(R.string.common_size_too_big);
                } else {
                    // The filter leaves empty paths and .gif files, matched case-insensitively,
                    // out of compression.
                    Luban.with(mAppContext).load(filePath)
                            .ignoreBy(100)
                            .setTargetDir(ImagePath.getImagePath(mAppContext) + File.separator)
                            .filter(path -> !TextUtils.isEmpty(path) &&
                                    !(path.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() { }

                                @Override
                                public void onSuccess(File file) {
                                    // For example, a 5 MiB photo compressed to a new 1.5 MiB file
                                    // goes through uploadFile again. A result that is the source
                                    // file itself is uploaded whatever its size, which ends the
                                    // repetition.
                                    if (file.length() > 1024 * 1024
                                            && !file.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                                        uploadFile(uploadUrl, objectKey, file.getAbsolutePath());
                                    } else {
                                        uploadToStorage(uploadUrl, objectKey, file);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mvpView.get().hideLoading();
                                    ToastUtil.showBottom(R.string.common_system_upload_fail);
                                }
                            })
                            .launch();
                }
            } else {
                uploadToStorage(uploadUrl, objectKey, sourceFile);
            }
        } catch (Exception e) {
            // Any exception while sizing the file or starting compression hides loading, logs the
            // message and shows a generic upload failure.
            mvpView.get().hideLoading();
            LogUtil.tag(tag).e(e.getMessage());
            ToastUtil.showCenter(R.string.common_system_upload_fail);
        }
    }

    /**
     * uploadToken receives the upload URL from uploadImage's response. On success the view gets
     * the path of the file actually sent, which is the compressed copy when compression ran.
     */
    private void uploadToStorage(String uploadToken, String objectKey, final File file) {
        uploadService.uploadFile(uploadToken, objectKey, file, new Callback<UploadResultDto>() {
            @Override
            public void onSuccess(UploadResultDto data) {
                mvpView.get().hideLoading();
                mvpView.get().showUploadResult(file.getPath(), data.getObjectKey());
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
