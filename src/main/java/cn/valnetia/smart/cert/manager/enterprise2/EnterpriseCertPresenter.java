/*
 * Presenter for the enterprise certificate screen. loadEnterpriseCert asks CertDataSource for
 * certificates and shows the first one's id, or closes the screen on error. bindEnterpriseCert
 * runs CertificateManager.updatePin2 on a ThreadPool worker. A successful PIN change wipes the
 * remembered certificate and PIN from the user session and finishes the current activity. A failed
 * change toasts and logs the server message.
 */
package cn.valnetia.smart.cert.manager.enterprise2;

import app.crypto.sdk.CertDataSource;
import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.LogUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.BaseResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import java.util.List;

public class EnterpriseCertPresenter extends BasePresenter<EnterpriseCertView> {

    private final String tag = EnterpriseCertPresenter.class.getSimpleName();

    public void bindEnterpriseCert(String enterpriseCertId, String oldPin, String newPin) {

        mvpView.get().hideLoading();

        ThreadPool.getInstance().execute(() -> {
            BaseResult result = CertificateManager.getInstance()
                    .updatePin2(enterpriseCertId, oldPin, newPin);

            // A ret of 0 counts as success; any other value takes the error branch, which shows
            // and logs result.getMessage().
            if (result.getRet() == 0) {

                // Clears the saved id, the saved PIN and the remember flag together, so the
                // session no longer offers the PIN that was just replaced.
                StoreAccess.getUserSession().setSavedCertId(null);
                StoreAccess.getUserSession().setSavedPin(null);
                StoreAccess.getUserSession().setPinRemembered(false);

                ToastUtil.showCenter(R.string.modify_pwd_success);

                ActivityLifecycleManager.getInstance().finishActivity();

            } else {
                ToastUtil.showCenter(result.getMessage());
                LogUtil.tag(tag).e(result.getMessage());
            }
        });
    }

    public void loadEnterpriseCert() {

        mvpView.get().showLoading("");

        CertDataSource.getInstance().loadCertificates(new DataListener<Certificate>() {

            @Override
            public void onData(List<Certificate> data) {

                // Only the first certificate's id is used, and the list is read at index 0 without
                // a size check.
                mvpView.get().showCertificateId(data.get(0).getId());

                mvpView.get().hideLoading();
            }

            @Override
            public void onError(String errorMsg) {

                mvpView.get().hideLoading();

                // Any load error ends the same way: a fixed "no enterprise certificate" toast and
                // the screen closing. errorMsg itself is not shown.
                ToastUtil.showBottom("您还没有企业证书");

                // 关闭页面
                ActivityLifecycleManager.getInstance().finishActivity();

            }
        });

    }

}
