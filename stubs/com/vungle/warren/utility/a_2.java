// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: the activity manager, whose callback (e_2.a()) is told when an ad's click left the app.
package com.vungle.warren.utility;

public class a_2 {

    public interface e_2 {
        void a();
    }
}
