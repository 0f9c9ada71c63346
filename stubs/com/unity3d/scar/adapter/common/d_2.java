// Stand-in for Unity Ads' SCAR adapter (not served), under the obfuscated name the app's code uses: the handler the adapter reports ad errors to.
package com.unity3d.scar.adapter.common;

public interface d_2<T> {
    void handleError(b_2 error);
}
