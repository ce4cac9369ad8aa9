/*
 * Backs the enterprise-creation flow. It fetches division nodes, enterprise details and payment
 * info, runs a four-field company check, submits a manual audit or a bank-payment token, and can
 * cancel enterprise payment. Image upload is a chain: getUploadToken gets an upload URL and object
 * key, uploadImage receives them, and compressAndUpload shrinks large files. uploadFile then posts
 * a multipart form, and onFileUploaded hands the local path and key to the view. The callback
 * objects are given this presenter, and the public show/on methods forward parsed DTOs to the
 * view.
 */
package cn.valnetia.smart.cert.manager.presenter.enterprse;

import android.app.Activity;
import android.text.TextUtils;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.ature.ActivityLifecycleManager;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.compress.Luban;
import cn.valnetia.liveness.compress.OnCompressListener;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.AddresstDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseCheckDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterprisePayDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadResultDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadTokenDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEnterprisePresenter extends BasePresenter<CreateEnterpriseView> {

    public CreateEnterprisePresenter(Activity context) {
        super(context);
    }

    /**
     * The three object keys are expected from earlier uploads. A JSONException is only printed, so
     * the request still goes out with the fields put so far. The library's loading indicator is
     * off, and userCompanyId travels with the callback.
     */
    public void artificialAudit(String userCompanyId, String province, String city, String businessLicenceObjectKey, String idEmblemPhotoObjectKey, String idFacePhotoObjectKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userCompanyId", userCompanyId);
            jsonObject.put("city", city);
            jsonObject.put("province", province);
            jsonObject.put("businessLicenceObjectKey", businessLicenceObjectKey);
            jsonObject.put("idEmblemPhotoObjectKey", idEmblemPhotoObjectKey);
            jsonObject.put("idFacePhotoObjectKey", idFacePhotoObjectKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterprisePayDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/company/artificial/audit", new EnterprisePayDto()));
        request.setShowLoading(false);
        request.setJsonBody(jsonObject);
        request.execute(new ArtificialAuditCallback(this, userCompanyId));
    }

    /**
     * On success a toast is shown and ActivityLifecycleManager.finishActivity is called.
     */
    public void closeEntPay(String userCompanyId) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(CommonDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/company/close/ent-pay", new CommonDto()));
        request.addParam("userCompanyId", userCompanyId);
        request.execute(new HttpClient.DataCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                ToastUtil.showBottom("操作已取消");
                ActivityLifecycleManager.getInstance().finishActivity();
            }

            @Override
            public boolean onError(String errorMsg, NetworkError mException, CommonDto data) {
                // Loading is hidden first. A body with code 1 shows its message and finishes like
                // success, any other body code only shows its message, and no body shows errorMsg.
                // True is always returned.
                mvpView.hideLoad();
                if (data != null) {
                    if (data.getCode() == 1) {
                        ToastUtil.showBottom(data.getMessage());
                        ActivityLifecycleManager.getInstance().finishActivity();
                    } else {
                        ToastUtil.showBottom(data.getMessage());
                    }
                } else {
                    ToastUtil.showBottom(errorMsg);
                }
                return true;
            }
        });
    }

    /**
     * The four identity fields go as a JSON body. A JSONException leaves the body partly filled
     * and the request is still sent.
     */
    public void fourCheck(String companyName, String corporateIdcard, String corporateName, String idNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyName",companyName);
            jsonObject.put("corporateIdcard",corporateIdcard);
            jsonObject.put("corporateName",corporateName);
            jsonObject.put("idNumber",idNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterpriseCheckDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/company/online/four-check", new EnterpriseCheckDto()));
        request.setJsonBody(jsonObject);
        request.execute(new FourCheckCallback(this));
    }

    public void getDivisionNode() {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(AddresstDto.class);
        request.setRequest(new ApiRequest(0, "https://api.example/api/administrative-division/node", new AddresstDto()));
        request.execute(new DivisionNodeCallback(this));
    }

    /**
     * The id is formatted straight into the path, so a null id becomes the literal segment "null".
     */
    public void getEnterpriseInfo(String userCompanyId) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterpriseInfoDto.class);
        request.setRequest(new ApiRequest(0, String.format("https://api.example/api/company/%s", userCompanyId), new EnterpriseInfoDto()));
        request.execute(new EnterpriseInfoCallback(this));
    }

    /**
     * Unlike getEnterpriseInfo, the id goes as a query parameter, not in the path.
     */
    public void getEnterprisePayInfo(String userCompanyId) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterprisePayDto.class);
        request.setRequest(new ApiRequest(0, "https://api.example/api/company/entauth/pay-info", new EnterprisePayDto()));
        request.addQueryParam("userCompanyId", userCompanyId);
        request.execute(new EnterprisePayInfoCallback(this));
    }

    /**
     * url is the local image path. It is not sent; it is carried in UploadTokenCallback so
     * uploadImage can get it back with the token. The token use is fixed to "company_data".
     */
    public void getUploadToken(String url) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(UploadTokenDto.class);
        request.setRequest(new ApiRequest(0, "https://api.example/api/company/upload-token", new UploadTokenDto()));
        request.addQueryParam("tokenUse", "company_data");
        request.execute(new UploadTokenCallback(this, url));
    }

    /**
     * etpId is sent under the key "entBankNumber".
     */
    public void payToken(String etpId, String userCompanyId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entBankNumber", etpId);
            jsonObject.put("userCompanyId", userCompanyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(EnterprisePayDto.class);
        request.setRequest(new ApiRequest(1, "https://api.example/api/company/entauth/pay-token", new EnterprisePayDto()));
        request.setJsonBody(jsonObject);
        request.execute(new PayTokenCallback(this, userCompanyId));
    }


    /**
     * The error DTO is ignored, and the view advances exactly as in showPayTokenResult.
     */
    public void showPayTokenError(String userCompanyId, EnterprisePayDto data) {
        mvpView.toNextStep(userCompanyId);
    }


    /**
     * The company id comes from the nested data object, so a DTO with null data would throw here.
     */
    public void onFourCheck(EnterpriseCheckDto data ) {
        mvpView.toNextStep(data.getData().getUserCompanyId());
    }

    public void showEnterpriseInfo(EnterpriseInfoDto data) {
        mvpView.showEnterpriseInfo(data);
    }

    public void showDivisionNode(AddresstDto data) {
        mvpView.showDivisionNode(data);
    }


    public void showEnterprisePay(EnterprisePayDto data) {
        mvpView.showPayInfo(data);
    }

    /**
     * A token with no data only shows a toast; nothing is uploaded, and the view is not told.
     */
    public void uploadImage(String url, UploadTokenDto data) {
        if (data.getData() != null) {
            compressAndUpload(data.getData().getUrl(), data.getData().getObjectKey(), url);
        } else {
            ToastUtil.showBottom("图片上传异常");
        }
    }


    /**
     * Loading is shown at the start of every pass, including each recursive pass from onSuccess.
     * Any exception while checking or launching hides it and shows a centred toast.
     */
    private void compressAndUpload(final String destUrl, final String objectKey, String url) {
        mvpView.showLoad();
        try {
            File file1 = new File(url);
            // Sizes are in bytes. A 500 KiB file skips compression, a 3 MiB file is compressed,
            // and a 12 MiB file is refused with a toast. A missing file reads as length 0, so it
            // goes straight to upload.
            if (file1.length() > 1024 * 1024) {
                if (file1.length() > 10 * 1024 * 1024) {
                    mvpView.hideLoad();
                    ToastUtil.showBottom("图片过大，请控制图片大小在10M以内");
                    return;
                }
                // Output goes to the app's image directory. The filter leaves empty paths and GIFs
                // uncompressed.
                Luban.with(mContext)
                        .load(url)
                        .ignoreBy(100)
                        .setTargetDir(ImagePath.getImagePath(mContext) + File.separator)
                        .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Output still over 1 MiB that got smaller is compressed again. For
                                // example, 3 MiB may become 1.4 MiB and then pass through once more.
                                // Each pass calls showLoad again. Output that did not shrink is uploaded.
                                if (file.length() > 1024 * 1024 && file.length() < file1.length()) {
                                    compressAndUpload(destUrl, objectKey, file.getAbsolutePath());
                                } else {
                                    mvpView.hideLoad();
                                    uploadFile(destUrl, objectKey, file);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression hides loading and shows a retry toast;
                                // nothing is uploaded.
                                mvpView.hideLoad();
                                ToastUtil.showBottom("图片处理失败，请重新尝试");
                            }
                        }).launch();
            } else {
                // Files up to 1 MiB are uploaded unchanged.
                uploadFile(destUrl, objectKey, file1);
            }
        } catch (Exception e) {
            LogUtil.tag(TAG).e(e.getMessage());
            mvpView.hideLoad();
            ToastUtil.showCenter("图片处理失败，请重新尝试");
        }
    }


    /**
     * The object key from the token is sent as the "key" field beside the file part. The library's
     * own loading indicator is off. The File is kept in FileUploadCallback so its path can be
     * reported afterwards.
     */
    private void uploadFile(String destUrl, String objectKey, File file) {
        HttpClient.RequestBuilder request = HttpClient.getInstance().newRequest(UploadResultDto.class);
        request.setRequest(new ApiRequest(1, destUrl, new UploadResultDto()));
        request.setShowLoading(false);
        request.setContentType(HttpClient.MULTIPART);
        request.addParam("key", objectKey);
        request.addFile("file", file);
        request.execute(new FileUploadCallback(this, file));
    }

    /**
     * The view gets the local path together with the object key from the upload response. These
     * pair the shown image with the key later passed to artificialAudit.
     */
    public void onFileUploaded(File file, UploadResultDto data) {
        mvpView.onImageUploaded(file.getPath(), data.getObjectKey());
    }

    /**
     * The DTO is not read; the view moves on with the id given to payToken.
     */
    public void showPayTokenResult(String userCompanyId, EnterprisePayDto dto) {
        mvpView.toNextStep(userCompanyId);
    }


}
