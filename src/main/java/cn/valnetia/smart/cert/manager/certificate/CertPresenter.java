/*
 * Drives the certificate screens through a presenter whose view is reached with mvpView.get(). A
 * scan enters at handleScanResult, which passes accepted content to handleContent. handleContent
 * installs one URL parser in the static RequestRouter handler list and dispatches with the server
 * URL and QR public key from StoreAccess. A valid result then opens the detail view, either at
 * once or after a container or cloud lookup handled by the two result listener classes; an invalid
 * one is reported and the activity is closed. loadCertificates builds CertificateInfo lists from
 * the local container, cloud certificates and the server list, and one path hands them to
 * checkCertificateStatus, which drops revoked or expired entries. revokeCertificate and
 * loadSealInfo each make one server call and report the outcome to the view.
 */
package cn.valnetia.smart.cert.manager.certificate;

import app.crypto.sdk.CertDataSource;
import app.pki.Messages;
import app.pki.QrResult;
import app.pki.RequestRouter;
import app.pki.ResultParser;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.model.CertModel;
import cn.valnetia.smart.cert.manager.model.ScanLogModel;
import cn.valnetia.smart.cert.manager.model.SealModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CertStatuListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.SealInfoDto;

import com.google.mlkit.vision.barcode.d.a_2;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Presenter for the certificate screens. It turns scanned QR content into a detail view, loads the
 * certificate list for a certificate source, checks certificate status, revokes certificates and
 * loads seal info. All UI goes through mvpView.get().
 */
public class CertPresenter extends BasePresenter<CertificateView> {

  /**
   * Package-visible so that DisplayResultListener and ForcedDisplayResultListener log under the
   * same tag as the presenter.
   */
  final String tag = CertPresenter.class.getSimpleName();

  /**
   * Server calls for certificate lists, status checks and revocation; each method below passes its
   * own Callback to it.
   */
  private final CertModel certService = new CertModel();
  /**
   * Used only by uploadCertificate to send scan logs.
   */
  private final ScanLogModel scanLogModel = new ScanLogModel();
  /**
   * Used only by loadSealInfo.
   */
  private final SealModel sealService = new SealModel();

  public void setAppContext(Context appContext) {
    // Keeps the application context rather than the one passed in, so an Activity given here is
    // not held by the presenter; null stays null.
    this.mAppContext = appContext != null ? appContext.getApplicationContext() : null;
  }

  /**
   * Only jumpType 0, 1, 2 and 4 go on to parsing. Any other value shows an error and closes the
   * current activity. A barcode whose e() is null only shows a hint, and the screen stays open.
   */
  public void handleScanResult(a_2 barcode, int jumpType) {

    if (barcode.e() != null) {
      if (jumpType == 0
          || jumpType == 2
          || jumpType == 1
          || jumpType == 4) {
        handleContent(barcode.e(), jumpType);
      } else {
        ToastUtil.showCenter(R.string.tip_content_error);
        ActivityLifecycleManager.getInstance().finishActivity();
      }
    } else {
      LogUtil.tag(tag).i(R.string.scan_image_unrecongnized);
      ToastUtil.showBottom(R.string.scan_image_unrecongnized);
    }
  }

