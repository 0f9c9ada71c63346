// Stand-in for the IAB Open Measurement SDK as the Vungle SDK bundles it (not served): one ad's
// measurement session, which the app's session wrapper holds. No member is called.
package com.iab.omid.library.vungle.adsession;

public abstract class AdSession {
}
