/*
 * Holds two untyped references and reuses them for three unrelated callbacks, each casting the
 * fields to the types its job needs. As a loader callback it forwards a response and its string to
 * a static NativeBannerAdLoader method. As a listener event it reports a rendered first frame. As
 * a task continuation it records the outcome of a remote config fetch, with first holding the
 * fetch handler and second the fetch Date.
 */
package app.callbacks2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.my.target.a6_2;
import com.my.target.nativeads.NativeBannerAdLoader;

import java.util.Date;

import configfetch.ThrottledFetchException;
import util.ListenerSet;

public final class BannerLoadCallback implements ListenerSet.Event, Continuation, com.my.target.l_2.b_2 {
    /**
     * Which types these must have depends on the callback in use, because each method casts them
     * anew and a wrong type fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public BannerLoadCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a(com.my.target.o_2 response, String str) {
        NativeBannerAdLoader.a((NativeBannerAdLoader) this.first, (com.my.target.l_2) this.second, (a6_2) response, str);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onRenderedFirstFrame();
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.first;
        Date date = (Date) this.second;
        int[] intervals = com.google.firebase.remoteconfig.internal.b_2.k;
        fetchHandler.getClass();
        // On success the status -1 and the Date's epoch milliseconds go into the metadata store in
        // a single edit, made while the metadata's lock object is held.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.h;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        // A failed task with no exception leaves the metadata untouched. A throttling failure and
        // every other failure call two different metadata methods, and the task is returned either
        // way, so the failure still reaches later continuations.
        Exception exception = task.getException();
        if (exception != null) {
            if (exception instanceof ThrottledFetchException) {
                fetchHandler.h.g();
            } else {
                fetchHandler.h.f();
            }
        }
        return task;
    }
}
