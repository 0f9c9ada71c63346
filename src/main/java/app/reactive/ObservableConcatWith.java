package app.reactive;

import core.Disposable;
import disposables.SequentialDisposable;
import streams.ObservableSource;
import streams.Observer;

/**
 * Mirrors the upstream; if it completes without emitting any item,
 * continues with {@link #source}.
 * @param <T> the value type
 */
public final class ObservableConcatWith<T> extends ObservableWithUpstream<T, T> {
    public final ObservableSource<? extends T> source; // used when the upstream is empty

    /**
     * The fallback is a SingleJust, so an empty upstream is followed by one fixed value.
     */
    public ObservableConcatWith(UpstreamObservable upstream, SingleJust source) {
        super(upstream);
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        ConcatWithObserver<T> concatObserver = new ConcatWithObserver<>(observer, source);
        // The arbiter reaches the downstream before the upstream is subscribed, so the downstream
        // holds one disposable across both sources.
        observer.onSubscribe(concatObserver.arbiter);
        this.upstream.subscribe(concatObserver);
    }

    public static final class ConcatWithObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final ObservableSource<? extends T> source; // fallback source
        public boolean done; // true while no item has been received
        public final SequentialDisposable arbiter; // holds the current upstream's disposable

        public ConcatWithObserver(Observer<? super T> downstream, ObservableSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.done = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // The upstream and later the fallback both pass their disposables here, since this one
            // observer subscribes to each.
            arbiter.update(d);
        }

        @Override
        public final void onNext(T item) {
            // Any item clears done, so a later upstream completion is forwarded instead of
            // switching.
            if (done) done = false;
            downstream.onNext(item);
        }

        @Override
        public final void onComplete() { // empty upstream: switch to the fallback source, else forward completion
            if (done) {
                done = false; // the fallback's own completion is forwarded
                // Passing this observer reuses it: fallback items go through onNext, and its
                // completion takes the else branch.
                source.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable e) {
            // An error from either source is forwarded as is. It never triggers the fallback.
            downstream.onError(e);
        }
    }
}
