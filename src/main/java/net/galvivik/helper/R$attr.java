/*
 * Declares six attribute ids under prefix 0x7f04, with low parts running consecutively from 0x02ee
 * to 0x02f3 in name order.
 */
package net.galvivik.helper;

public final class R$attr {
    public static final int mbridge_click = 0x7f0402ee;
    public static final int mbridge_data = 0x7f0402ef;
    public static final int mbridge_effect = 0x7f0402f0;
    public static final int mbridge_effect_strategy = 0x7f0402f1;
    public static final int mbridge_report = 0x7f0402f2;
    public static final int mbridge_strategy = 0x7f0402f3;
}
