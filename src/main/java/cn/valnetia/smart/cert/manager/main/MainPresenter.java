/*
 * Decides whether the main screen shows a certificate expiry prompt. syncServerTime stores the
 * server time in PostponeState, and only after that loads certificates from the stored container.
 * The first certificate's end date goes through PostponeState.checkPostpone, and a result of 0
 * marks it as expiring. The prompt then appears at most once per calendar day, tracked by a
 * "year,month,day" string that saveTodayDate writes and checkFirstOpenToday reads back.
 */
package cn.valnetia.smart.cert.manager.main;

import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.mcm.sdk.core.SignManager;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.device.PostponeState;
import cn.valnetia.smart.cert.manager.model.HomeModel;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.callback.CallbackHelper;
import cn.valnetia.smart.cert.manager.network.dto.CommonDto;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainPresenter extends BasePresenter<ExpiryView> {

    private final HomeModel serverApi;

    public MainPresenter(){
        this.serverApi = new HomeModel();
    }

    /**
     * 今天已提示过证书到期则不再提示
     */
    private void checkFirstOpenToday(){
        // If all three parts match today's year, month and day, the date was already saved today
        // and the prompt stays hidden.
        String savedDate = StoreAccess.getUserSession().getPromptDate();

        boolean canPrompt = true;
        if (savedDate == null || "".equals(savedDate)) { // 没有保存过
            mvpView.get().showExpiry(true);
            return;
        } else {
            String[] dates = savedDate.split(",");
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so 1 is added to match the format saveTodayDate stores.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            if (year == Integer.parseInt(dates[0])
                    && month == Integer.parseInt(dates[1])
                    && day == Integer.parseInt(dates[2])) { // 说明是今天
                canPrompt = false;
            }
        }
        mvpView.get().showExpiry(canPrompt);
    }

    public void syncServerTime(){
        serverApi.getServerTime(new Callback<CommonDto>() {
            @Override
            public void onSuccess(CommonDto commonBean) {
                // getData is parsed as a whole number. The load below runs only after it is
                // stored, so PostponeState already holds it when certificates are checked.
                Long time = Long.valueOf(commonBean.getData());
                PostponeState.getInstance().setPostponeTime(time);
                loadCertificates();
            }

            @Override
            public void onError(String msg) {
                // When the time request fails, certificates are not loaded from this path.
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onErrorCode(Integer errorCode, String msg) {
                CallbackHelper.notifyError(this, errorCode, msg);
            }
        });
    }

    public void loadCertificates(){
        SignManager.getInstance().queryContainer(StoreAccess.getCustomConfig().getContainerId(), new DataListener<Certificate>() {
            @Override
            public void onData(List<Certificate> list) {
                // A setting of 1 turns expiry tips on. With tips on and no certificates, the
                // expiring flag is cleared and the prompt is hidden.
                if(StoreAccess.getCustomConfig().getExpireTipsSetting() == 1) { //是否提示证书到期
                    if (list.size() > 0) {
                        // Only the first certificate in the container is checked.
                        checkCertificateExpiry(list.get(0).getNotAfter());
                    } else {
                        StoreAccess.getCustomConfig().setExpiring(false);
                        mvpView.get().showExpiry(false);
                    }
                }else {
                    // With tips off, only the prompt is hidden and the expiring flag keeps its
                    // last value.
                    mvpView.get().showExpiry(false);
                }
            }

            @Override
            public void onError(String error) {
                StoreAccess.getCustomConfig().setExpiring(false);
                mvpView.get().showExpiry(false);
            }
        });
    }

    private void checkCertificateExpiry(Date notAfter){
        if(PostponeState.getInstance().checkPostpone(notAfter) == 0){
            checkFirstOpenToday();
            // The flag is set whether or not checkFirstOpenToday shows the prompt today.
            StoreAccess.getCustomConfig().setExpiring(true);
        }else {
            StoreAccess.getCustomConfig().setExpiring(false);
            mvpView.get().showExpiry(false);
        }
    }

    public void saveTodayDate(){
        Calendar c = Calendar.getInstance();
        String saveDate = c.get(Calendar.YEAR) + "," + (c.get(Calendar.MONTH) + 1) + "," + c.get(Calendar.DAY_OF_MONTH);
        StoreAccess.getUserSession().setPromptDate(saveDate);
        // Saving today's date also hides the prompt at once.
        mvpView.get().showExpiry(false);
    }


}
