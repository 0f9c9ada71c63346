// Stand-in for the myTarget SDK (com.my.target, not served), its class under the obfuscated name
// the app's merged click listener calls: a clickable ad view, as d_2. Only the member called.
package com.my.target;

import android.view.View;

public class s_2 extends d_2 {

    public s_2(View.OnClickListener handler) {
        super(handler);
    }

    public static void a(s_2 owner, View clicked) {
        d_2.a(owner, clicked);
    }
}
