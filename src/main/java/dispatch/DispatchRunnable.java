/*
 * Wraps one deferred static call as a Runnable. Kind 0 calls LevelPlayNativeAd.d on the target,
 * and every other kind calls ul_2.M on it.
 */
package dispatch;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.ul_2;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which target type the deferred call is made on
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LevelPlayNativeAd.d((LevelPlayNativeAd) this.target);
                return;
            default:
                // For any kind other than 0, the target must be a ul_2, or this cast throws
                // ClassCastException.
                ul_2.M((ul_2) this.target);
        }
    }
}
