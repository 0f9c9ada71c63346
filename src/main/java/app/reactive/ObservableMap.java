/*
 * Applies a mapper function to each upstream item and hands the result downstream, in one of two
 * ways: in normal mode onNext maps the item at once and pushes it, while once fusion has been
 * negotiated onNext only signals the downstream and the mapping happens lazily inside poll() as
 * the downstream pulls. subscribeActual wraps the observer in a MapObserver and subscribes that to
 * the upstream. The done flag, sourceMode, upstream disposable and queue that MapObserver reads
 * are inherited from BasicFuseableObserver.
 */
package app.reactive;

import errors.Exceptions;
import functions.Function;
import observers.BasicFuseableObserver;
import streams.ObservableSource;
import streams.Observer;
import util.checks.Preconditions2;

public final class ObservableMap<T, U> extends ObservableWithUpstream<T, U> {
    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer<? super U> observer) {
        MapObserver<T, U> mapObserver = new MapObserver<>(observer, mapper);
        this.upstream.subscribe(mapObserver);
    }

    /**
     * Sits between upstream and downstream, so both the push path (onNext) and the pull path
     * (poll) run the same mapper and the same null check.
     */
    public static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper; // transformer lambda

        public MapObserver(Observer<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T item) {
            if (this.done) return; // already terminated
            int sourceMode = this.sourceMode;
            Observer<? super U> actual = this.downstream;
            if (sourceMode != 0) { // fused: downstream pulls mapped values through poll()
                // The null carries no data; it only tells the downstream that an item is waiting,
                // which it then fetches, already mapped, by calling poll().
                actual.onNext(null);
                return;
            }
            U v;
            try {
                v = mapper.apply(item);
                Preconditions2.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors are rethrown here instead of being delivered through onError.
                Exceptions.throwIfFatal(ex);
                // The upstream is disposed before the error is reported, so no further items
                // arrive after a failed or null mapping.
                this.upstream.dispose();
                onError(ex);
                return;
            }
            actual.onNext(v);
        }

        @Override
        public final int requestFusion(int m) {
            // The mode granted here decides which path is used later: a non-zero sourceMode makes
            // onNext defer to poll().
            return requestUpstreamFusion(m);
        }

        @Override
        public final U poll() { // transformation happens on this level
            // An empty queue returns null, and that null is passed on unmapped as "nothing
            // available". A mapper exception is not caught here and reaches the caller of poll().
            T item = this.queue.poll();
            U value;
            if (item != null) {
                value = mapper.apply(item);
                Preconditions2.requireNonNull(value, "The mapper function returned a null value.");
            } else {
                value = null;
            }
            return value;
        }
    }
}
