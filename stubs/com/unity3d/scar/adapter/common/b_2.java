// Stand-in for Unity Ads' SCAR adapter (not served), under the obfuscated name the app's code uses: an ad error of a placement; a() an ad shown before it loaded, b() no query signals for it.
package com.unity3d.scar.adapter.common;

import adapter.AdMetadata;

public class b_2 {

    public final String message;

    private b_2(String message) {
        this.message = message;
    }

    public static b_2 a(AdMetadata metadata) {
        return new b_2("Cannot show ad that is not loaded for placement " + metadata.placementId);
    }

    public static b_2 b(AdMetadata metadata) {
        return new b_2("Missing queryInfoMetadata for ad " + metadata.placementId);
    }
}
