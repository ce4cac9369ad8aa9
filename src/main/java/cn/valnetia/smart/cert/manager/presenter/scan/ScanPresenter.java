/*
 * Processes scanned QR codes and certificate actions. resultCallback accepts modes 0, 1, 2 and 4
 * and passes the text to handleScanResult. handleScanResult installs one URL parser into
 * QrCodeHandler's shared PARSERS list and runs the handler with the session account and token. A
 * success either fetches certificates for ScanCertListener or goes straight to the view, and every
 * failure path shows a toast and finishes the activity. getCertStatus asks the server for
 * certificate states and drops revoked or expired ones before display. deleteCert starts a revoke
 * through RevokeCertListener, and uploadScanCode posts a scan log.
 */
package cn.valnetia.smart.cert.manager.presenter.scan;

import cert.kit.scan.QrCodeHandler;
import cert.kit.scan.QrCodeParser;
import cert.kit.scan.QrParseResult;
import cert.kit.scan.ScanMessages;

import android.app.Activity;
import android.content.Intent;

import cn.valnetia.custom.smartnet.error.NetworkError;
import cn.valnetia.lib.ature.ActivityLifecycleManager;
import cn.valnetia.lib.base.utils.LogUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.mcm.sdk.cert.CertificateManager;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.cache.CertCache2;
import cn.valnetia.smart.cert.manager.http.ApiRequest;
import cn.valnetia.smart.cert.manager.http.HttpClient;
import cn.valnetia.smart.cert.manager.network.dto.CertStatuListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.view.CertificateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 二维码扫码结果解析
 */
public class ScanPresenter extends BasePresenter<ScanView> {
    public ScanPresenter(Activity context) {
        super(context);
    }


    /**
     * With isClear, the cache must clear first; if clearCache returns false, a tip shows and no
     * certificates are fetched.
     */
    public void deleteCert(boolean isClear) {
        if (isClear && !CertCache2.getInstance().clearCache()) {
            mvpView.showTip(-2, "我的证书机构异常");
            return;
        }
        // The certificate list is fetched with arguments 1 and true, and RevokeCertListener
        // carries on with the revoke.
        CertificateManager.getInstance().getCertificates(1, true, new RevokeCertListener(ScanPresenter.this, isClear));
    }

