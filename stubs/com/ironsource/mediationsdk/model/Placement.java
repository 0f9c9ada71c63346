// Stand-in for the IronSource ad SDK's rewarded placement (see IronSource.java); it carries nothing.
package com.ironsource.mediationsdk.model;

public class Placement {
}
