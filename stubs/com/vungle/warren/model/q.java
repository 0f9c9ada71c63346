// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: an advertisement to play.
package com.vungle.warren.model;

public class q {
}
