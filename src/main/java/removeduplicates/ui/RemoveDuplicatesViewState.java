/*
 * Moxy view state for the duplicate-removal screen: each call is queued with its strategy, sent to
 * the attached views, and replayed to views that attach later. setupTabs and showSecondPage are
 * replayed to every new view, while close is dropped once it has been delivered.
 */
package removeduplicates.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class RemoveDuplicatesViewState extends MvpViewState<RemoveDuplicatesView> implements RemoveDuplicatesView {

    @Override
    public final void setupTabs() {
        SetupTabsCommand command = new SetupTabsCommand();
        // Queued before the view check, so a call made with no view attached is still replayed
        // when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RemoveDuplicatesView view : views) {
            view.setupTabs();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RemoveDuplicatesView view : views) {
            view.close();
        }
        // Here the one-execution strategy removes the close command, so a view that attaches
        // afterwards is not closed again.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showSecondPage() {
        ShowSecondPageCommand command = new ShowSecondPageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RemoveDuplicatesView view : views) {
            view.showSecondPage();
        }
        viewCommands.afterApply(command);
    }

    public final class SetupTabsCommand extends ViewCommand<RemoveDuplicatesView> {
        SetupTabsCommand() {
            // Add-to-end-single keeps only the latest setupTabs and moves it to the end of the
            // queue, so repeated calls are replayed once.
            super("setupTabs", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RemoveDuplicatesView view) {
            view.setupTabs();
        }
    }

    public final class CloseCommand extends ViewCommand<RemoveDuplicatesView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RemoveDuplicatesView view) {
            view.close();
        }
    }

    public final class ShowSecondPageCommand extends ViewCommand<RemoveDuplicatesView> {
        ShowSecondPageCommand() {
            // Kept like setupTabs, so a recreated view opens on the second page again.
            super("showSecondPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RemoveDuplicatesView view) {
            view.showSecondPage();
        }
    }
}
