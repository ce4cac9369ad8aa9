/*
 * Lets the user list customers and bind one of them. loadCustomerList fetches all customers and
 * hands the view two sections, unbound and bound. bindCustomer fetches one customer's binder
 * record, replaces the stored customer config with its fields and drops the stored tokens. When
 * the record carries certificate service settings, it decrypts them into the SDK config and sets
 * or clears the cloud certificate. It then announces the switch over LiveDataBus and finishes the
 * current activity.
 */
package cn.valnetia.smart.cert.manager.customer;

import app.crypto.sdk.CertDataSource;
import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.SdkConfig;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.CustomerListAdapter;
import cn.valnetia.smart.cert.manager.bean.CustomerInfo;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.device.Sm4Decryptor;
import cn.valnetia.smart.cert.manager.model.CustomerModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CertListDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomBinderDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomCorDto;
import cn.valnetia.smart.cert.manager.network.dto.CustomerInfoDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerBindPresenter extends BasePresenter<CustomerBindView> {

    private final CustomerModel customerService = new CustomerModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Splits customers by binding status into at most two groups, unbound first as type 0 and
     * bound second as type 1, and leaves out an empty group. For example, A(bound), B(unbound),
     * C(bound) give [group 0: B, group 1: A, C], and an all-unbound list gives only group 0.
     */
    public void loadCustomerList() {
        mvpView.get().showLoading("");
        customerService.listCustomers(new Callback<List<CustomerInfo>>() {
            @Override
            public void onSuccess(List<CustomerInfo> data) {
                // A null list makes no view call at all, so neither hideLoading nor
                // showCustomerList runs.
                if (data != null) {
                    List<CustomerListAdapter.CustomerGroup> groupList = new ArrayList<>();
                    List<CustomerInfo> unboundCus = new ArrayList<>();
                    List<CustomerInfo> boundCus = new ArrayList<>();
                    for (CustomerInfo info : data) {
                        if (info.isBindingStatus()) {
                            boundCus.add(info);
                        } else {
                            unboundCus.add(info);
                        }
                    }
                    if (unboundCus.size() > 0) {
                        groupList.add(new CustomerListAdapter.CustomerGroup(0, unboundCus));
                    }
                    if (boundCus.size() > 0) {
                        groupList.add(new CustomerListAdapter.CustomerGroup(1, boundCus));
                    }
                    mvpView.get().hideLoading();
                    mvpView.get().showCustomerList(groupList);
                }
            }

            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                mvpView.get().showError(message);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

    /**
     * Binds with showToast set to true, which shows the change_custom text rather than
     * bind_customer.
     */
    public void bindCustomer(String customerId) {
        bindCustomer(customerId, true);
    }

    /**
     * showToast only chooses the toast text after a successful bind: true shows change_custom and
     * false shows bind_customer, so a toast appears either way.
     */
    public void bindCustomer(String customerId, final boolean showToast) {
        mvpView.get().showLoading("");
        customerService.getCustomerBinder(customerId, new Callback<CustomBinderDto>() {
            @Override
            public void onSuccess(CustomBinderDto data) {
                CustomerInfoDto.DataBean customerInfo = data.getCustomerInfo();
                // Clears the stored customer config before writing the new customer's fields, and
                // tags crash reports with the customer id under "oid".
                StoreAccess.getCustomConfig().clear();
                StoreAccess.getCustomConfig().setCustomerId(customerInfo.getId());
                //crash日志保存到用户
                CrashHandler.getInstance().addParms("oid", customerInfo.getId());
                StoreAccess.getCustomConfig().setCustomerName(customerInfo.getName());
                StoreAccess.getCustomConfig().setShortName(customerInfo.getShortName());
                StoreAccess.getCustomConfig().setBanner(customerInfo.getBanner());
                StoreAccess.getCustomConfig().setLogo(customerInfo.getLogo());
                StoreAccess.getCustomConfig().setQrPublicKey(customerInfo.getQrPublicKey());
                StoreAccess.getCustomConfig().setPersonMode(customerInfo.getPersonMode());
                StoreAccess.getCustomConfig().setHasEnterprise(customerInfo.hasEnterprise());
                StoreAccess.getCustomConfig().setOpenid(data.getOpenid());

                // Tokens and the logged-in flag are reset on every successful response before
                // corResult is checked, so they stay reset even on the bind_customer_err path
                // below.
                StoreAccess.getUserSession().setAccessToken(null);
                StoreAccess.getUserSession().setRefreshToken(null);
                StoreAccess.getUserSession().setLoggedIn(false);

                CustomCorDto.DataBean corResult = data.getCorResult();
                if (corResult != null) {
                    PostponeState.getInstance().setPostponeTime(corResult.getNowTime());
                    PostponeState.getInstance().setPostponeDays(corResult.getPostponeDays());
                    // 证书接口
                    String baseUrl = Sm4Decryptor.decrypt(corResult.getCorServiceUrl(), "YOUR_SM4_KEY_HERE");
                    String appId = corResult.getCorAppKey();
                    String appSecret = Sm4Decryptor.decrypt(corResult.getCorAppSecret(), "YOUR_SM4_KEY_HERE");
                    while (baseUrl.endsWith("/")) {
                        baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                    }
                    // update sdk config
                    SdkConfig.getInstance().updateConfig(baseUrl, appId, appSecret);
                    CertListDto.CloudCert cloudCert = data.getCloudCert();
                    // With a cloud certificate, the KMS address, the certificate id and the
                    // signature and encryption certificates are stored; without one,
                    // clearCloudCert is called instead.
                    if (cloudCert != null) {
                        CertDataSource.getInstance().setKmsAddr(data.getCustomerInfo().getKmsAddr());
                        CertDataSource.getInstance()
                                .setCloudCert(cloudCert.getCloudCertId(), cloudCert.getSignatureCert(),
                                cloudCert.getEncryptionCert());
                    } else {
                        CertDataSource.getInstance().clearCloudCert();
                    }
                    mvpView.get().hideLoading();
                    if (showToast) {
                        ToastUtil.showCenter(R.string.change_custom);
                    } else {
                        ToastUtil.showCenter(R.string.bind_customer);
                    }
                    // Posts OPEN_MAIN with 0, finishes the current activity, then posts
                    // CUSTOM_SHIFT_EVENT with true.
                    LiveDataBus.get().with("OPEN_MAIN").postValue(0);
                    ActivityLifecycleManager.getInstance().finishActivity();
                    LiveDataBus.get().with("CUSTOM_SHIFT_EVENT").postValue(true);
                    // store the current user id again
                    StoreAccess.getUserSession().setUserId(StoreAccess.getUserSession().getUserId());
                } else {
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(R.string.bind_customer_err);
                }
            }

            // Plain errors show the generic custom_err text; the server's message is not shown.
            @Override
            public void onError(String message) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(R.string.custom_err);
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                CallbackHelper.notifyError(this, code, message);
            }
        });
    }

}
