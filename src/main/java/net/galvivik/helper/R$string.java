/*
 * Declares eighteen string ids under the 0x7f13 prefix, numbered consecutively from 0x0140 to
 * 0x0151 in name order; the fields hold only numbers.
 */
package net.galvivik.helper;

public final class R$string {
    /**
     * The eight cm_feedback entries take 0x0140 to 0x0147; mbridge_cm_feedback_dialog_title, for
     * example, is 0x0140 plus 7.
     */
    public static final int mbridge_cm_feedback_btn_text = 0x7f130140;
    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f130141;
    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f130142;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f130143;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f130144;
    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f130145;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f130146;
    public static final int mbridge_cm_feedback_dialog_title = 0x7f130147;
    public static final int mbridge_reward_appdesc = 0x7f130148;
    public static final int mbridge_reward_apptitle = 0x7f130149;
    public static final int mbridge_reward_clickable_cta_btntext = 0x7f13014a;
    public static final int mbridge_reward_endcard_ad = 0x7f13014b;
    public static final int mbridge_reward_endcard_vast_notice = 0x7f13014c;
    public static final int mbridge_reward_heat_count_unit = 0x7f13014d;
    public static final int mbridge_reward_install = 0x7f13014e;
    /**
     * The reward_time_complete and reward_time_left entries, 0x014f and 0x0150, are independent
     * ids; nothing here selects between them.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f13014f;
    public static final int mbridge_reward_video_view_reward_time_left = 0x7f130150;
    /**
     * Last entry at 0x0151, the eighteenth.
     */
    public static final int mbridge_reward_viewed_text_str = 0x7f130151;
}
