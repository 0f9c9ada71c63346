/*
 * Subscribes to a primary single-result source and, if it fails, switches to a fallback source
 * chosen from the error. The inner observer keeps the current upstream disposable in its own
 * atomic reference. It hands itself to the downstream as the disposable, so one dispose call acts
 * on whatever that reference holds. Success values pass straight through. An error goes to the
 * fallback function, and the returned source is subscribed with a forwarding observer built from
 * this observer and the same downstream.
 */
package app.rx.single;

import checks.FunctionSupport;
import util.checks.Preconditions2;

import core.ResultObserver;
import core.ResultSource;
import core.SingleBase;

import disposables.DisposableHandle;

import disposal.DisposableRefs;

import errors.ErrorUtils;

import exceptions.CombinedException;

import functions.ValueFunction;

import java.util.concurrent.atomic.AtomicReference;

import observers.ForwardingObserver;

public final class SingleResumeNext<T> extends SingleBase<T> {

    public final ResultSource<? extends T> source;
    public final ValueFunction<? super Throwable, ? extends ResultSource<? extends T>> nextFunction;

    public SingleResumeNext(ResultSource source, FunctionSupport.FallbackFunction nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        ResumeNextObserver<T> resumeObserver = new ResumeNextObserver<>(observer, nextFunction);
        source.subscribe(resumeObserver);
    }

    public static final class ResumeNextObserver<T> extends AtomicReference<DisposableHandle>
            implements ResultObserver<T>, DisposableHandle {

        public final ResultObserver<? super T> downstream;

        public final ValueFunction<? super Throwable, ? extends ResultSource<? extends T>> nextFunction;

        public ResumeNextObserver(ResultObserver<? super T> downstream,
                ValueFunction<? super Throwable, ? extends ResultSource<? extends T>> nextFunction) {
            this.downstream = downstream;
            this.nextFunction = nextFunction;
        }

        @Override
        public final void dispose() {
            // Disposes whatever upstream handle the inherited atomic reference currently holds,
            // through DisposableRefs.
            DisposableRefs.dispose(this);
        }

        @Override
        public final void onSubscribed(DisposableHandle d) {
            // The downstream is notified only when DisposableRefs.trySet accepts d. It receives
            // this wrapper instead of d, so its disposal goes through the held reference.
            if (DisposableRefs.trySet(this, d)) {
                downstream.onSubscribed(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable e) {
            ResultObserver<? super T> downstream2 = downstream;
            ResultSource<? extends T> next;
            try {
                next = nextFunction.apply(e);

                // The null check sits inside the try, so a null fallback takes the same
                // combined-error path as an exception thrown by the function.
                Preconditions2.requireNonNull(next, "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                ErrorUtils.rethrowIfFatal(ex);
                // The downstream gets both the original error and the function's failure, and no
                // fallback source is subscribed.
                downstream2.onError(new CombinedException(e, ex));
                return;
            }
            // Continue with the fallback source produced for this error.
            next.subscribe(new ForwardingObserver<>(this, downstream2));
        }
    }
}
