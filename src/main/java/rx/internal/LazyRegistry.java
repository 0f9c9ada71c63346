/*
 * Static helpers for reactive code. One runs a Callable and checks that its result is not null.
 * One reports an error that nothing handled to the current thread's uncaught-exception handler.
 * One rejects a null Runnable.
 */
package rx.internal;

import app.notification.Exceptions;
import exceptions.MissingBackpressureException;
import exceptions.ProtocolException;
import exceptions.ResourceException;
import exceptions.WrappedException;
import reactive.DeferredValue;
import util.checks.Preconditions2;

import java.util.concurrent.Callable;

public final class LazyRegistry {

    public static DeferredValue callRequireNonNull(Callable<DeferredValue> s) {
        try {
            DeferredValue result = s.call();
            Preconditions2.requireNonNull(result, "Scheduler Callable result can't be null");
            return result;
        } catch (Throwable ex) {
            // Anything thrown inside the try, whether by the Callable or by the null check, goes
            // to Exceptions.wrapOrThrow, and whatever that returns is thrown.
            throw Exceptions.wrapOrThrow(ex);
        }
    }
    public static void onErrorUnhandled(Throwable error) {
        // A null error becomes a NullPointerException, and an error not of the six listed types is
        // wrapped in WrappedException before it is printed and passed on.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof MissingBackpressureException
                || error instanceof ProtocolException
                || error instanceof IllegalStateException || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof ResourceException)) {
            // errors outside the known set are wrapped before being reported
            error = new WrappedException(error);
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // getUncaughtExceptionHandler returns the thread's own handler if one is set, and
        // otherwise its thread group.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    public static void requireNonNullRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException("run is null");
        }
    }

}