    /**
     * 查询所有证书状态
     */
    public void getCertStatus(List<CertificateInfo> certBeans) {
        // This is a copy that gets pruned, while certBeans stays whole for the serial-number
        // matching in the callback.
        List<CertificateInfo> certificateInfos = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (CertificateInfo item : certBeans) {
            certificateInfos.add(item);
            // Every serial number gets a trailing comma; for example, serials a1 and b2 are sent
            // as "a1,b2,".
            sb.append(item.getSerialNumber()).append(",");
        }
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(CertStatuListDto.class);
        ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/profile/cert/status",
                new CertStatuListDto());
        builder.setRequest(apiRequest);
        builder.addQueryParam("certSerialNumbers", sb.toString());
        builder.execute(new HttpClient.DataCallback<CertStatuListDto>() {
            @Override
            public void onSuccess(CertStatuListDto certList) {
                // A null or empty status list is treated like an abnormal certificate: a toast
                // shows, CertificateActivity opens and the view finishes.
                if (certList.getData() != null && certList.getData().size() > 0) {
                    boolean isStatus = false;
                    for (CertStatuListDto.DataBean dataBean : certList.getData()) {
                        // Only the last entry decides isStatus. For example, REVOKED then VALID
                        // leaves it false, so the view still gets the list minus the revoked one.
                        // VALID then EXPIRED leaves it true and redirects.
                        switch (dataBean.getStatus()) {
                            case "REVOKED":
                            case "EXPIRED":
                                isStatus = true;
                                for (CertificateInfo certBean : certBeans) {
                                    // Only the local serial number is lowercased, so a match needs
                                    // the server to return it in lowercase.
                                    if (certBean.getSerialNumber().toLowerCase().equals(dataBean.getSerialNumber())) {
                                        certificateInfos.remove(certBean);
                                    }
                                }
                                break;
                            default:
                                // 其他状态会清除之前的异常标记
                                isStatus = false;
                                break;
                        }
                    }
                    if (isStatus) {
                        ToastUtil.showBottom("证书状态异常，请检查证书状态！");
                        mContext.startActivity(new Intent(mContext, CertificateActivity.class));
                        mvpView.finish();
                    } else {
                        mvpView.showCertificates(certificateInfos);
                    }
                } else {
                    ToastUtil.showBottom("证书状态异常，请检查证书状态！");
                    mContext.startActivity(new Intent(mContext, CertificateActivity.class));
                    mvpView.finish();
                }
            }

            @Override
            public boolean onFailure(String error, NetworkError networkError, CertStatuListDto certStatuListBean) {
                // On failure the view is finished without any tip.
                mvpView.finish();
                return false;
            }
        });
    }

    /**
     * @param code 扫描结果
     */
    public void resultCallback(com.google.mlkit.vision.barcode.c.a_2 code, int mTip) {
        if (code.d() != null) {
            // Only modes 0, 1, 2 and 4 reach handleScanResult. For example, mode 3 shows scan_fail
            // and finishes the current activity.
            if (mTip == 1 || mTip == 2 || mTip == 0 || mTip == 4) {
                //处理扫描结果
                handleScanResult(code.d(), mTip);
            } else {
                ToastUtil.showCenter(R.string.scan_fail);
                ActivityLifecycleManager.getInstance().finishActivity();
            }
        } else {
            // If code.d() is null, the activity is not finished; only a log line and a toast are
            // produced.
            LogUtil.tag(TAG).i(R.string.scan_result_empty);
            ToastUtil.showBottom(R.string.scan_result_empty);
        }
    }

    /**
     * 扫码日志上报
     */
    public void uploadScanCode(Integer action, String serialNumber, int state, int certType, String message) {
        HttpClient.RequestBuilder builder = HttpClient.getInstance().newRequest(CommonDto.class);
        ApiRequest apiRequest = new ApiRequest(1, "https://cert.example/api/mobile-log/scan-code",
                new CommonDto());
        builder.setRequest(apiRequest);
        // Integer addition happens before the string join, so an action of 5 is sent as "105"; a
        // null action sends null.
        builder.addParam("action", action != null ? action + 100 + "" : null);
        // A certType of 1 sends person_cert; any other value sends company_cert.
        builder.addParam("certTypeEnum", certType == 1 ? "person_cert" : "company_cert");
        builder.addParam("customerId", UserSession.read().getCustomerId());
        builder.addParam("message", message);
        builder.addParam("serialNumber", serialNumber);
        builder.addParam("state", state + "");
        // The callback does nothing with either outcome.
        builder.execute(new HttpClient.DataCallback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto commonDto) {
            }

            @Override
            public boolean onFailure(String error, NetworkError networkError, CommonDto commonDto) {
                return true;
            }
        });
    }

    /**
     * 扫描结果处理
     */
    private void handleScanResult(String result, int mTip) {
        if (result != null) {
            // Loading is hidden here only on the failure path; on success it is left to the view
            // or ScanCertListener.
            mvpView.showLoad("");
            // These texts are set before parsing because the parser and the failure checks below
            // compare against them through ScanMessages.
            ScanMessages.getInstance().setRequestErrorMessage(mContext.getString(R.string.scan_request_error));
            ScanMessages.getInstance().setNetworkErrorMessage(mContext.getString(R.string.scan_request_error));
            ScanMessages.getInstance().setTitle(mContext.getString(R.string.header_scan));
            ScanMessages.getInstance().setPermissionMessage(mContext.getString(R.string.scan_camera_permission_content));

            // PARSERS is a static list on QrCodeHandler, so it is cleared and refilled on every
            // scan to leave this one parser in place.
            QrCodeHandler.PARSERS.clear();
            // The parser tests the captured result rather than its own argument s.
            QrCodeHandler.PARSERS.add((QrCodeParser) s -> {
                // The regex requires an http or https scheme, dotted host labels, an optional port
                // part and an optional path.
                String path = "^((http|https)://)([\\w-]+\\.)+[\\w$]+([:\\d$]*)+(\\/[\\w-?=&./]*)?$";

                String action = "";
                if (matchesRegex(result, path)) {
                    String code_path = "qr";
                    // For example, a URL whose path holds /qr/abc splits into two pieces, and
                    // "abc" becomes the action. If /qr/ appears more than once, only the piece
                    // between the first two is used.
                    String[] path1 = result.split("/" + code_path + "/");
                    if (path1.length > 1) {
                        action = path1[1];
                        return new QrParseResult(true, 999, action, 0, result);
                    } else {
                        return new QrParseResult(false, -1, ScanMessages.getInstance().getInvalidQrMessage(), 0, result);
                    }
                } else {
                    return new QrParseResult(false, -1, ScanMessages.getInstance().getInvalidQrMessage(), 0, result);
                }
            });
            // The session account and token are handed to the handler together with the raw scan
            // text.
            QrCodeHandler.handle(result, UserSession.read().getAccount(), UserSession.read().getToken(), qrResult -> {
                if (qrResult.isSuccess()) {
                    if (qrResult.getCertInfo() != null) {
                        // When cert info is present, certificates of its cert type are fetched,
                        // and ScanCertListener continues with the result and the mode.
                        CertificateManager.getInstance().getCertificates(qrResult.getCertInfo().getCertType(), true,
                                new ScanCertListener(this, qrResult, mTip));
                    } else {
                        mvpView.onScanResult(qrResult, mTip, false);
                    }
                } else {
                    // Failure messages are chosen in this order: mode 4, then the invalid-QR
                    // message, then mode 1, then mode 2, then the result's own message.
                    mvpView.hideLoad();
                    if (mTip == 4) {
                        ToastUtil.showBottom(mContext.getString(R.string.other_cert_s));
                        LogUtil.tag(TAG).e(mContext.getString(R.string.other_cert_s) + "：" + qrResult.getRawContent());

                    } else if (qrResult.getMessage().equals(ScanMessages.getInstance().getInvalidQrMessage())) {
                        ToastUtil.showBottom(qrResult.getMessage());
                        LogUtil.tag(TAG).e(qrResult.getMessage() + "：" + qrResult.getRawContent());

                    } else if (mTip == 1) {
                        ToastUtil.showBottom(R.string.scan_sigin_fail);
                        LogUtil.tag(TAG).i(R.string.scan_sigin_fail);
                    } else if (mTip == 2) {
                        ToastUtil.showBottom(mContext.getString(R.string.scan_register_fail));
                        LogUtil.tag(TAG).i(mContext.getString(R.string.scan_register_fail));
                    } else {
                        if (qrResult.getMessage().equals(ScanMessages.getInstance().getPermissionMessage())
                                || qrResult.getMessage().equals(ScanMessages.getInstance().getUnsupportedMessage())) {
                            // For permission or unsupported results, a log is posted with the
                            // result's action and cert type, an empty serial number and state 1.
                            uploadScanCode(qrResult.getCertInfo().getAction(), "", 1, qrResult.getCertInfo().getCertType(), "");
                        }
                        ToastUtil.showBottom(qrResult.getMessage());
                        LogUtil.tag(TAG).e(qrResult.getMessage() + "：" + qrResult.getRawContent());
                    }
                    // Every failure branch ends by finishing the current activity.
                    ActivityLifecycleManager.getInstance().finishActivity();
                }
            });
        }
    }

    /**
     * The pattern is compiled on each call, and any RuntimeException, such as a bad pattern,
     * returns false instead of propagating.
     */
    private static boolean matchesRegex(String urlToCheck, String pattern) {
        try {
            return Pattern.compile(pattern).matcher(urlToCheck).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
