// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: the signals of one query, kept by the adapter per query id.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
