// Stand-in for Unity Ads' SCAR adapter (not served), a class the app's copy of the adapter names: a loaded full-screen ad that shows over an activity.
package adapter;

import android.app.Activity;

public interface FullScreenAd {
    void show(Activity activity);
}
