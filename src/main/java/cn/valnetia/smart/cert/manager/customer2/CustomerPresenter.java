/*
 * Drives the customer screen: it loads a customer's info for display, then switches the app to
 * another customer. A switch runs in two asynchronous stages: switchToCustomer fetches the binder,
 * keeps its values in fields and initializes the SDK with the decrypted service settings, then
 * persistSession checks the license and, only on success, writes the new customer config, resets
 * the user session and rebinds the SDK account. The fields carry state between those stages, so
 * they must be set before persistSession runs. On a failed license check the SDK is reinitialized
 * from the stored config, leaving the previous customer in place.
 */
package cn.valnetia.smart.cert.manager.customer2;

import android.content.Context;

import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.McmSdk;
import app.crypto.sdk.CertDataSource;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.device.Sm4Decryptor;
import cn.valnetia.smart.cert.manager.model.CustomerModel;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomBinderDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomCorDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomerInfoDto;
import cn.valnetia.smart.cert.manager.view.CustomerActivity;
import cn.valnetia.smart.cert.manager.view.SetServerActivity;

public class CustomerPresenter extends BasePresenter<CustomerView> {

    private final String tag = CustomerPresenter.class.getSimpleName();

    private final CustomerModel customerRepository = new CustomerModel();

    /**
     * Set from the typed text, then replaced by the id the binder returns; persistSession stores
     * it and also uses it to build the bound account name.
     */
    private String customerId;
    private String openid;
    /**
     * Holds the user session's account suffix, which is appended to customerId when the SDK
     * account is bound.
     */
    private String account;
    private CustomerInfoDto.DataBean customerInfo;


    /**
     * Clock value and postpone days from the binder's cor result, held until the license check
     * succeeds and they are written to PostponeState.
     */
    private Long nowTime;
    private int postponeDays;


