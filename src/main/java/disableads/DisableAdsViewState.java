/*
 * Moxy view state for DisableAdsView. showConfirmation and close each build a command and record
 * it with viewCommands.beforeApply. Each then calls the method directly on every attached view and
 * lets afterApply update the record. Both commands carry no arguments, so apply only repeats the
 * call.
 */
package disableads;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records DisableAdsView calls as commands; both run once and are not replayed to a view that
 * attaches later.
 */
public final class DisableAdsViewState extends MvpViewState<DisableAdsView> implements DisableAdsView {

    public final class ShowConfirmationCommand extends ViewCommand<DisableAdsView> {
        ShowConfirmationCommand() {
            super("showConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DisableAdsView view) {
            view.showConfirmation();
        }
    }

    public final class CloseCommand extends ViewCommand<DisableAdsView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DisableAdsView view) {
            view.close();
        }
    }

    @Override
    public void showConfirmation() {
        ShowConfirmationCommand command = new ShowConfirmationCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the loop and afterApply are both skipped, and the command stays
        // as beforeApply recorded it.
        if (hasNotView()) {
            return;
        }
        for (DisableAdsView view : views) {
            view.showConfirmation();
        }
        // afterApply runs only after every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DisableAdsView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }
}
