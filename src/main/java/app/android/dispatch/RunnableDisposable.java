package app.android.dispatch;

import disposables.Disposable;

/**
 * A disposable that removes a posted runnable from the host's handler
 * once it's disposed.
 */
public final class RunnableDisposable implements Disposable {

    public final BrowserFragment host;
    public final Runnable task;

    public RunnableDisposable(BrowserFragment host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removes only pending posts of this exact runnable. If it already ran, or on repeated
        // dispose, nothing happens.
        host.handler.removeCallbacks(task);
    }
}
