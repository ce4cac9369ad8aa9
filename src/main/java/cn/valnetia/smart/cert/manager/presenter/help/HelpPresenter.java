/*
 * Fetches help documents from NoticeModel by notice type, one method each for "privacy_policy" and
 * "user_pro". Both take the same path: show the loader, request the list, hide the loader, then
 * either give the first entry's file URL to the view or toast a system error.
 */
package cn.valnetia.smart.cert.manager.presenter.help;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.model.NoticeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;

import java.util.List;

public class HelpPresenter extends BasePresenter<HelpView> {
    private final NoticeModel repository = new NoticeModel();

    public void loadPrivacyPolicy() {
        mvpView.get().showLoading("");
        repository.getNoticeList("privacy_policy", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> helpInfos) {
                mvpView.get().hideLoading();
                // Only the first entry is used; an empty list counts as a system error because
                // there is no URL to show.
                if (helpInfos.size() > 0) {
                    mvpView.get().showPrivacyPolicy(helpInfos.get(0).getFileUrl());
                } else {
                    ToastUtil.showCenter(R.string.system_error);
                }
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errMsg) {
                // Code-bearing errors go to CallbackHelper.notifyError with this callback; the
                // loader is not hidden in this method.
                CallbackHelper.notifyError(this, code, errMsg);
            }
        });
    }

    public void loadUserPro() {
        mvpView.get().showLoading("");
        repository.getNoticeList("user_pro", new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> helpInfos) {
                mvpView.get().hideLoading();
                // Same first-entry rule as loadPrivacyPolicy, with an empty list again toasting
                // the system error.
                if (helpInfos.size() > 0) {
                    mvpView.get().showUserPro(helpInfos.get(0).getFileUrl());
                } else {
                    ToastUtil.showCenter(R.string.system_error);
                }
            }

            @Override
            public void onError(String errMsg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(errMsg);
            }

            @Override
            public void onErrorCode(Integer code, String errMsg) {
                // Same hand-off as in loadPrivacyPolicy.
                CallbackHelper.notifyError(this, code, errMsg);
            }
        });
    }

}
