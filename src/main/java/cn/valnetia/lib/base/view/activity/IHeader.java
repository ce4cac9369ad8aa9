package cn.valnetia.lib.base.view.activity;

/**
 * Title bar contract. getToolBarId returning 0 means there is no toolbar, and initHeaderView then
 * skips all header setup.
 */
public interface IHeader {
    /**
     * 初始化头部view
     *
     * @param toolBarId 对应toolbarId
     */
    void initHeaderView(int toolBarId);

    /**
     * 获取对应tool_bar的id
     *
     * @return 0 时代表 没有toolbar
     */
    int getToolBarId();

    /**
     *
     * @return 返回activity的导航栏的 title字符串
     */
    String getName();

    /**
     *
     * @return 返回activity的导航栏的 leftText字符串
     */
    String getLeftTxt();

    /**
     * 设置tool_bar ui
     */
    void setHeader();
}
