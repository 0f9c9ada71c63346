/*
 * Maps drawable names to integer ids: 106 compile-time constants under the 0x7f08 prefix, numbered
 * consecutively in name order from 0x01b2 to 0x021b. Nothing here loads or checks the drawables;
 * callers pass these numbers on, and since the fields are constant expressions the values are
 * copied into callers at compile time, so any change here needs those callers rebuilt.
 */
package net.galvivik.helper;

/**
 * Final, so it cannot be subclassed; it holds static fields only and no behavior.
 */
public final class R$drawable {
    /**
     * First entry at 0x01b2; each following field adds one, so the order of the lines below
     * matches the order of the values.
     */
    public static final int mbridge_banner_close = 0x7f0801b2;
    public static final int mbridge_bottom_media_control = 0x7f0801b3;
    public static final int mbridge_cm_alertview_bg = 0x7f0801b4;
    /**
     * Base, nor and pressed variants sit on adjacent ids 0x01b5 to 0x01b7; they are unrelated
     * integers, and nothing here links one to the others.
     */
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0801b5;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0801b6;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0801b7;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0801b8;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0801b9;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0801ba;
    /**
     * The backward and forward groups each span four consecutive ids, 0x01bb to 0x01be and 0x01cb
     * to 0x01ce; the exits and refresh groups span three.
     */
    public static final int mbridge_cm_backward = 0x7f0801bb;
    public static final int mbridge_cm_backward_disabled = 0x7f0801bc;
    public static final int mbridge_cm_backward_nor = 0x7f0801bd;
    public static final int mbridge_cm_backward_selected = 0x7f0801be;
    public static final int mbridge_cm_btn_shake = 0x7f0801bf;
    public static final int mbridge_cm_circle_50black = 0x7f0801c0;
    public static final int mbridge_cm_end_animation = 0x7f0801c1;
    public static final int mbridge_cm_exits = 0x7f0801c2;
    public static final int mbridge_cm_exits_nor = 0x7f0801c3;
    public static final int mbridge_cm_exits_selected = 0x7f0801c4;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0801c5;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0801c6;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0801c7;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0801c8;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0801c9;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0801ca;
    public static final int mbridge_cm_forward = 0x7f0801cb;
    public static final int mbridge_cm_forward_disabled = 0x7f0801cc;
    public static final int mbridge_cm_forward_nor = 0x7f0801cd;
    public static final int mbridge_cm_forward_selected = 0x7f0801ce;
    public static final int mbridge_cm_head = 0x7f0801cf;
    public static final int mbridge_cm_highlight = 0x7f0801d0;
    /**
     * Names sharing the cm_progress stem still get separate consecutive ids, 0x01d1 to 0x01d3;
     * callers must pick the exact field they need.
     */
    public static final int mbridge_cm_progress = 0x7f0801d1;
    public static final int mbridge_cm_progress_drawable = 0x7f0801d2;
    public static final int mbridge_cm_progress_icon = 0x7f0801d3;
    public static final int mbridge_cm_refresh = 0x7f0801d4;
    public static final int mbridge_cm_refresh_nor = 0x7f0801d5;
    public static final int mbridge_cm_refresh_selected = 0x7f0801d6;
    public static final int mbridge_cm_tail = 0x7f0801d7;
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0801d8;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0801d9;
    public static final int mbridge_finger_media_control = 0x7f0801da;
    public static final int mbridge_icon_click_circle = 0x7f0801db;
    public static final int mbridge_icon_click_hand = 0x7f0801dc;
    public static final int mbridge_icon_play_bg = 0x7f0801dd;
    public static final int mbridge_order_layout_list_bg = 0x7f0801de;
    /**
     * Entries from this one through mbridge_reward_video_time_count_num_bg form one contiguous
     * block, 0x01df to 0x020d, which is 47 ids.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0801df;
    public static final int mbridge_reward_close = 0x7f0801e0;
    public static final int mbridge_reward_close_ec = 0x7f0801e1;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f0801e2;
    public static final int mbridge_reward_end_land_shape = 0x7f0801e3;
    public static final int mbridge_reward_end_pager_logo = 0x7f0801e4;
    public static final int mbridge_reward_end_shape_oval = 0x7f0801e5;
    /**
     * The flag_cn and flag_en ids, 0x01e6 and 0x01e7, are adjacent but not linked; nothing here
     * maps a locale to either.
     */
    public static final int mbridge_reward_flag_cn = 0x7f0801e6;
    public static final int mbridge_reward_flag_en = 0x7f0801e7;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f0801e8;
    public static final int mbridge_reward_notice = 0x7f0801e9;
    public static final int mbridge_reward_popview_close = 0x7f0801ea;
    public static final int mbridge_reward_shape_choice = 0x7f0801eb;
    public static final int mbridge_reward_shape_choice_rl = 0x7f0801ec;
    public static final int mbridge_reward_shape_end_pager = 0x7f0801ed;
    public static final int mbridge_reward_shape_mf_selector = 0x7f0801ee;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f0801ef;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0801f0;
    public static final int mbridge_reward_shape_order = 0x7f0801f1;
    public static final int mbridge_reward_shape_order_history = 0x7f0801f2;
    public static final int mbridge_reward_shape_progress = 0x7f0801f3;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0801f4;
    /**
     * The sound_close and sound_open ids, 0x01f5 and 0x01f6, are separate constants; switching
     * between them is left to callers.
     */
    public static final int mbridge_reward_sound_close = 0x7f0801f5;
    public static final int mbridge_reward_sound_open = 0x7f0801f6;
    /**
     * The two_title entries pair a land and a por id per language suffix, each pair adjacent, e.g.
     * 0x01f7 and 0x01f8; the zh and zh_trad entries at 0x0205 and 0x0206 have no such pair.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f0801f7;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f0801f8;
    public static final int mbridge_reward_two_title_en_land = 0x7f0801f9;
    public static final int mbridge_reward_two_title_en_por = 0x7f0801fa;
    public static final int mbridge_reward_two_title_france_land = 0x7f0801fb;
    public static final int mbridge_reward_two_title_france_por = 0x7f0801fc;
    public static final int mbridge_reward_two_title_germany_land = 0x7f0801fd;
    public static final int mbridge_reward_two_title_germany_por = 0x7f0801fe;
    public static final int mbridge_reward_two_title_japan_land = 0x7f0801ff;
    public static final int mbridge_reward_two_title_japan_por = 0x7f080200;
    public static final int mbridge_reward_two_title_korea_land = 0x7f080201;
    public static final int mbridge_reward_two_title_korea_por = 0x7f080202;
    public static final int mbridge_reward_two_title_russian_land = 0x7f080203;
    public static final int mbridge_reward_two_title_russian_por = 0x7f080204;
    public static final int mbridge_reward_two_title_zh = 0x7f080205;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f080206;
    public static final int mbridge_reward_user = 0x7f080207;
    public static final int mbridge_reward_vast_end_close = 0x7f080208;
    public static final int mbridge_reward_vast_end_ok = 0x7f080209;
    public static final int mbridge_reward_video_icon = 0x7f08020a;
    public static final int mbridge_reward_video_progress_bg = 0x7f08020b;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f08020c;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f08020d;
    /**
     * Entries from here on no longer carry reward in their names; numbering continues without a
     * gap at 0x020e.
     */
    public static final int mbridge_shape_btn = 0x7f08020e;
    public static final int mbridge_shape_line = 0x7f08020f;
    /**
     * A trailing number in a name, as in corners_14, is part of the name only; the id is just the
     * next in sequence, 0x0210.
     */
    public static final int mbridge_shape_splash_corners_14 = 0x7f080210;
    public static final int mbridge_slide_hand = 0x7f080211;
    public static final int mbridge_slide_rightarrow = 0x7f080212;
    /**
     * The entries starting with mbridge_splash_ occupy 0x0213 through 0x0218, six consecutive ids.
     */
    public static final int mbridge_splash_adchoice = 0x7f080213;
    public static final int mbridge_splash_button_bg_gray = 0x7f080214;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f080215;
    public static final int mbridge_splash_button_bg_green = 0x7f080216;
    public static final int mbridge_splash_close_bg = 0x7f080217;
    public static final int mbridge_splash_notice = 0x7f080218;
    /**
     * The three star entries, 0x0219 to 0x021b, close the class; each value is written out
     * literally, so a field added after them gets the next number only if it is assigned by hand.
     */
    public static final int mbridge_video_common_full_star = 0x7f080219;
    public static final int mbridge_video_common_full_while_star = 0x7f08021a;
    /**
     * Last entry: 0x021b minus 0x01b2 is 0x69, i.e. 105 steps after the first, giving 106 fields.
     */
    public static final int mbridge_video_common_half_star = 0x7f08021b;
}
