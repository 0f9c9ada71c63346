// Stand-in for the myTarget SDK (com.my.target, not served), its class under the obfuscated name
// the app's code calls: a clickable ad view. Only the member called: a(view, clicked) hands a tap
// on it to the view's own click handler, as the SDK's merged click listener does.
package com.my.target;

import android.view.View;

public class d_2 {

    private final View.OnClickListener handler;

    public d_2(View.OnClickListener handler) {
        this.handler = handler;
    }

    public static void a(d_2 owner, View clicked) {
        owner.handler.onClick(clicked);
    }
}
