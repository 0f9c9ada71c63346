// Stand-in for the myTarget SDK (com.my.target, not served), its class under the obfuscated name
// the app's merged click listeners call: a clickable ad view, as d_2, whose item rows (g3_2) take
// taps too. Only the members called.
package com.my.target;

import android.view.View;

public class r3_2 extends d_2 {

    public r3_2(View.OnClickListener handler) {
        super(handler);
    }

    public static void a(r3_2 owner, View clicked) {
        d_2.a(owner, clicked);
    }

    public static void b(r3_2 owner, g3_2 item, View clicked) {
        d_2.a(owner, clicked);
    }
}
