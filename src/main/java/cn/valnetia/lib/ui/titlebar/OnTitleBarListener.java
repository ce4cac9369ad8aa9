package cn.valnetia.lib.ui.titlebar;

/** Clicks on the parts of a TitleBar. */
public interface OnTitleBarListener {

    void onLeftClick(TitleBar titleBar);

    void onTitleClick(TitleBar titleBar);

    void onRightClick(TitleBar titleBar);
}
