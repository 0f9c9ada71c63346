// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: a placement, with its reference id (a).
package com.vungle.warren.model;

public class o_2 {

    public final String a;

    public o_2(String referenceId) {
        this.a = referenceId;
    }
}
