/*
 * Passes DialogsView calls through Moxy's command queue: each method queues its command with
 * beforeApply, stops if no view is attached so the command waits for one, and otherwise calls
 * every attached view and then afterApply. Sharing, speed-choice, system-bar and exit calls are
 * one-shot and leave the queue once delivered. The ObsaTia checkbox update uses
 * AddToEndSingleStrategy, so only its latest value stays queued and is reapplied on every attach.
 */
package belvotec;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DialogsViewState extends MvpViewState<DialogsView> implements DialogsView {

    @Override
    public final void updateObsaTiaCheckbox(boolean checked) {
        // Updating to true and then to false while detached replaces the first command, so an
        // attaching view is only told false; the command also stays queued after delivery, so a
        // recreated view is set to the same value again.
        UpdateObsaTiaCheckboxCommand command = new UpdateObsaTiaCheckboxCommand(checked);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DialogsView view : views) {
            view.updateObsaTiaCheckbox(checked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DialogsView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideSystemBars() {
        // One-shot: a view created after delivery does not get this command replayed, so its bars
        // are not hidden by it.
        HideSystemBarsCommand command = new HideSystemBarsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DialogsView view : views) {
            view.hideSystemBars();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showSharingDialog(String shareText) {
        // The share text is captured at call time; two calls while detached queue two commands,
        // and on attach showSharingDialog runs twice in that order.
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(shareText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DialogsView view : views) {
            view.showSharingDialog(shareText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showChoiceSpeedDialog() {
        ShowChoiceSpeedDialogCommand command = new ShowChoiceSpeedDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DialogsView view : views) {
            view.showChoiceSpeedDialog();
        }
        viewCommands.afterApply(command);
    }

    public final class ShowSharingDialogCommand extends ViewCommand<DialogsView> {
        public final String shareText;

        public ShowSharingDialogCommand(String shareText) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.shareText = shareText;
        }

        @Override
        public final void apply(DialogsView it) {
            it.showSharingDialog(this.shareText);
        }
    }

    public final class ShowChoiceSpeedDialogCommand extends ViewCommand<DialogsView> {
        public ShowChoiceSpeedDialogCommand() {
            super("showChoiceSpeedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DialogsView it) {
            it.showChoiceSpeedDialog();
        }
    }

    public final class HideSystemBarsCommand extends ViewCommand<DialogsView> {
        public HideSystemBarsCommand() {
            super("hideSystemBars", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DialogsView it) {
            it.hideSystemBars();
        }
    }

    public final class ExitCommand extends ViewCommand<DialogsView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DialogsView it) {
            it.exit();
        }
    }

    public final class UpdateObsaTiaCheckboxCommand extends ViewCommand<DialogsView> {
        public final boolean checked;

        public UpdateObsaTiaCheckboxCommand(boolean checked) {
            // The strategy keeps this command in the queue after afterApply, unlike the one-shot
            // commands in this class.
            super("updateObsaTiaCheckbox", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public final void apply(DialogsView it) {
            it.updateObsaTiaCheckbox(this.checked);
        }
    }


}
