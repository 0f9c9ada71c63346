/*
 * Holds the state of one play: the ad, its Callbacks and listener info, fixed at construction,
 * plus a mutable lastTick and an active flag that starts true and is atomic, so it can be changed
 * from several threads.
 */
package ads.vungle;

import androidx.annotation.NonNull;

import com.vungle.warren.model.q;

import java.util.concurrent.atomic.AtomicBoolean;

import playback.Callbacks;

public final class PlayContext {

    public final q ad;
    public final Callbacks callbacks;
    public final Callbacks.ListenerInfo listenerInfo;
    public long lastTick;
    public final AtomicBoolean active = new AtomicBoolean(true);

    public PlayContext(@NonNull q ad, @NonNull Callbacks callbacks, @NonNull Callbacks.ListenerInfo listenerInfo) {
        this.ad = ad;
        this.callbacks = callbacks;
        this.listenerInfo = listenerInfo;
    }
}
