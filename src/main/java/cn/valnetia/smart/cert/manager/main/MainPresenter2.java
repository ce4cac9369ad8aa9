/*
 * Drives the main screen's startup: it fetches home info for the stored customer and walks the
 * user through up to three pending notice dialogs. It then saves user and customer details into
 * StoreAccess and configures the CertDataSource, McmSdk and SdkConfig singletons from the returned
 * credentials. Control runs as a chain of private steps. Each step either stops with hideLoading,
 * a toast and dismissNotice, or calls the next step, sometimes only after the view reports a user
 * choice or the SDK license callback fires. The same HomeInfoDto.DataBean is passed through every
 * step, and its notice object is mutated along the way so the view is told which notices remain.
 * showHintNotices reads mAppContext, so attachContext has to be called before the chain starts.
 */
package cn.valnetia.smart.cert.manager.main;

import app.crypto.sdk.CertDataSource;

import android.content.Context;

import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.McmSdk;
import cn.valnetia.mcm.sdk.core.SdkConfig;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.device.Sm4Decryptor;
import cn.valnetia.smart.cert.manager.model.AuthApi;
import cn.valnetia.smart.cert.manager.model.HomeModel;
import cn.valnetia.smart.cert.manager.model.NoticeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomCorDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomShiftDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomerInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.HomeInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.NoticeDto;
import cn.valnetia.smart.cert.manager.network.dto.UserDto;
import cn.valnetia.smart.cert.manager.view.MainActivity;

public class MainPresenter2 extends BasePresenter<MainView> {

    /**
     * Tag for the error logs written through LogUtil when a setup step fails.
     */
    private final String logTag = MainPresenter2.class.getSimpleName();

    /**
     * Created once per presenter: authRepository serves logout, agreementRepository marks notices
     * read, and homeRepository loads the home info that starts the setup chain.
     */
    private final AuthApi authRepository;
    private final NoticeModel agreementRepository;
    private final HomeModel homeRepository;

    public MainPresenter2() {
        authRepository = new AuthApi();
        agreementRepository = new NoticeModel();
        homeRepository = new HomeModel();
    }

    /**
     * Keeps the application context rather than the given one, so the presenter does not hold an
     * Activity. A null argument leaves mAppContext null, and showHintNotices would then throw on
     * getString.
     */
    public void attachContext(Context context) {
        mAppContext = context != null ? context.getApplicationContext() : null;
    }

