/*
 * Decorates a single-result source so that a side-effect callback sees each error before the
 * downstream observer does. Subscribing wraps the observer in an inner observer that passes
 * subscription and success through unchanged and runs the callback on error. If the callback
 * throws a non-fatal throwable, the downstream receives one combined exception holding both
 * failures instead of the bare original error.
 */
package app.rx.single;

import callbacks.ErrorCallback;

import core.ResultObserver;
import core.ResultSource;
import core.SingleBase;

import disposables.DisposableHandle;

import errors.ErrorUtils;

import exceptions.CombinedException;

import functions.ValueConsumer;

import reactive.UpstreamSingle;

public final class SingleDoOnError<T> extends SingleBase<T> {

    public final ResultSource<T> source;
    public final ValueConsumer<? super Throwable> errorConsumer;

    public SingleDoOnError(UpstreamSingle source, ErrorCallback errorConsumer) {
        this.source = source;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        OnErrorObserver observer2 = new OnErrorObserver(observer);
        source.subscribe(observer2);
    }

    public final class OnErrorObserver implements ResultObserver<T> {

        public final ResultObserver<? super T> downstream;

        public OnErrorObserver(ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribed(DisposableHandle d) {
            downstream.onSubscribed(d);
        }

        @Override
        public final void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable e) {
            try {
                // The callback runs before the downstream is told, so the downstream sees the
                // error only after the side effect has finished or failed.
                errorConsumer.accept(e);
            } catch (Throwable ex) {
                // The callback's failure goes to ErrorUtils.rethrowIfFatal first; if that returns
                // normally, the failure is merged with the original error below.
                ErrorUtils.rethrowIfFatal(ex);
                // Report both the original error and the callback's failure.
                e = new CombinedException(e, ex);
            }
            downstream.onError(e);
        }
    }
}
