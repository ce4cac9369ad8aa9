package cn.valnetia.smart.cert.manager;

/** 动画效果定义资源项类 */
public final class R$animator {
    /**
     * Private so the class is never instantiated; it only groups int constants. As compile-time
     * constants, the values are copied into every reading class, so edits here need those readers
     * rebuilt. The 26 values run consecutively from design_appbar_state_list_animator = 2130837504
     * to mtrl_fab_transformation_sheet_expand_spec = 2130837529, which is 2130837504 + 25. This
     * block starts exactly 65536 above the first value in R$anim (2130837504 - 2130771968). The
     * two sets of numbers therefore cannot overlap while R$anim stays under 65536 entries.
     */
    private R$animator() {}

    /** design_appbar_state_list_animator 动画效果 */
    public static final int design_appbar_state_list_animator = 2130837504;

    /** design_fab_hide_motion_spec 动画-隐藏悬浮按钮 */
    public static final int design_fab_hide_motion_spec = 2130837505;

    /** design_fab_show_motion_spec 动画-显示悬浮按钮 */
    public static final int design_fab_show_motion_spec = 2130837506;

    /** fragment_close_enter 动画-新 Fragment 出现 */
    public static final int fragment_close_enter = 2130837507;

    /** fragment_close_exit 动画-旧 Fragment 消失 */
    public static final int fragment_close_exit = 2130837508;

    /** fragment_fade_enter 动画-新 Fragment 渐显出现 */
    public static final int fragment_fade_enter = 2130837509;

    /** fragment_fade_exit 动画-旧 Fragment 渐隐消失 */
    public static final int fragment_fade_exit = 2130837510;

    /** fragment_open_enter 动画-新 Fragment 出现 */
    public static final int fragment_open_enter = 2130837511;

    /** fragment_open_exit 动画-旧 Fragment 消失 */
    public static final int fragment_open_exit = 2130837512;

    /** linear_indeterminate_line1_head_interpolator 动画效果 */
    public static final int linear_indeterminate_line1_head_interpolator = 2130837513;

    /** linear_indeterminate_line1_tail_interpolator 动画效果 */
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837514;

    /** linear_indeterminate_line2_head_interpolator 动画效果 */
    public static final int linear_indeterminate_line2_head_interpolator = 2130837515;

    /** linear_indeterminate_line2_tail_interpolator 动画效果 */
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837516;

    /** mtrl_btn_state_list_anim 动画效果 */
    public static final int mtrl_btn_state_list_anim = 2130837517;

    /** mtrl_btn_unelevated_state_list_anim 按钮无弹起状态动画 */
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;

    /** mtrl_card_state_list_anim 卡片状态动画 */
    public static final int mtrl_card_state_list_anim = 2130837519;

    /** mtrl_chip_state_list_anim 动画效果 */
    public static final int mtrl_chip_state_list_anim = 2130837520;

    /** mtrl_extended_fab_change_size_collapse_motion_spec 动画效果 */
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;

    /** mtrl_extended_fab_change_size_expand_motion_spec 动画效果 */
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;

    /** mtrl_extended_fab_hide_motion_spec 动画-隐藏扩展悬浮按钮 */
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;

    /** mtrl_extended_fab_show_motion_spec 动画-显示扩展悬浮按钮 */
    public static final int mtrl_extended_fab_show_motion_spec = 2130837524;

    /** mtrl_extended_fab_state_list_animator 动画效果 */
    public static final int mtrl_extended_fab_state_list_animator = 2130837525;

    /** mtrl_fab_hide_motion_spec 动画-隐藏悬浮按钮 */
    public static final int mtrl_fab_hide_motion_spec = 2130837526;

    /** mtrl_fab_show_motion_spec 动画-显示悬浮按钮 */
    public static final int mtrl_fab_show_motion_spec = 2130837527;

    /** mtrl_fab_transformation_sheet_collapse_spec 动画效果 */
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;

    /** mtrl_fab_transformation_sheet_expand_spec 动画效果 */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;
}
