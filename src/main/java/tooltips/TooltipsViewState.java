/*
 * Moxy view state for the tooltips view. Each call builds a command, queues it and forwards it to
 * the attached views. What stays in the queue afterwards depends on the strategy each command
 * declares.
 */
package tooltips;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class TooltipsViewState extends MvpViewState<TooltipsView> implements TooltipsView {

    @Override
    public final void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the method returns after queuing, so the command waits for the
        // next view.
        if (hasNotView()) {
            return;
        }
        for (TooltipsView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showPlayerTooltip() {
        ShowPlayerTooltipCommand command = new ShowPlayerTooltipCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TooltipsView view : views) {
            view.showPlayerTooltip();
        }
        viewCommands.afterApply(command);
    }

    public final class CloseCommand extends ViewCommand<TooltipsView> {
        CloseCommand() {
            // One-execution: once views have run it, it leaves the queue, so the close is not
            // repeated when a view attaches again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(TooltipsView view) {
            view.close();
        }
    }

    public final class ShowPlayerTooltipCommand extends ViewCommand<TooltipsView> {
        ShowPlayerTooltipCommand() {
            // Add-to-end-single: a new call replaces the queued one and stays queued, so each view
            // that attaches later is shown the tooltip again.
            super("showPlayerTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(TooltipsView view) {
            view.showPlayerTooltip();
        }
    }
}
