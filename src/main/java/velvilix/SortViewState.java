/*
 * Each of the three SortView methods follows the same path. It builds the command and passes it to
 * viewCommands.beforeApply. It stops if no view is attached; otherwise it calls the method on
 * every attached view, then afterApply. The strategy each command names decides what the queue
 * keeps for later views: the latest clearSelection and the latest selectSortType are kept, but
 * closeDialog is kept only until it has been delivered once.
 */
package velvilix;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class SortViewState extends MvpViewState<SortView> implements SortView {

    @Override
    public final void clearSelection() {
        ClearSelectionCommand command = new ClearSelectionCommand();
        // beforeApply comes before the view check, so a call made with no view attached is still
        // queued and runs when a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SortView view : views) {
            view.clearSelection();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void selectSortType(SortType sortType) {
        SelectSortTypeCommand command = new SelectSortTypeCommand(sortType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SortView view : views) {
            view.selectSortType(sortType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void closeDialog() {
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SortView view : views) {
            view.closeDialog();
        }
        // For this one-execution command, afterApply removes it once delivered, so a view
        // attaching afterwards is not closed again.
        viewCommands.afterApply(command);
    }

    public final class ClearSelectionCommand extends ViewCommand<SortView> {
        ClearSelectionCommand() {
            super("clearSelection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SortView view) {
            view.clearSelection();
        }
    }

    public final class SelectSortTypeCommand extends ViewCommand<SortView> {
        public final SortType sortType;

        SelectSortTypeCommand(SortType sortType) {
            // AddToEndSingleStrategy keys on this tag: selectSortType(A) then selectSortType(B)
            // leaves only B queued. clearSelection has its own tag, so it stays alongside B in
            // call order.
            super("selectSortType", AddToEndSingleStrategy.class);
            this.sortType = sortType;
        }

        @Override
        public void apply(SortView view) {
            view.selectSortType(sortType);
        }
    }

    public final class CloseDialogCommand extends ViewCommand<SortView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SortView view) {
            view.closeDialog();
        }
    }
}
