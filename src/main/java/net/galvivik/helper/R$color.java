/*
 * Maps color names to integer ids: fifty compile-time constants that callers read by name, all
 * under the 0x7f06 prefix. The low part rises by one per field in name order, from 0x02c5 to
 * 0x02f6, so each value is unique within the class and no field depends on another.
 */
package net.galvivik.helper;

/**
 * Final with only static constants; because each field is a compile-time constant, callers embed
 * the number when they compile, so changing a value here without recompiling them leaves them
 * holding the old number.
 */
public final class R$color {
    /**
     * First entry, 0x02c5; every following field is its predecessor plus one, e.g.
     * mbridge_black_66 is 0x02c6.
     */
    public static final int mbridge_black = 0x7f0602c5;
    public static final int mbridge_black_66 = 0x7f0602c6;
    public static final int mbridge_black_alpha_50 = 0x7f0602c7;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0602c8;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0602c9;
    public static final int mbridge_color_999999 = 0x7f0602ca;
    public static final int mbridge_color_cc000000 = 0x7f0602cb;
    public static final int mbridge_common_white = 0x7f0602cc;
    public static final int mbridge_cpb_blue = 0x7f0602cd;
    public static final int mbridge_cpb_blue_dark = 0x7f0602ce;
    public static final int mbridge_cpb_green = 0x7f0602cf;
    public static final int mbridge_cpb_green_dark = 0x7f0602d0;
    public static final int mbridge_cpb_grey = 0x7f0602d1;
    public static final int mbridge_cpb_red = 0x7f0602d2;
    public static final int mbridge_cpb_red_dark = 0x7f0602d3;
    public static final int mbridge_cpb_white = 0x7f0602d4;
    public static final int mbridge_dd_grey = 0x7f0602d5;
    public static final int mbridge_ee_grey = 0x7f0602d6;
    public static final int mbridge_more_offer_list_bg = 0x7f0602d7;
    public static final int mbridge_purple_200 = 0x7f0602d8;
    public static final int mbridge_purple_500 = 0x7f0602d9;
    public static final int mbridge_purple_700 = 0x7f0602da;
    public static final int mbridge_reward_black = 0x7f0602db;
    public static final int mbridge_reward_cta_bg = 0x7f0602dc;
    public static final int mbridge_reward_desc_textcolor = 0x7f0602dd;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f0602de;
    public static final int mbridge_reward_endcard_land_bg = 0x7f0602df;
    public static final int mbridge_reward_endcard_line_bg = 0x7f0602e0;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f0602e1;
    public static final int mbridge_reward_kiloo_background = 0x7f0602e2;
    public static final int mbridge_reward_layer_text_bg = 0x7f0602e3;
    public static final int mbridge_reward_minicard_bg = 0x7f0602e4;
    /**
     * Three names differing only by a numeric suffix still get distinct ids, 0x02e5, 0x02e6 and
     * 0x02e7, in the order the names sort.
     */
    public static final int mbridge_reward_six_black_transparent = 0x7f0602e5;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f0602e6;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f0602e7;
    public static final int mbridge_reward_title_textcolor = 0x7f0602e8;
    public static final int mbridge_reward_white = 0x7f0602e9;
    public static final int mbridge_teal_200 = 0x7f0602ea;
    public static final int mbridge_teal_700 = 0x7f0602eb;
    public static final int mbridge_video_common_alertview_bg = 0x7f0602ec;
    /**
     * Default and pressed variants get adjacent ids, 0x02ed and 0x02ee; they are separate
     * constants, not derived from each other.
     */
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0602ed;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0602ee;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0602ef;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0602f0;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0602f1;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0602f2;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0602f3;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0602f4;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0602f5;
    /**
     * Last entry, 0x02f6: 0x02f6 minus 0x02c5 is 0x31, i.e. 49 steps, giving the fifty fields.
     */
    public static final int mbridge_white = 0x7f0602f6;
}
