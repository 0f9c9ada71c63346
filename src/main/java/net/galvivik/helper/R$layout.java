/*
 * Maps layout names to integer ids: thirty-two compile-time constants under the 0x7f0d prefix,
 * numbered consecutively from 0x009e to 0x00bd in name order. Callers receive the literal numbers
 * at compile time, so a value changed here reaches them only after they are recompiled.
 */
package net.galvivik.helper;

public final class R$layout {
    public static final int mbridge_bt_container = 0x7f0d009e;
    public static final int mbridge_cm_alertview = 0x7f0d009f;
    public static final int mbridge_cm_feedbackview = 0x7f0d00a0;
    public static final int mbridge_cm_loading_layout = 0x7f0d00a1;
    public static final int mbridge_more_offer_activity = 0x7f0d00a2;
    public static final int mbridge_order_layout_item = 0x7f0d00a3;
    /**
     * Landscape and portrait variants get adjacent ids, 0x00a4 and 0x00a5; choosing one by
     * orientation is left to callers.
     */
    public static final int mbridge_order_layout_list_landscape = 0x7f0d00a4;
    public static final int mbridge_order_layout_list_portrait = 0x7f0d00a5;
    public static final int mbridge_playercommon_player_view = 0x7f0d00a6;
    /**
     * The plain and _transparent template entries are separate ids, 0x00a7 and 0x00a8.
     */
    public static final int mbridge_reward_activity_video_templete = 0x7f0d00a7;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00a8;
    public static final int mbridge_reward_clickable_cta = 0x7f0d00a9;
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00aa;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00ab;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00ac;
    public static final int mbridge_reward_endcard_h5 = 0x7f0d00ad;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00ae;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00af;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0d00b0;
    public static final int mbridge_reward_endcard_native_land = 0x7f0d00b1;
    public static final int mbridge_reward_endcard_vast = 0x7f0d00b2;
    public static final int mbridge_reward_layer_floor = 0x7f0d00b3;
    /**
     * The numeric suffixes in these floor entries are part of the names only; their ids simply
     * continue the run, 0x00b4 to 0x00b6.
     */
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d00b4;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0d00b5;
    public static final int mbridge_reward_layer_floor_904 = 0x7f0d00b6;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00b7;
    public static final int mbridge_reward_more_offer_view = 0x7f0d00b8;
    public static final int mbridge_reward_videoend_cover = 0x7f0d00b9;
    public static final int mbridge_reward_videoview_item = 0x7f0d00ba;
    public static final int mbridge_reward_view_tag_item = 0x7f0d00bb;
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00bc;
    /**
     * Last entry: 0x009e plus 31 is 0x00bd, the thirty-second field.
     */
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d00bd;
}
