/*
 * Runs a callback on each success value before passing it downstream, and turns a throwing
 * callback into an error. Subscribing wraps the observer in an inner observer that relays
 * subscription and errors unchanged. On success it calls the consumer first, and forwards the same
 * value only if the consumer returns normally.
 */
package app.rx.single;

import core.ResultObserver;
import core.ResultSource;
import core.SingleBase;

import disposables.DisposableHandle;

import errors.ErrorUtils;

import functions.ValueConsumer;

public final class SingleDoOnSuccess<T> extends SingleBase<T> {

    public final ResultSource<T> source;
    public final ValueConsumer<? super T> successConsumer;

    public SingleDoOnSuccess(ResultSource<T> source, ValueConsumer<? super T> successConsumer) {
        this.source = source;
        this.successConsumer = successConsumer;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        SuccessObserver observer2 = new SuccessObserver(observer);
        source.subscribe(observer2);
    }

    public final class SuccessObserver implements ResultObserver<T> {

        public final ResultObserver<? super T> downstream;

        public SuccessObserver(ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribed(DisposableHandle d) {
            downstream.onSubscribed(d);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onSuccess(T t) {
            ResultObserver downstream2 = downstream;
            try {
                successConsumer.accept(t);
            } catch (Throwable ex) {
                ErrorUtils.rethrowIfFatal(ex);
                // A non-fatal callback failure replaces the success: the downstream gets the
                // callback's exception and the value is dropped. The return keeps onSuccess from
                // also being sent.
                downstream2.onError(ex);
                return;
            }

            downstream2.onSuccess(t);
        }
    }
}
