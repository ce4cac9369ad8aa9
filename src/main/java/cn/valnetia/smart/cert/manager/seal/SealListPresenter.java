/*
 * Loads seal data for the seal list screen and requests new seals. loadCloudCerts sends the serial
 * numbers of locally held certificates along with the current customer id. loadAllCerts instead
 * walks each SDK account sharing the user's suffix, binding each in turn to collect its serials,
 * then rebinds the stored container and requests seals with an empty customer id. Both hand the
 * view a result, or an empty DataBean on failure. submitSeal generates a seal and then reruns
 * whichever loader the caller chose.
 */
package cn.valnetia.smart.cert.manager.seal;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.McmSdk;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.AccountListener;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.model.SealModel;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.ArrayList;
import java.util.List;

public class SealListPresenter extends BasePresenter<SealListView> {

    private final String tag = SealListPresenter.class.getSimpleName();

    private final SealModel sealModel = new SealModel();

    public void loadCloudCerts() {

        // Shared by both listing outcomes below, so the seal request and its display behave the
        // same whether local certs were read or not.
        Callback<SealListDto.DataBean> callback = new Callback<SealListDto.DataBean>() {
            @Override
            public void onSuccess(SealListDto.DataBean data) {
                mvpView.get().hideLoading();
                mvpView.get().showSeal(data);
            }

            @Override
            public void onError(String error) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(error);
                LogUtil.tag(tag).e(error);
                // An empty DataBean is shown on failure so the view still receives a result.
                mvpView.get().showSeal(new SealListDto.DataBean());
            }

            @Override
            public void onErrorCode(Integer errCode, String errMsg) {
                CallbackHelper.notifyError(this, errCode, errMsg);
            }
        };

        //先获取本地证书
        SignManager.getInstance().listCertificates(new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> certs) {
                StringBuilder serialBuff = new StringBuilder();
                // Joins serials with commas, skipping null certs and null serials, e.g. "A1",
                // null, "B2" gives "A1,B2"; a comma is added only when text is already present.
                if (certs != null && certs.size() > 0) {
                    for (Certificate cert : certs) {
                        if (cert == null || cert.getSerialNumber() == null) {
                            continue;
                        }
                        if (!serialBuff.toString().isEmpty()) {
                            serialBuff.append(",");
                        }
                        serialBuff.append(cert.getSerialNumber());
                    }
                } else {
                    LogUtil.tag(tag).d("本地证书为空，获取云证书");
                }
                //获取云证书
                sealModel.getSealList(serialBuff.toString(), StoreAccess.getCustomConfig().getCustomerId(), callback);
            }

            @Override
            public void onError(String error) {
                mvpView.get().hideLoading();
                LogUtil.tag(tag).d("获取证书失败！ error: " + error);
                // If local listing fails the seal list is still requested, with no serials.
                sealModel.getSealList("", StoreAccess.getCustomConfig().getCustomerId(), callback);
            }
        });
    }

    public void loadAllCerts() {
        SignManager.getInstance().fetchAccount(new AccountListener() {
            @Override
            public void onFailure(String error) {
                mvpView.get().hideLoading();
                LogUtil.tag(tag).e(StoreAccess.getUserSession().getAccountSuffix() + "枚举证书失败！ error: " + error);
                mvpView.get().showSeal(new SealListDto.DataBean());
            }

            @Override
            public void onSuccess(List<String> accounts) {
                StringBuilder resList = new StringBuilder();
                List<String> subAccounts = new ArrayList<>();
                if (accounts != null && accounts.size() > 0) {
                    for (String account : accounts) {
                        // Keeps only accounts ending with the user's suffix, e.g. with suffix
                        // "u1", "c7u1" is kept and "c7u2" dropped.
                        if (account.endsWith(StoreAccess.getUserSession().getAccountSuffix())) {
                            subAccounts.add(account);
                        }
                    }
                }
                // Starts the chain at index 0 with an empty buffer; an empty list goes straight to
                // the final request with no serials.
                collectSerials(resList, subAccounts, 0);
            }
        });
    }

    /**
     * Recursive step. Binds accounts[index], appends its serials, then moves on with index + 1.
     * Past the last index it binds the current customer's container again and requests seals
     * with the joined serials and an empty customer id.
     */
    private synchronized void collectSerials(StringBuilder serialBuff, List<String> accounts, int index) {
        if (accounts != null && accounts.size() > index) {
            // Binding this account first makes the listing below return its certificates.
            McmSdk.getInstance().unbind();
            McmSdk.getInstance().bindAccount(accounts.get(index));
            SignManager.getInstance().listCertificates(new DataListener<Certificate>() {
                @Override
                public void onData(List<Certificate> certs) {
                    if (certs != null && certs.size() > 0) {
                        for (Certificate cert : certs) {
                            if (!serialBuff.toString().isEmpty()) {
                                serialBuff.append(",");
                            }
                            serialBuff.append(cert.getSerialNumber());
                        }
                    }
                    // The next step starts only from this callback, so accounts are processed one
                    // at a time and in list order.
                    collectSerials(serialBuff, accounts, index + 1);
                }

                @Override
                public void onError(String error) {
                    LogUtil.tag(tag).e(accounts.get(index) + "获取证书列失败！ error: " + error);
                    // A failing account is logged and skipped; the chain still moves on.
                    collectSerials(serialBuff, accounts, index + 1);
                }
            });
        } else {
            // Restores the binding to the stored container id, since the loop left the last listed
            // account bound.
            McmSdk.getInstance().unbind();
            McmSdk.getInstance().bindAccount(StoreAccess.getCustomConfig().getContainerId());
            sealModel.getSealList(serialBuff.toString(), "", new Callback<SealListDto.DataBean>() {
                @Override
                public void onSuccess(SealListDto.DataBean data) {
                    mvpView.get().hideLoading();
                    mvpView.get().showSeal(data);
                }

                @Override
                public void onError(String error) {
                    mvpView.get().hideLoading();
                    ToastUtil.showCenter(error);
                    mvpView.get().showSeal(new SealListDto.DataBean());
                }

                @Override
                public void onErrorCode(Integer errCode, String errMsg) {
                    CallbackHelper.notifyError(this, errCode, errMsg);
                }
            });
        }
    }

    public void submitSeal(String customerId, String certSerialNumber, String makeSealType, boolean isLoadAll) {
        mvpView.get().showLoading("");
        sealModel.generateSeal(customerId, certSerialNumber, makeSealType, new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto data) {
                // The loading indicator stays up here; the chosen loader hides it when its own
                // request ends.
                if(isLoadAll){
                    loadAllCerts();
                }else{
                    loadCloudCerts();
                }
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
}
