/*
 * Provides a lazily created singleton that lists the stored containers on the shared thread pool
 * and reports the names, or a failure message, to an optional listener. The holder class delays
 * creating the instance until getInstance first runs, and class initialization makes that creation
 * thread-safe.
 */
package cn.valnetia.mcm.sdk.core;

import androidx.annotation.Nullable;

import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.listener.AccountListener;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;

import java.util.List;

public class AccountManager {

    private static final class AccountHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    public static final AccountManager getInstance() {
        return AccountHolder.INSTANCE;
    }


    private AccountManager() {

    }

    /**
     * Returns at once. The listener may be null. It receives either the list from listContainers
     * or the message of the thrown error, and a cancel reports a fixed text.
     */
    public void queryAccounts(@Nullable final AccountListener accountListener) {
        ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                return CertificateManager.getInstance().listContainers();
            }

            @Override
            public void onSuccess(List<String> strings) {
                if (accountListener != null) {
                    accountListener.onSuccess(strings);
                }
            }

            @Override
            public void onCancel() {
                if (accountListener != null) {
                    accountListener.onFailure("operation canceled");
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (accountListener != null) {
                    accountListener.onFailure(t.getMessage());
                }
            }
        });
    }

}
