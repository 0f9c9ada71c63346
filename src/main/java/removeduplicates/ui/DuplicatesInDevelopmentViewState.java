/*
 * Forwards close to every attached view and queues it under Moxy's one-execution strategy, so it
 * runs once, either on the views present or on the next one to attach.
 */
package removeduplicates.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class DuplicatesInDevelopmentViewState extends MvpViewState<DuplicatesInDevelopmentView> implements DuplicatesInDevelopmentView {

    @Override
    public final void close() {
        // The command is queued before the view check, so a close issued with no view attached is
        // kept and delivered when a view attaches.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DuplicatesInDevelopmentView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    public final class CloseCommand extends ViewCommand<DuplicatesInDevelopmentView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DuplicatesInDevelopmentView view) {
            view.close();
        }
    }
}
