/*
 * Loads help entries by requesting the notice list of type "using_help" and passes them to
 * HelpView. Success and failure both hide loading and give the view a list. Failure also shows the
 * server message as a toast.
 */
package cn.valnetia.smart.cert.manager.help;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.model.NoticeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpPresenter extends BasePresenter<HelpView> {

    private final NoticeModel helpApi;

    public HelpPresenter() {
        this.helpApi = new NoticeModel();
    }

    public void loadHelp() {
        mvpView.get().showLoading("");
        helpApi.getNoticeList("using_help",new Callback<List<HelpInfo>>() {
            @Override
            public void onSuccess(List<HelpInfo> helpInfo) {
               mvpView.get().hideLoading();
               mvpView.get().showHelpList(helpInfo);
            }

            @Override
            public void onError(String msg) {
                mvpView.get().hideLoading();
                ToastUtil.showCenter(msg);
                // Failure sends an empty list, not null, so this path never hands the view a null
                // list.
                mvpView.get().showHelpList(new ArrayList<HelpInfo>());
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });

    }
}
