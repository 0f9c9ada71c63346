// Stand-in for Unity Ads (not served): the handler of a SCAR rewarded ad's events, which the adapter's load takes.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
