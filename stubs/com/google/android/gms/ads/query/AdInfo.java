// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: a query's signals with the ad markup the server answered.
package com.google.android.gms.ads.query;

public class AdInfo {

    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
