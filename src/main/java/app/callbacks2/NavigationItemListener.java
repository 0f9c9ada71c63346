/*
 * Holds two untyped references that serve three methods. One forwards a loader response to a
 * static method, one reports player release to a playback listener, and run, used as an action or
 * as a queued job, caches an impression list in an impression store.
 */
package app.callbacks2;

import com.my.target.m4_2;
import com.my.target.n2_2;
import com.my.target.r2_2;

import background.TaskQueue;
import campaigns.ImpressionList;
import inappmessaging.ImpressionStore;
import reactive.Maybe;
import rxfunctions.Action;
import util.ListenerSet;

public final class NavigationItemListener implements ListenerSet.Event, Action, com.my.target.l_2.b_2, TaskQueue.Job {
    public final Object first;
    public final Object second;

    public NavigationItemListener(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a(com.my.target.o_2 response, String str) {
        n2_2.a((n2_2) this.first, (m4_2) this.second, (r2_2) response, str);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlayerReleased();
    }

    @Override
    public final void run() {
        // For run, first must be the ImpressionStore and second the ImpressionList. The store's
        // cached impressions are replaced by a Maybe of that list, and the previous cache is
        // dropped.
        ImpressionStore store = (ImpressionStore) this.first;
        ImpressionList impressions = (ImpressionList) this.second;
        ImpressionList emptyImpressions = ImpressionStore.EMPTY_IMPRESSIONS;
        store.getClass();
        store.cachedImpressions = Maybe.just(impressions);
    }
}
