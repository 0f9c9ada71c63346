/*
 * Declares four style ids under prefix 0x7f14, consecutive from 0x049e to 0x04a1 in name order.
 */
package net.galvivik.helper;

public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f14049e;
    public static final int mbridge_reward_theme = 0x7f14049f;
    public static final int mbridge_transparent_common_activity_style = 0x7f1404a0;
    public static final int mbridge_transparent_theme = 0x7f1404a1;
}
