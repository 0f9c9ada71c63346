package app.reactive;

import java.util.concurrent.Callable;

import disposables.EmptyDisposable;
import errors.Exceptions;
import functions.Function;
import mapping.SourceMapper;
import streams.Observable;
import streams.ObservableSource;
import streams.Observer;
import util.checks.Preconditions2;

/**
 * Maps a fixed value into an ObservableSource and subscribes the observer to it;
 * a Callable source has its value emitted directly.
 * @param <T> the type of the mapped value
 * @param <R> the result type of the mapper
 */
public final class ObservableFlatMapSource<T, R> extends Observable<R> {
    public final T value; // value passed to the mapper
    public final Function<? super T, ? extends ObservableSource<? extends R>> mapper; // lambda / transformer

    /**
     * The value is stored through an unchecked cast, so a type mismatch shows up only when the
     * mapper reads it.
     */
    public ObservableFlatMapSource(SourceMapper mapper, Object value) {
        this.value = (T) value;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer<? super R> observer) {
        EmptyDisposable ed = EmptyDisposable.INSTANCE;
        ObservableSource<? extends R> source;
        try {
            // A mapper failure is reported after an empty disposable, so the observer still
            // receives onSubscribe before onError.
            Object t = this.mapper.apply(this.value);
            Preconditions2.requireNonNull(t, "The mapper returned a null ObservableSource");
            source = (ObservableSource<? extends R>) t;
        } catch (Throwable error) {
            observer.onSubscribe(ed); // offer an empty disposable
            observer.onError(error);
            return;
        }
        if (source instanceof Callable) { // take the value without subscribing to the source
            Object v;
            try {
                v = ((Callable<? extends R>)source).call();
            } catch (Throwable error) {
                // throwIfFatal runs before the observer gets onSubscribe.
                Exceptions.throwIfFatal(error);
                observer.onSubscribe(ed);
                observer.onError(error);
                return;
            }
            // A null from call() counts as an empty source: onSubscribe, then onComplete, with no
            // item.
            if (v == null) {
                observer.onSubscribe(ed);
                observer.onComplete();
            } else {
                ScalarDisposable<R> sd = new ScalarDisposable<>(observer, (R) v); // emit the value directly
                observer.onSubscribe(sd);
                sd.run();
            }
        } else {
            // No onSubscribe is sent from here; the source sends its own to the observer.
            source.subscribe(observer);
        }
    }
}
