/*
 * Pairs a native ad loader with a second object and forwards a loader response, with its string,
 * to a static NativeAdLoader method. As a listener event it reports that a seek started.
 */
package app.callbacks2;

import com.my.target.a6_2;
import com.my.target.nativeads.NativeAdLoader;

import util.ListenerSet;

public final class NativeAdLoadCallback implements ListenerSet.Event, com.my.target.l_2.b_2 {
    public final Object loader;
    public final Object listener;

    public NativeAdLoadCallback(Object obj, Object obj2) {
        this.loader = obj;
        this.listener = obj2;
    }

    @Override
    public final void a(com.my.target.o_2 response, String str) {
        // Both fields are cast on every call, so a wrong type fails here with ClassCastException.
        NativeAdLoader.a((NativeAdLoader) this.loader, (com.my.target.l_2) this.listener, (a6_2) response, str);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onSeekStarted();
    }
}