  /** Parses the scanned content; jumpType selects how failures are reported. */
  private void handleContent(String results, int jumpType) {
    if (results != null) {
      // The failure path below hides this loading; the valid path does not hide it here.
      mvpView.get().showLoading("");

      // Default messages
      Messages.getInstance()
          .setUnsupportedMessage(mvpView.get().getString(R.string.tip_unsupported_scheme));
      Messages.getInstance()
          .setInvalidQrMessage(mvpView.get().getString(R.string.tip_unsupported_scheme));
      Messages.getInstance()
          .setVerifyFailedMessage(mvpView.get().getString(R.string.tip_qr_code_cert_login_error));
      Messages.getInstance()
          .setInvalidBase64Message(mvpView.get().getString(R.string.tip_invalid_base64));
      // Parser for URL QR codes containing "/qr/"
      RequestRouter.handlers.clear();
      // handlers is a static list that was just cleared, so each call leaves exactly this one
      // parser installed and a parser from an earlier call cannot run.
      RequestRouter.handlers.add(
          (ResultParser) source -> {
            // The parser tests the results string captured from this call, not its source
            // argument. The pattern needs a full match of an http or https URL with dotted host
            // labels, an optional port and an optional path.
            if (matchesPattern(
                results,
                "^((http|https)://)([\\w-]+\\.)+[\\w$]+([:\\d$]*)+(\\/[\\w-?=&./]*)?$")) {

              // Everything after the first "/qr/" becomes the result content: for a URL ending in
              // /qr/XYZ, split[1] is XYZ and the result is valid with code 999. A URL without
              // "/qr/" splits into one element and is rejected as unsupported.
              String[] split = results.split("/qr/");
              if (split.length > 1) {
                return new QrResult(true, 999, split[1], 0, results);
              } else {
                return new QrResult(
                    false, -1, Messages.getInstance().getUnsupportedMessage(), 0, results);
              }
            } else {
              return new QrResult(
                  false, -1, Messages.getInstance().getUnsupportedMessage(), 0, results);
            }
          });

      // Valid results go on to the detail view. Any other result hides loading, is reported
      // according to jumpType, and then closes the activity.
      RequestRouter.dispatchWithInput(
          results,
          StoreAccess.getCustomConfig().getServerUrl(),
          StoreAccess.getCustomConfig().getQrPublicKey(),
          qrResult -> {
            if (qrResult.isValid()) {
              if (qrResult.getPayload() != null) {
                // Payload type 1 waits for the local container query and type 2 for the cloud
                // certificate fetch before the detail view opens; the listener classes open it
                // with the flag false and true respectively. Any other type, or no payload, opens
                // the detail view at once.
                if (qrResult.getPayload().getType() == 1) {
                  SignManager.getInstance()
                      .queryContainer(
                          StoreAccess.getCustomConfig().getContainerId(),
                          new DisplayResultListener(this, qrResult, jumpType));
                } else if (qrResult.getPayload().getType() == 2) {
                  CertDataSource.getInstance()
                      .fetchCertificates(
                          new ForcedDisplayResultListener(this, qrResult, jumpType));
                } else {
                  mvpView.get().showCertificateDetail(qrResult, jumpType, false);
                }
              } else {
                mvpView.get().showCertificateDetail(qrResult, jumpType, false);
              }
              return;
            }

            // From here on the result is invalid, and every branch ends by closing the activity at
            // the end of this callback.
            mvpView.get().hideLoading();

            // jumpType 4 always reports the generic unidentifiable message, whatever message the
            // parser set.
            if (jumpType == 4) {
              ToastUtil.showBottom(mvpView.get().getString(R.string.error_qrcode_unidentifiable));
              LogUtil.tag(tag)
                  .e(
                      mvpView.get().getString(R.string.error_qrcode_unidentifiable)
                          + "："
                          + qrResult.getSource());
            } else {
              // The unsupported case is checked first, so for jumpType 1 and 2 a URL rejected by
              // the parser above shows its own message rather than the hint for that jumpType.
              if (qrResult
                  .getMessage()
                  .equals(Messages.getInstance().getUnsupportedMessage())) {
                ToastUtil.showBottom(qrResult.getMessage());
                LogUtil.tag(tag).e(qrResult.getMessage() + "：" + qrResult.getSource());
              } else if (jumpType == 1) {
                ToastUtil.showBottom(R.string.gps_camera_not_support);
                LogUtil.tag(tag).i(R.string.gps_camera_not_support);
              } else if (jumpType == 2) {
                ToastUtil.showBottom(
                    mvpView.get().getString(R.string.error_qrcode_contain_scanable));
                LogUtil.tag(tag)
                    .i(mvpView.get().getString(R.string.error_qrcode_contain_scanable));
              } else {
                // Only timeout and parameter-error results are logged to the server. They are sent
                // with state 1, using the payload id as the action and the payload type as the
                // certSource.
                if (qrResult
                        .getMessage()
                        .equals(
                            Messages.getInstance()
                                .getTimeoutMessage())
                    || qrResult
                        .getMessage()
                        .equals(
                            Messages.getInstance()
                                .getParamErrorMessage())) {
                  // Only jumpType 0 reaches this branch, since handleContent is private and is
                  // called only with 0, 1, 2 or 4.
                  uploadCertificate(
                      qrResult.getPayload().getId(),
                      "",
                      1,
                      qrResult.getPayload().getType(),
                      "");
                }
                // The parser's message is shown whether or not it was uploaded.
                ToastUtil.showBottom(qrResult.getMessage());
                LogUtil.tag(tag).e(qrResult.getMessage() + "：" + qrResult.getSource());
              }
            }

            // Runs for every invalid result, including the unsupported and jumpType 4 cases.
            ActivityLifecycleManager.getInstance().finishActivity();
          });
    }
  }

