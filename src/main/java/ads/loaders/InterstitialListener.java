/*
 * Empty subclass of AdListener that inherits the base class's default callbacks.
 */
package ads.loaders;

import com.google.android.gms.ads.AdListener;

public final class InterstitialListener extends AdListener {
}
