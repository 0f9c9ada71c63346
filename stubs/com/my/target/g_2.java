// Stand-in for the myTarget SDK (com.my.target, not served), its class under the obfuscated name
// the app's merged click listener calls: a clickable ad view, as d_2. Only the member called.
package com.my.target;

import android.view.View;
import com.my.target.common.menu.MenuAction;

public class g_2 extends d_2 {

    public g_2(View.OnClickListener handler) {
        super(handler);
    }

    public static void a(g_2 owner, MenuAction action, View clicked) {
        d_2.a(owner, clicked);
    }
}
