/*
 * Receives the help entries from HelpPresenter, or an empty list when loading fails.
 */
package cn.valnetia.smart.cert.manager.help;

import cn.valnetia.lib.mvp.base.IMvpView;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;

import java.util.List;

public interface HelpView extends IMvpView {

    void showHelpList(List<HelpInfo> result);

}