    public void loadCustomerInfo(String customerId) {
        mvpView.get().showLoading("");
        customerRepository.getCustomerInfo(customerId, new Callback<CustomerInfoDto.DataBean>() {
            @Override
            public void onSuccess(CustomerInfoDto.DataBean data) {
                mvpView.get().hideLoading();
                customerInfo = data;
                // Shows short name and id joined by a space, e.g. "Shop 42", which is the form
                // switchToCustomer parses back into an id.
                mvpView.get().showCustomerName(data.getShortName() + " " + data.getId());
            }

            @Override
            public void onError(String error) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(error);
            }

            @Override
            public void onErrorCode(Integer errCode, String errMsg) {
                // Error codes are handed to CallbackHelper with this callback instead of being
                // handled here.
                CallbackHelper.notifyError(this, errCode, errMsg);
            }
        });
    }

    public void attachContext(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held; null clears the stored context.
        mAppContext = context == null ? null : context.getApplicationContext();
    }

    public void switchToCustomer(String shortName) {

        // The last space-separated token is the id, so "Shop 42" gives "42". With no space, the
        // whole text is used.
        String[] contacts = shortName.split(" ");
        if (contacts.length > 1) {
            customerId = contacts[contacts.length - 1];
        } else {
            customerId = contacts[0];
        }
        mvpView.get().showLoading("");
        customerRepository.getCustomerBinder(customerId, new Callback<CustomBinderDto>() {
            @Override
            public void onSuccess(CustomBinderDto data) {
                mvpView.get().hideLoading();
                openid = data.getOpenid();
                account = StoreAccess.getUserSession().getAccountSuffix();

                customerInfo = data.getCustomerInfo();
                // The binder's id overrides the one parsed from the text, and is the id persisted
                // later.
                customerId = data.getCustomerId();

                CustomCorDto.DataBean cor = data.getCorResult();

                nowTime = cor.getNowTime();
                postponeDays = cor.getPostponeDays();
                //对服务地址密钥进行解密
                String corServiceUrl = Sm4Decryptor.decrypt(cor.getCorServiceUrl(), "YOUR_DECRYPTION_KEY");
                String corAppKey = cor.getCorAppKey();
                String corAppSecret = Sm4Decryptor.decrypt(cor.getCorAppSecret(), "YOUR_DECRYPTION_KEY");
                while (corServiceUrl.endsWith("/")) {
                    corServiceUrl = corServiceUrl.substring(0, corServiceUrl.length() - 1);
                }

                CertDataSource.getInstance().setKmsAddr(data.getCustomerInfo().getKmsAddr());

                CertListDto.CloudCert cloudCert = data.getCloudCert();
                // Cloud cert data is optional and is only passed to the cert data source when
                // present.
                if (cloudCert != null) {
                    CertDataSource.getInstance().setCloudCert(cloudCert.getCloudCertId(), cloudCert.getSignatureCert(), cloudCert.getEncryptionCert());
                }

                // The SDK is pointed at the new service before the license check; persistSession
                // switches it back if the check fails.
                McmSdk.getInstance().init("", "", "", corServiceUrl, corAppKey, corAppSecret);

                persistSession(corServiceUrl, corAppKey, corAppSecret);
            }

            @Override
            public void onError(String error) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(error);
            }

            @Override
            public void onErrorCode(Integer errCode, String errMsg) {
                CallbackHelper.notifyError(this, errCode, errMsg);
            }

        });
    }

    private void persistSession(String serverUrl, String appKey, String appSecret) {
        mvpView.get().showLoading("");
        McmSdk.getInstance().initWithLicense(result -> {
            if (!result.isSuccess()) {
                LogUtil.tag(tag).e(result.getMessage());
                // Falls back to the service settings still stored for the current customer, since
                // the config is only overwritten on success.
                McmSdk.getInstance().init("", "", "", StoreAccess.getCustomConfig().getServiceUrl(), StoreAccess.getCustomConfig().getAppKey(), StoreAccess.getCustomConfig().getAppSecret());
                ToastUtil.showCenter(result.getMessage());
            } else {
                PostponeState.getInstance().setPostponeTime(nowTime);
                PostponeState.getInstance().setPostponeDays(postponeDays);

                // Cleared first so no value from the previous customer survives among the fields
                // set below.
                StoreAccess.getCustomConfig().clear();

                StoreAccess.getCustomConfig().setCustomerId(customerId);
                StoreAccess.getCustomConfig().setName(customerInfo.getName());
                StoreAccess.getCustomConfig().setShortName(customerInfo.getShortName());
                StoreAccess.getCustomConfig().setBanner(customerInfo.getBanner());
                StoreAccess.getCustomConfig().setLogo(customerInfo.getLogo());
                StoreAccess.getCustomConfig().setQrPublicKey(customerInfo.getQrPublicKey());
                StoreAccess.getCustomConfig().setPersonMode(customerInfo.getPersonMode());
                StoreAccess.getCustomConfig().setHasEnterprise(customerInfo.hasEnterprise());

                StoreAccess.getCustomConfig().setOpenid(openid);

                //清空当前用户信息
                StoreAccess.getUserSession().setOpenid(null);
                StoreAccess.getUserSession().setCustomerId(null);
                StoreAccess.getUserSession().setLoggedIn(false);

                // Tags crash reports with the session account and the new customer id.
                CrashHandler.getInstance().addParms("account", StoreAccess.getUserSession().getAccount());
                CrashHandler.getInstance().addParms("oid", customerId);

                // Drops the old binding before binding customerId plus the account suffix, e.g.
                // "42" and "abc" give "42abc".
                McmSdk.getInstance().unbind();
                McmSdk.getInstance().bindAccount(customerId + account);

                // Service settings are stored only here, after a successful license check, which
                // is why the failure branch can still read the previous ones.
                StoreAccess.getCustomConfig().setServiceUrl(serverUrl);
                StoreAccess.getCustomConfig().setAppKey(appKey);
                StoreAccess.getCustomConfig().setAppSecret(appSecret);

                //发布客户切换事件
                LiveDataBus.get().with("CUSTOM_SHIFT_EVENT").postValue(true);

                ToastUtil.showCenter(R.string.account_logout_success);

                mvpView.get().finishSwitch();

                // Closes the customer and server-setting screens by their simple names once the
                // view has finished the switch.
                ActivityLifecycleManager.getInstance().removeActivity(CustomerActivity.class.getSimpleName());
                ActivityLifecycleManager.getInstance().removeActivity(SetServerActivity.class.getSimpleName());

                StoreAccess.getUserSession().setAccount(StoreAccess.getUserSession().getAccount());
            }
        });
    }

}
