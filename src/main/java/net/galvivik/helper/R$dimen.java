/*
 * Declares eleven dimension ids under the 0x7f07 prefix, numbered consecutively from 0x0258 to
 * 0x0262 in name order.
 */
package net.galvivik.helper;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f070258;
    public static final int mbridge_video_common_alertview_button_height = 0x7f070259;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f07025a;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f07025b;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f07025c;
    public static final int mbridge_video_common_alertview_button_width = 0x7f07025d;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f07025e;
    public static final int mbridge_video_common_alertview_content_size = 0x7f07025f;
    /**
     * The maxwidth and minwidth entries are independent ids, 0x0260 and 0x0261; no range relation
     * between them is expressed or checked here.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070260;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070261;
    /**
     * Last entry: 0x0258 plus 10 gives 0x0262, the eleventh field.
     */
    public static final int mbridge_video_common_alertview_title_size = 0x7f070262;
}
