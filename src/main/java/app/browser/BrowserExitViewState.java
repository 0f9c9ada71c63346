/*
 * Queues browser view commands so a view that attaches later still gets them: each call builds a
 * command, queues it, runs it on every attached view and lets the strategy settle it. Both
 * commands run once and are then dropped.
 */
package app.browser;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BrowserExitViewState extends MvpViewState<BrowserView> implements BrowserView {

    /**
     * On replay this calls exit on the view; the one-execution strategy removes it once delivered,
     * so a reattached view does not exit again.
     */
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((BrowserView) mvpView).exit();
        }
    }

    public final class OpenBrowserCommand extends ViewCommand {
        public final String url;

        public OpenBrowserCommand(String url) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((BrowserView) mvpView).openBrowser(this.url);
        }
    }

    @Override
    public final void openBrowser(String url) {
        ViewCommand<BrowserView> commands = new OpenBrowserCommand(url);

        // Queued before the view check so a command issued while no view is attached is held for
        // replay; the early return skips afterApply, which would remove it.
        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.openBrowser(url);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void exit() {
        ViewCommand<BrowserView> commands = new ExitCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.exit();
        }

        viewCommands.afterApply(commands);
    }
}
