package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import fuseable.QueueDisposable;
import streams.Observer;

/**
 * emits one value to an observer; in synchronous fusion it acts as a one-item queue
 * @param <T> value type
 */
public final class ScalarDisposable<T> extends AtomicInteger implements QueueDisposable<T>, Runnable {
    /**
     * The state lives in this AtomicInteger. START/NONE and FUSED_READY/SYNC share values, but one
     * set names states and the other names fusion modes.
     */
    private static final int START = 0; // nothing emitted yet
    private static final int FUSED_READY = 1; // value waits for poll()
    private static final int ON_NEXT = 2; // value is being emitted by run()
    private static final int FUSED_CONSUMED = 3; // value taken or disposed
    private static final int NONE = 0; // no fusion
    private static final int SYNC = 1; // synchronous fusion

    public final Observer<? super T> downstream; // target
    public final T value; // value to emit

    public ScalarDisposable(Observer<? super T> downstream, T value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public boolean offer(T value1) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Accepting fusion moves the state off START, so run() will not also emit the value.
        if ((mode & SYNC) != 0) {
            lazySet(FUSED_READY); // the value is taken through poll() instead of run()
            return SYNC;
        }
        return NONE;
    }

    @Override
    public T poll() {
        // The value is returned at most once. The first poll moves to FUSED_CONSUMED, and before
        // fusion the state is never FUSED_READY, so poll returns null.
        if (get() == FUSED_READY) {
            lazySet(FUSED_CONSUMED);
            return value;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return get() != FUSED_READY;
    }

    @Override
    public void clear() {
        lazySet(FUSED_CONSUMED);
    }

    /**
     * Disposing during onNext moves the state off ON_NEXT, which suppresses onComplete in run().
     */
    @Override
    public void dispose() {
        set(FUSED_CONSUMED);
    }

    @Override
    public void run() {
        // The plain read skips the CAS once past START. The CAS lets only one caller emit.
        if (get() == START && compareAndSet(START, ON_NEXT)) {
            T v = this.value;
            Observer<? super T> observer = this.downstream;
            observer.onNext(v);
            // Completion is sent only if nothing disposed or cleared this during onNext.
            if (get() == ON_NEXT) {
                lazySet(FUSED_CONSUMED);
                observer.onComplete();
            }
        }
    }
}
