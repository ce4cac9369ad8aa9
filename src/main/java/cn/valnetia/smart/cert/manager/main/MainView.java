/*
 * Declares the main screen's callbacks: option and notice display with MainActivity confirmation
 * and tip callbacks, notice dismissal, and a loading indicator.
 */
package cn.valnetia.smart.cert.manager.main;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.network.dto.NoticeDto;
import cn.valnetia.smart.cert.manager.view.MainActivity;

public interface MainView extends IMvpView {

    void showOptions(int position, MainActivity.ConfirmCallback confirmCallback);

    void showNotice(NoticeDto.DataBean notice);

    void showNoticeDialog(NoticeDto.Notice currentNotice, MainActivity.TextTipCallback textTipCallback);

    void dismissNotice();

    void showLoadingIndicator();

    void hideLoadingIndicator();
}
