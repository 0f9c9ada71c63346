// Stand-in for Unity Ads' SCAR adapter (not served), under the obfuscated name the app's code uses: the kind of event the adapter's handler is told of.
package com.unity3d.scar.adapter.common;

public class i_2 {
}
