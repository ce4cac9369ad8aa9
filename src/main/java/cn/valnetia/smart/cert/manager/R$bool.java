/*
 * Three int constants name the boolean resources, with consecutive values starting at 2130968576.
 */
package cn.valnetia.smart.cert.manager;

/** 布尔型变量定义资源项类 */
public final class R$bool {
    /**
     * The private constructor blocks instances, so only the static fields are read.
     */
    private R$bool() {}

    /** abc_action_bar_embed_tabs 是否使用内嵌标签 */
    public static final int abc_action_bar_embed_tabs = 2130968576;

    /** abc_config_actionMenuItemAllCaps 菜单项文字是否全部大写 */
    public static final int abc_config_actionMenuItemAllCaps = 2130968577;

    /** mtrl_btn_textappearance_all_caps 按钮文字是否全部大写 */
    public static final int mtrl_btn_textappearance_all_caps = 2130968578;
}
