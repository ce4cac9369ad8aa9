/*
 * Holds one public static final int per animation resource, so callers refer to each resource by
 * field name instead of repeating the raw number. The values rise in steps of one with no gaps,
 * from 2130771968 for abc_fade_in to 2130772007 for pickerview_slide_out_bottom, so each of the 40
 * fields has a distinct value. For example, abc_tooltip_enter is the eleventh field, and
 * 2130771968 plus 10 gives its value of 2130771978. The fields are final and set from literals,
 * which makes them constant variables, so Java copies their values into any class that reads them
 * at compile time. A changed number here therefore reaches a caller only when that caller is
 * recompiled too. No field depends on another and nothing is mutable, so the order in which fields
 * are read never matters. The numbering follows declaration order, and that order groups the
 * fields by their name prefixes: abc_, activity_, btn_, design_, fragment_, mtrl_ and pickerview_.
 */
package cn.valnetia.smart.cert.manager;

/** 动画效果定义资源项类 */
public final class R$anim {
    /**
     * This private constructor is the only one, so no code outside the class can create an
     * instance. With the class also declared final, R$anim stays a holder of static constants that
     * is read only through its field names. Every field is static, so an instance would hold
     * nothing.
     */
    private R$anim() {}

    /** fade_in 淡入（渐现） */
    public static final int abc_fade_in = 2130771968;

    /** fade_out 淡出（渐隐） */
    public static final int abc_fade_out = 2130771969;

    /** grow_fade_in_from_bottom 从底部淡入 */
    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    /** popup_enter 弹出入场 */
    public static final int abc_popup_enter = 2130771971;

    /** popup_exit 弹出离场 */
    public static final int abc_popup_exit = 2130771972;

    /** shrink_fade_out_from_bottom 向底部淡出 */
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    /** slide_in_bottom 底部上推入场 */
    public static final int abc_slide_in_bottom = 2130771974;

    /** slide_in_top 顶部下推入场 */
    public static final int abc_slide_in_top = 2130771975;

    /** slide_out_bottom 底部下推离场 */
    public static final int abc_slide_out_bottom = 2130771976;

    /** slide_out_top 顶部上推离场 */
    public static final int abc_slide_out_top = 2130771977;

    /** tooltip_enter 提示显示 */
    public static final int abc_tooltip_enter = 2130771978;

    /** tooltip_exit 提示隐藏 */
    public static final int abc_tooltip_exit = 2130771979;

    /** activity_slide_in_from_left 左滑入场 */
    public static final int activity_slide_in_from_left = 2130771980;

    /** activity_slide_in_from_right 右滑入场 */
    public static final int activity_slide_in_from_right = 2130771981;

    /** activity_slide_out_to_left 左滑离场 */
    public static final int activity_slide_out_to_left = 2130771982;

    /** activity_slide_out_to_right 右滑离场 */
    public static final int activity_slide_out_to_right = 2130771983;

    /** btn_checkbox_to_checked_box_inner_merged_animation 动画效果 */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;

    /** btn_checkbox_to_checked_box_outer_merged_animation 动画效果 */
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;

    /** btn_checkbox_to_checked_icon_null_animation 动画效果 */
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;

    /** btn_checkbox_to_unchecked_box_inner_merged_animation 动画效果 */
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;

    /** btn_checkbox_to_unchecked_check_path_merged_animation 动画效果 */
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;

    /** btn_checkbox_to_unchecked_icon_null_animation 动画效果 */
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;

    /** btn_radio_to_off_mtrl_dot_group_animation 动画效果 */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;

    /** btn_radio_to_off_mtrl_ring_outer_animation 动画效果 */
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;

    /** btn_radio_to_off_mtrl_ring_outer_path_animation 动画效果 */
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;

    /** btn_radio_to_on_mtrl_dot_group_animation 动画效果 */
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;

    /** btn_radio_to_on_mtrl_ring_outer_animation 动画效果 */
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;

    /** btn_radio_to_on_mtrl_ring_outer_path_animation 动画效果 */
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;

    /** design_bottom_sheet_slide_in 底部面板滑入（Material Design） */
    public static final int design_bottom_sheet_slide_in = 2130771996;

    /** design_bottom_sheet_slide_out 底部面板滑出（Material Design） */
    public static final int design_bottom_sheet_slide_out = 2130771997;

    /** design_snackbar_in Snackbar 出现动画（Material Design） */
    public static final int design_snackbar_in = 2130771998;

    /** design_snackbar_out Snackbar 消失动画（Material Design） */
    public static final int design_snackbar_out = 2130771999;

    /** fragment_fast_out_extra_slow_in Fragment 切换动画 */
    public static final int fragment_fast_out_extra_slow_in = 2130772000;

    /** mtrl_bottom_sheet_slide_in 底部滑入 */
    public static final int mtrl_bottom_sheet_slide_in = 2130772001;

    /** mtrl_bottom_sheet_slide_out 底部滑出 */
    public static final int mtrl_bottom_sheet_slide_out = 2130772002;

    /** mtrl_card_lowers_interpolator Card 动画 */
    public static final int mtrl_card_lowers_interpolator = 2130772003;

    /** pickerview_dialog_scale_in 对话框缩放进入 */
    public static final int pickerview_dialog_scale_in = 2130772004;

    /** pickerview_dialog_scale_out 对话框缩放退出 */
    public static final int pickerview_dialog_scale_out = 2130772005;

    /** pickerview_slide_in_bottom 选择器滑入底部 */
    public static final int pickerview_slide_in_bottom = 2130772006;

    /** pickerview_slide_out_bottom 选择器滑出底部 */
    public static final int pickerview_slide_out_bottom = 2130772007;
}
