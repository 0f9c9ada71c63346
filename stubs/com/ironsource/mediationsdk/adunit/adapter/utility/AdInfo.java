// Stand-in for the IronSource ad SDK's ad description (see IronSource.java); it carries nothing.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