  /**
   * Builds the list by certSource. 0 queries the local container and then the server list. 1 shows
   * only the first local certificate, after a status check. 2 fetches cloud certificates and then
   * the server list. Other values do nothing.
   */
  public void loadCertificates(int certSource) {

    // One list is captured by the server callback and by the source-specific listeners. The error
    // paths show whatever it holds, which is empty unless entries were added.
    List<CertificateInfo> certificateInfoList = new ArrayList<>();
    Callback<List<CertListDto.CertLayout>> callback =
        new Callback<List<CertListDto.CertLayout>>() {
          @Override
          public void onSuccess(List<CertListDto.CertLayout> data) {
            mvpView.get().hideLoading();
            for (CertListDto.CertLayout item : data) {

              int accountType, certType;

              String certTypeStr = item.getCertType();
              if (certTypeStr != null) {
                int i = -1;
                // The hash cases only narrow the choice and equals confirms the string, so i stays
                // -1 for any other type.
                switch (certTypeStr.hashCode()) {
                  case -426085170:
                    if (certTypeStr.equals("person_cert")) {
                      i = 0;
                    }
                    break;
                  case 1429556390:
                    if (certTypeStr.equals("company_cert")) {
                      i = 1;
                    }
                    break;
                }
                // person_cert gives account 1 with certType 1 when isAssociationOnl() is true,
                // else 0. company_cert and a null type both give 2 and 2. Any other string gives
                // -1 and -1, and the checks below drop the item.
                if (i == 0) {
                  accountType = 1;
                  certType = item.isAssociationOnl() ? 1 : 0;
                } else if (i != 1) {
                  accountType = -1;
                  certType = -1;
                } else {
                  accountType = 2;
                  certType = 2;
                }
              } else {
                accountType = 2;
                certType = 2;
              }

              if (certType == 0 || certType == 1) {

                // Local certificates are kept only when they have a serial number and status
                // ISSUE, and they carry no certificate object.
                if (item.getSerialNumber() != null && item.getStatus().equals("ISSUE")) {

                  certificateInfoList.add(
                      new CertificateInfo(accountType, certType, null, item.getSerialNumber()));
                }

              } else if (certType == 2) {
                if (item.getCloudCert() != null && item.getCloudCert().getSignCert() != null) {

                  // The cloud certificate ids are cached only for items that are added; an item
                  // without a cloud cert or sign cert is skipped without caching.
                  CertDataSource.getInstance()
                      .cacheCertificateIds(
                          item.getCloudCert().getCloudCertId(),
                          item.getCloudCert().getSignatureCert(),
                          item.getCloudCert().getEncryptionCert());

                  // The auth flag is true only when getCertPageType() is exactly AUTH_CERT;
                  // because the constant is the receiver of equals, a null page type counts as
                  // false.
                  certificateInfoList.add(
                      new CertificateInfo(
                          accountType,
                          certType,
                          item.getCloudCert().getSignCert(),
                          item.getCloudCert().getSerialNumber(),
                          "AUTH_CERT".equals(item.getCertPageType()),
                          item.getCloudCert().getCloudCertId()));
                }
              }
            }
            mvpView.get().showCertificateList(certificateInfoList);
          }

          @Override
          public void onError(String msg) {
            // On error the list shown is the one built so far, which stays empty because only
            // onSuccess fills it.
            mvpView.get().hideLoading();
            mvpView.get().showCertificateList(certificateInfoList);
            ToastUtil.showCenter(msg);
          }

          @Override
          public void onErrorCode(Integer code, String msg) {
            CallbackHelper.notifyError(this, code, msg);
          }
        };
    if (certSource == 0) {

      SignManager.getInstance()
          .queryContainer(
              StoreAccess.getCustomConfig().getContainerId(),
              new DataListener<List<Certificate>>() {
                @Override
                public void onData(List<Certificate> data) {
                  // Queries the server list with the serial of the first local certificate; if the
                  // container query fails, the error branch queries with a null serial instead.
                  certService.listCerts(
                      data.get(0).getSerialNumber(),
                      StoreAccess.getCustomConfig().getContainerId(),
                      callback);
                }

                @Override
                public void onError(String msg) {
                  certService.listCerts(
                      null, StoreAccess.getCustomConfig().getContainerId(), callback);
                }
              });
    } else if (certSource == 1) {

      SignManager.getInstance()
          .queryContainer(
              StoreAccess.getCustomConfig().getContainerId(),
              new DataListener<List<Certificate>>() {
                @Override
                public void onData(List<Certificate> data) {
                  // Builds one entry from the first local certificate, as account 1, certType 0
                  // and not auth. It is sent for a status check rather than shown directly, and
                  // checkCertificateStatus decides what is listed.
                  certificateInfoList.add(
                      new CertificateInfo(
                          1, 0, data.get(0), data.get(0).getSerialNumber(), false, data.get(0).getId()));
                  checkCertificateStatus(certificateInfoList);
                }

                @Override
                public void onError(String msg) {}
              });
    } else if (certSource == 2) {

      CertDataSource.getInstance()
          .fetchCertificates(
              new DataListener<List<Certificate>>() {
                @Override
                public void onData(List<Certificate> data) {
                  // The fetched cloud certificates are not read here; the fetch only has to
                  // succeed before the server list is requested, and the server callback builds
                  // the list.
                  certService.listCerts(
                      null, StoreAccess.getCustomConfig().getContainerId(), callback);
                }

                @Override
                public void onError(String msg) {
                  // On fetch failure the server list is not requested and the still-empty list is
                  // shown.
                  mvpView.get().showCertificateList(certificateInfoList);
                }
              });
    }
  }

