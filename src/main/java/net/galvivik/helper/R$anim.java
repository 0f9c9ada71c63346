/*
 * Declares two integer animation ids, numbered consecutively under the 0x7f01 prefix.
 */
package net.galvivik.helper;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010027;
    public static final int mbridge_reward_activity_stay = 0x7f010028;
}
