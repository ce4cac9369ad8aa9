package cn.valnetia.smart.cert.manager.presenter.setting;

/**
 * View of SettingPresenter: told once logout has cleared the local session.
 */
public interface SettingView {
    void onLogoutSuccess();
}
