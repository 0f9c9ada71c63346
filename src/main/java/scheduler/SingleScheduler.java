/*
 * Runs work on one background thread owned by a scheduled executor that is created in the
 * constructor. scheduleDirect submits a task straight to that executor. createWorker hands out
 * ScheduledWorker instances that share the executor but each track their own tasks in a
 * CompositeDisposable, so disposing one worker disposes only its tasks. A rejected submission is
 * reported through LazyRegistry.onError and answered with EmptyDisposable.INSTANCE.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import disposables.CompositeDisposable;
import disposables.Disposable;
import internaldisposables.EmptyDisposable;
import plugins.LazyRegistry;
import reactive.DeferredValue;

/**
 * Scheduler backed by a single-threaded ScheduledExecutorService.
 */
public final class SingleScheduler extends DeferredValue {

    public static final RxThreadFactory threadFactory;
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    /**
     * Shuts down a throwaway executor and sets up the static thread factory.
     */
    static {
        Executors.newScheduledThreadPool(0).shutdown();
        // Thread priority from the system property, clamped to 1..10
        int priority;
        int maxPriority = 10;
        // Integer.getInteger falls back to 5 when the property is unset or not a number; a value
        // of 15 clamps to 10 and a value of 0 clamps to 1.
        priority = Math.max(1, Math.min(maxPriority, Integer.getInteger("rx2.single-priority", 5)));
        threadFactory = new RxThreadFactory("RxSingleScheduler", priority, true);
    }


    /** Constructs a SingleScheduler and starts the pool of single thread after this. */
    public SingleScheduler() {
        ScheduledExecutorService s = Executors.newScheduledThreadPool(1, threadFactory);
        if (SchedulerPolicy.REMOVE_ON_CANCEL && s instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) s;
            SchedulerPolicy.POOLS.put(executor, s);
        }
        // lazySet publishes the executor that createWorker and scheduleDirect later read with get.
        executor.lazySet(s);
    }

    @Override
    public Worker createWorker() {
        return new ScheduledWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        LazyRegistry.onSchedule(run);

        ScheduledDirectTask task = new ScheduledDirectTask(run);

        try {
            // The TimeUnit argument is not consulted: the task is submitted to run as soon as the
            // single thread is free, and the returned Future is attached to the task.
            task.setFuture(executor.get().submit(task));
        } catch (RejectedExecutionException ex) {
            LazyRegistry.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return task;
    }

    public static final class ScheduledWorker extends Worker {
        public final ScheduledExecutorService executor;
        public final CompositeDisposable tasks;

        public volatile boolean disposed;

        public ScheduledWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public Disposable schedule(Runnable action, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            LazyRegistry.onSchedule(action);

            ScheduledRunnable run = new ScheduledRunnable(action, tasks);
            // Added to tasks before submitting, so the tasks.dispose call in dispose also covers
            // this run once it is handed to the executor.
            tasks.add(run);

            try {
                // The cast selects the submit(Callable) overload.
                run.setFuture(executor.submit((Callable<Object>) run));
            } catch (RejectedExecutionException ex) {
                // A rejected submission disposes the whole worker, so every later schedule call on
                // it returns EmptyDisposable at once.
                dispose();
                LazyRegistry.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return run;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }
    }
}
