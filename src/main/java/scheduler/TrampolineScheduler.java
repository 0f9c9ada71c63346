/*
 * Runs work on the calling thread. scheduleDirect and scheduleNow run the task immediately and
 * return EmptyDisposable. Each TrampolineWorker instead queues tasks in a PriorityBlockingQueue
 * ordered by execution time and insertion count, and drains the queue from whichever call found
 * the worker idle. A task that schedules more work on the same worker therefore does not recurse:
 * the new task is queued and runs after the current one returns. SleepingRunnable wraps tasks from
 * worker.schedule so they wait for their execution time and are skipped once the worker is
 * disposed.
 */
package scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import disposables.Disposable;
import disposables.RunnableDisposable;
import internaldisposables.EmptyDisposable;
import plugins.LazyRegistry;
import reactive.DeferredValue;

/**
 * Scheduler that executes tasks on the current thread in a FIFO manner and supports
 * both time-based and trampolining scheduling.
 */
public final class TrampolineScheduler extends DeferredValue {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // An instance is created eagerly; the reference is not kept
        new TrampolineScheduler();
    }

    /**
     * A task queued on a trampoline worker.
     */
    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        /** The run to execute. */
        public final Runnable runnable;
        /** The execution time used for ordering in a priority queue. */
        public final long execTime;
        /** The insertion order, used when execution times are equal. */
        public final int count;

        /**
         * If cancelled, this flag is set to true and the task is skipped when polled.
         */
        public volatile boolean disposed;

        /**
         * execTime is unboxed into the long field, so passing null throws NullPointerException.
         */
        public TimedRunnable(Runnable runnable, Long execTime, int count) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.count = count;
        }

        /**
         * Orders by execTime, then by count. For example, tasks at time 100 with counts 1 and 2
         * run in that order, and a task at time 90 with count 5 runs before both.
         */
        @Override
        public int compareTo(TimedRunnable o) {
            int replyOfTimingTask;
            if (execTime < o.execTime) {
                replyOfTimingTask = -1;
            } else if (execTime > o.execTime) {
                replyOfTimingTask = 1;
            } else {
                replyOfTimingTask = 0;
            }

            if (replyOfTimingTask == 0) {
                if (count < o.count) {
                    replyOfTimingTask = -1;
                } else if (count > o.count) {
                    replyOfTimingTask = 1;
                } else {
                    replyOfTimingTask = 0;
                }
            }
            return replyOfTimingTask;
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        try {
            // sleep(0) returns at once, so the run completes synchronously on the caller's thread
            // before this method returns.
            unit.sleep(0L);
            LazyRegistry.onSchedule(run);
            run.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            LazyRegistry.onError(ex);
        }

        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleNow(Runnable run) {
        LazyRegistry.onSchedule(run);
        run.run();

        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    public static final class TrampolineWorker extends Worker {
        public final PriorityBlockingQueue<TimedRunnable> queue;

        public final AtomicInteger wip;

        public final AtomicInteger counter;

        public volatile boolean disposed;

        public TrampolineWorker() {
            queue = new PriorityBlockingQueue<TimedRunnable>();
            wip = new AtomicInteger();
            counter = new AtomicInteger();
        }

        @Override
        public Disposable schedule(Runnable run, TimeUnit unit) {
            // Converting milliseconds to milliseconds and adding toMillis(0) leaves execTime equal
            // to the current time.
            long execTime = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + unit.toMillis(0L);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        @Override
        public void scheduleNow(Runnable run) {
            // Unlike schedule, the run is queued without a SleepingRunnable wrapper, so no wait or
            // extra disposal check happens inside the task itself.
            enqueue(run, TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // Only the call that moves wip up from 0 becomes the drainer; a nested call from a
            // running task just adds to the queue and returns a Remover handle. Example: A is
            // enqueued (wip 1) and runs, then enqueues B and C (wip 3). The drainer runs B and C
            // and finds the queue empty. It subtracts 1 to get 2, polls again, subtracts 2 to
            // reach 0, and returns.
            if (wip.getAndIncrement() == 0) {

                int missed = 1;
                for (;;) {
                    if (disposed) {
                        // Disposal takes effect here: dispose only sets the flag, and the drainer
                        // drops every pending task.
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    final TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            return new RunnableDisposable(new Remover(timedRunnable));
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        public final class Remover implements Runnable {
            public final TimedRunnable task;

            public Remover(TimedRunnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Setting the flag first makes the drain loop skip the task if it was polled
                // before the remove took effect.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }

    public static final class SleepingRunnable implements Runnable {
        public final Runnable delegate;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable execute, TrampolineWorker worker, long execTime) {
            this.delegate = execute;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (worker.disposed) {
                return;
            }

            long timeNow = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // Waits only for the remaining time; for example, execTime 1000 with a current time of
            // 990 sleeps 10 ms.
            if (execTime > timeNow) {

                try {
                    Thread.sleep(execTime - timeNow);
                } catch (InterruptedException e) {
                    // On interruption the flag is restored, the error is reported, and the
                    // delegate does not run.
                    Thread.currentThread().interrupt();
                    LazyRegistry.onError(e);
                    return;
                }
            }

            // Checked again because the worker may have been disposed during the sleep.
            if (worker.disposed) {
                return;
            }
            delegate.run();
        }
    }
}