    /**
     * Starts the setup chain. silent only changes the reaction to error codes 1 to 4: when false
     * the view is asked to show its loading indicator, and when true the server message is only
     * toasted.
     */
    public void loadHomeInfo(boolean silent) {
        mvpView.get().showLoading("");
        // When the stored login account differs from the stored user ID, the whole custom config
        // is cleared before its customer ID is read for the request below.
        if (!StoreAccess.getUserSession().getLoginAccount().equals(StoreAccess.getUserSession().getUserId())) {
            StoreAccess.getCustomConfig().clear();       // clear custom
        }
        // Success continues into the notice dialogs, and the loading shown above stays up until a
        // later step hides it.
        homeRepository.getHomeInfo(StoreAccess.getCustomConfig().getCustomerId(), new Callback<HomeInfoDto.DataBean>() {
            @Override
            public void onSuccess(HomeInfoDto.DataBean data) {
                showHintNotices(data);
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
            }

            @Override
            public void onErrorCode(Integer errorCode, String message) {
                mvpView.get().hideLoading();
                if (errorCode == null) {
                    return;
                }

                // Codes 1 to 4 drop the stored customer identity but keep the activity open, while
                // any other non-null code toasts and finishes the current activity. Example: code
                // 2 with silent true clears the ID, name and short name, toasts the message and
                // returns.
                if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                    StoreAccess.getCustomConfig().setCustomerId(null);
                    StoreAccess.getCustomConfig().setCustomerName(null);
                    StoreAccess.getCustomConfig().setShortName(null);
                    if (!silent) {
                        mvpView.get().showLoadingIndicator();
                    } else {
                        ToastUtil.showCenter(message);
                    }
                    return;
                }

                ToastUtil.showCenter(message);
                ActivityLifecycleManager.getInstance().finishActivity();
            }
        });
    }

    /**
     * Passes the cloud certificate ID and its signature and encryption certificates to
     * CertDataSource, and does nothing when the response has no cloud cert. It is only called for
     * customers with an enterprise.
     */
    private void applyCloudCert(HomeInfoDto.DataBean data) {
        CertListDto.CloudCert cloudCert = data.getCloudCert();
        if (cloudCert != null) {
            CertDataSource.getInstance().setCloudCert(cloudCert.getCloudCertId(), cloudCert.getSignatureCert(), cloudCert.getEncryptionCert());
        }
    }

    /**
     * Reports one notice as read. Each dialog's onNoticeAgreed triggers it, separately from
     * onNoticeResult, which moves the chain on.
     */
    public void submitAgreement(String id) {
        mvpView.get().showLoading("");
        agreementRepository.markNoticeRead(id, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
            }

            @Override
            public void onErrorCode(Integer errorCode, String message) {
                // Error codes are handed to CallbackHelper, and this branch does not hide the
                // loading itself.
                CallbackHelper.notifyError(this, errorCode, message);
            }
        });
    }

    /**
     * First of three notice steps. Each present notice gets a title from string resources (using
     * help also gets a description) and a type key before any dialog is shown. Absent notices stay
     * null and their step is skipped.
     */
    public void showHintNotices(HomeInfoDto.DataBean data) {
        if (data.getHintNotice().getUser_pro() != null) {
            data.getHintNotice().getUser_pro().setTitle(mAppContext.getString(2131755042))
                    .setType("user_pro");
        }
        if (data.getHintNotice().getPrivacy_policy() != null) {
            data.getHintNotice().getPrivacy_policy().setTitle(mAppContext.getString(2131755041))
                    .setType("privacy_policy");
        }
        if (data.getHintNotice().getUsing_help() != null) {
            data.getHintNotice().getUsing_help().setDescribe(mAppContext.getString(2131755040))
                    .setTitle(mAppContext.getString(2131755044)).setType("using_help");
        }

        NoticeDto.DataBean notice = data.getHintNotice();

        // With a user agreement present, loading is hidden and the dialog waits. Agreeing
        // continues to the privacy step, while declining hands the full notice object to the view
        // and ends the chain here.
        if (data.getHintNotice().getUser_pro() != null) {
            mvpView.get().hideLoading();
            mvpView.get().showNoticeDialog(notice.getUser_pro(), new MainActivity.TextTipCallback() {
                @Override
                public void onNoticeResult(boolean isAgreed) {
                    if (isAgreed) {
                        mvpView.get().showLoading("");
                        checkPrivacyPolicy(data);
                    } else {
                        mvpView.get().showNotice(notice);
                    }
                }

                @Override
                public void onNoticeAgreed(String noticeId) {
                    submitAgreement(noticeId);
                }
            });
        } else {
            checkPrivacyPolicy(data);
        }
    }

    /**
     * Same pattern for the privacy policy. On decline the already accepted user agreement is
     * nulled first, so showNotice receives only the notices still open.
     */
    private void checkPrivacyPolicy(HomeInfoDto.DataBean data) {
        NoticeDto.DataBean notice = data.getHintNotice();
        if (notice.getPrivacy_policy() != null) {
            mvpView.get().hideLoading();
            mvpView.get().showNoticeDialog(notice.getPrivacy_policy(), new MainActivity.TextTipCallback() {
                @Override
                public void onNoticeResult(boolean isAgreed) {
                    if (isAgreed) {
                        mvpView.get().showLoading("");
                        checkUsingHelp(data);
                    } else {
                        notice.setUser_pro(null);
                        mvpView.get().showNotice(notice);
                    }
                }

                @Override
                public void onNoticeAgreed(String noticeId) {
                    submitAgreement(noticeId);
                }
            });
        } else {
            checkUsingHelp(data);
        }
    }

    /**
     * Last notice step. A decline nulls both earlier notices, leaving using help as the only item
     * passed to showNotice.
     */
    private void checkUsingHelp(HomeInfoDto.DataBean data) {
        NoticeDto.DataBean notice = data.getHintNotice();
        if (notice.getUsing_help() != null) {
            mvpView.get().hideLoading();
            mvpView.get().showNoticeDialog(notice.getUsing_help(), new MainActivity.TextTipCallback() {
                @Override
                public void onNoticeResult(boolean isAgreed) {
                    if (isAgreed) {
                        mvpView.get().showLoading("");
                        applyUserDetail(data);
                    } else {
                        notice.setUser_pro(null);
                        notice.setPrivacy_policy(null);
                        mvpView.get().showNotice(notice);
                    }
                }

                @Override
                public void onNoticeAgreed(String noticeId) {
                    submitAgreement(noticeId);
                }
            });
        } else {
            applyUserDetail(data);
        }
    }

    /**
     * Reached only after every present notice was accepted or skipped. All three notices are
     * nulled so showNotice gets an empty set, then the user detail is copied into the session. A
     * missing detail ends the chain with loading hidden.
     */
    private void applyUserDetail(HomeInfoDto.DataBean data) {
        NoticeDto.DataBean notice = data.getHintNotice();
        notice.setUser_pro(null);
        notice.setPrivacy_policy(null);
        notice.setUsing_help(null);
        mvpView.get().showNotice(notice);

        UserDto userDetail = data.getUserDetail();
        if (userDetail == null) {
            mvpView.get().hideLoading();
            return;
        }

        StoreAccess.getUserSession().setUserId(userDetail.getId());
        StoreAccess.getUserSession().setUserName(userDetail.getName());
        StoreAccess.getUserSession().setSetPassword(userDetail.isSetPassword());
        StoreAccess.getUserSession().setVerifyStatus(userDetail.isVerifyStatus());
        StoreAccess.getUserSession().setIdcard(userDetail.getIdcard());
        StoreAccess.getUserSession().setBindingCustomer(userDetail.isBindingCustomer());
        StoreAccess.getUserSession().setAffiliationCustomer(userDetail.isAffiliationCustomer());

        // Adds the stored user ID as the account parameter on crash reports.
        CrashHandler.getInstance().addParms("account", StoreAccess.getUserSession().getUserId());

        // Affiliation is tested before binding, so a user who is both affiliated and bound sees
        // options 1. An unbound, unaffiliated user sees options 0, and only a bound, unaffiliated
        // user goes straight on. The listeners resume the chain when the view fires them.
        if (userDetail.isAffiliationCustomer()) {
            mvpView.get().hideLoading();
            mvpView.get().showOptions(1, v -> {
                mvpView.get().showLoading("");
                applyUnitidCor(data);
            });
        } else if (!userDetail.isBindingCustomer()) {
            mvpView.get().hideLoading();
            mvpView.get().showOptions(0, v -> {
                mvpView.get().showLoading("");
                applyUnitidCor(data);
            });
        } else {
            applyUnitidCor(data);
        }
    }

    /**
     * Reads the customer ID and the service credentials for McmSdk. The customer ID is written to
     * config and CertDataSource before the credential check, so it stays stored even when that
     * check stops the chain.
     */
    private void applyUnitidCor(HomeInfoDto.DataBean data) {
        CustomCorDto.DataBean unitidCor = data.getUnitidCor();
        if (unitidCor == null) {
            mvpView.get().hideLoading();
            LogUtil.tag(logTag).e(2131755716);
            ToastUtil.showCenter(2131755716);
            mvpView.get().dismissNotice();
            return;
        }

        StoreAccess.getCustomConfig().setUnitidCustomerId(unitidCor.getCustomerId());
        CertDataSource.getInstance().setCustomerId(unitidCor.getCustomerId());

        // If any of the three values is missing, the chain stops with the logged error string, a
        // toast and dismissNotice.
        if (unitidCor.getCorServiceUrl() == null || unitidCor.getCorAppKey() == null || unitidCor.getCorAppSecret() == null) {
            mvpView.get().hideLoading();
            LogUtil.tag(logTag).e(2131755715);
            ToastUtil.showCenter(2131755715);
            mvpView.get().dismissNotice();
            return;
        }

        // service url
        String corServiceUrl = Sm4Decryptor.decrypt(unitidCor.getCorServiceUrl(), "YOUR_COR_DECRYPT_KEY");
        // Remove all trailing slashes
        while (corServiceUrl.endsWith("/")) {
            corServiceUrl = corServiceUrl.substring(0, corServiceUrl.length() - 1);
        }
        // appKey
        String corAppKey = unitidCor.getCorAppKey();
        // appSecret
        String corAppSecret = Sm4Decryptor.decrypt(unitidCor.getCorAppSecret(), "YOUR_COR_DECRYPT_KEY");
        // The app key is stored as received, while the URL and secret are stored decrypted.
        // initMcmSdk reads all three back from config.
        StoreAccess.getCustomConfig().setUnitidCorAppKey(corAppKey);
        StoreAccess.getCustomConfig().setUnitidCorAppSecret(corAppSecret);
        StoreAccess.getCustomConfig().setUnitidCorServiceUrl(corServiceUrl);

        initMcmSdk(data);
    }

    /**
     * Must run after applyUnitidCor has stored the credentials. The license check is asynchronous,
     * so the chain continues from its callback. After a successful license, bindAccount is called
     * with the user name saved in applyUserDetail, and only status 0 continues.
     */
    private void initMcmSdk(HomeInfoDto.DataBean data) {
        McmSdk.getInstance().init(
                "", "", "",
                StoreAccess.getCustomConfig().getUnitidCorServiceUrl(), StoreAccess.getCustomConfig().getUnitidCorAppKey(),
                StoreAccess.getCustomConfig().getUnitidCorAppSecret());
        McmSdk.getInstance().initWithLicense(response -> {
            if (response.isSuccess()) {
                if (McmSdk.getInstance().bindAccount(StoreAccess.getUserSession().getUserName()).getStatus() == 0) {
                    applyCustomerInfo(data);
                } else {
                    // Both failure branches hide loading, log and toast the message from the
                    // license response, and dismiss the notice.
                    mvpView.get().hideLoading();
                    LogUtil.tag(logTag).e(response.getMessage());
                    ToastUtil.showCenter(response.getMessage());
                    mvpView.get().dismissNotice();
                }
            } else {
                mvpView.get().hideLoading();
                LogUtil.tag(logTag).e(response.getMessage());
                ToastUtil.showCenter(response.getMessage());
                mvpView.get().dismissNotice();
            }
        });
    }

    /**
     * Without customer info, the customer ID is cleared, MAIN_FRAGMENT_INIT_EVENT is posted and
     * applyCorResult is not run. Otherwise the customer fields are saved, enterprise customers
     * also get the KMS address and cloud cert, and the chain moves on.
     */
    private void applyCustomerInfo(HomeInfoDto.DataBean data) {
        CustomerInfoDto.DataBean customerInfo = data.getCustomerInfo();
        if (customerInfo == null) {
            mvpView.get().hideLoading();
            StoreAccess.getCustomConfig().setCustomerId(null);
            LiveDataBus.get().with("MAIN_FRAGMENT_INIT_EVENT").postValue(true);
        } else {
            StoreAccess.getCustomConfig().setCustomerId(customerInfo.getId());
            StoreAccess.getCustomConfig().setCustomerName(customerInfo.getName());
            StoreAccess.getCustomConfig().setShortName(customerInfo.getShortName());
            StoreAccess.getCustomConfig().setBanner(customerInfo.getBanner());
            StoreAccess.getCustomConfig().setLogo(customerInfo.getLogo());
            StoreAccess.getCustomConfig().setQrPublicKey(customerInfo.getQrPublicKey());
            StoreAccess.getCustomConfig().setPersonMode(customerInfo.getPersonMode());
            StoreAccess.getCustomConfig().setHasEnterprise(customerInfo.hasEnterprise());

            // Tags crash reports with the customer ID under oid.
            CrashHandler.getInstance().addParms("oid", customerInfo.getId());

            if (customerInfo.hasEnterprise()) {
                CertDataSource.getInstance().setKmsAddr(customerInfo.getKmsAddr());
                applyCloudCert(data);
            }

            CustomShiftDto.DataBean openidInfo = data.getOpenidInfo();
            if (openidInfo != null) {
                StoreAccess.getCustomConfig().setOpenid(openidInfo.getOpenid());
            }

            applyCorResult(data);
        }

        // Runs in both branches, after applyCorResult returns, clearing the saved login account,
        // password and flag. loadHomeInfo compares this login account with the user ID on its next
        // run.
        StoreAccess.getUserSession().setLoginAccount(null);
        StoreAccess.getUserSession().setLoginPassword(null);
        StoreAccess.getUserSession().setLoginFlag(false);
    }

    /**
     * Final step. The server's current time and postpone days go into PostponeState, then the
     * decrypted service URL, the app key and the decrypted secret are stored and pushed to
     * SdkConfig.
     */
    private void applyCorResult(HomeInfoDto.DataBean data) {
        CustomCorDto.DataBean corResult = data.getCorResult();
        if (corResult == null) {
            mvpView.get().hideLoading();
            LogUtil.tag(logTag).e(2131755712);
            ToastUtil.showCenter(2131755712);
            mvpView.get().dismissNotice();
            return;
        }

        PostponeState.getInstance().setPostponeTime(corResult.getNowTime());
        PostponeState.getInstance().setPostponeDays(corResult.getPostponeDays());

        // service url
        String corServiceUrl = Sm4Decryptor.decrypt(corResult.getCorServiceUrl(), "YOUR_COR_DECRYPT_KEY");
        // Remove all trailing slashes
        while (corServiceUrl.endsWith("/")) {
            corServiceUrl = corServiceUrl.substring(0, corServiceUrl.length() - 1);
        }
        StoreAccess.getCustomConfig().setCorServiceUrl(corServiceUrl);
        // appKey
        String corAppKey = corResult.getCorAppKey();
        StoreAccess.getCustomConfig().setCorAppKey(corAppKey);
        // appSecret
        String corAppSecret = Sm4Decryptor.decrypt(corResult.getCorAppSecret(), "YOUR_COR_DECRYPT_KEY");
        StoreAccess.getCustomConfig().setCorAppSecret(corAppSecret);
        // sdk config
        SdkConfig.getInstance().updateConfig(corServiceUrl, corAppKey, corAppSecret);

        // Posts CUSTOM_SHIFT_EVENT to tell observers the customer config has been applied. Loading
        // is hidden only after the post.
        LiveDataBus.get().with("CUSTOM_SHIFT_EVENT").postValue(true);

        mvpView.get().hideLoading();
    }

    /**
     * Sends the logout request through authRepository.parseProfile. Success hides both the loading
     * dialog and the loading indicator, a plain error toasts its message, and error codes go to
     * CallbackHelper.
     */
    public void logout() {
        mvpView.get().showLoading("");
        authRepository.parseProfile(new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                mvpView.get().hideLoading();
                mvpView.get().hideLoadingIndicator();
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(message);
            }

            @Override
            public void onErrorCode(Integer errorCode, String message) {
                CallbackHelper.notifyError(this, errorCode, message);
            }
        });
    }
}
