/*
 * Backs the enterprise screens: it loads enterprise detail or payment info, checks a company name,
 * corporate name and id number, submits for manual audit, closes an enterprise, and uploads a
 * business licence image. An upload first fetches an upload URL and object key. It then sends
 * files up to 1 MiB directly, rejects files over 10 MiB, and compresses anything in between with
 * Luban until the file is at most 1 MiB or stops shrinking. attachContext must be called before
 * uploading a file over 1 MiB, because the compressor uses the stored application context.
 */
package cn.valnetia.smart.cert.manager.enterprise;

import android.content.Context;
import android.text.TextUtils;

import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;
import cn.valnetia.smart.cert.manager.model.UploadModel;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseCheckDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterprisePayDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadResultDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadTokenDto;

import java.io.File;

public class EnterpriseUploadPresenter extends BasePresenter<EnterpriseView> {

    private final String TAG = EnterpriseUploadPresenter.class.getSimpleName();
    private final EnterpriseModel enterpriseService = new EnterpriseModel();
    private final UploadModel uploadService = new UploadModel();

    /**
     * The bean goes to showEnterpriseDetail, whose Object parameter also receives payment info
     * from loadEnterprisePay, so the view must tell the two types apart.
     */
    public void loadEnterpriseInfo(String companyId) {
        mvpView.get().showLoading("");
        enterpriseService.getEnterpriseInfo(companyId, new Callback<EnterpriseInfoDto.DataBean>() {
            @Override
            public void onSuccess(EnterpriseInfoDto.DataBean infoBean) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseDetail(infoBean);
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

    public void loadEnterprisePay(String companyId) {
        mvpView.get().showLoading("");
        enterpriseService.getEnterprisePayInfo(companyId, new Callback<EnterprisePayDto.DataBean>() {
            @Override
            public void onSuccess(EnterprisePayDto.DataBean infoBean) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseDetail(infoBean);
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
     * Only fetches the upload URL and object key here; the URL is passed on as the upload token.
     * Loading stays shown until compressAndUpload or uploadFile ends the flow.
     */
    public void uploadLicense(final String filePath) {
        mvpView.get().showLoading("");
        uploadService.getUploadToken(new Callback<UploadTokenDto.DataBean>() {
            @Override
            public void onSuccess(UploadTokenDto.DataBean data) {
                compressAndUpload(data.getUrl(), data.getObjectKey(), filePath);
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
     * Keeps only the application context so the compressor does not hold an activity; a null
     * context stores null.
     */
    public void attachContext(Context mContext) {
        this.mAppContext = mContext != null ? mContext.getApplicationContext() : null;
    }

    /**
     * On success the view gets the userCompanyId passed in, not a value from the response.
     */
    public void payEnterprise2(String entBankNumber, String userCompanyId) {
        mvpView.get().showLoading("");
        enterpriseService.getPayToken(entBankNumber, userCompanyId, new Callback<EnterprisePayDto.DataBean>() {
            @Override
            public void onSuccess(EnterprisePayDto.DataBean data) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseId(userCompanyId);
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
     * On success the view receives the server's user company id.
     */
    public void checkEnterprise(String companyName, String corporateName, String idNumber) {
        mvpView.get().showLoading("");
        enterpriseService.checkThreeElements(companyName, corporateName, idNumber, new Callback<EnterpriseCheckDto.DataBean>() {
            @Override
            public void onSuccess(EnterpriseCheckDto.DataBean data) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseId(data.getUserCompanyId());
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
     * Decides by size in units of 1048576 bytes (1 MiB): for example, 512 KiB is uploaded as is, 6
     * MiB is compressed, and 12 MiB (12582912 > 10485760) is rejected with image_select_err. A
     * file that does not exist has length 0, so it goes straight to uploadFile.
     */
    private void compressAndUpload(final String upToken, final String objectKey, final String filepath) {
        try {
            final File file = new File(filepath);
            if (file.length() > 1048576) {
                if (file.length() > 10 * 1048576) {
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(R.string.image_select_err);
                } else {
                    // Compresses into the image directory, and the filter skips empty paths and
                    // GIF files.
                    Luban.with(mAppContext)
                            .load(filepath)
                            .ignoreBy(100)
                            .setTargetDir((ImagePath.getImagePath(mAppContext)))
                            .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onSuccess(File resultImg) {
                                    // If the output is still over 1 MiB but smaller than the
                                    // input, it is compressed again; output that did not shrink
                                    // is uploaded.
                                    // For example, 6 MiB may become 1.8 MiB, then 0.7 MiB, which
                                    // is uploaded.
                                    if (resultImg.length() > 1048576 && resultImg.length() < file.length()) {
                                        // Re-entering runs the size checks again on the smaller
                                        // file; since it is below the original, which was at most
                                        // 10 MiB, it cannot reach the reject branch.
                                        compressAndUpload(upToken, objectKey, resultImg.getAbsolutePath());
                                    } else {
                                        uploadFile(upToken, objectKey, resultImg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    mvpView.get().hideLoading();
                                    ToastUtil.showCenter(R.string.image_process_err);
                                }
                            }).launch();
                }
            } else {
                uploadFile(upToken, objectKey, file);
            }
        } catch (Exception e) {
            // Any exception during setup, such as a null path making new File throw, hides loading
            // and shows image_process_err.
            mvpView.get().hideLoading();
            LogUtil.tag(TAG).e(e.getMessage());
            ToastUtil.showCenter(R.string.image_process_err);
        }
    }

    /**
     * Sends the file with the token and key, then gives the view the local path and the object key
     * returned by the server rather than the one requested.
     */
    private void uploadFile(String upToken, final String objectKey, final File file) {
        uploadService.uploadFile(upToken, objectKey, file, new Callback<UploadResultDto>() {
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

    /**
     * Submits the enterprise for manual audit. On success the view receives the userCompanyId
     * passed in.
     */
    public void payEnterprise(String userCompanyId, String businessLicenceObjectKey) {
        mvpView.get().showLoading("");
        enterpriseService.submitArtificialAudit(userCompanyId, businessLicenceObjectKey, new Callback<EnterprisePayDto.DataBean>() {
            @Override
            public void onSuccess(EnterprisePayDto.DataBean data) {
                mvpView.get().hideLoading();
                mvpView.get().showEnterpriseId(userCompanyId);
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
     * After the server closes the enterprise, shows the enterprise_del toast at the bottom and
     * finishes the current activity.
     */
    public void deleteEnterprise(String companyId) {
        mvpView.get().showLoading("");
        enterpriseService.closeEnterprisePay(companyId, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                ToastUtil.showBottom(R.string.enterprise_del);
                ActivityLifecycleManager.getInstance().finishActivity();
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