  /**
   * Compiles the pattern on each call and needs a full match; a null results string or any runtime
   * failure gives false.
   */
  private static boolean matchesPattern(String results, String pattern) {
    try {
      Pattern p = Pattern.compile(pattern);
      return p.matcher(results).matches();
    } catch (RuntimeException e) {
      return false;
    }
  }

  /**
   * certSource 1 sends "person_cert"; any other value sends "company_cert".
   */
  public void uploadCertificate(
      Integer action, String serialNumber, int state, int certSource, String message) {
    String certType;
    if (certSource == 1) {
      certType = "person_cert";
    } else {
      certType = "company_cert";
    }
    // The action is offset by 100 before logging, so 999 becomes 1099. A null action stays null.
    // The upload result is ignored.
    Integer scanCode = action == null ? null : action + 100;
    // serialNumber, state and message are passed on unchanged; handleContent calls this with an
    // empty serial, an empty message and state 1.
    scanLogModel.logScanCode(
        scanCode,
        serialNumber,
        state,
        certType,
        message,
        new Callback<CommonDto>() {
          @Override
          public void onSuccess(CommonDto data) {}

          @Override
          public void onError(String msg) {}

          @Override
          public void onErrorCode(Integer code, String msg) {
            CallbackHelper.notifyError(this, code, msg);
          }
        });
  }

