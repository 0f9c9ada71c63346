/*
 * Emits one fixed value to each subscriber synchronously: first a no-op disposable, then the
 * stored value as the success signal.
 */
package app.rx.single;

import core.ResultObserver;
import core.SingleBase;

import disposal.NoOpDisposable;

public final class SingleJust<T> extends SingleBase<T> {

    public final T value;

    public SingleJust(Boolean value) {
        this.value = (T) value;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        observer.onSubscribed(NoOpDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}
