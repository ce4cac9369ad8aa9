/*
 * Receives the loaded profile data from UserInfoPresenter for display.
 */
package cn.valnetia.smart.cert.manager.userinfo;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.UserInfo;

public interface UserInfoView extends IMvpView {
    void showUserInfo(UserInfo info);
}