  public void checkCertificateStatus(List<CertificateInfo> certificateInfoList) {
    mvpView.get().showLoading("");
    // Works on a copy so that matching entries can be removed while the original list is iterated;
    // the copy is what gets shown.
    List<CertificateInfo> certificateInfos = new ArrayList<>();
    StringBuilder stringBuilder = new StringBuilder();
    for (CertificateInfo certificateInfo : certificateInfoList) {
      certificateInfos.add(certificateInfo);
      // Serials are joined with a trailing comma, so A1 and B2 give "A1,B2,". The string is empty
      // only when the list is empty, and that is the only case stopped below.
      stringBuilder.append(certificateInfo.getSerialNumber()).append(",");
    }
    boolean isEmpty = TextUtils.isEmpty(stringBuilder.toString());
    if (isEmpty) {
      ToastUtil.showCenter("序列号异常");
      return;
    }
    certService.getCertStatus(
        stringBuilder.toString(),
        new Callback<List<CertStatuListDto.DataBean>>() {
          @Override
          public void onSuccess(List<CertStatuListDto.DataBean> data) {
            mvpView.get().hideLoading();
            if (data.size() > 0) {
              // Only the status of the last entry decides whether the warning is shown
              boolean show = false;
              for (CertStatuListDto.DataBean dataBean : data) {
                // Removal compares the lowercased local serial with the serial as returned.
                // Example: local A1 and B2 with statuses a1 REVOKED, then b2 ISSUE. a1 is removed,
                // show ends false, and only B2 is listed.
                switch (dataBean.getStatus()) {
                  case "REVOKED":
                  case "EXPIRED":
                    show = true;
                    for (CertificateInfo certificateInfo : certificateInfoList) {
                      String snString = certificateInfo.getSerialNumber().toLowerCase();
                      if (snString.equals(dataBean.getSerialNumber())) {
                        certificateInfos.remove(certificateInfo);
                      }
                    }
                    break;
                  default:
                    show = false;
                    break;
                }
              }
              if (show) {
                ToastUtil.showBottom("证书状态异常，请检查证书状态！");
                mvpView.get().showEmptyState();
              } else {
                mvpView.get().showCertificateList(certificateInfos);
              }
            } else {
              // An empty status list is treated like an abnormal status and shows the empty state.
              ToastUtil.showBottom("证书状态异常，请检查证书状态！");
              mvpView.get().showEmptyState(); // 没有获取到状态
            }
          }

          @Override
          public void onError(String msg) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(msg);
            mvpView.get().clearCertificates();
          }

          @Override
          public void onErrorCode(Integer code, String msg) {
            CallbackHelper.notifyError(this, code, msg);
          }
        });
  }

  public void revokeCertificate(boolean isPostpone) {
    mvpView.get().showLoading("");
    // Takes the certificates returned for index 1 and flag true. Only the first entry is used, and
    // a null or empty result stops here.
    SignManager.getInstance()
        .queryCertificateByIndex(
            1,
            true,
            new DataListener<List<Certificate>>() {
              @Override
              public void onData(List<Certificate> data) {
                if (data == null || data.size() <= 0) {
                  return;
                }
                try {
                  Certificate certificate = data.get(0);
                  // The DER encoding is Base64-encoded with DEFAULT flags, which add line breaks,
                  // before it is sent for revocation.
                  byte[] encoded = certificate.getX509Certificate().getCertificate().getEncoded();
                  String encodeString = Base64.encodeToString(encoded, Base64.DEFAULT);
                  certService.revokeCert(
                      encodeString,
                      new Callback<CommonDto>() {
                        @Override
                        public void onSuccess(CommonDto dataBoolean) {
                          // The local copy is deleted only after the server accepts the
                          // revocation. A return code of 0 counts as success; any other code
                          // reports the result's message.
                          ObjectResult result =
                              CertificateManager.getInstance()
                                  .deleteCertificate(data.get(0).getId());
                          if (result.getRet() == 0) {

                            ToastUtil.showCenter("注销成功");

                            // A revocation that is not postponed posts false on
                            // VERITY_POSTPONE_EVENT; a postponed one clears the cloud data source
                            // cache instead.
                            if (!isPostpone) {
                              LiveDataBus.get().with("VERITY_POSTPONE_EVENT").postValue(false);
                            } else {
                              CertDataSource.getInstance().clearCache();
                            }

                            mvpView.get().hideLoading();
                            mvpView.get().showEmptyState();
                          } else {
                            mvpView.get().hideLoading();
                            LogUtil.tag(tag).e(result.getMessage());
                            ToastUtil.showCenter(result.getMessage());
                          }
                        }

                        @Override
                        public void onError(String msg) {
                          mvpView.get().hideLoading();
                          ToastUtil.showCenter(msg);
                        }

                        @Override
                        public void onErrorCode(Integer code, String msg) {
                          CallbackHelper.notifyError(this, code, msg);
                        }
                      });
                } catch (CertificateEncodingException e) {
                  // Only an encoding failure lands here, and it shows the exception message.
                  e.printStackTrace();
                  ToastUtil.showCenter(e.getMessage());
                }
              }

              @Override
              public void onError(String msg) {
                ToastUtil.showCenter(msg);
              }
            });
  }

  public void loadSealInfo(String serialNumber) {
    mvpView.get().showLoading("");
    sealService.getSealInfo(
        serialNumber,
        StoreAccess.getCustomConfig().getContainerId(),
        new Callback<SealInfoDto.DataBean>() {
          @Override
          public void onSuccess(SealInfoDto.DataBean data) {
            mvpView.get().hideLoading();
            // The view receives a map with exactly two keys, openid and sealInfos.
            Map<String, Object> map = new ArrayMap<>();
            map.put("openid", data.getOpenid());
            map.put("sealInfos", data.getSealInfos());
            mvpView.get().showCertificateInfo(map);
          }

          @Override
          public void onError(String msg) {
            mvpView.get().hideLoading();
            ToastUtil.showCenter(msg);
            mvpView.get().clearCertificates();
          }

          @Override
          public void onErrorCode(Integer code, String msg) {
            CallbackHelper.notifyError(this, code, msg);
          }
        });
  }
}
