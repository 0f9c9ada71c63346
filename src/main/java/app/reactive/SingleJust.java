package app.reactive;

import data.Payload;
import fuseable.ScalarCallable;
import streams.Observable;
import streams.Observer;

/**
 * emits one fixed value to each observer, then completes
 * @param <T> exact value type
 */
public final class SingleJust<T> extends Observable<T> implements ScalarCallable<T> {
    /** exact value */
    public final T value;

    /**
     * constructor for exact value source
     * @param value value
     */
    public SingleJust(Payload value) {
        // The cast is unchecked, so a Payload of the wrong runtime type only fails where a T is
        // read.
        this.value = (T) value;
    }

    /**
     * Returns the stored value without subscribing, so a caller can take it as a scalar and skip
     * the emission machinery.
     */
    @Override
    public T call() {
        return value;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // onSubscribe runs before run(), so an observer that requests synchronous fusion or
        // disposes there keeps run() from emitting.
        ScalarDisposable<T> sd = new ScalarDisposable<>(observer, value);
        observer.onSubscribe(sd);
        sd.run();
    }
}
