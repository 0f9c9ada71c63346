/*
 * Implements RenameFileView by turning each call into a command object, pushing it through Moxy's
 * viewCommands queue and then calling the same method on every attached view. Each command carries
 * its method name as tag and a strategy class: AddToEndSingle keeps only the latest command of its
 * kind, and OneExecution drops a command once it has been applied. The nested command classes hold
 * the call's arguments, so apply can repeat the call on a view that attaches later.
 */
package app.rename;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class RenameFileViewState extends MvpViewState<RenameFileView> implements RenameFileView {

    @Override
    public final void showName(String name) {
        ShowNameCommand command = new ShowNameCommand(name);
        // Queued before the no-view check so the command is kept for replay even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // With no view, afterApply is skipped, so a OneExecution command such as close stays
        // queued until a view attaches and it is applied there.
        if (hasNotView()) {
            return;
        }
        for (RenameFileView view : views) {
            view.showName(name);
        }
        // Runs only after the views got the call; for OneExecution commands this step removes them
        // from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showNameError(int messageRes) {
        ShowNameErrorCommand command = new ShowNameErrorCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenameFileView view : views) {
            view.showNameError(messageRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void sendRenameResult(String name, int position, String requestKey) {
        SendRenameResultCommand command = new SendRenameResultCommand(name, position, requestKey);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenameFileView view : views) {
            view.sendRenameResult(name, position, requestKey);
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
        for (RenameFileView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    public final class ShowNameCommand extends ViewCommand<RenameFileView> {
        public final String name;

        ShowNameCommand(String name) {
            // AddToEndSingle keeps one ShowNameCommand: after showName("a") then showName("b")
            // with no view attached, only "b" is replayed.
            super("showName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public final void apply(RenameFileView view) {
            view.showName(name);
        }
    }

    public final class ShowNameErrorCommand extends ViewCommand<RenameFileView> {
        public final int messageRes;

        ShowNameErrorCommand(int messageRes) {
            super("showNameError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public final void apply(RenameFileView view) {
            view.showNameError(messageRes);
        }
    }

    public final class SendRenameResultCommand extends ViewCommand<RenameFileView> {
        public final String name;
        public final int position;
        public final String requestKey;

        SendRenameResultCommand(String name, int position, String requestKey) {
            super("sendRenameResult", OneExecutionStateStrategy.class);
            this.name = name;
            this.position = position;
            this.requestKey = requestKey;
        }

        @Override
        public final void apply(RenameFileView view) {
            view.sendRenameResult(name, position, requestKey);
        }
    }

    public final class CloseCommand extends ViewCommand<RenameFileView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(RenameFileView view) {
            view.close();
        }
    }
}
