/*
 * Runs tasks on an Android Handler's thread through the DeferredValue scheduler contract.
 * scheduleDirect posts a wrapped task straight to the handler, while createTaskRunner hands out
 * workers that tag their messages so one dispose call can cancel them all. Every task is wrapped
 * so that a thrown error goes to LazyRegistry.onError instead of escaping into the handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import errors.LazyRegistry;

import handles.TaskHandle;

import java.util.concurrent.TimeUnit;

import noop.NoOpHandle;

import reactive.DeferredValue;

public final class HandlerScheduler extends DeferredValue {
    public final Handler handler;

    public static final class HandlerWorker extends DeferredValue.TaskRunner {
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final TaskHandle schedule(Runnable run, TimeUnit timeUnit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            if (this.disposed) {
                return NoOpHandle.INSTANCE;
            }
            HandlerTask task = new HandlerTask(this.handler, run);
            Message message = Message.obtain(this.handler, task);
            // Tagged with this worker so dispose() can drop every pending message at once.
            message.obj = this;
            // toMillis(0) is 0 whatever the unit, so the message is queued to run on the handler's
            // next pass.
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(0));
            // Re-checked after sending because dispose may run concurrently between the first
            // check and the send; if it did, the just-posted task is removed here.
            if (!this.disposed) {
                return task;
            }
            this.handler.removeCallbacks(task);
            return NoOpHandle.INSTANCE;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // Removes only messages whose obj is this worker, leaving other users of the shared
            // handler untouched.
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class HandlerTask implements Runnable, TaskHandle {
        public final Handler handler;
        public final Runnable task;

        public HandlerTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.task = runnable;
        }

        @Override
        public final void dispose() {
            // Cancels the task only while it is still pending; after it has run, removal has no
            // effect.
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Throwable e) {
                LazyRegistry.onError(e);
            }
        }
    }

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final TaskHandle scheduleDirect(Runnable runnable, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }

        HandlerTask task = new HandlerTask(this.handler, runnable);
        this.handler.postDelayed(task, timeUnit.toMillis(0));
        return task;
    }

    @Override
    public final DeferredValue.TaskRunner createTaskRunner() {
        return new HandlerWorker(this.handler);
    }
}
